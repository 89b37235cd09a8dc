/*
 * Lets the user pick a file and loads its folders into the main window's tree. The old tree is
 * emptied before a blocking load dialog opens, and only a chosen file updates the path, its text
 * field and the tree.
 */
package unnamed;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenFileListener implements ActionListener {
	private MainOstDemo mainFrame;

	OpenFileListener(MainOstDemo mainFrame) {
		this.mainFrame = mainFrame;
	}

	@Override
	public final void actionPerformed(ActionEvent actionEvent) {
		try {
			this.mainFrame.rootNode.removeAllChildren();
			// Reloading makes the view show the emptied root, so the old folders vanish even if
			// the dialog is then cancelled.
			this.mainFrame.treeModel.reload(this.mainFrame.rootNode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		FileDialog fd = new FileDialog(mainFrame.frame, "Test", FileDialog.LOAD);
		fd.setVisible(true);
		// getFile() is null when the dialog was cancelled
		if (fd.getFile() != null && !fd.getFile().isEmpty()) {
			// The full path is directory plus file name.
			this.mainFrame.ostFilePath = new StringBuilder(String.valueOf(fd.getDirectory())).append(fd.getFile())
					.toString();
			System.out.println(this.mainFrame.ostFilePath);
			this.mainFrame.ostFileField.setText(this.mainFrame.ostFilePath);
			this.mainFrame.loadFolderTree();
		}
		return;
	}
}
