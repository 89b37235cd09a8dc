/*
 * Receives the storage's per-item events during a split and updates the shared window with a
 * running message count in the label. It also advances a progress bar that wraps to zero at its
 * maximum, so the bar cycles rather than showing a percentage.
 */
package unnamed;

import com.aspose.email.ItemMovedEventArgs;
import com.aspose.email.ItemMovedEventHandler;

final class ItemMovedHandler extends ItemMovedEventHandler {
	private SplitWorker worker;

	ItemMovedHandler(SplitWorker splitWorker) {
		this.worker = splitWorker;
	}

	@Override
	public final void invoke(Object sender, ItemMovedEventArgs e) {
		PstSplitDemo demo = this.worker.listener.demo;

		demo.messageCount++;
		demo.messageLabel.setText("<html>" + demo.messageCount + " messages processed...</html>");
		try {
			demo.progressBar.setValue(demo.progressBar.getValue() + 1);
			// With the maximum of 30 set by the window, the bar fills over 30 items and then
			// restarts at zero.
			if (demo.progressBar.getValue() >= demo.progressBar.getMaximum())
				demo.progressBar.setValue(0);
		} catch (Exception ex) {
		}
	}
}
