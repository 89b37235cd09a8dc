import static org.junit.jupiter.api.Assertions.*;

import com.aspose.email.ExchangeFolderInfo;
import com.aspose.email.ExchangeFolderInfoCollection;
import com.aspose.email.ExchangeMailboxInfo;
import com.aspose.email.ExchangeMessageInfo;
import com.aspose.email.ExchangeMessageInfoCollection;
import com.aspose.email.FolderInfo;
import com.aspose.email.IEWSClient;
import com.aspose.email.MailMessage;
import com.aspose.email.PersonalStorage;

import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * The window starts in demo mode, a login to an EWS address where nothing answers fails and frees
 * the login fields again, and the CSV import fills the impersonation table. No EWS server is
 * available here. Message boxes are answered by a
 * closer thread, which keeps their texts. The backup to PST runs through SavePstFormat on a
 * mailbox with one Inbox, served by an IEWSClient stand-in that answers the calls the saver makes
 * (folder info, message list, message fetch).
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

	static void set(Object o, String setter, Class<?> type, Object value) throws Exception {
		Class<?> k = o instanceof ExchangeMessageInfo ? ExchangeMessageInfo.class : o.getClass();
		Method m = k.getDeclaredMethod(setter, type);
		m.setAccessible(true);
		m.invoke(o, value);
	}

	static final List<String> created = new ArrayList<>();

	static IEWSClient mailbox(int items) throws Exception {
		ExchangeFolderInfo inbox = new ExchangeFolderInfo();
		set(inbox, "setUri", String.class, "inbox-uri");
		set(inbox, "setTotalCount", int.class, items);
		set(inbox, "setFolderType", int.class, 1);
		set(inbox, "setDisplayName", String.class, "Inbox");
		ExchangeFolderInfoCollection top = new ExchangeFolderInfoCollection();
		top.addItem(inbox);
		ExchangeMessageInfoCollection list = new ExchangeMessageInfoCollection();
		for (int i = 0; i < items; i++) {
			ExchangeMessageInfo info = new ExchangeMessageInfo() {
			};
			set(info, "setUniqueUri", String.class, "mail-" + i);
			set(info, "setMessageInfoType", int.class, 1);
			list.addItem(info);
		}
		Constructor<?> k = Class.forName("com.aspose.email.MailboxFolderUris").getDeclaredConstructor();
		k.setAccessible(true);
		ExchangeMailboxInfo mailboxInfo = (ExchangeMailboxInfo) k.newInstance();
		return (IEWSClient) Proxy.newProxyInstance(IEWSClient.class.getClassLoader(), new Class<?>[] { IEWSClient.class },
				(proxy, m, args) -> {
					switch (m.getName()) {
					case "getFolderInfo":
						return inbox;
					case "getMailboxInfo":
						return mailboxInfo;
					case "listSubFolders":
						return "inbox-uri".equals(args[0]) ? new ExchangeFolderInfoCollection() : top;
					case "listMessages":
						return list;
					case "fetchMessage":
						return new MailMessage("a@example.com", "user@example.com", "Subject " + args[0], "Body");
					case "createFolder":
						for (Object a : args) {
							if (a instanceof String) {
								created.add((String) a);
							}
						}
						return inbox;
					default:
						return m.getReturnType() == boolean.class ? false : null;
					}
				});
	}

	@Test
	void backsUpAMailboxToPst() throws Exception {
		frame.Username = "user@example.com";
		frame.destinationfoldertextfield.setText(dir.toString());
		frame.FolderIDMap.put("inbox-id", "Inbox");
		frame.map1.put("user@example.com", new ArrayList<>(Arrays.asList("inbox-id")));
		new SavePstFormat(frame, mailbox(1)).run();
		File pst = new File(dir.toFile(), "user@example.com_PstFormat/user@example.com.pst");
		PersonalStorage s = PersonalStorage.fromFile(pst.getPath());
		FolderInfo inbox = s.getRootFolder().getSubFolder("Inbox");
		assertNotNull(inbox);
		s.dispose();
		assertEquals("Backup Completed", frame.statustable.getValueAt(0, 4));
	}

	@ParameterizedTest
	@ValueSource(classes = { SaveMboxFormat.class, SaveEmlFormat.class, SaveTxtFormat.class, SavePdfFormat.class,
			SaveThunderBirdFormat.class, SaveZimbraFormat.class })
	void backsUpAMailboxToFiles(Class<? extends Runnable> saver) throws Exception {
		File out = dir.resolve(saver.getSimpleName()).toFile();
		out.mkdirs();
		frame.Username = "user@example.com";
		frame.destinationfoldertextfield.setText(out.getPath());
		frame.FolderIDMap.put("inbox-id", "Inbox");
		frame.map1.put("user@example.com", new ArrayList<>(Arrays.asList("inbox-id")));
		Constructor<? extends Runnable> c = saver.getDeclaredConstructor(MainFrame.class, IEWSClient.class);
		c.newInstance(frame, mailbox(1)).run();
		assertNotEquals(0, out.list().length);
		assertEquals("Backup Completed", frame.statustable.getValueAt(0, 4));
	}

	@Test
	void restoresAPstIntoAMailbox() throws Exception {
		File file = dir.resolve("old.pst").toFile();
		PersonalStorage pst = PersonalStorage.create(file.getPath(), 0);
		pst.getRootFolder().addSubFolder("Archive");
		pst.dispose();
		frame.pstfiletoMailboxesmap.put(file.getPath(), "user@example.com");
		new PstMigration(frame, mailbox(0)).run();
		assertTrue(created.containsAll(Arrays.asList("old.pst", "Archive")), created.toString());
		assertEquals("Migration Completed", frame.statustable.getValueAt(0, 4));
	}

	@Test
	void copiesAMailboxToAnotherMailbox() throws Exception {
		frame.Username = "user@example.com";
		frame.FolderIDMap.put("inbox-id", "Inbox");
		frame.map1.put("user@example.com", new ArrayList<>(Arrays.asList("inbox-id")));
		created.clear();
		new SaveAtOffice365(frame, mailbox(1), mailbox(0)).run();
		assertTrue(created.contains("Inbox"), created.toString());
		assertEquals("Backup Completed", frame.statustable.getValueAt(0, 4));
	}

	@Test
	void listsTheMailboxFoldersAsATree() throws Exception {
		frame.Username = "user@example.com";
		frame.model = (javax.swing.tree.DefaultTreeModel) frame.tree.getModel();
		frame.root = new org.Welnomex.design.CustomTreeNode("Office365 User ID");
		new ListFoldersClass(frame).connect(mailbox(3));
		assertEquals("Inbox[3]", frame.root.getFirstLeaf().toString());
		assertEquals("inbox-uri", ((org.Welnomex.design.CustomTreeNode) frame.root.getFirstLeaf()).folderUri);
	}

	@Test
	void pauseParksTheWorkerUntilResumeOrStop() throws Exception {
		javax.swing.table.DefaultTableModel model = new javax.swing.table.DefaultTableModel(1, 6);
		java.util.concurrent.CompletableFuture<Boolean> resumed = new java.util.concurrent.CompletableFuture<>();
		frame.pausing();
		new Thread(() -> resumed.complete(frame.pauseMethod(0, model))).start();
		Thread.sleep(300);
		assertFalse(resumed.isDone());
		assertEquals("Paused", model.getValueAt(0, 4));
		frame.resuming();
		assertFalse(resumed.get(), "a resumed worker goes on");
		java.util.concurrent.CompletableFuture<Boolean> stopped = new java.util.concurrent.CompletableFuture<>();
		frame.pausing();
		new Thread(() -> stopped.complete(frame.pauseMethod(0, model))).start();
		Thread.sleep(300);
		frame.stoping();
		assertTrue(stopped.get(), "a stopped worker ends");
		frame.running = true;
	}
}
