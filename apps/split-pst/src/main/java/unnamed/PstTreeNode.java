/*
 * A tree node that also keeps a reference to the window; the constructor uses it only as a
 * short-lived placeholder root.
 */
package unnamed;

import javax.swing.tree.DefaultMutableTreeNode;

final class PstTreeNode extends DefaultMutableTreeNode {
	private PstSplitDemo demo;

	PstTreeNode(PstSplitDemo pstSplitDemo, Object userObject) {
		super(userObject);
		this.demo = pstSplitDemo;
	}
}
