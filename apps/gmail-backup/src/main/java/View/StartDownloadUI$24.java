/*
 * Rebuilds the window's list of selected folders each time checks change in the folder tree. When
 * one or two paths are checked and the first ends at the user's own node or a decoded special
 * node, it first unchecks the tree's top row. It then turns each checked path into a
 * separator-joined folder name. The list is replaced on every event, so it mirrors only the
 * current checks.
 */
package View;

import it.cnr.imaa.essi.lablib.gui.checkboxtree.TreeCheckingEvent;
import it.cnr.imaa.essi.lablib.gui.checkboxtree.TreeCheckingListener;

import java.util.ArrayList;

import javax.swing.tree.TreePath;

class StartDownloadUI$24 implements TreeCheckingListener {
    final StartDownloadUI ui;

    StartDownloadUI$24(final StartDownloadUI ui) {
        this.ui = ui;
    }

    @Override
	public void valueChanged(final TreeCheckingEvent e) {
        ui.m_objSelectedFolders = new ArrayList<String>();
        ui.m_objSelectedFolders.removeAll(ui.m_objSelectedFolders);
        // The paths are read once, before any unchecking below, so a path unchecked here is still
        // turned into a name by the loop that follows.
        final TreePath[] checkingPaths = ui.objCheckboxTree.getCheckingPaths();
        // Only the first checked path is tested, and only when one or two paths are checked; with
        // three or more paths the top row is left checked.
        if (checkingPaths.length == 1) {
            final Object lastPathComponent = checkingPaths[0].getLastPathComponent();
            if (lastPathComponent.toString().equals(ui.m_str_UserName)) {
                final TreePath pathForRow = ui.objCheckboxTree.getPathForRow(0);
                ui.objCheckboxTree.removeCheckingPath(pathForRow);
            }
            if (lastPathComponent.toString().equals(ConfigStringDecoder.decrypt(""))) {
                final TreePath pathForRow = ui.objCheckboxTree.getPathForRow(0);
                ui.objCheckboxTree.removeCheckingPath(pathForRow);
            }
        }
        if (checkingPaths.length == 2) {
            final Object lastPathComponent = checkingPaths[0].getLastPathComponent();
            if (lastPathComponent.toString().equals(ui.m_str_UserName)) {
                final TreePath pathForRow = ui.objCheckboxTree.getPathForRow(0);
                ui.objCheckboxTree.removeCheckingPath(pathForRow);
            }
            if (lastPathComponent.toString().equals(ConfigStringDecoder.decrypt(""))) {
                final TreePath pathForRow = ui.objCheckboxTree.getPathForRow(0);
                ui.objCheckboxTree.removeCheckingPath(pathForRow);
            }
        }
        for (int i = 0; i < checkingPaths.length; ++i) {
            String s = "";
            final Object[] path = checkingPaths[i].getPath();
            // A path of length one is the root alone and yields no folder name.
            if (path.length != 1) {
                // join the path below the root with the separator, then drop the trailing one
                for (int j = 1; j < path.length; ++j) {
                    s = s + path[j].toString() + ConfigStringDecoder.decrypt("");
                }
                s = s.substring(0, s.length() - 1);
                // A name equal to this decoded string is skipped, and a name already in the list
                // is not added twice.
                if (!s.equals(ConfigStringDecoder.decrypt(""))) {
                    if (ui.m_objSelectedFolders != null && !ui.m_objSelectedFolders.contains(s)) {
                        ui.m_objSelectedFolders.add(s);
                    }
                    s = null;
                }
            }
        }
    }
}
