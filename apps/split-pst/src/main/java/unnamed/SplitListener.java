package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SplitListener implements ActionListener {
	PstSplitDemo demo;

	SplitListener(PstSplitDemo pstSplitDemo) {
		this.demo = pstSplitDemo;
	}

	/**
	 * Runs the split on a new thread so the window stays responsive.
	 */
	public final void actionPerformed(ActionEvent arg0) {
		new SplitWorker(this).start();
	}
}
