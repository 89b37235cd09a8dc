package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/// <summary>
/// Provides a helper method to copy a stream.
/// </summary>
abstract class StreamCopier extends Stream
{

	/// <summary>
	/// Returns a new <see cref="MemoryStream"/> with all the content of the <see cref="Stream"/>,
	/// positioned at its start; the position of the source stream is restored afterwards.
	/// </summary>
	/// <param name="stream">The <see cref="Stream"/> from which the contents will be copied</param>
	/// <returns>The <see cref="MemoryStream"/>, or <c>null</c> if the stream is <c>null</c>.</returns>
	static MemoryStream copyToMemory(com.aspose.email.system.io.Stream stream)
	{
		if (stream == null) return null;

		long originalPosition = stream.getPosition();
		stream.seek(0L, 0);
		MemoryStream ms = new MemoryStream();
		copy(stream, ms);
		ms.seek(0L, 0);
		stream.seek(originalPosition, 0);
		return ms;
	}

	/// <summary>
	/// Copies the contents of input stream into the output stream,
	/// using a 8k buffer
	/// </summary>
	static void copy(com.aspose.email.system.io.Stream inStream, com.aspose.email.system.io.Stream outStream)
	{
		copy(inStream, outStream, 8192);
	}

	/// <summary>
	/// Copies the contents of input stream into the output stream
	/// </summary>
	static void copy(com.aspose.email.system.io.Stream inStream, com.aspose.email.system.io.Stream outStream, int bufferSize)
	{
		Checks.checkNotNull(inStream, beg.a(new byte[]{}));
		Checks.checkNotNull(outStream, beg.a(new byte[]{}));

		// a memory stream is read with a buffer of its whole length
		MemoryStream ms = (MemoryStream)com.aspose.email.internal.helpers.TypeCast.asType(inStream, MemoryStream.class);
		if (ms != null)
		{
			bufferSize = (int)ms.getLength();
		}
		byte[] buffer = new byte[bufferSize];
		int len;
		while ((len = inStream.read(buffer, 0, buffer.length)) > 0)
		{
			outStream.write(buffer, 0, len);
		}
	}
}
