import static org.junit.jupiter.api.Assertions.*;

import com.aspose.email.EmailClient;
import com.aspose.email.PersonalStorage;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.DummySSLSocketFactory;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * The window starts in demo mode and the single mode savers turn a small OLM (a zip in the layout
 * of an Outlook for Mac export) into PST, EML, MSG and MBOX output. Message boxes are answered by a
 * closer thread, which keeps their texts.
 */
class OlmConverterJobsTest {

	static final List<String> messages = new ArrayList<>();
	static Thread closer;
	static OlmReadFrame frame;
	@TempDir
	static Path dir;
	static File olm;

	@BeforeAll
	static void start() throws Exception {
		closer = new Thread(() -> {
			while (!Thread.currentThread().isInterrupted()) {
				try {
					EventQueue.invokeAndWait(() -> {
						for (Window w : Window.getWindows()) {
							if (w instanceof JDialog && w.isShowing()) {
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
		frame.tree.setModel(new DefaultTreeModel(new DefaultMutableTreeNode(olm.getAbsolutePath())));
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

	@Test
	void savesTheTableAsPstsInMultipleMode() {
		new SaveMultiPst(frame, multipleMode()).run();
		assertTrue(new File(dir.toFile(), "mac_MultiOlm2Pst").isDirectory());
		assertTrue(lastMessage().startsWith("Pst files successfully saved"), lastMessage());
	}

	@Test
	void savesTheTableAsMboxInMultipleMode() throws Exception {
		new SaveMultiOptions(frame, multipleMode()).start(OlmItemWriter.MBOX, "Mbox").join();
		assertTrue(new File(dir.toFile(), "mac_MultiOlm2Mbox").isDirectory());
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
}
