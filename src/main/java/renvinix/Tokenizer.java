/*
 * Splits a string into tokens separated by any character of a delimiter set, optionally returning
 * each delimiter as a one-character token, and serves them through both tokenizer-style calls and
 * Enumeration. hasMoreTokens skips leading delimiters and caches the token start in tokenStart,
 * which nextToken reuses instead of rescanning before moving position to the token's end.
 * maxDelimiter, the largest delimiter character, lets any higher character be rejected without
 * searching the delimiter string.
 */
package renvinix;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public final class Tokenizer 
    implements Enumeration
{
    /**
     * position indexes the first character not yet consumed; a tokenStart of -1 means
     * hasMoreTokens has cached no start.
     */
    private int     position      = 0,
                    tokenStart    = -1,
                    length;
    private String  text,
                    delimiters;
    private boolean returnDelimiters,
                    peeked        = false;
    private char    maxDelimiter;

    private final void computeMaxDelimiter()
    {
        if (delimiters == null)
        {
            maxDelimiter = 0;
            return;
        }

        char m = 0;
        for (int i = 0; i < delimiters.length(); i++)
        {
            char c = delimiters.charAt(i);
            if (m < c)
                m = c;
        }
        maxDelimiter = m;
    }

    public Tokenizer(String s, String delim, boolean returnDelims) 
    {
        text             = s;
        length           = s.length();
        delimiters       = delim;
        returnDelimiters = returnDelims;
        computeMaxDelimiter();
    }

    public Tokenizer(String s)
    {
        // Space, tab, newline, carriage return and form feed are skipped, never returned.
        this(s, " \t\n\r\f", false);
    }

    private final int skipDelimiters( int p )
    {
        if (delimiters == null) throw new NullPointerException();

        // When delimiters are returned as tokens nothing is skipped, so p comes back unchanged.
        for (int ix = p; !returnDelimiters && ix < length; ix++) 
        {
            char c = text.charAt(ix);
            if ((c > maxDelimiter) || (delimiters.indexOf(c) < 0))
                break;
            p++;
        }
        return p;
    }

    private final int findTokenEnd( int p )
    {
        final int start = p;
        for (int ix = p; ix < length; ix++) 
        {
            char c = text.charAt(ix);
            if ((c <= maxDelimiter) && (delimiters.indexOf(c) >= 0))
                break;
            p++;
        }

        // a delimiter found right at the start is itself returned as a token
        if (returnDelimiters && (p == start))
        {
            // p is below length here because nextToken throws before calling this once position
            // reaches length. With space as delimiter, "a  b" yields a, space, space, b.
            char c = text.charAt(p);
            if ((c <= maxDelimiter) && (delimiters.indexOf(c) >= 0))
                p++;
        }
        return p;
    }

    public final boolean hasMoreTokens() 
    {
        tokenStart = skipDelimiters(position);
        return tokenStart < length;
    }

    public final String nextToken() 
    {
        // Falling back to skipDelimiters lets nextToken work without a prior hasMoreTokens call;
        // clearing tokenStart stops a stale start from being reused.
        position = ((tokenStart >= 0) && !peeked) 
                 ? tokenStart 
                 : skipDelimiters(position);
        peeked   = false;
        tokenStart = -1;
        
        // Also reached when only skipped delimiters remain.
        if (position >= length) 
            throw new NoSuchElementException();
        
        int oldPos = position;
        position = findTokenEnd(position);
        return text.substring(oldPos, position);
    }

    public final boolean hasMoreElements() 
    {
        return hasMoreTokens();
    }

    public final Object nextElement() 
    {
        return nextToken();
    }
}
