/*
 * Fills the window's file list when Browse is pressed. In directory mode it collects every file
 * under the chosen folder recursively, and in file mode it takes a multi-selection. Either way it
 * keeps the paths containing ".msg", ignoring case, in the window's files list. It shows at most
 * the first 500 of them in the JList and reports the full count.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;
import javax.swing.JRadioButton;

final class SelectFilesListener implements ActionListener {
	private mainFileDemo demo;
	private final JRadioButton directoryButton;

	SelectFilesListener(mainFileDemo demo, JRadioButton button) {
		this.demo = demo;
		this.directoryButton = button;
	}

	public final void actionPerformed(ActionEvent e) {
		// A fresh list replaces the old one, so a previous selection is dropped even if the dialog
		// is cancelled; paths is cleared because collectFiles only appends to it.
		demo.files = new ArrayList();
		DefaultListModel listModel = new DefaultListModel();
		demo.files.clear();
		demo.paths.clear();
		JFileChooser fc = new JFileChooser();
		if (directoryButton.isSelected()) {

			fc.setDialogTitle("choose folder containing msg files");

			fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			if (fc.showOpenDialog(null) == JFileChooser.APPROVE_OPTION && fc.getSelectedFile() != null) {
				String dirPath = fc.getSelectedFile().getAbsolutePath();
				demo.collectFiles(dirPath);
			}
			int i  = 0;
			for (String path : (ArrayList<String>) demo.paths) {
				// This is a substring match on the whole path, so ".msg" anywhere in a folder name
				// also qualifies.
				if (path.toLowerCase().contains(".msg")) {
					// only the first 500 files are shown in the list
					if (i<500) {
						listModel.add(i, path);
					}
					demo.files.add(path);
					// i counts matching files, not shown rows: 600 matches show 500 rows, while
					// files and the count label hold 600.
					i++;
				}
			}
		} else {
			fc.setDialogTitle("choose single/multiple msg files");

			fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
			fc.setAcceptAllFileFilterUsed(false);
			fc.setMultiSelectionEnabled(true);
			fc.showOpenDialog(null);
			File[] files = fc.getSelectedFiles();
			int i = 0;
			for (File file : files) {
				if (file.getAbsolutePath().toLowerCase().contains(".msg")) {
					if (i<500) {
						listModel.add(i, file.getAbsolutePath());
					}
					demo.files.add(file.getAbsolutePath());
					i++;
				}

			}
		}
		demo.list.setModel(listModel);
		// Shows the full number of matches, which can exceed the 500 rows in the list.
		demo.countLabel.setText("Total Files to be processed:- " + demo.files.size());
	}
}
