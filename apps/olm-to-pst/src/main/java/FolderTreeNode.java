/*
 * Tree node that also keeps a reference to the main form.
 */
import javax.swing.tree.DefaultMutableTreeNode;

final class FolderTreeNode extends DefaultMutableTreeNode {

	private MainFormDemo form;

	FolderTreeNode(MainFormDemo mainForm, Object userObject) {
		super(userObject);
		form = mainForm;
	}
}
