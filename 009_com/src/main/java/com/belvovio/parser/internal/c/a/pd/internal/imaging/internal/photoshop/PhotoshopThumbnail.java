/*
 * Represents a Photoshop thumbnail resource: a 28-byte big-endian header followed by JPEG data.
 * The public constructor encodes an image to JPEG and records the sizes. parse validates a header
 * against the fixed format code, bits per pixel and planes, and against row and total sizes
 * derived from width and height, then copies out the JPEG bytes. toBytes writes the same layout
 * back. Format code, bits per pixel and planes are constants, so only width, height, compressed
 * size and data vary per instance.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.photoshop;

import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.system.ShortFormatter;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.system.NumberFormatter;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.binary.BigEndianReader;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.converters.BigEndianWriter;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.pdf.annotations.internal.imageoptions.JpegOptions;
import com.belvovio.parser.internal.pdf.annotations.internal.streams.MemoryOutputStream;

/**
* Photoshop thumbnail resource class.
*/
public class PhotoshopThumbnail
{
	private int width;
	private int height;
	private int compressedSize;
	private byte[] data;

	public PhotoshopThumbnail(ImageDocument image)
	{
		this.encodeImage(image);
	}

	/**
	 * Used by parse, which fills the fields directly from the header.
	 */
	private PhotoshopThumbnail()
	{
	}
	
	/**
	* Gets the format code (4 bytes).
	* 1 = kJpegRGB
	*
	* @return The format code.
	*/
	public int getFormatCode()
	{
		return 1;
	}
	
	/**
	* Gets the bits per pixel (2 bytes).
	*
	* @return The bits per pixel.
	*/
	public short getBitsPerPixel()
	{
		return (short)(8 * 3);
	}
	
	/**
	* Gets the number of planes (2 bytes).
	*
	* @return The number of planes.
	*/
	public short getPlanes()
	{
		return (short)1;
	}
	
	/**
	* Gets the width in bytes (integer byte count).
	*
	* Number of BytesPerRow = ((BitsPerPixel * Width + 31) / 32) * 4
	*
	* @return The width in bytes.
	*/
	public int getWidthBytes()
	{
		// Rows are padded to 4-byte multiples: width 10 at 24 bits is 240 bits, (240 + 31) / 32 =
		// 8 words, which is 32 bytes.
		return ((this.getBitsPerPixel() * this.width + 31) / 32) * 4;
	}
	
	/**
	* Gets the total size (4 bytes, Width Bytes × Height × Planes).
	*
	* @return The total size.
	*/
	public int getTotalSize()
	{
		// For example, width 10 and height 5 give 32 * 5 * 1 = 160.
		return this.getWidthBytes() * this.height * this.getPlanes();
	}
	
	/**
	* Gets the data bytes.
	*
	* @return The JPEG data bytes.
	*/
	public byte[] getData()
	{
		return this.data;
	}

	/**
	* Loads a thumbnail resource from the specified byte array.
	*
	* @param data The data array.
	* @return {@link PhotoshopThumbnail} instance.
	*/
	public static PhotoshopThumbnail parse(byte[] data)
	{
		// The header is six 4-byte fields and two 2-byte fields, 28 bytes in all; a 28-byte array
		// with no JPEG data passes this check only if its compressed size is 0.
		if (data == null || data.length < 28)
			throw new ArgumentException("Photoshop thumbnail resource byte array is null or smaller than header size");

		PhotoshopThumbnail res = new PhotoshopThumbnail();
		int index = 0;

		int formatCode = BigEndianReader.readInt32(data, index);
		index += 4;
		if (formatCode != res.getFormatCode())
			throw new ArgumentException("Photoshop thumbnail resource format should be 1 for kJpegRGB");

		res.width = BigEndianReader.readInt32(data, index);
		index += 4;

		res.height = BigEndianReader.readInt32(data, index);
		index += 4;

		// Width is stored before this check so getWidthBytes uses the parsed value; height is
		// likewise set before TotalSize is compared.
		int widthBytes = BigEndianReader.readInt32(data, index);
		index += 4;
		if (widthBytes != res.getWidthBytes())
			throw new ArgumentException(Strings.concat("Photoshop thumbnail resource WidthBytes value is invalid: ", NumberFormatter.format(widthBytes)));

		int totalSize = BigEndianReader.readInt32(data, index);
		index += 4;
		if (totalSize != res.getTotalSize())
			throw new ArgumentException(Strings.concat("Photoshop thumbnail resource TotalSize value is invalid: ", NumberFormatter.format(totalSize)));

		res.compressedSize = BigEndianReader.readInt32(data, index);
		index += 4;

		// The compressed size must equal everything after the header; for example, a 1028-byte
		// array needs the value 1000.
		int jpegSize = data.length - 28;
		if (res.compressedSize != jpegSize)
			throw new ArgumentException("Photoshop thumbnail resource compressed size value differs from actual value");

		short bitsPerPixel = BigEndianReader.readInt16(data, index);
		index += 2;

		if (res.getBitsPerPixel() != bitsPerPixel)
			throw new ArgumentException(Strings.concat("Photoshop thumbnail resource bits per pixel value should be 24 instead of: ", ShortFormatter.format(bitsPerPixel)));

		short planes = BigEndianReader.readInt16(data, index);
		index += 2;

		if (planes != res.getPlanes())
			throw new ArgumentException(Strings.concat("Photoshop thumbnail resource number of planes value should be 1 instead of: ", ShortFormatter.format(planes)));

		// By this point index is 28, so the copy takes exactly the bytes after the header.
		res.data = new byte[jpegSize];
		System.arraycopy(data, index, res.data, 0, jpegSize);

		return res;
	}

	/**
	* Converts to bytes.
	*
	* @return The Photoshop thumbnail resource bytes.
	*/
	public byte[] toBytes()
	{
		// Header values come from the same getters parse checks against, so parse accepts these
		// bytes back as long as compressedSize matches the data length.
		int index = 0;
		byte[] jpegBytes = this.getData();
		byte[] result = new byte[28 + jpegBytes.length];

		BigEndianWriter.instance.writeInt32(this.getFormatCode(), result, index);
		index += 4;
		BigEndianWriter.instance.writeInt32(this.width, result, index);
		index += 4;
		BigEndianWriter.instance.writeInt32(this.height, result, index);
		index += 4;
		BigEndianWriter.instance.writeInt32(this.getWidthBytes(), result, index);
		index += 4;
		BigEndianWriter.instance.writeInt32(this.getTotalSize(), result, index);
		index += 4;
		BigEndianWriter.instance.writeInt32(this.compressedSize, result, index);
		index += 4;
		BigEndianWriter.instance.writeInt16(this.getBitsPerPixel(), result, index);
		index += 2;
		BigEndianWriter.instance.writeInt16(this.getPlanes(), result, index);
		index += 2;
		System.arraycopy(jpegBytes, 0, result, index, jpegBytes.length);

		return result;
	}

	/**
	 * Saves the image as JPEG at quality 100 into memory, then records the bytes together with the
	 * image's width and height. The memory stream is disposed whether or not saving succeeds.
	 */
	private void encodeImage(ImageDocument image)
	{
		MemoryOutputStream memoryOutputStream = new MemoryOutputStream();
		try
		{
			JpegOptions quality = new JpegOptions();
			quality.setCompression(0);
			quality.setBitDepth((byte)8);
			quality.setChannels(4);
			quality.setQuality(100);
			image.save(memoryOutputStream, quality, RectangleBase.getDefault());
			byte[] data = memoryOutputStream.toArray();
			this.data = data;
			this.initialize(data, image.getWidth(), image.getHeight());
		}
		finally
		{
			memoryOutputStream.dispose();
		}
	}

	private void initialize(byte[] data, int width, int height)
	{
		this.data = data;
		this.height = height;
		this.width = width;
		// compressedSize tracks the encoded byte length, which parse also requires to match the
		// data following the header.
		this.compressedSize = data.length;
	}
}
