package com.belvovio.parser.internal.gif.decoder;

import com.belvovio.parser.internal.thirdparty.imaging.engine.formats.exceptions.ParseException2;
import com.belvovio.parser.internal.bundled.imaging.core.formats.helpers.NumericConverter;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.drawing2.SliceStream;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.c.a.e.system.BytesConverter;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;

/**
 * Represents a GIF header and provides data access properties and methods.
 * 
 *
 */
public class GifHeader {

	private final byte[] signature;
	private final byte[] version;

	private int width;
	private int height;

	private byte packedFields;

	private byte backgroundIndex;
	private byte aspectRatio;

	private boolean modified;

	/**
	 * Create a new instance of <see cref="GifHeader"/> structure with specified dimensions of the graphic in pixels.
	 *
	 * @param width            The width, in pixels, of the logical screen.
	 * @param height           The height, in pixels, of the logical screen.
	 * @param packedFields     The color table information flags represented as 1-byte bit mask value.
	 * @param backgroundIndex  The color table index which specifies the color index of the background color.
	 * @param aspectRatio      The factor, in order to compute the approximate aspect ratio of the original image. 
	 */
	public GifHeader(int width, int height, byte packedFields, byte backgroundIndex, byte aspectRatio) {
		// Defaults to the GIF89a signature and version.
		this(new byte[] { 'G', 'I', 'F', '8', '9', 'a'}, width, height, packedFields, backgroundIndex, aspectRatio);
	}

	/**
	 * Create a new instance of <see cref="GifHeader"/> structure with specified graphic version and dimensions in pixels.
	 * 
	 * @param formatVersion    The string with specified GIF version (first 6 bytes encoded by ASCII text encoding in header.
	 * @param width            The width, in pixels, of the logical screen.
	 * @param height           The height, in pixels, of the logical screen.
	 * @param packedFields     The color table information flags represented as 1-byte bit mask value.
	 * @param backgroundIndex  The color table index which specifies the color index of the background color.
	 * @param aspectRatio      The factor, in order to compute the approximate aspect ratio of the original image. 
	 */
	public GifHeader(byte[] formatVersion, int width, int height, byte packedFields, byte backgroundIndex, byte aspectRatio) {
		if (formatVersion == null)
			throw new ArgumentNullException2("formatVersion");

		// The 6 bytes split into a 3-byte signature and a 3-byte version, copied rather than kept,
		// so later changes to the array have no effect.
		if (formatVersion.length != 6)
			throw new ArgumentOutOfRangeException2("formatVersion", "Expected exactly 6 bytes.");

		this.signature = new byte[3];
		this.version = new byte[3];

		SystemArray.copy(SystemArray.wrap(formatVersion), SystemArray.wrap(this.signature), this.signature.length);
		SystemArray.copyRange(SystemArray.wrap(formatVersion), 3, SystemArray.wrap(this.version), 0, this.version.length);
		this.width = width;
		this.height = height;
		this.packedFields = packedFields;
		this.backgroundIndex = backgroundIndex;
		this.aspectRatio = aspectRatio;
	}

	/**
	 * Gets the color table index of the background in Global Color Table.
	 *
	 * @return the color table index of the background in Global Color Table.
	 */
	public byte getBackgroundIndex() {
		return this.backgroundIndex;
	}

	/**
	 * Gets the width, in pixels, of the logical screen.
	 *
	 * @return the width, in pixels, of the logical screen.
	 */
	public int getWidth() {
		return this.width;
	}

	/**
	 * Gets the height, in pixels, of the logical screen.
	 *
	 * @return the height, in pixels, of the logical screen.
	 */
	public int getHeight() {
		return this.height;
	}

	/**
	 * Gets a value indicating whether Global Color Table is present.
	 *
	 * @return <b>true</b> if </b>Global Color Table</b> is present; otherwise, <b>false</b>.
	 */
	public boolean hasGlobalColorTable() {
		// Bit 7 of the packed fields flags the global colour table.
		return (NumericConverter.toInt(this.packedFields, 6) & 0x80) != 0;
	}

	/**
	 * Sets a value indicating whether Global Color Table is present.
	 *
	 * @param value <b>true</b> if </b>Global Color Table</b> is present; otherwise, <b>false</b>.
	 */
	public void setGlobalColorTable(boolean value) {
		if (value != this.hasGlobalColorTable()) {
			if (value)
				this.packedFields = (byte) (NumericConverter.toInt(this.packedFields, 6) | 0x80);
			else
				this.packedFields = (byte) (NumericConverter.toInt(this.packedFields, 6) & 0x7f);

			this.modified = true;
		}
	}

	/**
	 * Gets the next power of two greater than or equal to the value stored in Size Of Global Color Table.
	 *
	 * @return The next power of two greater than or equal to the value stored in Size Of Global Color Table.
	 */
	public int getColorTableSize() {
		// The low 3 bits hold the size exponent: 0 gives 2 entries, 7 gives 2 << 7 = 256.
		return 2 << (NumericConverter.toInt(this.packedFields, 6) & 0x7);
	}

	/**
	 * Sets the next power of two greater than or equal to the value stored in Size Of Global Color Table.
	 *
	 * @param value The next power of two greater than or equal to the value stored in Size Of Global Color Table.
	 */
	public void setColorTableSize(int value) {
		if (value != this.getColorTableSize()) {
			byte size = 0;
			// Halves until the value is 3 or less; 256 gives exponent 7, 2 gives 0, and 100 gives
			// 5, read back as 64.
			while (value > 3) {
				value >>= 1;
				size++;
			}

			// Only the low 3 bits are replaced; the table flag, colour resolution and sort bit are
			// kept.
			this.packedFields = (byte) (NumericConverter.toInt(this.packedFields, 6) & 0xf8);
			this.packedFields |= (byte) size;
			this.modified = true;
		}
	}

	/**
	 * Packs GIF header flags values to single byte.
	 *
	 * @param colorTableSize    Size of the color table.
	 * @param hasColorTable     Whether global color table exists.
	 * @param isSorted          Whether colors order sorted by usage.
	 * @param colorResolution   Color resolution value (value from range 0-7).
	 *
	 * @return Byte with gathered flags.
	 */
	public static byte packFlags(int colorTableSize, boolean hasColorTable, boolean isSorted, byte colorResolution) {
		// Layout: bit 7 table present, bits 4-6 colour resolution, bit 3 sorted, bits 0-2 size
		// exponent computed as in setColorTableSize.
		byte size = 0;
		while (colorTableSize > 3) {
			colorTableSize >>= 1;
			size++;
		}

		byte packedField = size;

		if (isSorted)
			packedField |= 0x08;

		if (NumericConverter.toInt(colorResolution, 6) > 7)
			throw new ArgumentOutOfRangeException2("colorResolution", "The color resolution must be in 0-7 range.");

		packedField |= (byte) NumericConverter.convertValue(NumericConverter.toInt(colorResolution, 6) << 4, 9);

		if (hasColorTable)
			packedField |= 0x80;

		return packedField;
	}

	/**
	 * Writes the GIF header to the specified stream.
	 *
	 * @param stream  The stream to write GIF header.
	 *
	 * @throws ArgumentNullException2 When stream is <b>null</b>.
	 */
	public void write(SliceStream stream) {
		if (stream == null) {
			throw new ArgumentNullException2("stream");
		}

		// Always writes from the start of the stream, 13 bytes in all: signature 3, version 3,
		// width 2, height 2, then packed fields, background index and aspect ratio, 1 byte each.
		stream.setPosition(0);
		stream.write(this.signature);
		stream.write(this.version);
		stream.write(BytesConverter.ushortToBytes(this.width));
		stream.write(BytesConverter.ushortToBytes(this.height));
		stream.writeByte(this.packedFields);
		stream.writeByte(this.backgroundIndex);
		stream.writeByte(this.aspectRatio);
		// A fresh write clears the modified state set by the setters.
		this.modified = false;
	}

	/**
	 * Reads an instance of GIF header from the specified data stream.
	 * 
	 * @param stream        The data stream to read header.
	 * @param inspectOnly   If set to <b>true</b>, <b>null</b> is returned instead of throwing when the data is not a valid header.
	 *
	 * @return Value of the <see cref="GifHeader"/> type representing GIF header.
	 *
	 * @throws ParseException2 The data does not contain a valid GIF header.
	 */
	public static GifHeader read(SliceStream stream, boolean inspectOnly) {
		// Always reads from the start of the stream, whatever its current position.
		stream.rewind();

		GifHeader result = null;

		byte[] header = new byte[6];
		int read = stream.read(header);

		if (read == header.length) {
			// Accepts only GIF87a and GIF89a; the read bytes are passed on so the stored version
			// matches the input.
			if (NumericConverter.toInt(header[0], 6) != 'G'
					|| NumericConverter.toInt(header[1], 6) != 'I'
					|| NumericConverter.toInt(header[2], 6) != 'F'
					|| NumericConverter.toInt(header[3], 6) != '8'
					|| (NumericConverter.toInt(header[4], 6) != '9' && NumericConverter.toInt(header[4], 6) != '7')
					|| NumericConverter.toInt(header[5], 6) != 'a') {
				if (!inspectOnly)
					throw new ParseException2("The GIF version is not supported.");
			} else {
				byte[] buffer = new byte[7];
				int lengthRead = stream.read(buffer);
				if (lengthRead == buffer.length) {
					// The 7 bytes after the signature are width and height as unsigned 16-bit
					// values, then flags, background index and aspect ratio.
					int w = BytesConverter.readUInt16(buffer, 0);
					int h = BytesConverter.readUInt16(buffer, 2);
					byte flags = buffer[4];
					byte bgIndex = buffer[5];
					byte aRatio = buffer[6];
					result = new GifHeader(header, w, h, flags, bgIndex, aRatio);
				} else if (!inspectOnly) {
					throw new ParseException2(InternalStrings.format("Cannot deserialize dat from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes",
							new Object[]{NumericConverter.boxInt(buffer.length), NumericConverter.boxInt(lengthRead)}));
				}
			}
		} else if (!inspectOnly) {
			throw new ParseException2(InternalStrings.format("Cannot deserialize data from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes",
					new Object[]{NumericConverter.boxInt(header.length), NumericConverter.boxInt(read)}));
		}

		// With inspectOnly, a short stream or unknown signature returns null instead of throwing.
		return result;
	}

}
