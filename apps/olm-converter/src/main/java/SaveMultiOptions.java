/*
 * Starts multiple-mode exports of every OLM file listed in the table, in the format of the save
 * method called. Each save method only passes a format constant and a label to start. start builds
 * one OlmExportJob from the Save dialog's settings and launches a thread that exports the files
 * one by one. The thread reuses that job and resets its status for each file, locks the table
 * controls while it runs, and checks the stop flag between files.
 */
import com.aspose.email.MapiMessage;

import javax.swing.JOptionPane;

/**
 * Multiple mode save: every OLM file of the table into the format chosen in the save dialog, on
 * its own thread, each file into its own folder under the dialog's destination. The dialog's
 * filters (date, duplicates, naming, hierarchy) apply.
 */
public class SaveMultiOptions {

	OlmReadFrame p;
	OlmSaveDialog dialog;

	public SaveMultiOptions(OlmReadFrame p, OlmSaveDialog dialog) {
		this.p = p;
		this.dialog = dialog;
	}

	public void saveEml() { start(OlmItemWriter.EML, "Eml"); }

	public void saveEmlx() { start(OlmItemWriter.EMLX, "Emlx"); }

	public void saveMsg() { start(OlmItemWriter.MSG, "Msg"); }

	public void saveHtml() { start(OlmItemWriter.HTML, "Html"); }

	public void saveMhtml() { start(OlmItemWriter.MHTML, "Mhtml"); }

	public void savePdf() { start(OlmItemWriter.PDF, "Pdf"); }

	public void saveMbox() { start(OlmItemWriter.MBOX, "Mbox"); }

	public void saveTxt() { start(OlmItemWriter.TXT, "Txt"); }

	public void saveThunderbird() { start(OlmItemWriter.THUNDERBIRD, "Thunderbird"); }

	public void saveZimbra() { start(OlmItemWriter.ZIMBRA, "Zimbra"); }

	/**
	 * Locks the table and the mode buttons while the thread runs; the progress widgets and Stop
	 * are shown only then.
	 */
	void setItemsEnabled(boolean enabled) {
		p.table.setEnabled(enabled);
		p.multiplemoderadioButton.setEnabled(enabled);
		p.singlemoderadioButton.setEnabled(enabled);
		p.progressBar.setVisible(!enabled);
		p.fileprocessingLabel.setVisible(!enabled);
		p.filenamelabel.setVisible(!enabled);
		p.stopbutton.setVisible(!enabled);
	}

	/** Starts the export thread; returns it. */
	Thread start(int format, String label) {
		// The date test uses the dialog that was current when start was called.
		final OlmSaveDialog d = dialog;
		final OlmExportJob job = new OlmExportJob(p, format, label) {
			boolean dateValid(MapiMessage msg) {
				return !d.multidatefiltercheckBox.isSelected() || FetchAttachments.isInSaveDialogDateRange(d, msg);
			}
		};
		// The dialog settings are read here, on the calling thread, before the worker starts, so
		// every file in the list uses the same settings.
		job.destination = dialog.multiDestinationtextField.getText();
		job.temp = dialog.multitemptextField.getText();
		job.naming = dialog.namingcomboBox.getSelectedIndex();
		job.hierarchy = dialog.multimaintainhiercheckbox.isSelected();
		job.ignoreDuplicates = dialog.ignoreduplicatemulticheckBox.isSelected();
		job.progressBar = p.progressBar;
		job.folderLabel = p.filenamelabel;
		Thread t = new Thread() {
			public void run() {
				setItemsEnabled(false);
				// Stop is checked here only between files, so a file already started is not cut
				// off by this loop.
				for (int i = 0; i < p.olmselfilelist.size() && !p.stop; i++) {
					String olmfilename = p.olmselfilelist.get(i);
					p.fileprocessingLabel.setText("File Processing : " + olmfilename);
					// One job serves every file, so its corrupt flag and count are reset for each
					// file; otherwise a result would carry into the next file.
					job.jpane = 0;
					job.savecount = 0;
					// "MultiOlm2" plus the label is the output prefix, and a file that cannot be
					// opened is reported like a corrupt one.
					if (!job.exportFile(olmfilename, "MultiOlm2" + label)) {
						job.jpane = 1;
					}
					if (job.jpane == 0) {
						p.logger.info(label + " files successfully saved on ::" + job.outputDir);
						p.logger.info("Total number of items saved ::" + job.savecount);
					} else {
						// A corrupt file gets its own message box, and the loop goes on with the
						// next file.
						p.logger.info(olmfilename + " Olm file is currupted");
						JOptionPane.showMessageDialog(OlmReadFrame.frame, olmfilename + " Olm file is currupted...", OlmReadFrame.messageboxtitle, JOptionPane.PLAIN_MESSAGE, p.info_icon);
					}
				}
				p.stop = false;
				setItemsEnabled(true);
				// This message names the destination folder, not any one file's output, and is
				// shown after the loop however it ended.
				JOptionPane.showMessageDialog(OlmReadFrame.frame, label + " files successfully saved on :" + job.destination, OlmReadFrame.messageboxtitle, JOptionPane.PLAIN_MESSAGE, p.check_icon);
			}
		};
		// The thread is started and also returned, so a caller can wait on it.
		t.start();
		return t;
	}
}
