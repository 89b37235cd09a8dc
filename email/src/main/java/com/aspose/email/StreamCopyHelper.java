package com.aspose.email;

import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

abstract class StreamCopyHelper extends Stream
{
	/// <summary>
	/// Copies data from source stream to the new instance of memory stream.
	/// </summary>
	/// <param name="source">Source stream.</param>
	/// <returns>Returns memory stream in case of success.</returns>
	static MemoryStream copyToMemory(Stream source)
	{
		if (source == null)
		{
			return null;
		}
		long offset = source.getPosition();
		source.seek(0L, 0);
		MemoryStream ms = new MemoryStream();
		copy(source, ms);
		ms.seek(0L, 0);
		source.seek(offset, 0);
		return ms;
	}

	/// <summary>
	/// Copies data from source stream to the target one.
	/// </summary>
	/// <param name="source">Source stream.</param>
	/// <param name="target">Target stream.</param>
	static void copy(Stream source, Stream target)
	{
		copyWithBuffer(source, target, 8192);
	}

	/// <summary>
	/// Copies data from source stream to the target one with the specified buffer size.
	/// </summary>
	/// <param name="source">Source stream.</param>
	/// <param name="target">Target stream.</param>
	/// <param name="bufSize">Size of the buffer.</param>
	static void copyWithBuffer(Stream source, Stream target, int bufSize)
	{
		ArgumentGuard.notNull(source, ResourceStringDecoder.decode( new byte [] {} ));
		ArgumentGuard.notNull(target, ResourceStringDecoder.decode( new byte [] {} ));
		MemoryStream msSource = TypeCaster.safeCast(source, MemoryStream.class);
		// A memory stream source is read with a buffer of its whole length.
		if (msSource != null)
		{
			bufSize = (int)msSource.getLength ();
		}
		byte [] buf = new byte [bufSize];
		int readCount;
		while ((readCount = source.read(buf, 0, bufSize)) > 0)
		{
			target.write(buf, 0, readCount);
		}
	}
}
