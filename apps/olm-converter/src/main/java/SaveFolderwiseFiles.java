/*
 * Runs one single-mode export of the folders checked in the tree, in one output format, as a
 * thread around an OlmExportJob. The constructor builds the job with a date test that reads the
 * frame's date filter. run checks that the OLM path at the tree root exists, locks the save
 * controls, and copies the frame's settings into the job. It then calls exportFile, unlocks the
 * controls, clears the stop flag and shows one of three closing messages.
 */
import com.aspose.email.MapiMessage;

import java.io.File;

import javax.swing.JOptionPane;

/**
 * Single mode save of the folders checked in the tree into one file format, on its own thread.
 * The subclasses name the format; the frame's filters (date, duplicates, naming, hierarchy) apply.
 */
abstract class SaveFolderwiseFiles extends Thread {

	OlmReadFrame readFrame;
	OlmExportJob job;

	SaveFolderwiseFiles(OlmReadFrame readFrame, int format, String label) {
		this.readFrame = readFrame;
		// dateValid passes every message while the frame's date filter is unchecked; otherwise the
		// frame's date ranges decide.
		final OlmReadFrame p = readFrame;
		job = new OlmExportJob(readFrame, format, label) {
			boolean dateValid(MapiMessage msg) {
				return !p.datefiltercheckBox.isSelected() || FetchAttachments.isInFrameDateRange(p, msg);
			}
		};
	}

	/**
	 * Locks or unlocks the save controls for the whole job; the Stop button is visible only while
	 * they are locked.
	 */
	void setItemsEnabled(boolean enabled) {
		readFrame.saveoptionscomboBox.setEnabled(enabled);
		readFrame.pstsplitCheckBox.setEnabled(enabled);
		readFrame.IgnoreDuplicatemailsCheckBox.setEnabled(enabled);
		readFrame.hierarchyCheckBox.setEnabled(enabled);
		readFrame.datefiltercheckBox.setEnabled(enabled);
		readFrame.fromdateChooser.setEnabled(enabled);
		readFrame.todateChooser.setEnabled(enabled);
		readFrame.AddDateButton.setEnabled(enabled);
		readFrame.DeleteDateButton.setEnabled(enabled);
		readFrame.browseButton.setEnabled(enabled);
		readFrame.tempBrowseButton.setEnabled(enabled);
		readFrame.namingcomboBox.setEnabled(enabled);
		// The duplicate-field checkboxes are switched through the frame's own methods, not set
		// here one by one.
		if (enabled) {
			readFrame.duplicateChecksEnabled();
		} else {
			readFrame.duplicateChecksDisabled();
		}
		readFrame.singleolmstopButton.setVisible(!enabled);
	}

	@Override
	public void run() {
		// The tree root's text is the path of the OLM file that was loaded.
		String olmfilename = readFrame.tree.getModel().getRoot().toString();
		if (!new File(olmfilename).exists()) {
			JOptionPane.showMessageDialog(OlmReadFrame.frame, "File not found!!", OlmReadFrame.messageboxtitle, JOptionPane.PLAIN_MESSAGE, readFrame.info_icon);
			return;
		}
		setItemsEnabled(false);
		// Settings are read when the thread runs, not when it is built, so changes made between
		// construction and start are used.
		job.destination = readFrame.singleolmDestinationtextField.getText();
		job.temp = readFrame.singleolmtemptextField.getText();
		job.naming = readFrame.namingcomboBox.getSelectedIndex();
		job.hierarchy = readFrame.hierarchyCheckBox.isSelected();
		job.ignoreDuplicates = readFrame.IgnoreDuplicatemailsCheckBox.isSelected();
		// The frame's list object itself is handed over, so the job works on the folders checked
		// in the tree.
		job.folders = readFrame.olmfolderlist;
		job.progressBar = readFrame.singleolmsaveprogressBar;
		job.folderLabel = readFrame.singleolmfolderprocessinglabel;
		readFrame.singleolmfolderprocessinglabel.setVisible(true);
		readFrame.singleolmsaveprogressBar.setVisible(true);
		// exportFile returns false when the OLM cannot be opened; the second argument is the
		// output prefix, e.g. "Olm2Eml" for the Eml saver.
		boolean opened = job.exportFile(olmfilename, "Olm2" + job.label);
		readFrame.singleolmfolderprocessinglabel.setText("");
		readFrame.singleolmfolderprocessinglabel.setVisible(false);
		readFrame.singleolmsaveprogressBar.setVisible(false);
		setItemsEnabled(true);
		// Clearing the flag here keeps a Stop from this job from cutting the next one short.
		readFrame.stop = false;
		// If the file could not be opened, that is reported; otherwise jpane 0 means success and
		// any other value means the job marked the OLM as corrupt.
		if (!opened) {
			JOptionPane.showMessageDialog(OlmReadFrame.frame, "File cannot be open", OlmReadFrame.messageboxtitle, JOptionPane.PLAIN_MESSAGE, readFrame.info_icon);
		} else if (job.jpane == 0) {
			JOptionPane.showMessageDialog(OlmReadFrame.frame, job.label + " files successfully saved on :" + job.outputDir, OlmReadFrame.messageboxtitle, JOptionPane.PLAIN_MESSAGE, readFrame.check_icon);
			readFrame.logger.info(job.label + " files successfully saved on ::" + job.outputDir);
			readFrame.logger.info("Total " + job.label + " files saved ::" + job.savecount);
		} else {
			JOptionPane.showMessageDialog(OlmReadFrame.frame, "This Olm file is currupted...", OlmReadFrame.messageboxtitle, JOptionPane.PLAIN_MESSAGE, readFrame.info_icon);
			readFrame.logger.info("This Olm file is currupted ");
		}
	}
}
