/*
 * Handles the output "Browse" button. From the chosen directory it builds a timestamped PST path
 * and a log file path, and stores both on the form for GenerateThread. It also shows the PST path
 * in the hint label.
 */
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

final class BrowseOutputListener implements ActionListener {

	private MainFormDemo form;

	BrowseOutputListener(MainFormDemo f) {
		form = f;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		try {

			FileDialog dialog = new FileDialog(form.frame,
					"Select Output Location", FileDialog.SAVE);
			dialog.setVisible(true);
			if (dialog.getDirectory() != null
					&& !dialog.getDirectory().isEmpty()) {
				String path = dialog.getDirectory();
				form.destinationField.setText(path);

				Date dNow = new Date();
				SimpleDateFormat ft = new SimpleDateFormat("dd_MM_HH_mm_ss");
				String dateNow = ft.format(dNow);
				// Example: directory "/tmp/" at 14:05:09 on 3 March gives
				// "/tmp//pst_03_03_14_05_09.pst", which the next line turns into
				// "/tmp/pst_03_03_14_05_09.pst".
				String outputPath = path + "/pst_" + dateNow + ".pst";
				outputPath = outputPath.replace("//", "/");
				form.pstOutputPath = outputPath;
				form.outputHint.setText("Output File will be generated here:- "
						+ outputPath);

				try {
					// Three characters of a random UUID keep the log names of separate runs in one
					// directory apart, e.g. "mylogs_3fa.log".
					form.logPath = dialog.getDirectory()
							+ "mylogs_"
							+ UUID.randomUUID().toString().substring(0, 3)
							+ ".log";
					form.logPath = form.logPath.replace("//", "/");

				} catch (Exception ex3) {
					ex3.printStackTrace();
				}
			}
		} catch (Exception e1) {

		}

	}
}
