/*
 * Tests for the PST merge window, run against real files in a temporary folder. pst builds small
 * personal storage files, and the GUI tests poll the open windows until the expected dialog shows,
 * then act on it from the event thread. The merge test drives a MergeWorker directly, closes the
 * dialog the merge opens, and then checks the merged file's top-level folders and the log file.
 * The other two tests answer the Browse and Add Files dialogs and check what the listeners store
 * on the demo.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.aspose.email.FileFormatVersion;
import com.aspose.email.FolderInfo;
import com.aspose.email.PersonalStorage;

import java.awt.FileDialog;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MergeMainFileDemoTest {
	@TempDir
	Path dir;

	/**
	 * Creates a Unicode PST with one top-level folder for each given name. It disposes the storage
	 * so the file is complete on disk, then returns its path.
	 */
	private String pst(String name, String... folders) {
		String path = dir.resolve(name).toString();
		PersonalStorage s = PersonalStorage.create(path, FileFormatVersion.Unicode);
		for (String f : folders)
			s.getRootFolder().addSubFolder(f);
		s.dispose();
		return path;
	}

	/** Waits for the next dialog of the type to show up. */
	private static <T extends Window> T awaitDialog(Class<T> type) throws InterruptedException {
		// Polls up to 200 times at 50 ms, about 10 s, before failing. The first showing window of
		// the requested type is returned.
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
					return type.cast(w);
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog");
	}

	/**
	 * Searches depth-first, because the file chooser may sit at any depth inside its dialog.
	 */
	private static JFileChooser chooserIn(java.awt.Container c) {
		for (java.awt.Component k : c.getComponents()) {
			if (k instanceof JFileChooser)
				return (JFileChooser) k;
			if (k instanceof java.awt.Container) {
				JFileChooser f = chooserIn((java.awt.Container) k);
				if (f != null)
					return f;
			}
		}
		return null;
	}

	@Test
	void mergeJoinsTopLevelFoldersOfAllSources() throws Exception {
		MergeMainFileDemo demo = new MergeMainFileDemo();
		demo.selectedFiles = new ArrayList<>(List.of(pst("a.pst", "Inbox", "Work"), pst("b.pst", "inbox", "Home")));
		demo.destinationDirectory = dir.toString();
		demo.logger = Logger.getLogger("MyLog");
		demo.logFilePath = dir.resolve("mylogs_t.log").toString();
		MergeWorker worker = new MergeWorker(new MergeListener(demo));
		worker.start();
		// The merge opens a dialog before it ends, and closing that dialog from the event thread
		// lets the worker run on to the join, which waits up to 20 s.
		SwingUtilities.invokeAndWait(awaitDialog(JDialog.class)::dispose);
		worker.join(20000);
		assertEquals("All files merged.", demo.statusLabel.getText());
		File merged = dir.toFile().listFiles((d, n) -> n.startsWith("Merged_File"))[0];
		PersonalStorage out = PersonalStorage.fromFile(merged.getPath());
		List<String> names = new ArrayList<>();
		for (FolderInfo f : out.getRootFolder().getSubFolders())
			names.add(f.getDisplayName());
		out.dispose();
		assertTrue(names.containsAll(List.of("Inbox", "Work", "Home")));
		assertFalse(names.contains("inbox"), "same name in another case shares one folder");
		assertTrue(new File(demo.logFilePath).exists());
	}

	@Test
	void destinationKeepsTheFolderAndPlacesTheLogThere() throws Exception {
		MergeMainFileDemo demo = new MergeMainFileDemo();
		SwingUtilities.invokeLater(() -> new BrowseListener(demo).actionPerformed(null));
		FileDialog fd = awaitDialog(FileDialog.class);
		SwingUtilities.invokeAndWait(() -> {
			// The trailing slash makes the listener build dir + "//mylogs_xyz.log", which it
			// collapses to a single slash. The regex below then matches the three random
			// characters.
			fd.setDirectory(dir + "/");
			fd.setFile("any");
			fd.dispose();
		});
		// The listener is still running on the event thread after the dialog closes, and this
		// empty task waits for it to finish before the asserts.
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(dir + "/", demo.destinationField.getText());
		assertTrue(demo.logFilePath.matches(dir + "/mylogs_...\\.log"), demo.logFilePath);
	}

	@Test
	void browseInDirectoryModeListsOnlyPstFiles() throws Exception {
		MergeMainFileDemo demo = new MergeMainFileDemo();
		Files.createDirectories(dir.resolve("sub"));
		Files.writeString(dir.resolve("sub/x.pst"), "");
		Files.writeString(dir.resolve("notes.txt"), "");
		JList<?> list = new JList<>();
		SwingUtilities.invokeLater(() -> new AddFilesListener(demo, list).actionPerformed(null));
		JFileChooser chooser = chooserIn(awaitDialog(JDialog.class));
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(dir.toFile());
			chooser.approveSelection();
		});
		SwingUtilities.invokeAndWait(() -> { });
		// The listener is expected to pick the .pst from the subfolder and skip notes.txt, while
		// pstFilePaths ends up with two entries.
		assertEquals(List.of(dir.resolve("sub/x.pst").toString()), demo.selectedFiles);
		assertEquals(1, list.getModel().getSize());
		assertEquals(2, demo.pstFilePaths.size());
	}
}
