/*
 * Handles the Add PST button. It empties the folder tree and lets the user pick a file in a native
 * load dialog. It then records the full path on the shared window for the later split, fills the
 * tree with that file's folder hierarchy and expands every row.
 */
package unnamed;

import com.aspose.email.PersonalStorage;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddPstListener implements ActionListener {
	private PstSplitDemo demo;

	AddPstListener(PstSplitDemo pstSplitDemo) {
		this.demo = pstSplitDemo;
	}

	public final void actionPerformed(ActionEvent event) {
		// If the folder tree already contains PST folders
		try {
			demo.rootNode.removeAllChildren();
			demo.treeModel.reload(demo.rootNode);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		FileDialog fd = new FileDialog(demo.frame, "Test", FileDialog.LOAD);

		fd.setVisible(true);

		// getFile is null when the dialog is cancelled, so the tree stays empty and pstPath keeps
		// its earlier value.
		if (fd.getFile() != null && !fd.getFile().isEmpty()) {

			demo.pstPath = fd.getDirectory() + fd.getFile();
			PersonalStorage storage = PersonalStorage.fromFile(demo.pstPath);

			demo.addFolders(storage.getRootFolder(), demo.rootNode);
			// The storage is opened here only to read folder names; SplitWorker reopens the file
			// from pstPath.
			storage.dispose();
			demo.expandRows(demo.folderTree, 0, demo.folderTree.getRowCount());
		}

	}

}
