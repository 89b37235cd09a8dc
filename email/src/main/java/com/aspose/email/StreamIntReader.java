package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;

/** 
 Specialized IO reader, decoding numeric values from streams.
*/
class StreamIntReader
{
	/** 
	 Reads 32 bit LE integer from given stream.

	 @param stream The stream.
	 @param ofs The offset to read at.
	 @return Returns decoded value.
	*/
	public static int readInt32LE(MemoryStream stream, long ofs/*ulong*/)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));
		}
		if (ofs + 4 > stream.getLength())
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
		}
		stream.setPosition(ofs);
		return stream.readByte() | stream.readByte() << 8 | stream.readByte() << 16 | stream.readByte() << 24;
	}
}
