package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/** 
 Helper class Stream
*/
abstract class StreamHelper extends Stream
{
	/** 
	 Read all available bytes (position property mustn't be changed)
	 
	 @return MemoryStream object that contained all available bytes
	*/
	static MemoryStream copyToMemory(Stream stream)
	{
		if (stream == null)
		{
			return null;
		}
		
		long pos = stream.getPosition();
		stream.seek(0L, 0);
		MemoryStream ms = new MemoryStream();
		copyTo(stream, ms);
		ms.seek(0L, 0);
		stream.seek(pos, 0);
		
		return ms;
	}
	
	/** 
	 Copies bytes from one stream into another
	 
	 @param src The source stream.
	 @param dst The destination stream.
	*/
	static void copyTo(Stream src, Stream dst)
	{
		copyTo(src, dst, 8192);
	}
	
	/** 
	 Copies bytes from one stream into another
	 
	 @param src The source stream.
	 @param dst The destination stream.
	 @param bufferSize size of transfer buffer
	*/
	static void copyTo(Stream src, Stream dst, int bufferSize)
	{
		ArgumentGuard.requireNonNull(src, zblm.a(new byte[]{}));
		ArgumentGuard.requireNonNull(dst, zblm.a(new byte[]{}));
		
		MemoryStream srcMS = com.aspose.email.internal.types.TypeHelper.tryCast(src, MemoryStream.class);
		if (srcMS != null)
		{
			bufferSize = (int)srcMS.getLength();
		}
		
		byte[] buffer = new byte[bufferSize];
		int count;
		while ((count = src.read(buffer, 0, bufferSize)) > 0)
		{
			dst.write(buffer, 0, count);
		}
	}
}
