/*
 * Handles the destination Browse button. A save dialog picks a directory, which is shown in the
 * path field. A file name stamped with the current time is then appended to form the PST path that
 * the conversion writes.
 */
package unnamed;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;

final class BrowseDestinationListener implements ActionListener {
	
	private MainOstDemo demo;
	
	BrowseDestinationListener(MainOstDemo demo) {
		this.demo = demo;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {


		try {

			FileDialog fd = new FileDialog(demo.frame,"Test",FileDialog.SAVE);
			fd.setVisible(true);

			// nothing chosen (dialog cancelled)
			if (fd.getFile() == null || fd.getFile().equals(""))
				return;

			// Only the chosen directory is kept, so any file name typed in the dialog is ignored.
			demo.outputPath = fd.getDirectory();

			demo.path_tf.setText(demo.outputPath);

			Date date = new Date();

			// The name is made of day, month, two-digit year, hour and minute joined by
			// underscores, so two picks within the same minute produce the same file name.
			SimpleDateFormat sdf = new SimpleDateFormat("dd_MM_yy_HH_mm");

			String strDateNew = sdf.format(date);

			String outputFilePath = "pst_single_" + strDateNew + ".pst";


			demo.outputPath = demo.outputPath + "/" + outputFilePath;
			// getDirectory usually ends in a separator, so joining it with "/" can produce "//",
			// which this collapses to one.
			demo.outputPath = demo.outputPath.replace("//", "/");
			demo.outputHintLabel.setText("Output File will be created at "+demo.outputPath);
			

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
