/*
 * Fetches the text at the app property Passage-URL through HttpOpener.open, reads the whole body
 * into memory, decodes it as UTF-8 and makes a PassageDisplay showing it the current screen. If an
 * IOException is thrown, the exception's message is shown in place of the passage.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Starts the program: fetches the passage at the app property Passage-URL and shows it.
 */
public final class PassageMIDlet
    extends MIDlet
{
    public final void startApp()
    {
        PassageDisplay display = new PassageDisplay();
        try
        {
            HttpConnection conn = HttpOpener.open(getAppProperty("Passage-URL"));
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try
            {
                InputStream in = conn.openInputStream();
                byte[] buf = new byte[512];
                // The loop ends when read returns 0 or -1, and each chunk of up to 512 bytes is
                // appended in order.
                for (int n; (n = in.read(buf)) > 0; )
                    body.write(buf, 0, n);
                in.close();
            }
            finally
            {
                // The connection is closed whether or not reading the body throws.
                conn.close();
            }
            display.setPassage(new String(body.toByteArray(), "UTF-8"));
        }
        catch (IOException e)
        {
            display.setPassage(e.getMessage());
        }
        Display.getDisplay(this).setCurrent(display);
    }

    public final void pauseApp()
    {
    }

    public final void destroyApp(boolean unconditional)
    {
    }
}
