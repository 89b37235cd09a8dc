package com.aspose.slides.escher;

import java.awt.geom.Dimension2D;
import java.io.OutputStream;
import java.util.UUID;

import com.aspose.slides.internal.util.Sha256Guid;
import com.aspose.slides.runtime.internal.support.Writers;
import com.aspose.slides.p6a2feef8.convert.FieldTypeId;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.internal.system.drawing.AbstractRasterImage;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageFormat;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

/// <summary>
/// Base class for blip records that hold a GUID and image data.
/// </summary>
public abstract class MetafileRecord2 extends EscherBlipRecord {
	/**
	 * Base value for blip record types. getType subtracts it, so a subclass built with typeMask +
	 * n reports type n.
	 */
	protected static final int typeMask = 61464;
	/**
	 * Also used by subclasses as the byte length of one stored GUID in their length arithmetic.
	 */
	protected static final int headerSize = 16;
	private FieldTypeId guid = new FieldTypeId();
	private byte[] data;
	public long sequence = 0;

	public MetafileRecord2(int recordType, byte inst) {
		super(recordType, inst);
	}

	public FieldTypeId getGuid() {
		return this.guid;
	}

	public UUID getUuid() {
		return FieldTypeId.toUuid(this.getGuid());
	}

	public void copyGuidTo(FieldTypeId guid) {
		guid.copyFrom(this.guid);
	}

	public void setUuid(UUID value) {
		FieldTypeId temp = FieldTypeId.fromUuid(value);
		copyGuidTo(temp);
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] value) {
		data = value;
	}

	public int getType() {
		// Keeps only the low 16 bits before subtracting. For example, EmfRecord's type typeMask +
		// 4 yields 4, which maps to EMF below.
		return (((header().getRecordType()) & 65535) - typeMask);
	}

	/// <summary>
	/// Gets the image format for the blip type.
	/// </summary>
	public ImageFormat getFormat() {
		// Types 2 and 4 both map to EMF, and any value outside 2..7 throws ParseException.
		// getFormatName must keep the same cases.
		switch (getType()) {
			case 2: // EMF
				return ImageFormat.getEmf();
			case 3: // WMF
				return ImageFormat.getWmf();
			case 4: // EMF
				return ImageFormat.getEmf();
			case 5: // JPEG
				return ImageFormat.getJpeg();
			case 6: // PNG
				return ImageFormat.getPng();
			case 7: // BMP
				return ImageFormat.getBmp();
			default:
				throw new ParseException("Unsupported image format.");
		}
	}

	String getFormatName() {
		switch (getType()) {
			case 2: // EMF
				return "Emf";
			case 3: // WMF
				return "Wmf";
			case 4: // EMF
				return "Emf";
			case 5: // JPEG
				return "Jpeg";
			case 6: // PNG
				return "Png";
			case 7: // BMP
				return "Bmp";
			default:
				throw new ParseException("Unsupported image format.");
		}
	}

	// <summary>
	// Reads a 16-byte GUID.
	// </summary>
	// <param name="reader">Reader to read from.</param>
	protected static FieldTypeId readGuid(BinaryReader reader) {
		// Always consumes exactly 16 bytes from the reader.
		return new FieldTypeId(reader.readBytes(16));
	}

	protected void setGuidBytes(byte[] guidBytes) {
		this.guid = Sha256Guid.fromBytes(guidBytes);
	}

	// <summary>
	// Writes the record's image data.
	// </summary>
	// <param name="stream">Stream to write to.</param>
	abstract void writeData(SeekableStream stream);

	public void writeTo(OutputStream stream) {
		Writers.writeWith(new OutputWriter(this, stream));
	}

	public abstract byte[] toBytes();

	// <summary>
	// Gets an image for the specified size.
	// </summary>
	// <param name="overridenSizeF">Size of the image.</param>
	abstract AbstractRasterImage rasterize(SizeF overridenSizeF);

	/**
	 * Converts the AWT size and delegates; each subclass decides whether the size is honored.
	 */
	public AbstractRasterImage rasterizeToSize(Dimension2D overridenSize) {
		SizeF overridenSizeF = SizeF.fromDimension(overridenSize);
		return this.rasterize(overridenSizeF);
	}

	// <summary>
	// Gets size of the record.
	// </summary>
	@Override
	public abstract int getSize();

}
