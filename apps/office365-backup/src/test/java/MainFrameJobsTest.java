import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The window starts in demo mode, a login to an EWS address where nothing answers fails and frees
 * the login fields again, and the CSV import fills the impersonation table. No EWS server is
 * available here, so the backup and restore jobs are not driven. Message boxes are answered by a
 * closer thread, which keeps their texts.
 */
class MainFrameJobsTest {

	static final List<String> messages = new ArrayList<>();
	static Thread closer;
	static MainFrame frame;
	@TempDir
	static Path dir;

	@BeforeAll
	static void start() {
		closer = new Thread(() -> {
			while (!Thread.currentThread().isInterrupted()) {
				try {
					EventQueue.invokeAndWait(() -> {
						for (Window w : Window.getWindows()) {
							if (w instanceof JDialog && w.isShowing()) {
								JOptionPane pane = find(((JDialog) w).getContentPane());
								synchronized (messages) {
									messages.add(pane == null ? "" : String.valueOf(pane.getMessage()));
								}
								w.dispose();
							}
						}
					});
					Thread.sleep(100);
				} catch (InterruptedException e) {
					return;
				} catch (Exception e) {
				}
			}
		});
		closer.setDaemon(true);
		closer.start();
		frame = new MainFrame(true);
	}

	@AfterAll
	static void stopCloser() {
		closer.interrupt();
		frame.dispose();
	}

	static JOptionPane find(java.awt.Container c) {
		for (java.awt.Component k : c.getComponents()) {
			if (k instanceof JOptionPane) {
				return (JOptionPane) k;
			}
			if (k instanceof java.awt.Container) {
				JOptionPane p = find((java.awt.Container) k);
				if (p != null) {
					return p;
				}
			}
		}
		return null;
	}

	@Test
	void windowStartsInDemoMode() {
		assertTrue(frame.demo);
		synchronized (messages) {
			assertTrue(messages.get(0).startsWith("Demo version will migrate only 25 items"), messages.get(0));
		}
	}

	@Test
	void loginWithNoEwsServerFailsAndFreesTheFields() throws Exception {
		int port;
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		frame.mailboxUri = "http://127.0.0.1:" + port + "/ews/exchange.asmx";
		frame.Username = "user@example.com";
		frame.Password = "secret";
		assertNull(frame.getEWSClient());
		assertTrue(frame.LoginButton.isEnabled());
	}

	@Test
	void csvImportKeepsValidAddressesOnce() throws Exception {
		File csv = dir.resolve("users.csv").toFile();
		Files.write(csv.toPath(), "a@example.com,x\nnot-an-address\na@example.com\nb@example.org\n".getBytes("UTF-8"));
		frame.readDataLineByLine(csv.getPath());
		assertEquals(2, frame.csvtable.getRowCount());
		assertEquals("b@example.org", frame.csvtable.getValueAt(1, 2));
	}
}
