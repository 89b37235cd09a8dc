/*
 * Wraps an EMF or WMF picture as a blip record: image bytes, a GUID, bounds, size, a compression
 * code and a filter byte. load reads a whole image stream, drops a WMF placeable header if one is
 * present, compresses the rest and copies bounds from the image's metafile header. readContent and
 * writeContent move the same fields to and from a record stream in one fixed order. writeData and
 * toBytes undo the compression named by the compression field. toBytes2 and toRecord put a rebuilt
 * placeable header in front of that output when getBlipType() is not 2, while rasterize uses the
 * bare output.
 */
package com.aspose.slides.escher;

import java.awt.geom.Dimension2D;
import java.io.InputStream;
import java.io.OutputStream;

import com.aspose.slides.imaging.codec.ImageCodec;
import com.aspose.slides.imaging.util.Compression;
import com.aspose.slides.runtime.support.actions.ActionRunner;
import com.aspose.slides.p6a2feef8.convert.FieldTypeId;
import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.runtime.system.StringExtensions;
import com.aspose.slides.internal.system.drawing.AbstractRasterImage;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.MultiFrameImage;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.runtime.system.io.BinaryWriter;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.binary.ByteIO;
import com.aspose.slides.binary.Utilities;

public abstract class EscherBlip extends MetafileRecord2
{
	/**
	 * Byte length of the image before compression, written as an unsigned 32-bit value.
	 */
	protected long uncompressedSize;
	int left;
	int top;
	int right;
	int bottom;
	int width;
	int height;
	/**
	 * 0 means the data went through Compression.compress(..., 1), 0xFE means raw bytes; writeData
	 * rejects any other value.
	 */
	int compression;
	protected byte filter;

	EscherBlip(int recType, short version)
	{
		super(recType, (byte)0);
		getHeader().setRecordType(recType);
		getHeader().setVersion(version);
	}

	/**
	 * Deep-copies the data array and the GUID bytes; only record types 61466 (EmfBlip) and 61467
	 * (WmfBlip) are handled, and any other type throws NotSupportedException2.
	 */
	public static EscherBlip copy(EscherBlip source)
	{
		EscherBlip copy;

		switch (source.getHeader().getRecordType())
		{
			case 61466:
				copy = new EmfBlip();
				break;
			case 61467:
				copy = new WmfBlip();
				break;
			default:
				throw new NotSupportedException2();
		}

		byte[] data = new byte[source.getData().length];

		System.arraycopy(source.getData(), 0, data, 0, data.length);

		copy.setData(data);
		copy.copyGuidTo(new FieldTypeId(source.getGuid().toByteArray()));
		// GUID length + 34 + data length is the same sum getSize computes (32 + 2), so the copy's
		// header agrees with what writeContent writes.
		copy.getHeader().setLength(copy.getGuid().toByteArray().length + 34 + data.length);
		copy.bottom = source.bottom;
		copy.compression = source.compression;
		copy.filter = source.filter;
		copy.height = source.height;
		copy.left = source.left;
		copy.right = source.right;
		copy.top = source.top;
		copy.width = source.width;
		copy.uncompressedSize = source.uncompressedSize;

		return copy;
	}

	public static EscherBlip load(MultiFrameImage image, SeekableStream inputStream)
	{
		// The stream length is cast to int and the whole image is read in a single call.
		byte[] imageBytes = new byte[(int)inputStream.getLength()];
		inputStream.read(imageBytes, 0, imageBytes.length);

		int offset = 0;
		EscherBlip blip;
		if (ImageCodec.isEmf(imageBytes))
		{
			blip = new EmfBlip(); // Enhanced metafile
		}
		else
		{
			blip = new WmfBlip(); // Windows metafile
			int wmfSignature = ByteIO.readUnsignedShort(imageBytes, 0);
			int wmfMagicNumber = ByteIO.readUnsignedShort(imageBytes, 2);
			// A WMF starting with this key pair carries a 22-byte header, the same size
			// buildHeader produces, so compression starts after it.
			if (wmfSignature == 0xCDD7 && wmfMagicNumber == 0x9AC6)
			{
				offset = 22; // Placeable Header is present
			}
		}

		MemoryStream valSubStream = new MemoryStream(imageBytes, offset, imageBytes.length - offset, false);
			try
			{
				blip.setData(Compression.compress(valSubStream, 1));
			}
			finally
			{
				if (valSubStream != null) valSubStream.dispose();
			}

		// Stores the full input length, including the 22 skipped bytes when a header was present.
		blip.uncompressedSize = imageBytes.length;

		Rectangle2 bounds = image.getInfo().getMetafileHeader().getBounds();
		blip.left = bounds.getLeft();
		blip.top = bounds.getTop();
		blip.right = bounds.getRight();
		blip.bottom = bounds.getBottom();
		// Width and height are the bounds' extents multiplied by 12700.
		blip.width = bounds.getWidth() * 12700;
		blip.height = bounds.getHeight() * 12700;
		// Code 0 matches the compress(..., 1) call above, so writeData later runs decompress(data,
		// 0, 1) on it.
		blip.compression = 0;
		blip.filter = (byte)0xFE;

		// The GUID is derived from the full input bytes, header included.
		blip.setGuidBytes(imageBytes);

		return blip;
	}

	public static EscherBlip loadFromStream(MultiFrameImage image, InputStream inputStream)
	{
		return load(image, SeekableStream.fromJava(inputStream));
	}

	/**
	 * Rebuilds a 22-byte placeable header from the stored bounds. Its checksum XORs the 16-bit
	 * words written before it: with all bounds 0, 0xCDD7 ^ 0x9AC6 = 0x5711, and then ^ 0x0060
	 * gives 0x5771.
	 */
	byte[] buildHeader()
	{
		byte[] placeableHeader = new byte[22];
		int checkSum = 0;

		ByteIO.writeUnsignedInt(placeableHeader, 0, 0x9AC6CDD7L);
		checkSum ^= 0xCDD7;
		checkSum ^= 0x9AC6;

		ByteIO.writeUnsignedShort(placeableHeader, 4, 0x0000);
		checkSum ^= 0x0;
		ByteIO.writeUnsignedShort(placeableHeader, 6, left);
		checkSum ^= left;
		ByteIO.writeUnsignedShort(placeableHeader, 8, top);
		checkSum ^= top;
		ByteIO.writeUnsignedShort(placeableHeader, 10, right);
		checkSum ^= right;
		ByteIO.writeUnsignedShort(placeableHeader, 12, bottom);
		checkSum ^= bottom;

		ByteIO.writeUnsignedShort(placeableHeader, 14, 0x0060);
		checkSum ^= (short)0x0060;
		ByteIO.writeUnsignedShort(placeableHeader, 16, 0x0000);
		checkSum ^= 0x0;
		ByteIO.writeUnsignedShort(placeableHeader, 18, 0);
		// Java binds & before ^, so this writes checkSum & 0xFFFF, which drops the high bits that
		// negative bounds leave in checkSum.
		ByteIO.writeUnsignedShort(placeableHeader, 20, 0x0000 ^ checkSum & 0xFFFF);

		return placeableHeader;
	}

	public byte[] toBytes2()
	{
		MemoryStream buffer = new MemoryStream();

		// Only blips whose getBlipType() is not 2 get the rebuilt header prefix.
		if (getBlipType() != 2)
		{
			byte[] header = buildHeader();
			buffer.write(header, 0, header.length);
		}
		writeData(buffer);

		return buffer.toArray();
	}

	public MultiFrameImage toRecord()
    {
		MemoryStream buffer = new MemoryStream();

		if (getBlipType() != 2)
        {
			byte[] header = buildHeader();
			buffer.write(header, 0, header.length);
		}
		writeData(buffer);

		// Rewinds so fromStream reads from the first byte of the header or data.
		buffer.setPosition(0);

		MultiFrameImage rasterImage = null;
		try
        {
			// On a ParseException the error is logged and null is returned.
			rasterImage = (MultiFrameImage)MultiFrameImage.fromStream(buffer);
		}
		catch (ParseException ex)
        {
			Utilities.logException(ex);
		}

		return rasterImage;
	}

	@Override
	void writeData(SeekableStream buffer)
	{
		Utilities.trace("[+] Saving Image:");

		// The compression code picks the path: 0 decompresses, 0xFE copies the stored bytes, and
		// anything else throws ParseException.
		switch (compression)
		{
			case 0: // compressed data
				Utilities.trace(StringExtensions.concat("[+] Decompression... source: ", getData().length, " byte(s)"));
				byte[] decompressedData = Compression.decompress(getData(), 0, 1);
				Utilities.trace(StringExtensions.concat("[+] decompressed: ", decompressedData.length));
				buffer.write(decompressedData, 0, decompressedData.length);
				break;
			case 0xFE: // uncompressed data
				Utilities.trace("[+] Direct processing...");
				buffer.write(getData(), 0, getData().length);
				break;

			default:
				throw new ParseException("Unknown metafile compression method.");
		}
	}

	@Override
	public void writeTo(final OutputStream oStream)
	{
		ActionRunner.run(new WriteToStreamAction(this, oStream));
	}

	@Override
	public byte[] toBytes() {
		byte[] decompressedData;
		// Same cases as writeData, but an unknown code returns null instead of throwing.
		switch (compression)
        {
			case 0: // compressed data
				decompressedData = Compression.decompress(getData(), 0, 1);
				break;

			case 0xFE: // uncompressed data
				decompressedData = getData();
				break;

			default:
				decompressedData = null;
				break;
		}
		return decompressedData;
	}

	@Override
	AbstractRasterImage rasterize(SizeF size)
	{
		// Writes the decoded metafile, without a placeable header, to memory and loads it as a
		// MultiFrameImage; after logging a ParseException it returns null.
		try
		{
			MemoryStream rasterizedImage = new MemoryStream();
			writeData(rasterizedImage);
			rasterizedImage.setPosition(0);
			return new MultiFrameImage(rasterizedImage);
		}
		catch (ParseException ex)
		{
			Utilities.logException(ex);
		}
		return null;
	}

	@Override
	public AbstractRasterImage rasterizeToSize(Dimension2D size)
	{
		return rasterize(SizeF.fromDimension(size));
	}

	@Override
	protected void readContent(BinaryReader reader)
	{

		// 0. Remember current record position in the stream
		int startPos = (int)reader.getBaseStream().getPosition();

		// 1. Read EscherRecord information
		if ((getHeader().getVersion() & 0x0001) > 0)
        {
			reader.readBytes(16);
			getHeader().setVersion((short)(getHeader().getVersion() & 0xFFFE));
		}

		copyGuidTo(readGuid(reader).toFieldTypeId());

		uncompressedSize = reader.readUInt32();
		left = reader.readInt32();
		top = reader.readInt32();
		right = reader.readInt32();
		bottom = reader.readInt32();
		width = reader.readInt32();
		height = reader.readInt32();

		int blipSize = reader.readInt32();
		// Masked to 0..255 so a stored 0xFE matches case 0xFE in writeData; a sign-extended -2
		// would fall to the default branch.
		compression = reader.readByte() & 0xFF;
		filter = reader.readByte();

		// Computed as a long to avoid int overflow. For example, startPos 0, header length 100 and
		// position 50 leave 50, so a blipSize of 60, or any negative size, throws.
		long remaining = (long)startPos + getHeader().getLength() - reader.getBaseStream().getPosition();
		if (blipSize < 0 || blipSize > remaining)
		{
			throw new ParseException("Invalid metafile blip size.");
		}

		setData(reader.readBytes(blipSize));

		// 2. Set current position to the end of the record in the stream
		reader.getBaseStream().setPosition(startPos + getHeader().getLength());
	}

	/**
	 * Writes fields in the order readContent reads them, without the optional 16 bytes; the blip
	 * size comes from the current data length, so it matches the bytes that follow.
	 */
	@Override
	public void writeContent(BinaryWriter store)
	{
		// 1. guid
		store.writeBytes(getGuid().toByteArray());

		// 2. uncompressed size
		store.writeUInt32((long)(uncompressedSize) & 0xFFFFFFFFL);

		// 3. bounds
		store.writeInt32(left);
		store.writeInt32(top);
		store.writeInt32(right);
		store.writeInt32(bottom);

		// 4. size
		store.writeInt32(width);
		store.writeInt32(height);

		// 5. number of bytes in this blip
		store.writeInt32(getData().length);

		// 6. compression
		store.writeByte((byte)compression);

		// 7. filter
		store.writeByte(filter);

		// 8. data
		store.writeBytes(getData());
	}

	@Override
	public int getSize() 
	{
		// 32 bytes of 32-bit fields (uncompressed size, four bounds, width, height, blip size)
		// plus the one-byte compression and filter fields.
		return getGuid().toByteArray().length + 32 + 2 + getData().length;
	}

	int getCompression()
	{
		return this.compression;
	}
}
