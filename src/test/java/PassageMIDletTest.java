/*
 * Runs the whole MIDlet under MicroEmulator's headless launcher. A temporary JAD points its
 * passage URL at the test server's /relative redirect. The test then waits for the PassageDisplay
 * and checks that it holds the expected lines.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import com.sun.net.httpserver.HttpServer;

public class PassageMIDletTest {
    @Test
    public void showsThePassageServedBehindARedirect() throws Exception {
        HttpServer server = HttpOpenerTest.serve(PassageDisplayTest.PASSAGE);
        File jad = File.createTempFile("Passage", ".jad");
        jad.deleteOnExit();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/relative";
        // Copies Passage.jad from the working directory and swaps its placeholder URL for the live
        // server URL.
        Files.write(jad.toPath(), new String(Files.readAllBytes(Paths.get("Passage.jad")), "UTF-8")
            .replace("http://localhost:8000/passage", url).getBytes("UTF-8"));

        System.setProperty("java.awt.headless", "true");
        Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system",
            "PassageMIDlet", "--propertiesjad", jad.getPath() });

        Displayable current = null;
        // Polls every 50 ms for up to 10 seconds until the current MIDlet is a PassageMIDlet whose
        // current screen is a PassageDisplay.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            if (MIDletBridge.getCurrentMIDlet() instanceof PassageMIDlet)
                current = Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
            if (current instanceof PassageDisplay)
                break;
        }
        // The server is stopped before the asserts, so a failing assert does not leave it running.
        server.stop(0);
        assertTrue("current: " + current, current instanceof PassageDisplay);
        assertArrayEquals(PassageDisplayTest.LINES, PassageDisplayTest.lines(current));
    }
}
