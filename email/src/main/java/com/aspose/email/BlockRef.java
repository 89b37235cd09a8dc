package com.aspose.email;

/** 
 Represents a reference to a MAPI data block.
 
*/
final class BlockRef
{
	/** 
	 The address.
	 
	*/
	private LongFlagPair privateAddress;
	public LongFlagPair getAddress()
	{
		return privateAddress;
	}
	public void setAddress(LongFlagPair value)
	{
		privateAddress = value;
	}
	
	/** 
	 The size.
	 
	*/
	private long privateSize;
	public long getSize()
	{
		return privateSize;
	}
	private void setSize(long value)
	{
		privateSize = value;
	}
	
	/** 
	 Initializes a new instance of the <see cref="BlockRef"/> class.
	 
	*/
	public BlockRef()
	{
		// A default reference has a new empty address and size 0.
		setAddress(new LongFlagPair());
		setSize(0);
	}
	
	/** 
	 Initializes a new instance of the <see cref="BlockRef"/> class.
	 
	 @param address The address.
	 @param size The size.
	 @param flags The flags.
	*/
	public BlockRef(long address, long size, int flags)
	{
		// The flags are kept with the address in one LongFlagPair, not in a separate field.
		setAddress(new LongFlagPair(address, flags));
		setSize(size);
	}
}
