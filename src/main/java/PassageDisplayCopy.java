/*
 * Displays a passage on a canvas as red text lines, breaking it where words allow into lines under
 * 20 characters, drawn one every 10 pixels down from the top on a white background. Each
 * setPassage call replaces the text and recomputes the lines at once, so paint only walks the
 * stored vector.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import renvinix.Tokenizer;

public final class PassageDisplayCopy
    extends Canvas
{
    private Vector lines = new Vector();
    private String passage;
    
    public PassageDisplayCopy()
    {
        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    }

    public final void setPassage(String text)
    {
        System.out.println("PassageDisplay:setPassage()\n - " + text);
        passage = text;
        cutLines();
    }
    
    public final void paint(Graphics g)
    {
        clearBackground(g);
        g.setColor(255,0,0);
        for (int i = 0; i < lines.size(); i++)
        {
            // Anchor 0 is taken as TOP|LEFT, so row i starts at y = i * 10 on the left edge; rows
            // beyond the canvas height fall outside the visible area.
            g.drawString( (String)lines.elementAt(i), 0, i * 10, 0 );
        }
    }
    
    public final void clearBackground(Graphics g)
    {
        // The caller's drawing colour is saved and put back so the fill leaves it unchanged.
        int color = g.getColor();
        g.setColor(255,255,255);
        g.fillRect(0,0,this.getWidth(),this.getHeight());
        g.setColor(color);
    }
    
    public final void keyPressed(int key)
    {
    }
    
    public final void cutLines()
    {
        String  line     = "";
        
        lines.removeAllElements();
        Tokenizer tk = new Tokenizer(passage, " ", true);
        while (tk.hasMoreTokens())
        {
            String word = tk.nextToken();
            System.out.println("Token: " + word);
            
            if (word.length() < 20 - line.length())
                line += word;
            else
            {
                // A token of 20 or more characters never fits, so it closes the current line,
                // which may be empty, and starts a line of its own.
                System.out.println("Line: " + line);
                lines.addElement(line);
                line = word;
            }
        }
        System.out.println("Line: " + line);
        lines.addElement(line);
        System.out.println("PassageDisplay:cut()\n - Size: " + lines.size());
    }
}
