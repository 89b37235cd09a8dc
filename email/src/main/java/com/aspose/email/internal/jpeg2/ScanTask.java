package com.aspose.email.internal.jpeg2;

/**
 * One step of writing a JPEG-LS stream (a marker segment or the coded data of a scan), run in
 * order by the scan pipeline.
 */
public abstract class ScanTask
{
	public abstract void write(BinaryWriter output);

	/**
	 * A sink over the samples of one component kept in their own buffer, one line of the given
	 * width after the other from offset. Each sample takes (bitsPerSample + 7) / 8 bytes.
	 */
	public static TileSink createSink(int component, byte[] data, int offset, CodingParams coding, int width)
	{
		int bytesPerSample = (coding.getBitsPerSample() + 7) / 8;
		return new StridedBlockStream(data, offset, bytesPerSample, width * bytesPerSample);
	}
}
