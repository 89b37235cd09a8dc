/*
 * Fills the main window's shared selection from either a folder or hand-picked files, depending on
 * the directory radio button. Directory mode walks the chosen folder through collectFiles into
 * foundFiles and keeps paths containing ".eml". File mode takes the chooser's multi-selection.
 * Every kept path goes into selectedFiles, the list widget shows at most the first 500, and the
 * total label reports the full count.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;
import javax.swing.JRadioButton;

final class BrowseSourceAction implements ActionListener {
	private msgMainDemo demo;
	private final JRadioButton directoryRadio;

	BrowseSourceAction(msgMainDemo demo, JRadioButton directoryRadio) {
		this.demo = demo;
		this.directoryRadio = directoryRadio;
	}

	public final void actionPerformed(ActionEvent event) {
		// The old list is held so that cancelling the folder dialog can put it back unchanged.
		ArrayList previousSelection = this.demo.selectedFiles;
		this.demo.selectedFiles = new ArrayList();
		DefaultListModel listModel = new DefaultListModel();
		this.demo.selectedFiles.clear();
		// foundFiles must be emptied here because collectFiles only appends to it.
		this.demo.foundFiles.clear();
		JFileChooser fc = new JFileChooser();
		String folderPath;
		int i;
		if (this.directoryRadio.isSelected()) {
			fc.setDialogTitle("choose folder containing msg files");
			fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			if (fc.showOpenDialog(null) != JFileChooser.APPROVE_OPTION) {
				this.demo.selectedFiles = previousSelection;
				return;
			}
			folderPath = fc.getSelectedFile().getAbsolutePath();
			this.demo.collectFiles(folderPath);
			i = 0;

			for (String fileName : (ArrayList<String>) this.demo.foundFiles) {
				// The test ignores case and matches ".eml" anywhere in the path, so "a.EML" and
				// "x.eml.bak" both pass.
				if (fileName.toLowerCase().contains(".eml")) {
					// only the first 500 files are shown in the list
					if (i < 500) {
						listModel.add(i, fileName);
					}

					this.demo.selectedFiles.add(fileName);
					++i;
				}
			}
		} else {
			fc.setDialogTitle("choose single/multiple msg files");
			fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
			fc.setAcceptAllFileFilterUsed(false);
			fc.setMultiSelectionEnabled(true);
			// The dialog result is not checked, and a cancelled dialog yields no selected files,
			// so the selection ends up empty.
			fc.showOpenDialog(null);
			File[] files = fc.getSelectedFiles();
			i = 0;
			int count = files.length;

			for (int index = 0; index < count; ++index) {
				File file = files[index];
				if (file.getAbsolutePath().toLowerCase().contains(".eml")) {
					if (i < 500) {
						listModel.add(i, file.getAbsolutePath());
					}

					this.demo.selectedFiles.add(file.getAbsolutePath());
					++i;
				}
			}
		}

		this.demo.list.setModel(listModel);
		this.demo.totalLabel.setText("Total Files to be processed:- " + this.demo.selectedFiles.size());
	}
}
