/*
 * Drives MainHotmailDemo against a GreenMail IMAPS server on a free port. setUp makes a mailbox
 * user with an extra "Archive" folder, lets the Aspose client accept GreenMail's certificate,
 * points the form at the server through system properties, and fills the login fields. The export
 * helper skips Connect, fills the form's shared state directly, runs startExport on its worker
 * thread and waits for the finish text. The last test checks the path and file-name cleaners
 * without a server.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.EmailClient;
import com.aspose.email.ImapClient;
import com.aspose.email.PersonalStorage;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.DummySSLSocketFactory;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.awt.GraphicsEnvironment;
import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JRadioButton;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.junit.jupiter.api.io.TempDir;

class MainHotmailDemoTest {

    /**
     * Status text the export thread sets when it finishes; the helper polls for it.
     */
    static final String DONE = "Top 10 From Each Folder Got processed.";

    @RegisterExtension
    static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.IMAPS.dynamicPort());

    @TempDir
    Path dir;

    GreenMailUser user;
    MainHotmailDemo demo;

    @BeforeEach
    void setUp() throws Exception {
        // The form is built from real Swing components, so without a display every test is skipped
        // rather than failed.
        Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "the form needs a display (xvfb-run)");
        user = greenMail.setUser("user@localhost", "user", "secret");
        greenMail.getManagers().getImapHostManager().createMailbox(user, "Archive");
        // Hands the Aspose client GreenMail's socket factory, which takes GreenMail's self-signed
        // certificate.
        EmailClient.setSocketsLayerVersion2SSLSocketFactory(new DummySSLSocketFactory());
        System.setProperty("hotmailexport.imap.host", "127.0.0.1");
        System.setProperty("hotmailexport.imap.port", Integer.toString(greenMail.getImaps().getPort()));
        demo = new MainHotmailDemo();
        demo.userField.setText("user");
        demo.passwordField.setText("secret");
    }

    /** Starts the export as the Export button does and waits for its end, closing the trial notice. */
    void export(String... folders) throws Exception {
        // The client is made here instead of through Connect, so folder listing plays no part in
        // the export tests.
        demo.imapClient = new ImapClient("127.0.0.1", greenMail.getImaps().getPort(), "user", "secret", 256);
        demo.folderNames.addAll(Arrays.asList(folders));
        demo.pathField.setText(dir.toString());
        demo.startExport();
        // Waits at most 60 seconds, checking every 100 ms; the assertion after the loop fails if
        // the finish text never came.
        long end = System.currentTimeMillis() + 60000;
        while (!DONE.equals(demo.statusLabel.getText()) && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertEquals(DONE, demo.statusLabel.getText());
        // Closes every open dialog so none stays open into the next test.
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog) {
                w.dispose();
            }
        }
    }

    // The IMAP client's tagged-reply pattern is a hidden string, so no IMAP command runs and no folder is listed.
    @Test
    void connectStopsAtTheHiddenImapReplyPattern() throws Exception {
        JComboBox box = new JComboBox();
        new ConnectThread(new ConnectButtonListener(demo, box), box).run();
        assertFalse("Successfully Authenticated".equals(demo.statusLabel.getText()));
        assertTrue(demo.folderNames.isEmpty());
    }

    @Test
    void exportToPstBuildsTheFolderTree() throws Exception {
        // "Archive/2024" names a nested folder, so the PST should hold it as a 2024 folder under
        // Archive.
        export("INBOX", "Archive/2024");
        File[] out = dir.toFile().listFiles((d, n) -> n.endsWith(".pst"));
        assertEquals(1, out.length);
        PersonalStorage pst = PersonalStorage.fromFile(out[0].getPath());
        assertNotNull(pst.getRootFolder().getSubFolder("INBOX"));
        assertNotNull(pst.getRootFolder().getSubFolder("Archive").getSubFolder("2024"));
        pst.dispose();
    }

    @Test
    void exportToMboxPerFolderWritesOneFilePerFolder() throws Exception {
        // The format and mode radios are disabled until a login, and doClick on a disabled button
        // selects nothing, so they are enabled first.
        demo.setComponenetActiveInactiveStatus(true);
        findRadio("mbox").doClick();
        // The mode radio has no action command set, so getActionCommand falls back to its text,
        // which findRadio matches.
        findRadio("One MBOX file per folder").doClick();
        // The leading slash is expected to be dropped, so "/Archive/2024" becomes the nested file
        // Archive/2024_2.mbox.
        export("INBOX", "/Archive/2024");
        // One file per folder, named by the folder and its 1-based position in the list: INBOX is
        // first, so INBOX_1.mbox.
        assertTrue(new File(dir.toFile(), "INBOX_1.mbox").isFile());
        assertTrue(new File(dir.toFile(), "Archive/2024_2.mbox").isFile());
    }

    /**
     * Looks for the radio among the frame's top-level components by action command and throws
     * AssertionError naming the command when none matches.
     */
    JRadioButton findRadio(String command) {
        for (Component c : demo.frame.getContentPane().getComponents()) {
            if (c instanceof JRadioButton && command.equals(((JRadioButton) c).getActionCommand())) {
                return (JRadioButton) c;
            }
        }
        throw new AssertionError(command);
    }

    @Test
    void namesAreMadeSafeForFiles() {
        // The drive prefix "C:" is split off and kept; in the rest, "?" and "*" become "_", giving
        // "C:/out/a_b_".
        assertEquals("C:/out/a_b_", demo.toValidPath("C:/out/a?b*"));
        // ":" and "/" become "_" and the outer spaces are trimmed: " Re: a/b " gives "Re_ a_b".
        assertEquals("Re_ a_b", demo.toValidFileName(" Re: a/b "));
        assertEquals("NoSubject", demo.toValidFileName(null));
        // 150 characters are cut to the first 100.
        assertEquals(100, demo.toValidFileName("x".repeat(150)).length());
    }
}
