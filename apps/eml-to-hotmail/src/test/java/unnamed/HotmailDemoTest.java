/*
 * Exercises HotmailDemo's worker threads and helpers against a GreenMail IMAPS server on a dynamic
 * port. Each test builds a fresh form with the user name set and points it at that server through
 * two system properties. Each job runs on its own thread while any dialogs it raises are closed.
 * The tests cover authentication, upload, copying to the clipboard and recursive file collection.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.EmailClient;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.DummySSLSocketFactory;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.junit.jupiter.api.io.TempDir;

class HotmailDemoTest {

    @RegisterExtension
    static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.IMAPS.dynamicPort());

    @TempDir
    Path dir;

    GreenMailUser user;
    HotmailDemo demo;

    @BeforeEach
    void setUp() throws Exception {
        Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "the form needs a display (xvfb-run)");
        user = greenMail.setUser("user@localhost", "user", "secret");
        greenMail.getManagers().getImapHostManager().createMailbox(user, "Archive");
        // GreenMail's DummySSLSocketFactory lets the client accept the test server's certificate.
        EmailClient.setSocketsLayerVersion2SSLSocketFactory(new DummySSLSocketFactory());
        System.setProperty("eml2hotmail.imap.host", "127.0.0.1");
        System.setProperty("eml2hotmail.imap.port", Integer.toString(greenMail.getImaps().getPort()));
        demo = new HotmailDemo();
        demo.userNameField.setText("user");
    }

    /** Runs a job to its end, closing each message dialog it opens. */
    static void runClosingDialogs(Runnable job) throws Exception {
        // Polls every 100 ms for up to 60 seconds, disposing any showing JDialog so a modal
        // message cannot block the job. The assertion fails if the thread outlives the deadline.
        Thread thread = new Thread(job);
        thread.start();
        long end = System.currentTimeMillis() + 60000;
        while (thread.isAlive() && System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    w.dispose();
                }
            }
            thread.join(100);
        }
        assertFalse(thread.isAlive());
    }

    // The IMAP client's tagged-reply pattern is a hidden string, so no IMAP command runs.
    @Test
    void authenticateStopsAtTheHiddenImapReplyPattern() throws Exception {
        demo.passwordField.setText("secret");
        runClosingDialogs(new AuthenticateThread(new AuthenticateButtonListener(demo)));
        // Failure shows in two places: authenticated stays false and the folder combo box stays
        // empty.
        assertFalse(demo.authenticated);
        assertEquals(0, demo.comboBox.getItemCount());
    }

    // The first file stops at MailMessage.load (hidden format GUIDs: a LinkageError, which the loop's catch doesn't take),
    // so the run ends there after the trial cap of 10 was set.
    @Test
    void uploadStopsAtTheFirstFile() throws Exception {
        demo.emlFiles = new ArrayList();
        for (int i = 0; i < 12; i++) {
            Path file = dir.resolve("m" + i + ".eml");
            Files.writeString(file, "From: a@localhost\r\nTo: user@localhost\r\nSubject: S" + i + "\r\n\r\nBody\r\n");
            demo.emlFiles.add(file.toString());
        }
        JCheckBox create = new JCheckBox();
        JLabel label = new JLabel();
        runClosingDialogs(new UploadThread(new UploadButtonListener(demo, label, create), label, create));
        assertEquals("Processing...please wait...", label.getText());
        // fileCount is static, so the value the thread set is read from the class, even though 12
        // files were listed.
        assertEquals(10, HotmailDemo.fileCount);
        assertEquals(0, greenMail.getReceivedMessages().length);
    }

    @Test
    void copyLogPathPutsThePathOnTheClipboard() throws Exception {
        runClosingDialogs(() -> new ClipboardCopyListener(demo, new StringSelection("/tmp/Log Files/x.log"))
                .actionPerformed(null));
        // Reads the system clipboard's string flavour to confirm the exact text was placed there.
        assertEquals("/tmp/Log Files/x.log",
                Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
    }

    @Test
    void collectFilesWalksSubfolders() throws Exception {
        Files.createDirectories(dir.resolve("a/b"));
        Files.writeString(dir.resolve("a/b/one.eml"), "x");
        Files.writeString(dir.resolve("two.txt"), "x");
        demo.collectFiles(dir.toString());
        // collectFiles keeps every file, not only .eml ones, so the .txt counts too and the total
        // is 2.
        assertEquals(2, demo.emlPaths.size());
        assertTrue(demo.emlPaths.contains(new File(dir.toFile(), "a/b/one.eml").getAbsolutePath()));
    }
}
