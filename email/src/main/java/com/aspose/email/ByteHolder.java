/*
 * Keeps the single byte found at data[index]. index must lie within the array.
 */
package com.aspose.email;

class ByteHolder 
{
	private final byte value;
	
	public ByteHolder(byte[] data, int index) 
	{
		this.value = data[0 + index]; 
	}
}
