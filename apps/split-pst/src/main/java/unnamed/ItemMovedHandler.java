package unnamed;

import com.aspose.email.ItemMovedEventArgs;
import com.aspose.email.ItemMovedEventHandler;

/**
 * Counts each moved item in the message label and steps the progress bar. The bar wraps to zero on
 * reaching its maximum.
 */
final class ItemMovedHandler extends ItemMovedEventHandler {
	private SplitWorker worker;

	ItemMovedHandler(SplitWorker splitWorker) {
		this.worker = splitWorker;
	}

	@Override
	public final void invoke(Object sender, ItemMovedEventArgs e) {
		PstSplitDemo demo2 = this.worker.listener.demo;

		demo2.messageCount++;
		demo2.messageLabel.setText("<html>" + demo2.messageCount + " messages processed...</html>");
		try {
			demo2.progressBar.setValue(demo2.progressBar.getValue() + 1);
			if (demo2.progressBar.getValue() >= demo2.progressBar.getMaximum())
				demo2.progressBar.setValue(0);
		} catch (Exception ex) {
		}
	}
}
