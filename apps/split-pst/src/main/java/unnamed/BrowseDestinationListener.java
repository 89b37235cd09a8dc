/*
 * Lets the user choose an output location through a save dialog, keeping only the chosen directory
 * and showing it in the destination field. It also creates the logger and a log file path inside
 * that directory, which SplitWorker later attaches a file handler to.
 */
package unnamed;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.UUID;
import java.util.logging.Logger;

final class BrowseDestinationListener implements ActionListener {
	private PstSplitDemo demo;

	BrowseDestinationListener(PstSplitDemo pstSplitDemo) {
		this.demo = pstSplitDemo;
	}

	public final void actionPerformed(ActionEvent event) {
		try {
			FileDialog fd = new FileDialog(demo.frame, "Test", FileDialog.SAVE);

			fd.setVisible(true);

			if (fd.getFile() != null && !fd.getFile().isEmpty()) {

				demo.destinationPath = fd.getDirectory();
				demo.destinationField.setText(demo.destinationPath);
				demo.logger = Logger.getLogger("MyLog");

				try {
					// Three characters of a random UUID keep log names apart across runs.
					demo.logPath = fd.getDirectory() + "/mylogs_"
							+ UUID.randomUUID().toString().substring(0, 3) + ".log";
					// Folding a doubled slash keeps the path tidy when getDirectory already ends
					// in a separator.
					demo.logPath = demo.logPath.replace("//", "/");
					System.out.println("LOGGGGG" + demo.logPath);
				} catch (Exception ex) {
					ex.printStackTrace();
				}

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

}
