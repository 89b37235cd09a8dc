/*
 * Builds the same folder tree as the single-mailbox listing, once for each address in
 * lf.ImpersonateMailList. For each address the client impersonates that user and reads its mailbox
 * root. A mailbox node is added under lf.root, and folder subtrees are built depth-first by
 * listSubFolders. connalive is reset at the start of each mailbox, so a failure ends the walk of
 * that mailbox only and the next starts fresh. lf.loadingdiagstop is checked before each mailbox
 * and before each folder at every level.
 */
import com.aspose.email.ExchangeFolderInfo;
import com.aspose.email.ExchangeFolderInfoCollection;
import com.aspose.email.IEWSClient;

import java.awt.CardLayout;
import java.awt.Color;

import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;

import org.Welnomex.design.CustomTreeNode;

public class ListMultiFolders {
	MainFrame lf;
	LoadingThreadclass loadingThread;
	boolean connalive = true;

	String rootfolder;

	ListMultiFolders(MainFrame lf) {
		this.lf = lf;
	}

	void connect(IEWSClient client) {

		try {
			listAllFolders(client);

		} catch (Exception ep) {
			// Catches what listAllFolders does not handle itself, such as failures while starting
			// the dialog or switching cards.
			lf.logger.severe(ep.getMessage() + System.lineSeparator());
		}

		finally {

			loadingThread.close();

			lf.stop = false;
		}

	}

	private void listAllFolders(IEWSClient client) {

		loadingThread = new LoadingThreadclass(lf);
		loadingThread.start();
		CardLayout cardLayout = (CardLayout) lf.CardPanel.getLayout();
		cardLayout.show(lf.CardPanel, "name_616733730486559");

		// A failure in one mailbox is logged by the catch below and the loop moves on to the next
		// address.
		for (int c = 0; c < lf.ImpersonateMailList.size(); c++) {
			if (lf.loadingdiagstop) {
				break;
			}

			try {

				lf.model.setRoot(lf.root);

				String ImpsonateName = lf.ImpersonateMailList.get(c);
				rootfolder = ImpsonateName;
				// Without this reset, a failure in an earlier mailbox would skip every folder of
				// the later ones.
				connalive = true;

				CustomTreeNode parentNode = new CustomTreeNode(rootfolder);
				parentNode.folderUri = null;
				parentNode.UserId = null;
				lf.root.add(parentNode);

				// Set before the mailbox info is read, so the root URI and listings that follow
				// are requested for this user.
				client.impersonateUser(0, ImpsonateName);

				client.setTimeout(Integer.MAX_VALUE);

				// If this or the root listing fails, the mailbox node stays in the tree without
				// children.
				String rootUri = client.getMailboxInfo(ImpsonateName).getRootUri();

				ExchangeFolderInfoCollection folderInfoCollection = client.listSubFolders(rootUri);

				for (int i = 0, size = folderInfoCollection.size(); i < size; i++) {

					if (lf.loadingdiagstop) {
						break;
					}

					// connalive is reset for each mailbox. After a subfolder failure, the rest of
					// this mailbox gets no further folders.
					if (connalive == true) {
						try {

							ExchangeFolderInfo folderInfo = folderInfoCollection.get_Item(i);
							String folderName = folderInfo.getDisplayName();
							int TotalCount = folderInfo.getTotalCount();
							folderName = folderName + "[" + TotalCount + "]";

							CustomTreeNode folderNode = new CustomTreeNode(folderName);
							folderNode.folderUri = folderInfo.getUri();
							folderNode.UserId = rootfolder;

							parentNode.add(folderNode);

							// Hands the model to the tree after each top-level folder node is
							// added, before its subtree is walked.
							lf.tree.setModel(lf.model);

							listSubFolders(client, folderInfo, rootfolder, folderNode);

						}

						catch (Exception ex) {

							lf.logger.info(
									"-------------------------------------------------------------------!!!!!!!----------------------------------------"
											+ System.lineSeparator());
							lf.logger.warning(ex.getMessage() + System.lineSeparator());

							// Ends this mailbox's folder loop only; the outer loop goes on to the
							// next address.
							break;

						}

					}

				}

			}

			catch (Exception ex) {

				lf.logger.info(
						"-------------------------------------------------------------------!!!!!!!----------------------------------------"
								+ System.lineSeparator());
				lf.logger.warning(ex.getMessage() + System.lineSeparator());
			}

		}

	}

	/**
	 * rootFolder is the display path so far, shown in the dialog before this folder's children are
	 * listed and expanded depth-first.
	 */
	private void listSubFolders(IEWSClient client, ExchangeFolderInfo folderInfo, String rootFolder,
			DefaultMutableTreeNode parentNode) {
		if (connalive == true) {

			try {

				// Shows current folder complete path
				String path = rootFolder + "\\" + folderInfo.getDisplayName();

				loadingThread.dialog.MessageLabel.setHorizontalAlignment(SwingConstants.LEFT);
				loadingThread.dialog.MessageLabel.setForeground(Color.BLACK);
				loadingThread.dialog.MessageLabel.setText(path);

				// Get subfolders under the specifed folder recursively

				ExchangeFolderInfoCollection folderInfoCollection = client.listSubFolders(folderInfo.getUri());

				int size = folderInfoCollection.size();

				if (size > 0) {
					for (int i = 0; i < size; i++) {

						if (lf.loadingdiagstop) {
							break;
						}

						try {

							ExchangeFolderInfo subfolderInfo = folderInfoCollection.get_Item(i);

							String folderName = subfolderInfo.getDisplayName();

							int TotalCount = subfolderInfo.getTotalCount();

							folderName = folderName + "[" + TotalCount + "]";

							CustomTreeNode folderNode = new CustomTreeNode(folderName);

							folderNode.folderUri = subfolderInfo.getUri();

							// The field rootfolder holds the current mailbox name, so every node
							// in its subtree records that mailbox.
							folderNode.UserId = rootfolder;

							parentNode.add(folderNode);

							listSubFolders(client, subfolderInfo, path, folderNode);
						}

						catch (Exception ex) {

							lf.logger.info(
									"-------------------------------------------------------------------!!!!!!!----------------------------------------"
											+ System.lineSeparator());
							lf.logger.warning(ex.getMessage() + System.lineSeparator());
							connalive = false;
							// Ends this level and, through connalive, every remaining subtree in
							// this mailbox.
							break;
						}

					}
				}

			} catch (Exception ex) {

				// Reached when listing this folder's children fails; the node stays without
				// children, and clearing connalive stops further expansion in this mailbox.
				connalive = false;

				lf.logger.info(
						"-------------------------------------------------------------------!!!!!!!----------------------------------------"
								+ System.lineSeparator());
				lf.logger.warning(ex.getMessage() + System.lineSeparator());
			}
		}

	}

}
