package com.belvovio.parser.internal.imaging.tiff.filemanagement;

import com.belvovio.parser.internal.graphics.OffsetStream;

/**
 * Represents factory of data readers and writers.
 */
public final class TiffDataFactory
{
	/**
	 * Creates writer depending on endianness.
	 *
	 * @param stream The data stream.
	 * @param byteOrder The byte order.
	 * @return Instance of writer.
	 */
	public static TiffDataWriter createWriter(final OffsetStream stream, int byteOrder)
	{
		// Only 0x4d4d selects the big-endian classes. Every other value, including an unrecognised
		// one, falls back to the little-endian base classes. Both createReader overloads apply the
		// same test.
		return (byteOrder == 0x4d4d) ? new BigEndianWriter(stream) : new TiffDataWriter(stream);
	}

	/**
	 * Creates reader dependeding on endianness.
	 *
	 * @param data The byte array data.
	 * @param index The offset in byte array.
	 * @param length The length of data available from byte array offset.
	 * @param byteOrder The byte order.
	 * @return Instance of reader.
	 */
	public static TiffDataReader createReader(final byte[] data, int index, int length, int byteOrder)
	{
		return (byteOrder == 0x4d4d) ? new BigEndianReader(data, index, length) : new TiffDataReader(data, index, length);
	}

	/**
	 * Creates reader dependeding on endianness.
     *
     * @param stream The data stream.
	 * @param byteOrder The byte order.
     * @return Instance of reader.
	 */
	public static TiffDataReader createReader(final OffsetStream stream, int byteOrder)
	{
		return (byteOrder == 0x4d4d) ? new BigEndianReader(stream) : new TiffDataReader(stream);
	}
}
