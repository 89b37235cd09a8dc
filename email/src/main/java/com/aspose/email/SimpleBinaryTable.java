/*
 * Passes the data, size and reference arrays unchanged to DnsRecord and adds no behaviour of its
 * own.
 */
package com.aspose.email;

class SimpleBinaryTable extends DnsRecord
{
	public SimpleBinaryTable ()
	{
	}
	
	public SimpleBinaryTable (byte[] data, int[] sizes, int[] refs)
	{
		super (data, sizes, refs);
	}
}
