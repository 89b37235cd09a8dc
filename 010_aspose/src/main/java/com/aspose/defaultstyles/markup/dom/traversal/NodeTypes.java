package com.aspose.defaultstyles.markup.dom.traversal;

import com.aspose.p7cce53cf.pf4dd765c.dom.Node2;

/**
The NodeTypes type associates the results of a Selector with 
the processing within a Navigator or MutableNavigator.
 */
public class NodeTypes
{
	/**
	Select this node to appear within the Navigator.
	*/
	public static final short ACCEPT = 1;
	/**
	Skip this node.
	*/
	public static final short SKIP = 2;
	/**
	Reject this node.
	*/
	public static final short REJECT = 3;

	//NodeTypes
	/**
	Display all node types.
	*/
	public static final int ALL_TYPES = 0xFFFFFFFF;
	/**
	Display element nodes.
	*/
	public static final int ELEMENT_TYPE = 0x1;
	/**
	Display attribute nodes.
	*/
	public static final int ATTRIBUTE_TYPE = 0x2;
	/**
	Display text nodes.
	*/
	public static final int TEXT_TYPE = 0x4;
	/**
	Display CDATA nodes.
	*/
	public static final int CDATA_TYPE = 0x8;
	/**
	Display entity reference nodes.
	*/
	public static final int ENTITY_REFERENCE_TYPE = 0x10;
	/**
	Display entity nodes.
	*/
	public static final int ENTITY_TYPE = 0x20;
	/**
	Display processing instruction nodes.
	*/
	public static final int PROCESSING_INSTRUCTION_TYPE = 0x40;
	/**
	Display comment nodes.
	*/
	public static final int COMMENT_TYPE = 0x80;
	/**
	Display the Document node.
	*/
	public static final int DOCUMENT_TYPE = 0x100;
	/**
	Display the document type declaration node.
	*/
	public static final int DOCUMENT_TYPE_DECLARATION = 0x200;
	/**
	Display document fragment nodes.
	*/
	public static final int DOCUMENT_FRAGMENT_TYPE = 0x400;
	/**
	Display notation nodes.
	*/
	public static final int NOTATION_TYPE = 0x800;

	/**
	 * Tests whether a node's type is in the flag mask. Flag bit n-1 stands for node type code n,
	 * so TEXT_TYPE 0x4 (1 << 2) selects type 3. A mask of ELEMENT_TYPE | TEXT_TYPE (0x5) accepts
	 * types 1 and 3. A mask of 0 accepts nothing, and type codes outside 1..12 pass only with
	 * ALL_TYPES.
	 */
	public static boolean matchesType(Node2 node, int flags)
	{
		// ALL_TYPES is 0xFFFFFFFF, which is -1 as an int. This shortcut therefore fires only when
		// every bit is set; any other mask falls through to the per-type tests.
		if ((flags & ALL_TYPES) == ALL_TYPES)
			return true;
		// node type codes 1..12 correspond to the flags above in declaration order
		if ((flags & ELEMENT_TYPE) == ELEMENT_TYPE && node.getNodeType() == 1)
			return true;
		if ((flags & ATTRIBUTE_TYPE) == ATTRIBUTE_TYPE && node.getNodeType() == 2)
			return true;
		if ((flags & TEXT_TYPE) == TEXT_TYPE && node.getNodeType() == 3)
			return true;
		if ((flags & CDATA_TYPE) == CDATA_TYPE && node.getNodeType() == 4)
			return true;
		if ((flags & ENTITY_REFERENCE_TYPE) == ENTITY_REFERENCE_TYPE && node.getNodeType() == 5)
			return true;
		if ((flags & ENTITY_TYPE) == ENTITY_TYPE && node.getNodeType() == 6)
			return true;
		if ((flags & PROCESSING_INSTRUCTION_TYPE) == PROCESSING_INSTRUCTION_TYPE && node.getNodeType() == 7)
			return true;
		if ((flags & COMMENT_TYPE) == COMMENT_TYPE && node.getNodeType() == 8)
			return true;
		if ((flags & DOCUMENT_TYPE) == DOCUMENT_TYPE && node.getNodeType() == 9)
			return true;
		if ((flags & DOCUMENT_TYPE_DECLARATION) == DOCUMENT_TYPE_DECLARATION && node.getNodeType() == 10)
			return true;
		if ((flags & DOCUMENT_FRAGMENT_TYPE) == DOCUMENT_FRAGMENT_TYPE && node.getNodeType() == 11)
			return true;
		if ((flags & NOTATION_TYPE) == NOTATION_TYPE && node.getNodeType() == 12)
			return true;
		return false;
	}
}
