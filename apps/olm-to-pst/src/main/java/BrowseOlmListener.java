/*
 * Handles the "Add OLM File" button. It clears the folder tree, asks the user for an OLM file and
 * stores its full path and lowercase base name on the shared form. It then starts a
 * ConversionThread that reads the file's folders into the tree.
 */
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BrowseOlmListener implements ActionListener {

	MainFormDemo form;

	BrowseOlmListener(MainFormDemo mainForm) {
		form = mainForm;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {

		try {
			form.rootNode.removeAllChildren();
			form.treeModel.reload(form.rootNode);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		FileDialog dialog = new FileDialog(form.frame, "Select OLM File",
				FileDialog.LOAD);
		dialog.setVisible(true);
		if (dialog.getFile() != null && !dialog.getFile().isEmpty()) {
			form.olmFullPath = dialog.getDirectory() + dialog.getFile();
			// olmDirectory and olmInputPath both hold the full file path, not its folder;
			// ConversionThread and GenerateThread each open the OLM storage from these fields.
			form.olmDirectory = form.olmFullPath;
			form.olmName = dialog.getFile().trim().toLowerCase()
					.replace(".olm", "");

			form.olmInputPath = form.olmDirectory;

			new ConversionThread(this).start();

		}

	}
}
