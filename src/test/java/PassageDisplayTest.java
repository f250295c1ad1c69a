/*
 * Checks how PassageDisplay cuts a passage into lines and paints them. Both PassageDisplay and
 * PassageDisplayCopy are checked. LINES is the expected cut of PASSAGE and is also used by
 * PassageMIDletTest. Painting is checked pixel by pixel on an offscreen image sized to the
 * display.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class PassageDisplayTest {
    static final String PASSAGE = "In the beginning was the Word and the Word was with God and the Word was God";
    static final String[] LINES = {
        "In the beginning ", "was the Word and ", "the Word was with ", "God and the Word ", "was God" };

    @BeforeClass
    public static void startDevice() {
        // A Canvas needs MicroEmulator's device; with no MIDlet named, Headless starts its launcher.
        System.setProperty("java.awt.headless", "true");
        org.microemu.app.Headless.main(new String[] { "--rms", "memory" });
    }

    static String[] lines(Object display) throws Exception {
        // Reads the private Vector field named lines by reflection, so both display classes must
        // keep their lines under that name.
        Field f = display.getClass().getDeclaredField("lines");
        f.setAccessible(true);
        return (String[]) ((Vector) f.get(display)).toArray(new String[0]);
    }

    @Test
    public void cutsThePassageIntoLinesUnderTwentyCharacters() throws Exception {
        // a second passage replaces the first
        PassageDisplay display = new PassageDisplay();
        display.setPassage("An earlier passage");
        display.setPassage(PASSAGE);
        assertArrayEquals(LINES, lines(display));

        // The copy class must cut the same passage into exactly the same lines.
        PassageDisplayCopy copy = new PassageDisplayCopy();
        copy.setPassage("An earlier passage");
        copy.setPassage(PASSAGE);
        assertArrayEquals(LINES, lines(copy));

        PassageDisplay empty = new PassageDisplay();
        empty.setPassage("");
        // An empty passage still yields one empty line, not an empty list.
        assertArrayEquals(new String[] { "" }, lines(empty));
    }

    @Test
    public void paintsTheLinesRedOnWhiteTenPixelsApart() throws Exception {
        PassageDisplay display = new PassageDisplay();
        display.setPassage(PASSAGE);
        int w = display.getWidth(), h = display.getHeight();
        Image image = Image.createImage(w, h);
        display.paint(image.getGraphics());
        int[] px = new int[w * h];
        image.getRGB(px, 0, w, 0, 0, w, h);

        // One counter per 10-pixel band of rows, plus one for a partial band at the bottom; for
        // example, h = 320 gives 33 counters.
        int[] redRows = new int[h / 10 + 1];
        for (int i = 0; i < px.length; i++) {
            // The mask drops the alpha byte so only the RGB value is compared.
            int rgb = px[i] & 0xffffff;
            // white, pure red, or a blend of the two where the text is smoothed
            assertTrue(Integer.toHexString(rgb), (rgb >> 16) == 0xff && ((rgb >> 8) & 0xff) == (rgb & 0xff));
            // Only pure red pixels count toward a band, not the smoothed blends.
            if (rgb == 0xff0000)
                redRows[i / w / 10]++;
        }
        // each line starts a 10-pixel band; only the last one's descenders may reach the next band
        for (int band = 0; band < redRows.length; band++)
            if (band != LINES.length)
                assertEquals("band " + band, band < LINES.length, redRows[band] > 0);
    }
}
