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
		PstSplitDemo demo2 = this.worker.listener.demo;

		// Only the first chunk's file name is shown. For every later chunk event the storage is
		// disposed instead.
		if (demo2.chunkCount <= 0) {
			demo2.chunkStatus = "Chunk processed: " + e.getFileName();
			demo2.statusLabel.setText("<html>" + demo2.chunkStatus + "</html>");
			demo2.chunkCount++;
		} else {
			demo2.storage.dispose();
		}
	}

}
