package com.aspose.email.internal.subsampling;

/**
 * The average and extended decoders require getByteCount bytes before they transform.
 */
public interface SizedByteTransform
{
	/** 
	 Transforms input buffer into the new formal.
	 
	 @param data The input buffer.
	 @return Returns new buffer.
	*/
	byte[] transform(byte[] data);

	/** 
	 Gets the encoded or decoded size in bytes.
	*/
	int getSize();

	/** 
	 Gets the bytes count.
	*/
	long getByteCount();
}
