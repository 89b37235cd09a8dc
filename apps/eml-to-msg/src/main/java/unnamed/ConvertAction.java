/*
 * Starts a conversion by copying the selection size into the static maxFiles, sizing the progress
 * bar to match, and handing off to a ConvertThread so the work runs off the event thread.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JProgressBar;

final class ConvertAction implements ActionListener {
	msgMainDemo demo;
	private final JProgressBar progressBar;
	private final JLabel label;

	ConvertAction(msgMainDemo demo, JProgressBar progressBar, JLabel label) {
		this.demo = demo;
		this.progressBar = progressBar;
		this.label = label;
	}

	public final void actionPerformed(ActionEvent event) {
		try {
			msgMainDemo.maxFiles = this.demo.selectedFiles.size();
			this.progressBar.setMaximum(msgMainDemo.maxFiles);
		} catch (Exception e) {
			;
		}

		(new ConvertThread(this, this.label, this.progressBar)).start();
	}
}
