package com.aspose.defaultstyles.markup.dom.traversal;

import com.aspose.p7cce53cf.pf4dd765c.dom.Node2;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable2;

/**
Enables navigation of a node structure with the additional ability to change the 
current node.
 */
public interface MutableNavigator extends DeepCloneable2
{
	/**
	The root node of the MutableNavigator. 
	 */
	Node2 getRoot();
	/**
	This  determines which node types are presented by the Navigator. 
	The available set of constants is defined in the NodeTypes. These constants can be combined 
	with the bitwise OR operator to present multiple node types. Nodes that do not match these 
	criteria are not visited by the Navigator. 
	 */
	int getFlags();

	/**
	The selector used to screen nodes. 
	 */
	Selector getFilter();

	/**
	The recursive flag passed when this MutableNavigator was created. 
	 */
	boolean isRecursive();
	/**
	The current subject of Navigation. 
	 */
	Node2 getCurrent();
	/**
	 * Sets the current subject of Navigation. In NodeWalker a null node, or one that fails the
	 * type flags or the filter, raises an error instead of being stored. The other moves return
	 * null when nothing qualifies, and then the current node stays as it was.
	 */
	void setCurrent(Node2 value);
	/**
	Move to the nearest accepted ancestor of the current node below the root and return it. 
	 */
	Node2 previousNode();
	/**
	Move to the first accepted child of the current node and return it.
	 */
	Node2 firstChild();
	/**
	Move to the last accepted child of the current node and return it.
	 */
	Node2 lastChild();
	/**
	Move to the first accepted node among the current node and its preceding siblings and return it.
	 */
	Node2 nextSibling();
	/**
	Move to the first accepted node among the current node and its following siblings and return it.
	 */
	Node2 previousSibling();
	/**
	Move to the nearest accepted node before the current node in document order and return it.
	 */
	Node2 following();
	/**
	Move to the nearest accepted node after the current node in document order and return it.
	 */
	Node2 preceding();
}
