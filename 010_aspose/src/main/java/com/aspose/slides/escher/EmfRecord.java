/*
 * Holds an EMF blip record made of three parts: a 16-byte GUID, a second 16-byte GUID when bit 0
 * of the header options is set, and the raw metafile bytes. readBody and readData fill these from
 * a reader, and writeBody writes them back in the same layout. getSize and the copy constructor
 * count lengths the same way, so sizes match what is written. toBytes and rasterize do not use the
 * record's data. They serve a placeholder EMF loaded from resources and a raster image decoded
 * from it, each cached on the instance after the first call.
 */
package com.aspose.slides.escher;

import java.awt.geom.Dimension2D;
import java.io.OutputStream;

import com.aspose.slides.runtime.internal.support.Writers;
import com.aspose.slides.p6a2feef8.convert.FieldTypeId;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.internal.system.drawing.AbstractRasterImage;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.runtime.system.io.BinaryWriter;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.reflect.AttributeProvider;

public class EmfRecord extends MetafileRecord2 {
	/**
	 * Equals 61468, so getType subtracts typeMask and yields 4, which getFormat maps to EMF.
	 */
	static final int RECORD_TYPE = typeMask + 4;

	FieldTypeId secondaryGuid = new FieldTypeId();

	/// <summary>
	/// Initializes a new instance of the <see cref="EmfRecord"/> class.
	/// </summary>
	public EmfRecord() {
		super(RECORD_TYPE, (byte) 0);
	}

	public EmfRecord(EmfRecord emfRecord) {
		super(RECORD_TYPE, (byte) 0);
		header().setRecordType(emfRecord.header().getRecordType());
		header().setOptions(emfRecord.header().getOptions());
		// The data is copied into a new array, so the new record does not share its buffer with
		// the source.
		byte[] emfData = new byte[emfRecord.getData().length];
		System.arraycopy(emfRecord.getData(), 0, emfData, 0, emfData.length);
		setData(emfData);
		// Length counts the GUID bytes plus the data; the block below adds 16 more when a second
		// GUID is present.
		header().setLength(getGuid().toBytes().length + emfData.length);
		this.copyGuidTo(new FieldTypeId(emfRecord.getGuid().toBytes()));
		// Bit 0 of the options marks the second GUID; getSize, readBody and writeBody use the same
		// test.
		if ((header().getOptions() & 1) > 0) {
			header().setLength(header().getLength() + headerSize);
			secondaryGuid = new FieldTypeId(emfRecord.secondaryGuid.toBytes());
		}
	}

	/// <summary>
	/// Writes EMF record's specific data.
	/// </summary>
	/// <param name="stream">Stream to write to.</param>
	@Override
	void writeData(SeekableStream stream) {
		stream.write(getData(), 0, getData().length);
	}

	/// <summary>
	/// Writes <see cref="EmfRecord"/> to specified stream.
	/// </summary>
	/// <param name="stream">Stream to write record to.</param>
	@Override
	public void writeTo(OutputStream stream) {
		Writers.writeWith(new EmfOutputWriter(this, stream));
	}

	/**
	 * Filled on the first toBytes call and returned unchanged on every later call.
	 */
	private byte[] cachedBytes;

	/// <summary>
	/// Returns the bytes of the placeholder image, loaded once from resources.
	/// </summary>
	@Override
	public byte[] toBytes() {
		if (cachedBytes == null) {
			SeekableStream stream = AttributeProvider.getInstance().loadStream(StringHelper.combine(resourcePath, "NotSupported.emf"));
			MemoryStream ms = new MemoryStream();
			try {
				{
					byte[] buffer = new byte[4096];
					int bytesRead;
					// Copies the resource in 4096-byte chunks until read returns zero or less.
					while ((bytesRead = stream.read(buffer, 0, buffer.length)) > 0) {
						ms.write(buffer, 0, bytesRead);
					}
				}
				cachedBytes = ms.toByteArray();
			} finally {
				if (ms != null) {
					ms.dispose();
				}
			}
		}
		return cachedBytes;
	}

	private AbstractRasterImage cachedImage;

	@Override
	AbstractRasterImage rasterize(SizeF overridenSizeF) {
		// The image is decoded once from the placeholder bytes and then reused; the requested size
		// is not consulted.
		if (cachedImage == null) {
			MemoryStream ms = new MemoryStream(toBytes());
			try {
				cachedImage = AbstractRasterImage.fromStream(ms);
			} finally {
				if (ms != null) {
					ms.dispose();
				}
			}
		}
		return cachedImage;
	}

	@Override
	public AbstractRasterImage rasterizeToSize(Dimension2D overridenSize) {
		// Converts the AWT size and delegates, so any size returns the same cached image.
		SizeF overridenSizeF = SizeF.fromDimension(overridenSize);
		return this.rasterize(overridenSizeF);
	}

	private final static String resourcePath = "com/aspose/slides/resources/";

	/// <summary>
	/// Gets size of the record.
	/// </summary>
	@Override
	public int getSize() {
		// Matches writeBody: 16 GUID bytes plus the data, plus another 16 for the second GUID.
		// Example: 100 data bytes with bit 0 set gives 16 + 100 + 16 = 132.
		int size = headerSize + getData().length;
		if ((header().getOptions() & 1) > 0) {
			size = size + headerSize;
		}
		return size;
	}

	@Override
	protected void readBody(
			BinaryReader reader) {
		copyGuidTo(readGuid(reader).copy());
		// The header length includes the GUID bytes, so they are subtracted to leave the data
		// length. Example: length 132 with bit 0 set leaves 132 - 16 - 16 = 100 bytes.
		int remainingLength = header().getLength() - headerSize;
		if ((header().getOptions() & 0x1) > 0) {
			readGuid(reader).copyFrom(secondaryGuid);
			remainingLength -= headerSize;
		}
		setData(readData(reader, remainingLength));
	}

	private static byte[] readData(BinaryReader reader, int length) {
		// A header length smaller than the GUID bytes makes this negative, and such a length is
		// rejected here.
		if (length < 0) {
			throw new ParseException("Invalid record length.");
		}
		MemoryStream ms = new MemoryStream();
		try {
			int remaining = length;
			while (remaining > 0) {
				// Reads at most 81920 bytes per call, so 200000 bytes arrive as 81920, 81920 and
				// 36160.
				int requested = Math.min(remaining, 81920);
				byte[] chunk = reader.readBytes(requested);
				if (chunk == null || chunk.length == 0) {
					break;
				}
				ms.write(chunk, 0, chunk.length);
				remaining -= chunk.length;
				// An empty or short chunk ends the loop, so the result can be shorter than length
				// rather than failing.
				if (chunk.length < requested) {
					break;
				}
			}
			return ms.toByteArray();
		} finally {
			ms.dispose();
		}
	}

	@Override
	public void writeBody(BinaryWriter writer) {
		// Writes the layout readBody expects, in the same order: GUID, optional second GUID, then
		// data.
		writer.writeBytes(getGuid().toBytes());
		if ((header().getOptions() & 0x1) > 0) {
			writer.writeBytes(secondaryGuid.toBytes());
		}
		writer.writeBytes(getData());
	}
}
