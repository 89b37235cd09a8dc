/*
 * Lets the user pick the output folder through a native save dialog and stores its directory in
 * outputPath, shown in the destination field, for ConvertThread to use.
 */
package unnamed;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OutputBrowseAction implements ActionListener {
	private msgMainDemo demo;

	OutputBrowseAction(msgMainDemo demo) {
		this.demo = demo;
	}

	public final void actionPerformed(ActionEvent event) {
		try {
			// Only the chosen directory is kept, but a file name must
			// still be entered.
			FileDialog dialog = new FileDialog(this.demo.frame, "Select Output Location", FileDialog.SAVE);
			dialog.setVisible(true);
			// A cancelled dialog gives a null file, which leaves the previous outputPath in place.
			if (dialog.getFile() == null || dialog.getFile().isEmpty()) {
				return;
			}

			this.demo.outputPath = dialog.getDirectory();
			this.demo.destField.setText(this.demo.outputPath);
		} catch (Exception f) {
			f.printStackTrace();
		}

	}
}
