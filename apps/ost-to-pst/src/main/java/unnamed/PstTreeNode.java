/*
 * Tree node that keeps a reference to the main window besides its label.
 */
package unnamed;

import javax.swing.tree.DefaultMutableTreeNode;

final class PstTreeNode extends DefaultMutableTreeNode {
	
	private MainOstDemo demo;
	
	PstTreeNode(MainOstDemo demo, Object userObject) {
		super(userObject);
		this.demo = demo;
	}

	
}
