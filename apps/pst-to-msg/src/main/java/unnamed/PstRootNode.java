/*
 * Tree node that keeps a reference to the main form next to its displayed label.
 */
package unnamed;

import javax.swing.tree.DefaultMutableTreeNode;

@SuppressWarnings("serial")
final class PstRootNode extends DefaultMutableTreeNode 
{
	private MsgMainFormTrial mainForm;
	
	PstRootNode(MsgMainFormTrial form,Object obj)
	{
		super(obj);
		mainForm = form;
	}

}
