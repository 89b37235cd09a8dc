package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aspose.email.FileFormatVersion;
import com.aspose.email.FolderInfo;
import com.aspose.email.PersonalStorage;

import java.awt.Desktop;
import java.awt.Dialog;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.nio.file.Path;
import java.util.Collections;

import javax.swing.tree.TreeNode;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The "OST" is a PST made by the library (the reader takes both). It holds folders only: the
 * library makes no MAPI message, as the MAPI property-set identifiers are hidden strings.
 */
class OstToPstTest {

	/** The forms are Swing frames: without a display (no xvfb-run) the tests are skipped. */
	@BeforeEach
	void needsADisplay() {
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless());
	}

	static String ost(Path dir) {
		String path = dir.resolve("source.ost").toString();
		PersonalStorage pst = PersonalStorage.create(path, FileFormatVersion.Unicode);
		pst.getRootFolder().addSubFolder("Inbox").addSubFolder("Sub");
		pst.getRootFolder().addSubFolder("Notes", "IPF.StickyNote");
		pst.dispose();
		return path;
	}

	static String names(TreeNode node) {
		StringBuilder sb = new StringBuilder();
		for (TreeNode child : Collections.list(node.children()))
			sb.append(child).append(child.getChildCount() > 0 ? "(" + names(child) + ")" : "").append(';');
		return sb.toString();
	}

	@Test
	void browseShowsTheFolderTree(@TempDir Path dir) {
		MainOstDemo demo = new MainOstDemo();
		demo.ostFilePath = ost(dir);
		demo.loadFolderTree();
		// the first folder of a new store has a hidden (empty) name; all rows are expanded
		assertEquals(";Inbox(Sub;);Notes;", names(demo.rootNode));
		assertEquals(5, demo.folderTree.getRowCount());
	}

	@Test
	void generateRebuildsOnlyThePredefinedFolders(@TempDir Path dir) throws Exception {
		MainOstDemo demo = new MainOstDemo();
		demo.ostFilePath = ost(dir);
		demo.outputPath = dir.resolve("pst_single_01_01_26_00_00.pst").toString();
		demo.path_tf.setText(dir.toString());
		new GenerateListener(demo).actionPerformed(null);
		// the run ends with the modal trial notice, after both stores are closed
		for (int i = 0; i < 300 && demo.statusLabel.getText().startsWith("Processing"); i++)
			Thread.sleep(100);
		for (Window w : Window.getWindows())
			if (w instanceof Dialog)
				w.dispose();
		assertEquals("Top 10 Messages Processed", demo.statusLabel.getText());
		PersonalStorage pst = PersonalStorage.fromFile(demo.outputPath);
		StringBuilder sb = new StringBuilder();
		for (FolderInfo f : pst.getRootFolder().getSubFolders())
			sb.append(f.getDisplayName()).append(';');
		pst.dispose();
		// Inbox is missing: its full path comes from a hidden format string, so it is empty
		assertEquals(";Notes;", sb.toString());
	}

	@Test
	void targetFolderRules(@TempDir Path dir) {
		MainOstDemo demo = new MainOstDemo();
		PersonalStorage source = PersonalStorage.fromFile(ost(dir));
		PersonalStorage target = PersonalStorage.create(dir.resolve("t.pst").toString(), FileFormatVersion.Unicode);
		FolderInfo notes = source.getRootFolder().getSubFolder("Notes");
		FolderInfo inbox = source.getRootFolder().getSubFolder("Inbox");
		// one predefined folder per class, reused
		assertEquals(demo.resolveTargetFolder(notes, target).getEntryIdString(),
				demo.resolveTargetFolder(notes, target).getEntryIdString());
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> demo.resolveTargetFolder(inbox, target));
		demo.ignoreEmptyFolders = true;
		assertNull(demo.resolveTargetFolder(inbox, target));
		source.dispose();
		target.dispose();
	}

	@Test
	void supportLinkNeedsADesktopBrowser() {
		Assumptions.assumeFalse(Desktop.getDesktop().isSupported(Desktop.Action.BROWSE));
		assertThrows(UnsupportedOperationException.class,
				() -> new SupportLinkListener(new MainOstDemo()).actionPerformed(null));
	}
}
