import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.aspose.email.EmailClient;
import com.aspose.email.PersonalStorage;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.DummySSLSocketFactory;
import com.icegreen.greenmail.util.ServerSetupTest;

import com.stubs.ews.EwsServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * The window starts in demo mode and the savers turn a small OLM (a zip in the layout of an Outlook
 * for Mac export) into each output format or upload it (IMAP on GreenMail, EWS); Stop and the filter
 * rules go through the frame. Message boxes are answered by a closer thread, which keeps their texts
 * and says yes to confirmations.
 */
class OlmConverterJobsTest {

	@RegisterExtension
	static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.IMAPS.dynamicPort());

	static final List<String> messages = new ArrayList<>();
	/** The option the closer picks in the multiple mode Save dialog before it clicks OK. */
	static volatile int saveOption;
	static Thread closer;
	static OlmReadFrame frame;
	@TempDir
	static Path dir;
	static File olm;
	static final DefaultMutableTreeNode inbox = new DefaultMutableTreeNode("Inbox");

	@BeforeAll
	static void start() throws Exception {
		closer = new Thread(() -> {
			while (!Thread.currentThread().isInterrupted()) {
				try {
					EventQueue.invokeAndWait(() -> {
						for (Window w : Window.getWindows()) {
							if (w instanceof OlmSaveDialog && w.isShowing()) {
								OlmSaveDialog d = (OlmSaveDialog) w;
								d.savoptionscomboBox.setSelectedIndex(saveOption);
								d.multiDestinationtextField.setText(dir.toString());
								d.multitemptextField.setText(dir.resolve("temp").toString());
								button(d.getContentPane(), new Rectangle(93, 472, 128, 39)).doClick();
							} else if (w instanceof JDialog && w.isShowing()) {
								JOptionPane pane = find(((JDialog) w).getContentPane());
								if (pane != null && pane.getOptionType() == JOptionPane.YES_NO_OPTION) {
									pane.setValue(JOptionPane.YES_OPTION);
								}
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
		frame = new OlmReadFrame(true);
		olm = dir.resolve("mac.olm").toFile();
		try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(olm))) {
			String inbox = "Accounts/a@example.com/com.microsoft.__Messages/Inbox/";
			for (String n : new String[] { "Accounts/", "Accounts/a@example.com/", "Accounts/a@example.com/com.microsoft.__Messages/", inbox }) {
				z.putNextEntry(new ZipEntry(n));
				z.closeEntry();
			}
			z.putNextEntry(new ZipEntry(inbox + "message_00000.xml"));
			z.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?><emails><email><OPFMessageCopySubject>Hello</OPFMessageCopySubject>"
					+ "<OPFMessageCopyBody>Body</OPFMessageCopyBody></email></emails>").getBytes("UTF-8"));
			z.closeEntry();
		}
		frame.new AddTreeThread(olm).run();
		// The reader finds no folders (hidden path markers): the Inbox node is added by hand.
		((DefaultMutableTreeNode) frame.model.getRoot()).add(inbox);
		frame.olmfolderlist.add("Inbox");
		frame.singleolmDestinationtextField.setText(dir.toString());
		frame.singleolmtemptextField.setText(dir.resolve("temp").toString());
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

	static String lastMessage() {
		synchronized (messages) {
			return messages.get(messages.size() - 1);
		}
	}

	@Test
	void windowStartsInDemoMode() {
		assertTrue(frame.demo);
		assertFalse(messages.isEmpty(), "the demo notice is shown before the window");
		assertEquals(0, frame.table.getRowCount());
	}

	@Test
	void savesOlmAsSinglePst() throws Exception {
		new SaveFolderwiseSinglePst(frame).run();
		File pst = new File(dir.toFile(), "mac_Olm2Pst/Olm2SinglePst.pst");
		assertTrue(pst.isFile());
		PersonalStorage s = PersonalStorage.fromFile(pst.getPath());
		assertNotNull(s.getRootFolder());
		s.dispose();
		assertTrue(lastMessage().startsWith("Pst file successfully saved"), lastMessage());
	}

	@Test
	void savesOlmAsEml() {
		new SaveFolderwiseEml(frame).run();
		assertTrue(new File(dir.toFile(), "mac_Olm2Eml").isDirectory());
		assertTrue(lastMessage().startsWith("Eml files successfully saved"), lastMessage());
	}

	@Test
	void savesOlmAsMsg() {
		new SaveFolderwiseMsg(frame).run();
		assertTrue(new File(dir.toFile(), "mac_Olm2Msg").isDirectory());
	}

	@Test
	void savesOlmAsMbox() {
		new SaveFolderwiseMbox(frame).run();
		assertTrue(new File(dir.toFile(), "mac_Olm2Mbox").isDirectory());
		assertTrue(lastMessage().startsWith("Mbox files successfully saved"), lastMessage());
	}

	static OlmSaveDialog multipleMode() {
		OlmSaveDialog d = new OlmSaveDialog(frame, false);
		d.multiDestinationtextField.setText(dir.toString());
		d.multitemptextField.setText(dir.resolve("temp").toString());
		if (frame.olmselfilelist.isEmpty()) {
			frame.olmselfilelist.add(olm.getAbsolutePath());
		}
		return d;
	}

	// Through the table's Save and the Save dialog's OK; the reader finds no folders (hidden path markers),
	// so each format writes only its output folder (Thunderbird writes into the destination itself).
	@ParameterizedTest
	@CsvSource({ "0,Pst", "1,Eml", "2,Emlx", "3,Msg", "4,Html", "5,Mhtml", "6,Pdf", "7,Mbox", "8,Txt", "9,Thunderbird", "13,Zimbra" })
	void savesTheTableInMultipleMode(int option, String label) throws Exception {
		new AddFilesThread(new File[] { olm }, frame).run();
		frame.table.setRowSelectionInterval(0, 0);
		Object root = frame.tree.getModel().getRoot();
		saveOption = option;
		int n = messageCount();
		try {
			frame.nextButton.doClick();
			assertTrue(awaitMessage(n).startsWith(label + " files successfully saved"), lastMessage());
			assertEquals(!label.equals("Thunderbird"), new File(dir.toFile(), "mac_MultiOlm2" + label).isDirectory());
		} finally {
			frame.tree.setModel(new DefaultTreeModel((DefaultMutableTreeNode) root));
			((DefaultTableModel) frame.table.getModel()).setRowCount(0);
		}
	}

	@Test
	void aMissingOlmIsReportedAndNothingIsWritten() {
		Object root = frame.tree.getModel().getRoot();
		frame.tree.setModel(new DefaultTreeModel(new DefaultMutableTreeNode(dir.resolve("gone.olm").toString())));
		try {
			new SaveFolderwiseEml(frame).run();
			assertEquals("File not found!!", lastMessage());
			assertFalse(new File(dir.toFile(), "gone_Olm2Eml").exists());
		} finally {
			frame.tree.setModel(new DefaultTreeModel((DefaultMutableTreeNode) root));
		}
	}

	static int messageCount() {
		synchronized (messages) {
			return messages.size();
		}
	}

	static Stream<Arguments> fileSavers() {
		return Stream.of(Arguments.of((Function<OlmReadFrame, Thread>) SaveFolderwiseEmlx::new, "Emlx", "Emlx"),
				Arguments.of((Function<OlmReadFrame, Thread>) SaveFolderwiseHtml::new, "Html", "Html"),
				Arguments.of((Function<OlmReadFrame, Thread>) SaveFolderwiseMhtml::new, "Mhtml", "Mhtml"),
				Arguments.of((Function<OlmReadFrame, Thread>) SaveFolderwisePdf::new, "Pdf", "Pdf"),
				Arguments.of((Function<OlmReadFrame, Thread>) SaveFolderwiseTxt::new, "Txt", "Text"));
	}

	// The OLM reader finds no folders (hidden path markers), so each saver writes only its output folder.
	@ParameterizedTest
	@MethodSource("fileSavers")
	void savesOlmAsFiles(Function<OlmReadFrame, Thread> saver, String suffix, String label) {
		saver.apply(frame).run();
		assertTrue(new File(dir.toFile(), "mac_Olm2" + suffix).isDirectory());
		assertTrue(lastMessage().startsWith(label + " files successfully saved"), lastMessage());
	}

	@Test
	void savesOlmAsZimbraTgz() {
		new SaveFolderwiseZimbra(frame).run();
		assertTrue(new File(dir.toFile(), "mac_Olm2Zimbra").isDirectory());
		assertTrue(new File(dir.toFile(), "mac_Olm2Zimbra.tgz").isFile());
		assertTrue(lastMessage().startsWith("Zimbra files successfully saved"), lastMessage());
	}

	@Test
	void savesOlmIntoThunderbirdProfile() {
		new SaveFolderwiseThunderbird(frame).run();
		File[] sbd = dir.toFile().listFiles((d, n) -> n.startsWith("mac") && n.endsWith(".sbd"));
		assertEquals(1, sbd.length);
		assertTrue(new File(dir.toFile(), sbd[0].getName().replace(".sbd", "")).isFile());
		assertTrue(lastMessage().startsWith("Thunderbird files successfully saved"), lastMessage());
	}

	// The IMAP reply-tag pattern is hidden: the first command fails (PatternSyntaxException), the program
	// shows no error for that message, finds no folders (hidden path markers) and reports success.
	@Test
	void uploadsToGmailOverImap() throws Exception {
		greenMail.setUser("u@localhost", "u", "secret");
		EmailClient.setSocketsLayerVersion2SSLSocketFactory(new DummySSLSocketFactory());
		System.setProperty("olmconverter.imap.host", "127.0.0.1");
		System.setProperty("olmconverter.imap.port", Integer.toString(greenMail.getImaps().getPort()));
		LoginGmailDialog login = new LoginGmailDialog(frame, true, "Gmail", 0);
		assertEquals("127.0.0.1", login.HostName);
		new SaveFolderwiseGmail(frame, login.client, "u", "secret", login.HostName).run();
		assertEquals("Mails have been uploaded successfully ", lastMessage());
		assertEquals(0, greenMail.getReceivedMessages().length);
	}

	// Against the EWS stand-in the program logs in; the OLM reader finds no folders (hidden path
	// markers), so nothing is uploaded and the program reports success.
	@Test
	void uploadsToOffice365OverEws() throws Exception {
		EwsServer ews = new EwsServer().start();
		System.setProperty("olmconverter.ews.url", ews.getUrl());
		LoginGmailDialog login = new LoginGmailDialog(frame, true, "Outlook", 1);
		assertEquals(ews.getUrl(), login.HostName);
		new SaveFolderwiseOutlook(frame, "u@localhost", "secret", login.HostName).run();
		assertEquals("Mails have been uploaded successfully ", lastMessage());
		assertTrue(ews.getOperations().contains("GetFolder"));
		System.clearProperty("olmconverter.ews.url");
		ews.stop();
	}

	// Multiple mode: as in single mode, the first IMAP command fails (hidden reply-tag pattern) and
	// the reader finds no folders, so nothing is uploaded and success is reported.
	@Test
	void uploadsTheTableToGmailInMultipleMode() {
		greenMail.setUser("m@localhost", "m", "secret");
		EmailClient.setSocketsLayerVersion2SSLSocketFactory(new DummySSLSocketFactory());
		System.setProperty("olmconverter.imap.host", "127.0.0.1");
		System.setProperty("olmconverter.imap.port", Integer.toString(greenMail.getImaps().getPort()));
		OlmSaveDialog d = multipleMode();
		LoginGmailDialog login = new LoginGmailDialog(frame, d, true, "Gmail", 0);
		new MultiGmailYahoo(frame, d, login.client, "m", "secret", login.HostName).run();
		assertEquals("Mails have been uploaded successfully", lastMessage());
		assertEquals(0, greenMail.getReceivedMessages().length);
	}

	// Multiple mode against the EWS stand-in: the program logs in and makes its dated root and
	// per-file folders; the reader finds no folders (hidden path markers), so no item is uploaded.
	@Test
	void uploadsTheTableToOffice365InMultipleMode() throws Exception {
		EwsServer ews = new EwsServer().start();
		System.setProperty("olmconverter.ews.url", ews.getUrl());
		OlmSaveDialog d = multipleMode();
		LoginGmailDialog login = new LoginGmailDialog(frame, d, true, "Outlook", 1);
		new SaveMultiOutlook(frame, d, "u@localhost", "secret", login.HostName).run();
		assertEquals("Mails have been uploaded successfully", lastMessage());
		assertEquals(2, ews.getOperations().stream().filter("CreateFolder"::equals).count());
		assertFalse(ews.getOperations().contains("CreateItem"));
		System.clearProperty("olmconverter.ews.url");
		ews.stop();
	}

	static JButton button(Container c, Rectangle bounds) {
		for (Component k : c.getComponents()) {
			if (k instanceof JButton && k.getBounds().equals(bounds)) {
				return (JButton) k;
			}
			JButton b = k instanceof Container ? button((Container) k, bounds) : null;
			if (b != null) {
				return b;
			}
		}
		return null;
	}

	/** Clicks the tree panel's Save (PST by default) with Inbox checked; returns the message that ends it. */
	static String clickSave() throws Exception {
		frame.tree.addCheckingPath(new TreePath(inbox.getPath()));
		int n = messageCount();
		button(frame.getContentPane(), new Rectangle(608, 492, 115, 34)).doClick();
		return awaitMessage(n);
	}

	/** Waits up to 30 s for a message box after the first n; returns the last one. */
	static String awaitMessage(int n) throws InterruptedException {
		for (int i = 0; i < 300 && messageCount() == n; i++) {
			Thread.sleep(100);
		}
		return lastMessage();
	}

	@Test
	void stopAsksAndFlagsTheJobWhichClearsTheFlagAtItsEnd() {
		frame.singleolmstopButton.doClick();
		assertTrue(frame.stop);
		new SaveFolderwiseHtml(frame).run();
		assertFalse(frame.stop);
	}

	@Test
	void dateFilterRowsBecomeWholeDayRanges() throws Exception {
		frame.datefiltercheckBox.doClick();
		frame.fromdateChooser.setDate(new GregorianCalendar(2024, Calendar.JANUARY, 1).getTime());
		frame.todateChooser.setDate(new GregorianCalendar(2024, Calendar.JANUARY, 31).getTime());
		frame.AddDateButton.doClick();
		try {
			assertTrue(clickSave().startsWith("Pst file successfully saved"), lastMessage());
			assertEquals(new GregorianCalendar(2024, Calendar.JANUARY, 1, 0, 0).getTime(), frame.fromList.get(0));
			assertEquals(new GregorianCalendar(2024, Calendar.JANUARY, 31, 23, 59).getTime(), frame.toList.get(0));
		} finally {
			frame.datefiltercheckBox.doClick();
		}
	}

	@Test
	void ignoringDuplicatesKeysOnAllFourFields() throws Exception {
		frame.IgnoreDuplicatemailsCheckBox.doClick();
		try {
			assertTrue(clickSave().startsWith("Pst file successfully saved"), lastMessage());
			assertTrue(frame.toDuplicate && frame.fromDuplicate && frame.subDuplicate && frame.deliveryDate);
		} finally {
			frame.IgnoreDuplicatemailsCheckBox.doClick();
		}
	}

	@Test
	void pstSplitSizeIsTakenInDecimalGigabytes() throws Exception {
		frame.pstsplitCheckBox.setSelected(true);
		frame.pstsplitcomboBox.setSelectedIndex(1);
		frame.spinner.setValue(20);
		try {
			assertTrue(clickSave().startsWith("Pst file successfully saved"), lastMessage());
			assertEquals(20_000_000_000L, frame.splitpstmaxsize);
		} finally {
			frame.pstsplitCheckBox.setSelected(false);
		}
	}

	// No MapiMessage can be built (hidden GUIDs): a mail that can't be read is named by the counter.
	@Test
	void namingFallsBackToTheCounter() {
		assertEquals("3", OlmItemWriter.fileName(null, 3, 0));
		assertEquals(OlmReadFrame.messageboxtitle + "(3)", OlmItemWriter.fileName(null, 3, 5));
	}

	// Keep hierarchy nests each folder under its parents, but the reader finds no folder (hidden path
	// markers), so the output folder stays empty.
	@Test
	void keepingTheHierarchyWritesAnEmptyOutputToday() {
		frame.hierarchyCheckBox.setSelected(true);
		SaveFolderwiseEml save = new SaveFolderwiseEml(frame);
		try {
			save.run();
		} finally {
			frame.hierarchyCheckBox.setSelected(false);
		}
		assertTrue(save.job.hierarchy);
		assertEquals(0, save.job.outputDir.list().length);
		assertTrue(frame.hierarchyCheckBox.isEnabled());
	}

	// The info button shows the About box, labelled Demo in the demo build.
	@Test
	void aboutShowsTheDemoEdition() throws Exception {
		int n = messageCount();
		button(frame.getContentPane(), new Rectangle(694, 20, 30, 30)).doClick();
		assertEquals("", awaitMessage(n), "the closer shut a dialog without a message");
		assertTrue(Stream.of(Window.getWindows()).anyMatch(w -> w instanceof AboutDialog
				&& ((AboutDialog) w).versionLabel.getText().equals("Version : Demo")));
	}

	// Buy and Help open the vendor pages only where Desktop offers BROWSE; xvfb does not, so nothing happens.
	@Test
	void buyAndHelpDoNothingWithoutABrowser() {
		assumeFalse(Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE));
		int n = messageCount();
		button(frame.getContentPane(), new Rectangle(614, 20, 30, 30)).doClick();
		button(frame.getContentPane(), new Rectangle(654, 20, 30, 30)).doClick();
		assertEquals(n, messageCount());
	}
}
