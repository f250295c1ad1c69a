/*
 * Canvas that wraps a text passage into short lines and paints them in red, 10 pixels apart, over
 * a white fill. setPassage stores the text and rebuilds the lines vector at once through cutLines,
 * which paint later reads. passage must be non-null whenever cutLines runs, since the tokenizer
 * reads its length.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import renvinix.Tokenizer;

public final class PassageDisplay
    extends Canvas
{
    private Vector lines = new Vector();
    private String passage;
    
	public PassageDisplay()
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
            g.drawString( (String)lines.elementAt(i), 0, i * 10, 0 );
        }
    }
    
    public final void clearBackground(Graphics g)
    {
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
            
            // Spaces come back as tokens, so appending keeps the original spacing; a token fits
            // only if the line stays under 20 characters, e.g. a 15-character line takes a
            // 4-character word but not a 5-character one.
            if (word.length() < 20 - line.length())
                line += word;
            else
            {
                System.out.println("Line: " + line);
                lines.addElement(line);
                line = word;
            }
        }
        System.out.println("Line: " + line);
        // The last partial line is always kept, so an empty passage still yields one empty line.
        lines.addElement(line);
        System.out.println("PassageDisplay:cut()\n - Size: " + lines.size());
    }
}
