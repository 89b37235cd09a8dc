package com.aspose.email;

/** 
 NDB node, describing a file entry.
*/
abstract class NodeBase implements NdbNodeContract
{
	/** 
	 Gets the parent NDB database.
	*/
	private NdbParent parent;

	/** 
	 Gets the position of the node.
	*/
	private int order;

	@Override
	public final NdbParent getParent()
	{
		return parent;
	}
	@Override
	public final void setParent(NdbParent value)
	{
		parent = value;
	}
	@Override
	public final int getOrder()
	{
		return order;
	}
	public final void setOrder(int value)
	{
		order = value;
	}

	/** 
	 Reads single entry in the node.

	 @param index The entry index.
	 @param ctx The context (the owning node).
	 @return Returns ID of the attached block.
	*/
	abstract BlockId readEntry(int index, NdbDoer ctx);

	/** 
	 Creates new attribute value from the given data.

	 @param type Type (pid) of the page.
	 @param data The data.
	 @param ctx The context (the owning node).
	 @return Returns newly created attribute value.
	*/
	abstract AttributeValue create(PstPageId type, byte[] data, NdbDoer ctx);

	/** 
	 Creates new attribute value with the given block ID and data.

	 @param type The type (pid) of the page to create.
	 @param bidData The block ID value.
	 @param data The data.
	 @param ctx The owning node.
	 @return Newly created attribute value.
	*/
	abstract AttributeValue createWithData(PstPageId type, BlockId bidData, byte[] data, NdbDoer ctx);

	/** 
	 Computes final size of the node, represented as a byte array.

	 @param ctx The owning node.
	 @return Total size of the node.
	*/
	abstract int computeSize(NdbDoer ctx);
}
