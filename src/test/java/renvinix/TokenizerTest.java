/*
 * Checks Tokenizer. By default, space, tab, newline, carriage return and form feed act as
 * delimiters. When the third argument is true, each delimiter comes back as its own token.
 * nextToken throws NoSuchElementException once only delimiters remain.
 */
package renvinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.NoSuchElementException;

import org.junit.Test;

public class TokenizerTest {
    private static String join(Tokenizer tk) {
        StringBuilder sb = new StringBuilder();
        while (tk.hasMoreElements())
            sb.append('[').append(tk.nextElement()).append(']');
        return sb.toString();
    }

    @Test
    public void splitsAtAnyDelimiter() {
        assertEquals("[In][the][beginning]", join(new Tokenizer(" \tIn\n the\r\fbeginning ")));
        // Comma and space are the delimiters here, and each one is returned as a separate token
        // between the words.
        assertEquals("[a][,][ ][b]", join(new Tokenizer("a, b", ", ", true)));
    }

    @Test(expected = NoSuchElementException.class)
    public void throwsOnceOnlyDelimitersRemain() {
        Tokenizer tk = new Tokenizer("word  ");
        assertEquals("word", tk.nextToken());
        assertFalse(tk.hasMoreTokens());
        tk.nextToken();
    }
}
