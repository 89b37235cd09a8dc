/*
 * Pairs a name with a byte array, both kept and returned exactly as passed in.
 */
package com.aspose.email;

final class NamedBytes
{
	private String name;
	private byte[] data;
	
	public NamedBytes(String paramName, byte[] allBytes)
	{
		name = paramName;
		data = allBytes;
	}
	
	public final String getName()
	{
		return name;
	}
	
	public final byte[] getData()
	{
		return data;
	}
}
