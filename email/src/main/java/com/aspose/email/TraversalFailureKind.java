package com.aspose.email;

/** 
 <p>Contains about the reason of an error.</p>
*/
public class TraversalFailureKind
{

	/** 
	 The class constructor.
	 
	 @param item The item type.
	 @param type The error code.
	 @param sender The sender.
	*/
	TraversalFailureKind(int item, int type, int sender)
	{
		this(item, type);
		this.sender = sender;
	}

	/** 
	 The class constructor.
	 
	 @param item The item type.
	 @param type The error code.
	*/
	TraversalFailureKind(int item, int type)
	{
		this.item = item;
		this.type = type;
	}

	private final int item;
	/** 
	 Type of item, which has failed.
	*/
	public final int getItem()
	{
		return item;
	}

	private final int type;
	/** 
	 Message error code.
	*/
	public final int getType()
	{
		return type;
	}

	private int sender;
}
