/*
 * Background thread that opens the OLM file chosen in BrowseOlmListener and fills the form's tree
 * model with its folders. It also rebuilds form.folderItems, the flat list of folders that
 * GenerateThread later converts. Top-level folders become children of the tree root,
 * addFolderNodes adds the deeper levels, and then every row is expanded.
 */
import com.aspose.email.OlmFolder;
import com.aspose.email.OlmStorage;

import javax.swing.tree.DefaultMutableTreeNode;

final class ConversionThread extends Thread {

	private BrowseOlmListener listener;

	ConversionThread(BrowseOlmListener bl) {
		super();
		listener = bl;
	}

	@Override
	public final void run() {
		MainFormDemo form = listener.form;
		String file = form.olmDirectory;
		DefaultMutableTreeNode node;
		try {

			if (form.treeModel.getRoot() != null) {
				node = (DefaultMutableTreeNode) form.treeModel.getRoot();
			} else {
				node = new DefaultMutableTreeNode(form.olmDirectory);
				form.treeModel.setRoot(node);
			}

			try {
				form.olmStorage = new OlmStorage(file);
			} catch (Exception e1) {
				form.olmStorage = null;
			}

			// A file that the storage library cannot open ends the thread here, leaving the tree
			// empty and folderItems as it was.
			if (form.olmStorage == null)
				return;

			form.folderItems.clear();

			Integer counter = 0;
			for (final OlmFolder folder : form.olmStorage.getFolderHierarchy()) {
				DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(
						folder.getName());

				// The counter is the insertion index, so top-level folders keep the hierarchy's
				// order under the root.
				form.treeModel.insertNodeInto(rootNode, node, counter++);
				OlmFolderHolder folderItem = new OlmFolderHolder();
				folderItem.setFolder(folder);
				folderItem.setPath(folder.getPath());
				form.folderItems.add(folderItem);

				if (folder.getSubFolders().size() > 0) {
					form.addFolderNodes(folder, rootNode);
				}
			}

			form.expandRows(form.folderTree, 0, form.folderTree.getRowCount());
		} catch (Exception e1) {
		}
	}
}
