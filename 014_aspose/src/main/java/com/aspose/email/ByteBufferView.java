/*
 * Read-only access to the count field inherited from ChunkContext.
 */
package com.aspose.email;

class ByteBufferView extends ChunkContext
{
	public final int getCount()
	{
		return count;
	}
}
