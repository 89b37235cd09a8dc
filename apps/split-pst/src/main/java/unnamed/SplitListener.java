/*
 * Starts the split on a background thread when the Split button is pressed. Presses are ignored
 * while an earlier worker is still alive, so only one split runs at a time.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SplitListener implements ActionListener {
	PstSplitDemo demo;
	private SplitWorker worker;

	SplitListener(PstSplitDemo pstSplitDemo) {
		this.demo = pstSplitDemo;
	}

	/**
	 * Synchronized so that two quick presses cannot both see no live worker and start two threads.
	 */
	public final synchronized void actionPerformed(ActionEvent event) {
		if (worker != null && worker.isAlive()) {
			return;
		}
		worker = new SplitWorker(this);
		worker.start();
	}
}
