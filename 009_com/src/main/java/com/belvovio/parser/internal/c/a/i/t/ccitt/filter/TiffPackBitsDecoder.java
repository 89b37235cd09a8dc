/*
 * PackBits variant of the strip decoder: initialize wraps the strip reader in a PackBitsUnpacker,
 * and decodeStrip expands the next compressed chunk into the given buffer. The result comes back
 * as a SettingsRecord, which the base class reads as either a failure with its label or the number
 * of bytes written.
 */
package com.belvovio.parser.internal.c.a.i.t.ccitt.filter;

import com.belvovio.parser.internal.buffers.BufferRecord;
import com.belvovio.parser.internal.buffers.FillOptions;
import com.belvovio.parser.internal.buffers.SettingsRecord;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.ImageSourceProvider;
import com.belvovio.parser.internal.c.a.i.t.imaging.encoding.TiffOptions;
import com.belvovio.parser.internal.components.graphics.imaging.engine.strips.StripReader;

public class TiffPackBitsDecoder extends TiffStripDecoder {
	private PackBitsUnpacker unpacker;

	public TiffPackBitsDecoder(TiffOptions options, int width, int height, FillOptions params) {
		super(options, width, height, params);
	}

	@Override
	protected void initialize(StripReader reader) {
		unpacker = new PackBitsUnpacker(reader);
	}

	@Override
	protected SettingsRecord decodeStrip(byte[] bytes, int offset) {
		return unpacker.decode(bytes);
	}

	private static class PackBitsUnpacker {
		private ImageSourceProvider source;

		public PackBitsUnpacker(ImageSourceProvider source) {
			this.source = source;
		}

		public SettingsRecord decode(byte[] bytes) {
			new SettingsRecord();
			BufferRecord record = source.readNext().copy();
			// A nonzero count marks a read failure; the result is disabled and carries the
			// reader's label as the error text.
			if (record.count != 0) {
				SettingsRecord failed = new SettingsRecord();
				failed.enabled = false;
				failed.label = record.label;
				return failed;
			}

			int width = unpackBits(record.data, 0, bytes, 0);
			SettingsRecord ok = new SettingsRecord();
			ok.enabled = true;
			// width holds the number of decoded bytes, which the base class passes to decodeRow as
			// the start position.
			ok.width = width;
			return ok;
		}

		// PackBits: a header of 0..127 copies header + 1 literal bytes, a header of -127..-1
		// repeats the next byte -header + 1 times, and -128 is a no-op
		private static int unpackBits(byte[] src, int srcStart, byte[] dst, int dstStart) {
			int srcPos = srcStart;
			int dstPos = dstStart;
			int dstLength = dst.length;
			int srcLength = src.length;

			// Stops as soon as the output is full or the input runs out, so a run that is too long
			// or cut off is shortened instead of overrunning. Example: input 02 A B C FE D gives A
			// B C, then D three times.
			while (dstPos < dstLength && srcPos < srcLength) {
				byte header = src[srcPos++];
				if (header >= 0 && header <= 127) {
					for (int n = 0; n < header + 1 && dstPos < dstLength && srcPos < srcLength; n++) {
						dst[dstPos++] = src[srcPos++];
					}
				} else if (header <= -1 && header >= -127) {
					// A repeat header at the very end of the input has no value byte after it, so
					// decoding stops there.
					if (srcPos >= srcLength) {
						break;
					}
					byte value = src[srcPos++];
					for (int n = 0; n < -header + 1 && dstPos < dstLength; n++) {
						dst[dstPos++] = value;
					}
				}
			}

			return dstPos - dstStart;
		}
	}
}
