package com.aspose.email;

/**
 * Runs a resumable ByteCodec (e.g. the base64 or quoted-printable encoder) as a block codec of the
 * transfer-encoding factory: each block hands the codec's progress on as the range (input bytes
 * taken, output bytes written, done).
 */
final class ByteCodecAdapter extends BaseDecoder
{
	private final ByteCodec codec;

	ByteCodecAdapter(ByteCodec codec)
	{
		if (codec == null)
			throw new com.aspose.email.system.exceptions.ArgumentNullException("codec");
		this.codec = codec;
	}

	@Override
	BaseDecoder copy()
	{
		try
		{
			return new ByteCodecAdapter(codec.copy());
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}

	@Override
	void decodeBuffer(byte[] input, int inputOffset, int inputCount, byte[] output, int outputOffset, int outputCount, boolean flush, Range2 range)
	{
		CodecProgress progress = new CodecProgress();
		codec.process(input, inputOffset, inputCount, output, outputOffset, outputCount, flush, progress);
		range.setOffset(progress.getInputCount());
		range.setLength(progress.getOutputCount());
		range.setClosed(progress.isCompleted());
	}

	@Override
	void reset()
	{
		codec.reset();
	}
}
