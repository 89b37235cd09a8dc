/*
 * Starts a conversion run: copies the number of selected files into the shared static count, sizes
 * the progress bar to it, and hands the bar and status label to a new worker thread so the window
 * stays responsive.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JProgressBar;

final class ConvertListener implements ActionListener {
	mainFileDemo demo;
	private final JProgressBar progressBar;
	private final JLabel label;

	ConvertListener(mainFileDemo demo,JProgressBar bar, JLabel label) {
		this.demo = demo;
		this.progressBar = bar;
		this.label = label;
	}

	public final void actionPerformed(ActionEvent e) {
		try {
			// Before the first Browse the file list is null, so this throws; the empty catch keeps
			// the previous count and bar maximum, and the thread is still started.
			mainFileDemo.fileCount = demo.files.size();
			progressBar.setMaximum(mainFileDemo.fileCount);
		} catch (Exception e1) {
		}
		// The listener passes itself so the thread can reach the window through its demo field.
		new ConvertThread(ConvertListener.this, label, progressBar).start();

	}
}
