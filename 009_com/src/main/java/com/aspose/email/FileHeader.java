/*
 * Reads fields from a byte array held by reference through d.aj: the version at offset 0 and the
 * root offset at 2 + 80 = 82.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.d;

class FileHeader
{
	private byte[] bytes;
	public FileHeader(byte[] data)
	{
		bytes = data;
	}

	public final int getVersion()
	{
		return (int)d.aj(bytes, 0);
	}

	public final long getRootOffset()
	{
		return d.aj(bytes, 2 + 80);
	}
}
