/*
 * Drives the split demo the way a user would: listeners run on the Swing event thread, and their
 * modal dialogs are found among the open windows and then answered or closed from the test thread.
 * The tests then check the resulting fields, labels and files. They cover choosing a PST and a
 * destination, a full split, the moved-item counter and the rejection of a fractional size.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.aspose.email.FileFormatVersion;
import com.aspose.email.PersonalStorage;

import java.awt.FileDialog;
import java.awt.Window;
import java.io.File;
import java.nio.file.Path;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PstSplitDemoTest {
	@TempDir
	Path dir;

	/** Waits for the next dialog of the type to show up. */
	private static <T extends Window> T awaitDialog(Class<T> type) throws InterruptedException {
		// Polls 200 times at 50 ms intervals, about ten seconds in all, before failing.
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
					return type.cast(w);
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog");
	}

	/** Answers the listener's file dialog with the folder and file, as a user would. */
	private static void pick(Runnable listener, String folder, String file) throws Exception {
		// The listener runs later on the event thread, because its modal file dialog blocks that
		// thread until the test disposes the dialog.
		SwingUtilities.invokeLater(listener);
		FileDialog fd = awaitDialog(FileDialog.class);
		SwingUtilities.invokeAndWait(() -> {
			fd.setDirectory(folder);
			// Setting the directory and file before dispose makes getDirectory and getFile return
			// them to the listener as if a user had chosen them.
			fd.setFile(file);
			fd.dispose();
		});
		// An empty task queued after the dialog closes gives the event thread time to finish the
		// listener before the assertions read its fields.
		SwingUtilities.invokeAndWait(() -> { });
	}

	/** Runs one split and returns the text of the dialog it ends with. */
	private static String split(PstSplitDemo demo) throws Exception {
		SplitWorker worker = new SplitWorker(new SplitListener(demo));
		worker.start();
		JDialog d = awaitDialog(JDialog.class);
		// The dialog's first content component is the JOptionPane, and its message is the text
		// returned.
		String text = String.valueOf(((JOptionPane) d.getContentPane().getComponent(0)).getMessage());
		SwingUtilities.invokeAndWait(d::dispose);
		// Waits up to 20 seconds for the worker to end once its closing dialog is dismissed.
		worker.join(20000);
		return text;
	}

	private String pst() {
		String path = dir.resolve("in.pst").toString();
		PersonalStorage s = PersonalStorage.create(path, FileFormatVersion.Unicode);
		s.getRootFolder().addSubFolder("Inbox").addSubFolder("Old");
		s.dispose();
		return path;
	}

	@Test
	void addPstShowsTheFolderTree() throws Exception {
		PstSplitDemo demo = new PstSplitDemo();
		pst();
		pick(() -> new AddPstListener(demo).actionPerformed(null), dir + "/", "in.pst");
		assertEquals(dir + "/in.pst", demo.pstPath);
		// Preorder lists the root, then an unnamed node, then Inbox followed by its subfolder Old.
		assertEquals("[Root Folder, , Inbox, Old]", java.util.Collections.list(demo.rootNode.preorderEnumeration()).toString());
	}

	@Test
	void destinationKeepsTheFolderAndPlacesTheLogThere() throws Exception {
		PstSplitDemo demo = new PstSplitDemo();
		// The typed name "any" is dropped and only the directory is kept. Passing dir + "/" yields
		// dir + "//mylogs_", which the listener collapses to a single slash.
		pick(() -> new BrowseDestinationListener(demo).actionPerformed(null), dir + "/", "any");
		assertEquals(dir + "/", demo.destinationField.getText());
		// The pattern requires exactly three characters between mylogs_ and .log, matching the
		// length of the UUID prefix.
		assertTrue(demo.logPath.matches(dir + "/mylogs_...\\.log"), demo.logPath);
	}

	@Test
	void splitRunsIntoANewFolderUnderTheDestination() throws Exception {
		PstSplitDemo demo = new PstSplitDemo();
		demo.pstPath = pst();
		demo.destinationPath = dir.toString();
		demo.logger = Logger.getLogger("MyLog");
		demo.logPath = dir.resolve("mylogs_t.log").toString();
		demo.sizeField.setText("7");
		assertTrue(split(demo).contains("trial version"));
		assertEquals("All messages processed.", demo.messageLabel.getText());
		assertTrue(new File(demo.splitFolder).isDirectory());
		assertEquals(dir.toFile(), new File(demo.splitFolder).getParentFile());
	}

	@Test
	void eachMovedItemIsCountedAndTheBarWraps() throws Exception {
		PstSplitDemo demo = new PstSplitDemo();
		// messageCount is static, so it is reset here to keep earlier tests from changing the
		// count.
		PstSplitDemo.messageCount = 0;
		ItemMovedHandler handler = new ItemMovedHandler(new SplitWorker(new SplitListener(demo)));
		for (int i = 0; i < 31; i++)
			handler.invoke(null, null);
		assertEquals("<html>31 messages processed...</html>", demo.messageLabel.getText());
		// After 31 steps the bar has wrapped to zero at its maximum and then been stepped again,
		// which leaves it at 1.
		assertEquals(1, demo.progressBar.getValue());
	}

	@Test
	void sizeMustBeAWholeNumber() throws Exception {
		PstSplitDemo demo = new PstSplitDemo();
		demo.sizeField.setText("5.5");
		// 5.5 is not a whole number, so the split ends with its message before it sets a split
		// folder or writes a status.
		assertTrue(split(demo).contains("valid size"));
		assertNull(demo.splitFolder);
		assertEquals("", demo.messageLabel.getText());
	}
}
