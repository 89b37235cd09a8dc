/*
 * GUI tests for the MSG to EML converter window, skipped when there is no display. Each test
 * builds a fresh mainFileDemo and disposes its frame afterwards. The listeners are called on the
 * test thread and wait there until their dialog closes, so whenShown answers the dialogs from a
 * daemon thread that polls the open windows. pickInChooser uses it to select files in a file
 * chooser. The conversion test installs a default uncaught-exception handler to catch what ends
 * ConvertThread, and restores the previous handler in finally.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Desktop;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MsgToEmlTest {
	@TempDir
	Path tmp;
	mainFileDemo demo;

	@BeforeEach
	void open() {
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless());
		demo = new mainFileDemo();
	}

	@AfterEach
	void close() {
		if (demo != null) {
			demo.frame.dispose();
		}
	}

	/** Once a matching window shows, runs the answer on it (from another thread, as a user would). */
	static void whenShown(Predicate<Window> match, Consumer<Window> answer) {
		Thread t = new Thread(() -> {
			try {
				// Polls up to 200 times every 100 ms, about 20 s. After a match, a 300 ms pause
				// lets the dialog finish showing before it is answered.
				for (int i = 0; i < 200; i++) {
					for (Window w : Window.getWindows()) {
						if (w.isShowing() && match.test(w)) {
							Thread.sleep(300);
							answer.accept(w);
							return;
						}
					}
					Thread.sleep(100);
				}
			} catch (InterruptedException e) {
			}
		});
		// The thread is a daemon so that one still waiting never keeps the JVM alive.
		t.setDaemon(true);
		t.start();
	}

	static void pickInChooser(File... picks) {
		// Matches a dialog whose first content component is a JFileChooser. The count check keeps
		// getComponent(0) off an empty pane.
		whenShown(w -> w instanceof JDialog && ((JDialog) w).getContentPane().getComponentCount() > 0
				&& ((JDialog) w).getContentPane().getComponent(0) instanceof JFileChooser, w -> {
					JFileChooser fc = (JFileChooser) ((JDialog) w).getContentPane().getComponent(0);
					// The selection and approval run on the event thread, where Swing components
					// are meant to be touched.
					SwingUtilities.invokeLater(() -> {
						fc.setSelectedFiles(picks);
						fc.approveSelection();
					});
				});
	}

	/**
	 * Writes a minimal MIME message to f: sender, recipient, a subject built from the file name,
	 * and a text body. It creates missing parent folders and returns f.
	 */
	static File message(File f) throws Exception {
		f.getParentFile().mkdirs();
		MimeMessage m = new MimeMessage(Session.getInstance(new Properties()));
		m.setFrom("a@example.com");
		m.setRecipients(Message.RecipientType.TO, "b@example.com");
		m.setSubject("Note " + f.getName());
		m.setText("Body");
		try (OutputStream o = new FileOutputStream(f)) {
			m.writeTo(o);
		}
		return f;
	}

	@Test
	void startShowsTheTrialWindow() throws Exception {
		SwingUtilities.invokeAndWait(new MainLauncher());
		Frame shown = Arrays.stream(Frame.getFrames())
				.filter(f -> f.isShowing() && f.getTitle().equals("MSG to EML Converter - Trial Version") && f != demo.frame)
				.findFirst().orElseThrow();
		shown.dispose();
	}

	@Test
	void selectDirectoryQueuesEveryMsgBelowIt() throws Exception {
		File dir = tmp.toFile();
		message(new File(dir, "a.msg"));
		// The upper-case extension in a subfolder is still expected to be queued, so the scan is
		// recursive and ignores case, while notes.txt is left out.
		message(new File(dir, "sub/B.MSG"));
		Files.writeString(tmp.resolve("notes.txt"), "x");
		pickInChooser(dir);
		new SelectFilesListener(demo, new JRadioButton("", true)).actionPerformed(null);
		assertEquals(2, demo.files.size());
		assertEquals(2, demo.list.getModel().getSize());
		assertEquals("Total Files to be processed:- 2", demo.countLabel.getText());
	}

	@Test
	void selectFilesListsTheFirst500AndQueuesAllMsg() throws Exception {
		// 501 .msg files plus one .txt file: all 501 .msg files are queued, but the visible list
		// stops at 500.
		File[] picks = new File[502];
		for (int i = 0; i < 501; i++) {
			picks[i] = Files.createFile(tmp.resolve(i + ".msg")).toFile();
		}
		picks[501] = Files.createFile(tmp.resolve("skip.txt")).toFile();
		pickInChooser(picks);
		new SelectFilesListener(demo, new JRadioButton("", false)).actionPerformed(null);
		assertEquals(501, demo.files.size());
		assertEquals(500, demo.list.getModel().getSize());
	}

	@Test
	void outputBrowseKeepsTheChosenFolderAndCancelKeepsIt() {
		String dir = tmp.toString() + "/";
		whenShown(w -> w instanceof FileDialog, w -> {
			((FileDialog) w).setDirectory(dir);
			((FileDialog) w).setFile("out.eml");
			// Hiding the FileDialog ends its modal wait, and the directory and file set above
			// become its result.
			w.setVisible(false);
		});
		new BrowseOutputListener(demo).actionPerformed(null);
		assertEquals(dir, demo.outputDir);
		assertEquals(dir, demo.destField.getText());
		// The second dialog closes with no file chosen, and the earlier folder must remain.
		whenShown(w -> w instanceof FileDialog, w -> w.setVisible(false));
		new BrowseOutputListener(demo).actionPerformed(null);
		assertEquals(dir, demo.outputDir);
	}

	/**
	 * No .msg can be made here (MapiMessage dies the same way), so JavaMail messages stand in.
	 * MailMessage.load dies in MessageFormat's static set-up: its format ids are hidden strings, so
	 * the Guid parse fails. The Error is no Exception, so it ends the worker at the first file.
	 */
	@Test
	void convertCapsTheTrialAtTenAndStopsWhereTheLibraryCannotLoad() throws Exception {
		File out = tmp.resolve("out").toFile();
		out.mkdirs();
		demo.files = new ArrayList();
		for (int i = 0; i < 12; i++) {
			demo.files.add(message(tmp.resolve("in/m" + i + ".msg").toFile()).getPath());
		}
		demo.outputDir = out.getPath() + "/";
		CompletableFuture<Throwable> died = new CompletableFuture<>();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> died.complete(e));
		try {
			JProgressBar bar = new JProgressBar();
			JLabel label = new JLabel();
			new ConvertListener(demo, bar, label).actionPerformed(null);
			// The bar maximum was set from all 12 files before the thread started, and the thread
			// then clamped fileCount to 10. It ended before any file was written, so the label
			// stays empty.
			assertInstanceOf(LinkageError.class, died.get(60, TimeUnit.SECONDS));
			assertEquals(12, bar.getMaximum());
			assertEquals(10, mainFileDemo.fileCount);
			assertEquals("", label.getText());
			assertEquals(0, out.list().length);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}

	@Test
	void outputNamesKeepLettersDigitsAndSpaces() {
		// Punctuation is dropped and spaces are kept, and null gives an empty name.
		assertEquals("Re QA 2", mainFileDemo.sanitizeName("Re: Q&A 2"));
		assertEquals("", mainFileDemo.sanitizeName(null));
	}

	@Test
	void buyAndSupportNeedADesktopBrowser() {
		// Runs only where no browser can be launched, and there both listeners let
		// UnsupportedOperationException out.
		Assumptions.assumeFalse(Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE));
		assertThrows(UnsupportedOperationException.class, () -> new BuyListener(demo).actionPerformed(null));
		assertThrows(UnsupportedOperationException.class, () -> new SupportListener(demo).actionPerformed(null));
	}
}
