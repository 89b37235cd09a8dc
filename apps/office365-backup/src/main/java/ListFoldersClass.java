/*
 * Builds a Swing tree of one mailbox's folders from an Exchange client. connect runs
 * listAllFolders, which starts a loading dialog, switches the card panel and adds a node for
 * lf.Username under lf.root. It then walks each root subfolder depth-first through listSubFolders.
 * Each folder node is labelled with its display name and total item count, and carries the folder
 * URI and the mailbox name. The walk stops when lf.loadingdiagstop is set or connalive turns
 * false, and nothing in this class sets connalive back to true.
 */
import com.aspose.email.ExchangeFolderInfo;
import com.aspose.email.ExchangeFolderInfoCollection;
import com.aspose.email.IEWSClient;

import java.awt.CardLayout;
import java.awt.Color;

import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;

import org.Welnomex.design.CustomTreeNode;

public class ListFoldersClass {
	MainFrame lf;
	LoadingThreadclass loadingThread ;
	/**
	 * Cleared by caught failures during the walk; checked before each top-level folder and at the
	 * start of every listSubFolders call.
	 */
	boolean connalive = true;

	/**
	 * Mailbox name: the label of the mailbox node and the UserId of every folder node, at any
	 * depth.
	 */
	String rootfolder;

	ListFoldersClass(MainFrame lf) {
		this.lf = lf;
	}

	/**
	 * The finally block closes the loading thread and clears lf.stop whether the walk finished,
	 * was cancelled or failed. loadingThread is assigned by listAllFolders, which runs first.
	 */
	void connect(IEWSClient client) {
		try {
			listAllFolders(client);
		} catch (Exception ep) {
			lf.logger.severe(ep.getMessage() + System.lineSeparator());
		}

		finally {
			loadingThread.close();
			lf.stop = false;
		}
	}

	private void listAllFolders(IEWSClient client) {
		// Assigned before the try below, because connect's finally closes it and listSubFolders
		// writes the current path into its dialog label.
		loadingThread=new LoadingThreadclass(lf);
		loadingThread.start();
		CardLayout cardLayout=(CardLayout)lf.CardPanel.getLayout();
		cardLayout.show(lf.CardPanel, "name_616733730486559");
		try {



			rootfolder = lf.Username;

			CustomTreeNode parentNode = new CustomTreeNode(rootfolder);
			// The mailbox node gets null folderUri and UserId, while folder nodes get their URI
			// and the mailbox name.
			parentNode.folderUri = null;
			parentNode.UserId = null;
			lf.root.add(parentNode);
			// A failure reading the root URI or its listing goes to the outer catch, which clears
			// connalive and leaves the mailbox node without children.
			String rootUri = client.getMailboxInfo().getRootUri();
			// Get subfolders under the root mailbox recursively
			ExchangeFolderInfoCollection folderInfoCollection = client.listSubFolders(rootUri);
			for (int i = 0, size = folderInfoCollection.size(); i < size; i++) {
				
				// Checked before each top-level folder; breaking returns to connect, whose finally
				// closes the dialog.
				if(lf.loadingdiagstop){
					break;
				}

				if (connalive == true) {

					try {

						lf.model.setRoot(lf.root);

						ExchangeFolderInfo folderInfo = folderInfoCollection.get_Item(i);
						String folderName = folderInfo.getDisplayName();
						int TotalCount = folderInfo.getTotalCount();
						// For example, "Inbox" holding 42 items is labelled "Inbox[42]".
						folderName = folderName + "[" + TotalCount + "]";
						
						CustomTreeNode folderNode = new CustomTreeNode(folderName);
						folderNode.folderUri = folderInfo.getUri();
						folderNode.UserId = rootfolder;

						parentNode.add(folderNode);

						// The mailbox name is the path prefix, so for a user "u" the dialog shows
						// "u\Inbox".
						listSubFolders(client, folderInfo, rootfolder, folderNode);
					}

					catch (Exception ex) {
						lf.logger.info(
								"-------------------------------------------------------------------!!!!!!!----------------------------------------"
										+ System.lineSeparator());
						lf.logger.warning(ex.getMessage() + System.lineSeparator());
						// Returns without clearing connalive, unlike the outer catch; the
						// remaining top-level folders are skipped either way.
						return;
					}

				}

			}

		}

		catch (Exception ex) {
			connalive = false;

			lf.logger.info(
					"-------------------------------------------------------------------!!!!!!!----------------------------------------"
							+ System.lineSeparator());
			lf.logger.warning(ex.getMessage() + System.lineSeparator());
		}

	}

	/**
	 * rootFolder is the display path built so far, not the mailbox name; each child is added and
	 * fully expanded before its next sibling.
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

						if(lf.loadingdiagstop){
							break;
						}
						try {

							lf.model.setRoot(lf.root);

							ExchangeFolderInfo subfolderInfo = folderInfoCollection.get_Item(i);

							String folderName = subfolderInfo.getDisplayName();

							int TotalCount = subfolderInfo.getTotalCount();

							folderName = folderName + "[" + TotalCount + "]";
							
							CustomTreeNode folderNode = new CustomTreeNode(folderName);
							folderNode.folderUri = subfolderInfo.getUri();
							// Uses the field rootfolder, not the parameter, so nested nodes keep
							// the mailbox name while the path grows.
							folderNode.UserId = rootfolder;

							parentNode.add(folderNode);

							// For "u\Inbox" with child "Work", the next call shows "u\Inbox\Work".
							listSubFolders(client, subfolderInfo, path, folderNode);
						}

						catch (Exception ex) {
							// Siblings at outer levels are still added as nodes afterwards, but
							// their listSubFolders calls return at once, so they get no children.
							connalive = false;
							lf.logger.info(
									"-------------------------------------------------------------------!!!!!!!----------------------------------------"
											+ System.lineSeparator());
							lf.logger.warning(ex.getMessage() + System.lineSeparator());
							return;
						}

					}
				}

			} catch (Exception ex) {
				// Reached when listing this folder's children fails; its node stays without
				// children and connalive is cleared.
				connalive = false;
				lf.logger.info(
						"-------------------------------------------------------------------!!!!!!!----------------------------------------"
								+ System.lineSeparator());
				lf.logger.warning(ex.getMessage() + System.lineSeparator());
			}
		}

	}

}
