/*
 * Runs one split off the event thread. It checks that the size field holds a whole number, resets
 * the counters and attaches a file log at logPath. It then opens the PST from pstPath, registers
 * progress and chunk handlers, and splits the file into a new, randomly named folder under
 * destinationPath. Progress reaches the window through ItemMovedHandler and
 * StorageProcessedHandler while splitInto runs. The final messages and a full progress bar follow
 * once it returns, and the part size stays 5 whatever number was entered.
 */
package unnamed;

import com.aspose.email.MboxrdStorageWriter;
import com.aspose.email.PersonalStorage;

import java.io.File;
import java.io.IOException;
import java.util.UUID;
import java.util.logging.FileHandler;
import java.util.logging.SimpleFormatter;

import javax.swing.JOptionPane;

final class SplitWorker extends Thread {
	SplitListener listener;

	SplitWorker(SplitListener listener) {
		this.listener = listener;
	}

	public final void run() {
		try {

			// The demo version always splits into 5 MB parts
			long folderSize = 5;
			try {
				// The entry is parsed only to validate it; a blank or non-integer value such as
				// 5.5 shows a message and ends the run.
				Long.parseLong(listener.demo.sizeField.getText().trim());
			} catch (Exception e) {
				// Possible exception now is that user has entered invalid size
				JOptionPane.showMessageDialog(null,
						"<html>Please enter valid size, Mimimum size required is 5 MB</html>");
				return;
			}
			if (listener.demo.unitBox.getSelectedItem() == "MB" && folderSize < 5) {
				JOptionPane.showMessageDialog(null, "<html>Minimum size required in 5 MB</html>");
				return;
			}
			listener.demo.messageLabel.setText("Processing...please wait...");
			listener.demo.fileIndex = 1;
			listener.demo.partCount = 1;

			try {
				// Each run adds another handler to the same logger, and an empty logPath makes
				// this throw, which is printed while the split continues.
				FileHandler fileTxt = new FileHandler(listener.demo.logPath);

				listener.demo.logger.addHandler(fileTxt);
				SimpleFormatter formatterTxt = new SimpleFormatter();
				fileTxt.setFormatter(formatterTxt);

				listener.demo.logger.info("Start Logging");

			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			listener.demo.storage = PersonalStorage.fromFile(listener.demo.pstPath);

			try {

				listener.demo.storage.StorageProcessed.add(new StorageProcessedHandler(this));
				// Add event handler to track the percent of operation completion
				listener.demo.storage.ItemMoved.add(new ItemMovedHandler(this));

				// Three characters of a random UUID name the output folder, so repeated splits
				// into one destination usually land in separate folders.
				String folderPrefix = UUID.randomUUID().toString().substring(0, 3);
				System.out.println("OL " + listener.demo.destinationPath);
				listener.demo.splitFolder = listener.demo.destinationPath + "/" + folderPrefix;

				listener.demo.splitFolder = listener.demo.splitFolder.replace("//", "/");
				// mkdir creates only this last directory, so destinationPath must already exist.
				new File(listener.demo.splitFolder).mkdir();

				try {
					// The byte limit is folderSize times 1024 times 1000, so 5 gives 5,120,000
					// bytes per part.
					listener.demo.storage.splitInto(folderSize * 1024 * 1000, listener.demo.splitFolder);
				} catch (Exception ex) {
					try {
						// When splitInto throws, the first part file is removed from the output
						// folder, and a failed delete is ignored.
						String pstFile = listener.demo.splitFolder + "/Personal folders_part1.pst";

						File toDelete = new File(pstFile);
						toDelete.delete();

					} catch (Exception e) {
					}

				}
			} finally {
				// Disposes the storage whether the split finished or threw.
				if (listener.demo.storage != null) {
					listener.demo.storage.dispose();
				}
			}

			listener.demo.storage.dispose();

			listener.demo.messageLabel.setText("All messages processed.");
			listener.demo.statusLabel.setText(
					"<html>1 File got created in Demo Version of 5 MB. For purchasing full version, click on Buy Now Button</html>");

			listener.demo.messageCount = 0;
			listener.demo.logger.info("End Logging");

			// Sets the bar to its maximum so it shows completion, whatever point the cycling had
			// reached.
			listener.demo.progressBar.setValue(listener.demo.progressBar.getMaximum());
			JOptionPane.showMessageDialog(null,
					"<html>As you are using trial version, so maximum 1 File of 5 MB will get created. <br />Click on Buy Now to purchase the full version.</html>");

			try {
				if (listener.demo.splitMode == "single") {
					((MboxrdStorageWriter) null).dispose();
				}
			} catch (Exception e) {
				listener.demo.logger.info(e.getMessage());
			}

		} catch (Exception ex) {
			listener.demo.logger.info(ex.getMessage());
		}
	}
}
