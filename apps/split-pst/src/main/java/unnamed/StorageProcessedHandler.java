/*
 * Reacts to each finished part during a split. The first event shows that part's file name in the
 * status label and raises chunkCount. Once the count is above zero, any later event disposes the
 * shared storage, the one splitInto is writing from.
 */
package unnamed;

import com.aspose.email.StorageProcessedEventArgs;
import com.aspose.email.StorageProcessedEventHandler;

final class StorageProcessedHandler extends StorageProcessedEventHandler {
	private SplitWorker worker;

	StorageProcessedHandler(SplitWorker splitWorker) {
		this.worker = splitWorker;
	}

	@Override
	public final void invoke(Object sender, StorageProcessedEventArgs e) {
		PstSplitDemo demo = this.worker.listener.demo;

		if (demo.chunkCount <= 0) {
			demo.chunkStatus = "Chunk processed: " + e.getFileName();
			demo.statusLabel.setText("<html>" + demo.chunkStatus + "</html>");
			demo.chunkCount++;
		} else {
			demo.storage.dispose();
		}
	}

}
