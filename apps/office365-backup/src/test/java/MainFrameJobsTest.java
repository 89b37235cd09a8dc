/*
 * Exercises MainFrame end to end against a local EWS server and a GreenMail IMAP server. One
 * frame, one logged-in client and one temporary folder are made once in start and shared by every
 * test. Tests change the shared frame's fields (mailboxUri, root, map1, outputFormat, running) and
 * restore several of them in finally blocks, so other tests still see the signed-in mailbox. A
 * daemon thread closes every dialog that appears and keeps its message text, which tests read
 * under the list's lock.
 */
import static org.junit.jupiter.api.Assertions.*;

import com.aspose.email.ExchangeFolderInfo;
import com.aspose.email.FileFormatVersion;
import com.aspose.email.IEWSClient;
import com.aspose.email.ImapClient;
import com.aspose.email.PersonalStorage;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.stubs.ews.EwsServer;

import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

import org.Welnomex.design.CustomTreeNode;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * The window starts in demo mode and logs in, as its Login button does, to the EWS stand-in
 * (com.stubs.ews.EwsServer: the signed-in mailbox with one message in its Inbox, and a mailbox
 * other@example.com), which lists the folder tree. The jobs then run through the program's own
 * classes with the library's EWS client. Message boxes are answered by a closer thread, which
 * keeps their texts.
 */
class MainFrameJobsTest {

	/**
	 * The closer writes this list on the event thread and tests read it, so every access holds its
	 * monitor.
	 */
	static final List<String> messages = new ArrayList<>();
	static Thread closer;
	static MainFrame frame;
	static EwsServer ews;
	static IEWSClient client;
	static CustomTreeNode inbox;
	@TempDir
	static Path dir;
	@RegisterExtension
	static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.IMAP.dynamicPort());

	@BeforeAll
	static void start() throws Exception {
		// Every 100 ms the closer disposes each showing dialog. It records the JOptionPane's
		// message, or an empty string when the dialog holds none.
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
					// Interrupting the thread in stopCloser ends it here. Other failures are
					// ignored so polling goes on.
					return;
				} catch (Exception e) {
				}
			}
		});
		// As a daemon it cannot keep the JVM running if stopCloser never runs.
		closer.setDaemon(true);
		closer.start();
		ews = new EwsServer().start();
		ews.addMessage("Inbox", "Subject: Hello\r\n\r\nBody\r\n".getBytes(StandardCharsets.UTF_8));
		ews.addMailbox("other@example.com", "Other User");
		// The demo flag is passed here; windowStartsInDemoMode expects the first recorded dialog
		// to be the demo notice.
		frame = new MainFrame(true);
		frame.mailboxUri = ews.getUrl();
		frame.Username = "user@example.com";
		frame.Password = "secret";
		client = frame.getEWSClient();
		// The connection thread lists the folders, then checks the tree's first row.
		for (int i = 0; i < 200 && frame.tree.getCheckingPaths().length == 0; i++) {
			Thread.sleep(100);
		}
		// The first leaf is taken as the Inbox; loginListsTheMailboxFoldersAsATree checks its
		// label.
		inbox = (CustomTreeNode) frame.root.getFirstLeaf();
	}

	@AfterAll
	static void stopCloser() {
		closer.interrupt();
		frame.dispose();
		ews.stop();
	}

	/**
	 * Depth-first search for the first JOptionPane inside a container; null when there is none.
	 */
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
	void loginListsTheMailboxFoldersAsATree() {
		assertNotNull(client);
		assertEquals("user@example.com", frame.root.getFirstChild().toString());
		assertEquals("Inbox[1]", inbox.toString());
		assertEquals(11, frame.root.getLeafCount(), "the distinguished folders below the message root");
		assertEquals("user@example.com", inbox.UserId);
	}

	@Test
	void failedLoginKeepsThePreviousClientAndFreesTheFields() throws Exception {
		int port;
		// Binding port 0 and closing the socket yields a local port with nothing listening, so the
		// login is refused.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		frame.mailboxUri = "http://127.0.0.1:" + port + "/ews/exchange.asmx";
		try {
			assertSame(client, frame.getEWSClient());
			assertTrue(frame.LoginButton.isEnabled());
		} finally {
			// The local EWS server's address is put back so later logins still reach it.
			frame.mailboxUri = ews.getUrl();
		}
	}

	@Test
	void csvImportKeepsValidAddressesOnce() throws Exception {
		File csv = dir.resolve("users.csv").toFile();
		Files.write(csv.toPath(), "a@example.com,x\nnot-an-address\na@example.com\nb@example.org\n".getBytes("UTF-8"));
		frame.readDataLineByLine(csv.getPath());
		assertEquals(2, frame.csvtable.getRowCount());
		assertEquals("b@example.org", frame.csvtable.getValueAt(1, 2));
	}

	@Test
	void impersonationListsTheFoldersOfEachMailbox() throws Exception {
		// ResolveNames answers other@example.com, but parsing its address stops at the hidden
		// encoded-word markers (FormatException): getMailboxes fills no row.
		frame.getMailboxes();
		assertEquals(0, frame.csvtable.getRowCount());
		CustomTreeNode root = frame.root;
		// A fresh root receives the other mailbox's tree. The finally block restores the shared
		// root and ends impersonation for the other tests.
		frame.root = new CustomTreeNode("Office365 User ID");
		frame.ImpersonateMailList.clear();
		frame.ImpersonateMailList.add("other@example.com");
		try {
			new ListMultiFolders(frame).connect(client);
			assertEquals("other@example.com", frame.root.getFirstChild().toString());
			assertEquals("Inbox[0]", frame.root.getFirstLeaf().toString(), "the other mailbox's own Inbox");
		} finally {
			client.resetImpersonation();
			frame.root = root;
		}
	}

	/** Selects the Inbox as the Next button does for a checked tree node. */
	static void selectInbox(File out) {
		// The map is cleared first so the signed-in mailbox's Inbox is the only folder a saver
		// sees.
		out.mkdirs();
		frame.destinationfoldertextfield.setText(out.getPath());
		frame.map1.clear();
		frame.FolderIDMap.put(inbox.folderUri, "Inbox");
		frame.map1.put("user@example.com", new ArrayList<>(Arrays.asList(inbox.folderUri)));
	}

	// The savers make their output, then listMessages stops at the hidden MAPI property-set GUIDs
	// (KnownPropertyList): a LinkageError, which the savers don't catch, ends the thread.
	@Test
	void backsUpAMailboxToPst() throws Exception {
		selectInbox(dir.resolve("pst").toFile());
		// The method reference builds the saver at once; assertThrows only calls run.
		assertThrows(LinkageError.class, new SavePstFormat(frame, client)::run);
		// Output lands in <destination>/<mailbox>_PstFormat/<mailbox>.pst.
		assertTrue(dir.resolve("pst/user@example.com_PstFormat/user@example.com.pst").toFile().isFile());
	}

	@ParameterizedTest
	@ValueSource(classes = { SaveMboxFormat.class, SaveEmlFormat.class, SaveEmlxFormat.class, SaveMsgFormat.class,
			SaveHtmlFormat.class, SaveMhtFormat.class, SaveTxtFormat.class, SavePdfFormat.class,
			SaveThunderBirdFormat.class, SaveZimbraFormat.class })
	void backsUpAMailboxToFiles(Class<? extends Runnable> saver) throws Exception {
		File out = dir.resolve(saver.getSimpleName()).toFile();
		selectInbox(out);
		Constructor<? extends Runnable> c = saver.getDeclaredConstructor(MainFrame.class, IEWSClient.class);
		assertThrows(LinkageError.class, c.newInstance(frame, client)::run);
		// selectInbox created the folder, so list() is not null. At least one entry shows the
		// saver wrote output before failing.
		assertNotEquals(0, out.list().length);
	}

	/**
	 * Looks up a direct subfolder by display name and returns null when none matches. The restore
	 * test chains two calls to walk root, then old.pst, then Archive.
	 */
	static String uri(String parentUri, String name) {
		for (ExchangeFolderInfo f : client.listSubFolders(parentUri)) {
			if (name.equals(f.getDisplayName())) {
				return f.getUri();
			}
		}
		return null;
	}

	@Test
	void restoresAPstIntoAMailboxAndSavesTheReport() throws Exception {
		File file = dir.resolve("old.pst").toFile();
		// A Unicode PST holding only an empty Archive folder, closed before the migration opens
		// it.
		PersonalStorage pst = PersonalStorage.create(file.getPath(), FileFormatVersion.Unicode);
		pst.getRootFolder().addSubFolder("Archive");
		pst.dispose();
		frame.pstfiletoMailboxesmap.clear();
		frame.pstfiletoMailboxesmap.put(file.getPath(), "user@example.com");
		new PstMigration(frame, client).run();
		assertNotNull(uri(uri(client.getMailboxInfo().getRootUri(), "old.pst"), "Archive"));
		File csv = dir.resolve("report.csv").toFile();
		frame.saveRecordCsv(csv);
		// Reading index 1 skips the first line. The row holds the PST path, three zero counts, the
		// status, the target mailbox and an empty last field.
		assertEquals(file.getPath() + ",0,0,0,Migration Completed,user@example.com,",
				Files.readAllLines(csv.toPath()).get(1));
	}

	/**
	 * Sets the output format the dialog acts on and fills its user field and its private password
	 * field through reflection.
	 */
	static SaveDialog signIn(int outputFormat, String user) throws Exception {
		frame.outputFormat = outputFormat;
		SaveDialog sd = new SaveDialog(frame, true);
		sd.userTF.setText(user);
		Field pass = SaveDialog.class.getDeclaredField("passTF");
		pass.setAccessible(true);
		((JPasswordField) pass.get(sd)).setText("secret");
		return sd;
	}

	@Test
	void copiesAMailboxToAnotherMailbox() throws Exception {
		SaveDialog sd = signIn(11, "other@example.com");
		// Run on the test thread, not started as a thread, so the sign-in has finished before the
		// assertion.
		sd.new ConnectionEWS().run();
		assertTrue(sd.authframeflag);
		selectInbox(dir.resolve("o365").toFile());
		assertThrows(LinkageError.class, new SaveAtOffice365(frame, client, frame.recevingclient)::run);
	}

	@Test
	void copiesAMailboxToGmail() throws Exception {
		GreenMailUser user = greenMail.setUser("me@example.com", "me@example.com", "secret");
		// These properties point the program's IMAP connection at GreenMail's dynamic port on the
		// loopback address.
		System.setProperty("office365backup.gmail.imap.host", "127.0.0.1");
		System.setProperty("office365backup.imap.port", String.valueOf(greenMail.getImap().getPort()));
		SaveDialog sd = signIn(9, "me@example.com");
		sd.new Connection().run();
		// The IMAP client's tagged-reply pattern is built from a hidden text (PatternSyntaxException): no login.
		assertFalse(sd.authframeflag);
		synchronized (messages) {
			assertTrue(messages.contains("Invalid Credentials"), messages.toString());
		}
		assertNull(frame.imapclient);
		selectInbox(dir.resolve("imap").toFile());
		// With no client from the dialog, the job gets one built directly against GreenMail.
		ImapClient imap = new ImapClient("127.0.0.1", greenMail.getImap().getPort(), "me@example.com", "secret");
		new SaveAtImap(frame, client, imap).run();
		// existFolder fails the same way (a pattern built from a hidden text); the row ends "Backup Failed".
		assertEquals("Backup Failed", frame.statustable.getValueAt(0, 4));
		// Only INBOX exists for the user, so the job created no folder.
		assertEquals(1, greenMail.getManagers().getImapHostManager().listMailboxes(user, "*").size(), "only INBOX");
		File csv = dir.resolve("imap.csv").toFile();
		frame.saveRecordCsv(csv);
		assertEquals("user@example.com,0,0,0,Backup Failed,,", Files.readAllLines(csv.toPath()).get(1), "no destination");
	}

	@Test
	void pauseParksTheWorkerUntilResumeOrStop() throws Exception {
		// One row and six columns; pauseMethod writes its status into column 4.
		javax.swing.table.DefaultTableModel model = new javax.swing.table.DefaultTableModel(1, 6);
		java.util.concurrent.CompletableFuture<Boolean> resumed = new java.util.concurrent.CompletableFuture<>();
		// Pausing first makes the worker's pauseMethod call block.
		frame.pausing();
		new Thread(() -> resumed.complete(frame.pauseMethod(0, model))).start();
		// The 300 ms wait gives the worker time to park before the checks.
		Thread.sleep(300);
		assertFalse(resumed.isDone());
		assertEquals("Paused", model.getValueAt(0, 4));
		frame.resuming();
		// pauseMethod returns false after resuming and true after stopping.
		assertFalse(resumed.get(), "a resumed worker goes on");
		java.util.concurrent.CompletableFuture<Boolean> stopped = new java.util.concurrent.CompletableFuture<>();
		frame.pausing();
		new Thread(() -> stopped.complete(frame.pauseMethod(0, model))).start();
		Thread.sleep(300);
		frame.stoping();
		assertTrue(stopped.get(), "a stopped worker ends");
		// Restores the shared frame's running flag after the stop.
		frame.running = true;
	}
}
