/*
 * Runs the OST-to-PST conversion off the event thread. It opens the source OST at the path stored
 * on the window and creates a Unicode PST at the chosen output path. For each top-level source
 * folder it asks the window to resolve a target folder and copy that folder's contents. A failure
 * in one folder is printed and the loop moves on; at the end both storages are disposed and the
 * trial notice is shown.
 */
package unnamed;

import com.aspose.email.FileFormatVersion;
import com.aspose.email.FolderInfo;
import com.aspose.email.FolderInfoCollection;
import com.aspose.email.PersonalStorage;

import java.util.Iterator;

import javax.swing.JOptionPane;

final class ConversionThread extends Thread {
	
	private GenerateListener generateListener;

	ConversionThread(GenerateListener generateListener) {
		super();
		this.generateListener = generateListener;
	}

	@Override
	public final void run() {
		try {

			PersonalStorage pstStorage;
			PersonalStorage source;

			// ostFilePath must already be set. If it is empty or invalid, fromFile throws, and the
			// outer catch prints only the message, so no dialog appears and the status label keeps
			// showing "Processing".
			source = PersonalStorage.fromFile(generateListener.demo.ostFilePath);

			pstStorage = PersonalStorage.create(
					generateListener.demo.outputPath, FileFormatVersion.Unicode);


			FolderInfoCollection sourceFolders = source.getRootFolder()
					.getSubFolders();
			Iterator<FolderInfo> it = sourceFolders.iterator();
			FolderInfo destFolder = null;


			while (it.hasNext()) {
				FolderInfo fdr = it.next();
				System.out.println("Source Folder:-" + fdr.getDisplayName());
				try {

					// Null means the folder was skipped because empty folders are being ignored
					// and nothing beneath it holds items.
					destFolder = generateListener.demo.resolveTargetFolder(fdr,pstStorage);

					if (destFolder != null) {
						System.out.println("Target Folder:-"
								+ destFolder.getDisplayName());
						generateListener.demo.copyFolderContents(fdr, destFolder, pstStorage,source);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}	

			try {
				// If disposing either storage throws, the status text and the trial dialog are
				// skipped as well, because they sit in the same try block.
				pstStorage.dispose();

				source.dispose();

				generateListener.demo.statusLabel.setText("Top 10 Messages Processed");
				JOptionPane
				.showMessageDialog(
						null,
						"<html>As you are using trial version, so maximum 10 items per folder will get processed. <br />Click on Buy Now to purchase the full version.</html>");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
		}


	}

}
