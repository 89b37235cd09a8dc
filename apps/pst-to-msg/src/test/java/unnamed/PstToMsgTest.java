package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.FileFormatVersion;
import com.aspose.email.FolderInfo;
import com.aspose.email.PersonalStorage;

import java.awt.Window;
import java.io.File;
import java.nio.file.Path;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PstToMsgTest {

    /** A PST with Inbox/Sub and an empty leaf Drafts; no message can be added (see convertRunsThroughThePst). */
    private static String pst(Path dir) {
        String path = new File(dir.toFile(), "in.pst").getPath();
        PersonalStorage pst = PersonalStorage.create(path, FileFormatVersion.Unicode);
        FolderInfo inbox = pst.getRootFolder().addSubFolder("Inbox");
        inbox.addSubFolder("Sub");
        pst.getRootFolder().addSubFolder("Drafts");
        pst.dispose();
        return path;
    }

    private static MsgMainFormTrial form(String pstPath) {
        MsgMainFormTrial form = new MsgMainFormTrial();
        form.pstPath = pstPath;
        return form;
    }

    /**
     * Add PST / ignore-empty job: the tree is rebuilt from pstPath (a first, unnamed node is the folder whose name is a
     * hidden string); with ignoring on, folders without mail at any depth go, also Inbox that has a subfolder.
     */
    @Test
    void theTreeMirrorsThePstAndIgnoringDropsEmptyFolders(@TempDir Path dir) {
        MsgMainFormTrial form = form(pst(dir));
        JCheckBox box = new JCheckBox();
        IgnoreEmptyListener listener = new IgnoreEmptyListener(form, box);
        listener.itemStateChanged(null);
        assertEquals(3, form.rootNode.getChildCount());
        DefaultMutableTreeNode inbox = (DefaultMutableTreeNode) form.rootNode.getChildAt(1);
        assertEquals("Inbox", inbox.getUserObject());
        assertEquals("Sub", ((DefaultMutableTreeNode) inbox.getChildAt(0)).getUserObject());
        assertEquals("Drafts", ((DefaultMutableTreeNode) form.rootNode.getChildAt(2)).getUserObject());

        box.setSelected(true);
        listener.itemStateChanged(null);
        assertTrue(form.ignoreEmptyFolders);
        assertEquals(0, form.rootNode.getChildCount());
    }

    /**
     * Convert job: ConvertThread walks the PST and ends with the trial note. No message can be put in a PST (the MAPI
     * property-set identifiers are hidden strings) and every folder path comes back empty (its format is a hidden
     * string), so nothing is written below the destination.
     */
    @Test
    void convertRunsThroughThePst(@TempDir Path dir) throws Exception {
        MsgMainFormTrial form = form(pst(dir));
        File out = new File(dir.toFile(), "out");
        out.mkdir();
        form.destinationPath = out.getPath();
        runConvert(form);
        assertEquals("All messages processed.", form.statusLabel.getText());
        assertEquals(form.progressBar.getMaximum(), form.progressBar.getValue());
        assertEquals(0, out.list().length);
    }

    private static void runConvert(MsgMainFormTrial form) throws Exception {
        ConvertThread thread = new ConvertThread(new ConvertListener(form));
        thread.start();
        while (thread.isAlive()) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    w.dispose();
                }
            }
            thread.join(100);
        }
    }
}
