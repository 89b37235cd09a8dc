package com.aspose.email.internal.imaging2;

import com.aspose.email.internal.imaging.ByteStreamWrapper;
import com.aspose.email.system.io.Stream;

/**
 * The byte reader/writer over a Stream (ByteStreamWrapper) as the GIF code names it.
 */
public class DataStream extends ByteStreamWrapper
{
	public DataStream(Stream stream)
	{
		super(stream);
	}
}
