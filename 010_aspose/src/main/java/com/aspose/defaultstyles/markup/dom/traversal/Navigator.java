package com.aspose.defaultstyles.markup.dom.traversal;

import com.aspose.p7cce53cf.pf4dd765c.dom.Node2;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable2;

/**
The Navigator interface represents an object in the DOM that moves through nodes, 
starting at a root node. Selector objects express the criteria for filtering nodes to be visited.
*/
public interface Navigator extends DeepCloneable2
{
	/**
	The root node of the Navigator. 
	*/
	Node2 getRoot();
	/**
	This attribute determines which node types are presented by the Navigator. 
	The available set of constants is defined in the NodeTypes type. These constants can be combined 
	with the bitwise OR operator to present multiple node types. Nodes which do not match these 
	criteria are not visited by the Navigator. 
	*/
	int getFlags();

	/**
	The selector used to screen nodes. 
	*/
	Selector getFilter();

	/**
	The recursive flag passed when this Navigator was created. 
	*/
	boolean isRecursive();

	/**
	Move to the next node and return it. 
	@return The new subject of Navigation, or null if no next node.
	*/
	Node2 nextNode();

	/**
	Move to the previous node and return it. 
	@return The new subject of Navigation, or null if no previous node.
	 */
	Node2 previousNode();

	/**
	Invalidate the Navigator. Navigation operations on a Navigator that has been reset 
	raise an error.
	 */
	void reset();
}
