package com.aspose.email;

/**  Implementation of the byte array collection where every byte array may have different length */
class ByteArrayCollection extends DnsRecord
{
	/**  Initializes a new instance of the {@link ByteArrayCollection} class. */
	public ByteArrayCollection()
	{
	}

	/** 
	 Initializes a new instance of the {@link ByteArrayCollection} class.
	 
	 @param data input byte array data
	 @param indexes storing array beginnings
	 @param lengths storing array lengths
	*/
	public ByteArrayCollection(byte[] data, int[] indexes, int[] lengths)
	{
		super (data, indexes, lengths);
	}
}
