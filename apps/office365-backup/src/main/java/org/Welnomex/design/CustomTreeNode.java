/*
 * Swing tree node holding a display name plus a folder URI and user id.
 */
package org.Welnomex.design;

import javax.swing.tree.DefaultMutableTreeNode;

public class CustomTreeNode extends DefaultMutableTreeNode {
	
	public String folderUri;
	public String UserId;
	   
	public CustomTreeNode(String nodeName)   {
		// The name becomes the user object, which toString returns for display.
		super(nodeName);        
	  }
	
}
