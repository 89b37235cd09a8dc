/*
 * Lets the user pick an output folder through a save dialog and stores it on the main window,
 * where the converter thread later reads it as the destination for every converted file.
 */
package unnamed;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BrowseOutputListener implements ActionListener {
	private mainFileDemo demo;

	BrowseOutputListener(mainFileDemo demo) {
		this.demo = demo;
	}

	public final void actionPerformed(ActionEvent event) {
		try {
			// SAVE mode gives a dialog that accepts a typed name; that typed file name is thrown
			// away and only the chosen directory is kept.
			FileDialog fd = new FileDialog(demo.frame, "Select Output Location", FileDialog.SAVE);
			fd.setVisible(true);
			// A null or empty file name means the dialog was cancelled, so the previous output
			// folder and field text stay as they were.
			if (fd.getFile() == null || fd.getFile().equals("")) {
				return;
			}
			demo.outputDir = fd.getDirectory();
			demo.destField.setText(demo.outputDir);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
