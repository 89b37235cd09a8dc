package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.EmailClient;
import com.aspose.email.MailMessage;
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
import org.junit.jupiter.api.Disabled;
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
        EmailClient.setSocketsLayerVersion2SSLSocketFactory(new DummySSLSocketFactory());
        System.setProperty("eml2hotmail.imap.host", "127.0.0.1");
        System.setProperty("eml2hotmail.imap.port", Integer.toString(greenMail.getImaps().getPort()));
        demo = new HotmailDemo();
        demo.userNameField.setText("user");
    }

    /** Runs a job to its end, closing each message dialog it opens. */
    static void runClosingDialogs(Runnable job) throws Exception {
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

    void authenticate(String password) {
        demo.passwordField.setText(password);
        new AuthenticateThread(new AuthenticateButtonListener(demo)).run();
    }

    @Test
    @Disabled("hidden strings: ImapCommandPipeline's tagged-response pattern is hidden, so every IMAP command fails")
    void authenticateListsTheMailboxFolders() {
        authenticate("secret");
        assertTrue(demo.authenticated);
        assertTrue(demo.folderNames.contains("INBOX"));
        assertTrue(demo.folderNames.contains("Archive"));
        assertEquals(demo.folderNames.size(), demo.comboBox.getItemCount());
    }

    @Test
    @Disabled("hidden strings: Guid.toString's format is hidden, so no MailMessage can be built or loaded")
    void uploadAppendsTenFilesToANewFolder() throws Exception {
        authenticate("secret");
        demo.emlFiles = new ArrayList();
        for (int i = 0; i < 12; i++) {
            String file = dir.resolve("m" + i + ".eml").toString();
            new MailMessage("a@localhost", "user@localhost", "Subject " + i, "Body").save(file);
            demo.emlFiles.add(file);
        }
        JCheckBox create = new JCheckBox();
        create.setSelected(true);
        demo.newFolderField.setText("Uploaded");
        JLabel label = new JLabel();
        runClosingDialogs(new UploadThread(new UploadButtonListener(demo, label, create), label, create));
        assertEquals("Top 10 files processed.", label.getText());
        assertEquals(10, greenMail.getManagers().getImapHostManager()
                .getFolder(user, "Uploaded").getMessageCount());
    }

    @Test
    void copyLogPathPutsThePathOnTheClipboard() throws Exception {
        runClosingDialogs(() -> new ClipboardCopyListener(demo, new StringSelection("/tmp/Log Files/x.log"))
                .actionPerformed(null));
        assertEquals("/tmp/Log Files/x.log",
                Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
    }

    @Test
    void collectFilesWalksSubfolders() throws Exception {
        Files.createDirectories(dir.resolve("a/b"));
        Files.writeString(dir.resolve("a/b/one.eml"), "x");
        Files.writeString(dir.resolve("two.txt"), "x");
        demo.collectFiles(dir.toString());
        assertEquals(2, demo.emlPaths.size());
        assertTrue(demo.emlPaths.contains(new File(dir.toFile(), "a/b/one.eml").getAbsolutePath()));
    }
}
