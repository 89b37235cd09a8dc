/*
 * Parses and writes the header record that opens a metafile, and applies its sizes to a render
 * state. read decodes the fixed 80-byte block, checks the signature, and extracts an optional
 * UTF-16LE description. Bytes between the fixed block and the description are kept as preamble,
 * and bytes after it as trailing, so write can reproduce them around a re-encoded description.
 * applyTo sizes the handle table, sets the viewport to the device size, and derives per-axis scale
 * factors from the device and millimeter dimensions before calling the base class.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class EmfHeaderRecord extends EmfRecord {
	public Rectangle bounds;
	public Rectangle frame;
	public int version;
	public int bytes;
	public int records;
	public short handles;
	public String description;
	public int palEntries;

	public Dimension device;

	public Dimension millimeters;

	byte[] preamble = null;
	byte[] trailing = null;

	@Override
	public void read(byte data[], int offset, int n) throws EmfException, IOException {
		int baseOffset = offset - 8;

		if (n < 80)
			throw new EmfException("This is not EMF file");

		// Both markers default to n, so when no usable description is found, every byte after the
		// fixed block lands in preamble and trailing stays null.
		int descriptionStart = n;
		int descriptionEnd = n;
		
		bounds = BinaryIo.readRectangle(data, offset);
		offset += 16;
		frame = BinaryIo.readRectangle(data, offset);
		offset += 16;
		int signature = BinaryIo.readInt(data, offset);
		offset += 4;
		
		if (signature != 1179469088 /*" EMF"*/)
			throw new EmfException("This is not EMF file");

		version = BinaryIo.readInt(data, offset);
		offset += 4;
		bytes = BinaryIo.readInt(data, offset);
		offset += 4;
		records = BinaryIo.readInt(data, offset);
		offset += 4;
		handles = BinaryIo.readShort(data, offset);
		// Only a short is read, but the offset advances 4 bytes to skip the two reserved bytes
		// that write emits after handles.
		offset += 4;
		int descriptionChars = BinaryIo.readInt(data, offset);
		offset += 4;
		int descriptionOffset = BinaryIo.readInt(data, offset);
		offset += 4;

		// check description
		if (descriptionChars > 0) {
			// This is computed in long so that a large offset or character count cannot overflow
			// before being compared.
			long descriptionLimit = (long) descriptionOffset + baseOffset + (long) descriptionChars * 2;
			// A description is accepted only when it starts at or after 88 (the 80 fixed bytes
			// plus 8) and ends within both n and the buffer; otherwise description stays null.
			if ((descriptionOffset >= 88)
					&& (descriptionLimit <= n) && (descriptionLimit <= data.length)) {
				description = new String(data, descriptionOffset + baseOffset, descriptionChars * 2, "UTF-16LE");
				descriptionStart = descriptionOffset + baseOffset;
				descriptionEnd = descriptionOffset + baseOffset + descriptionChars * 2;
			}
		}

		palEntries = BinaryIo.readInt(data, offset);
		offset += 4;
		device = BinaryIo.readDimension(data, offset);
		offset += 8;
		millimeters = BinaryIo.readDimension(data, offset);
		offset += 8;

		if (offset < descriptionStart) {
			// if data before description block exists
			preamble = new byte[descriptionStart - offset];
			System.arraycopy(data, offset, preamble, 0, preamble.length);
		}

		if (descriptionEnd < n) {
			// if data after description block exists
			trailing = new byte[n - descriptionEnd];
			System.arraycopy(data, descriptionEnd, trailing, 0, trailing.length);
		}
	}

	@Override
	public int getType() {
		return 1;
	}

	@Override
	public int getSize() {
		// The description adds two bytes per char, matching its UTF-16LE encoding in write.
		return 80 + (preamble != null ? preamble.length : 0)
				+ (description != null ? description.length() * 2 : 0)
				+ (trailing != null ? trailing.length : 0);
	}

	@Override
	public int write(byte[] data, int offset) {
		BinaryIo.writeRectangle(data, offset, bounds);
		offset += 16;
		BinaryIo.writeRectangle(data, offset, frame);
		offset += 16;

		BinaryIo.writeInt(data, offset, 1179469088 /*" EMF"*/);
		offset += 4;
		BinaryIo.writeInt(data, offset, version);
		offset += 4;
		BinaryIo.writeInt(data, offset, bytes);
		offset += 4;
		BinaryIo.writeInt(data, offset, records);
		offset += 4;
		BinaryIo.writeShort(data, offset, handles);
		offset += 2;
		BinaryIo.writeShort(data, offset, (short) 0); // reserved
		offset += 2;

		byte[] descriptionData = null;
		int descriptionOffset = 0;
		if (description != null) {
			try {
				descriptionData = description.getBytes("UTF-16LE");
				// The description is written after the fixed block and the preamble, so its offset
				// is 88 plus the preamble length; with a 12-byte preamble it is 100.
				descriptionOffset = 88 + (preamble != null ? preamble.length : 0); // header size
			} catch (UnsupportedEncodingException ignored) {
			}
		}

		// write len(chars)
		BinaryIo.writeInt(data, offset, descriptionData != null ? description.length() : 0);
		offset += 4;
		// write offset to string (UTF-16LE)
		BinaryIo.writeInt(data, offset, descriptionData != null ? descriptionOffset : 0);
		offset += 4;

		BinaryIo.writeInt(data, offset, palEntries);
		offset += 4;
		BinaryIo.writeDimension(data, offset, device);
		offset += 8;
		BinaryIo.writeDimension(data, offset, millimeters);
		offset += 8;
		// write preamble
		if (preamble != null) {
			System.arraycopy(preamble, 0, data, offset, preamble.length);
			offset += preamble.length;
		}
		// write text
		if (description != null) {
			System.arraycopy(descriptionData, 0, data, offset, descriptionData.length);
			offset += descriptionData.length;
		}
		// write trailing
		if (trailing != null) {
			System.arraycopy(trailing, 0, data, offset, trailing.length);
			offset += trailing.length;
		}
		return offset;
	}

	@Override
	public void applyTo(EmfRenderState state, EmfMetafile meta, int tx) throws EmfException {
		// configure handles
		state.handles.ensureCapacity(handles);

		// update viewport
		state.viewport.viewportBounds = new Rectangle(0, 0, device.width, device.height);
		// The clip is a separate clone, so later changes to the clip do not alter viewportBounds.
		state.viewport.viewportClip = (Rectangle) state.viewport.viewportBounds.clone();

		// update scale factors
		state.scaleX = device.getWidth() / millimeters.getWidth();
		state.scaleY = device.getHeight() / millimeters.getHeight();

		// store size samples
		state.deviceSize = device;
		state.millimetersSize = millimeters;

		super.applyTo(state, meta, tx);
	}
}
