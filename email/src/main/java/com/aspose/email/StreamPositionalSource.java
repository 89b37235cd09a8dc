/*
 * Serves positional reads from a Stream: readAt sets the stream position and then reads, so every
 * call moves the one shared cursor, and disposal closes the stream only when ownsStream was set.
 */
package com.aspose.email;

class StreamPositionalSource extends PositionalSource
{
	private final boolean ownsStream;
	private com.aspose.email.system.io.Stream stream;

	public StreamPositionalSource(com.aspose.email.system.io.Stream inputStream, boolean releaseStream)
	{
		stream = inputStream;
		ownsStream = releaseStream;
	}

	@Override
	protected void disposeCore()
	{
		if (ownsStream)
			stream.close();
		stream = null;
		super.disposeCore();
	}

	@Override
	int readAt(long position, byte[] array, int offset, int count)
	{
		stream.setPosition(position);
		return stream.read(array, offset, count);
	}

	@Override
	long getSourceLength()
	{
		return stream.getLength();
	}
}
