package com.aspose.email.internal.subsampling;

/**
 * An implementation may return the input array itself, as the pass-through encoder does.
 */
public interface ByteTransform
{
	/** 
	 Transforms input buffer into the new formal.
	 
	 @param data The input buffer.
	 @return Returns new buffer.
	*/
	byte[] transform(byte[] data);
}
