/*
 * Reads filtered PNG scanline bytes from a stream and passes them to a PngRowDecoder, which undoes
 * the filtering for a band of rows. The decoder is built in the constructor when an ImageEncoder
 * is given; otherwise initFilter must run before readRows or readRemaining, because both use it.
 * The first readRows call primes the reader by unfiltering the rows above the bounds. Later calls
 * and readRemaining splice in the bytes the decoder reports as left over.
 */
package com.belvovio.parser.internal.core.engine.imaging.impl.pngio;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.engine.imaging.impl.encoder.ImageEncoder;
import com.belvovio.parser.internal.core.graphics.imaging.formats.pngfilter.PngRowDecoder;
import com.belvovio.parser.internal.core.engine.imaging.impl.streams.StreamAdapter;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.io2.Stream;

public class PngScanlineReader implements Disposable {
	private final Stream source;
	private final StreamAdapter reader;
	private PngRowDecoder filter;
	private boolean primed;

	public final long getPosition() {
		return reader.getPosition();
	}

	public PngScanlineReader(Stream source, ImageEncoder main) {
		this.source = source;
		reader = new StreamAdapter(source, 1, true);

		if (main != null) {
			// The size is masked to its low 32 bits, and bytes per pixel is read as an unsigned
			// byte, before the decoder is built.
			initFilter(
					main.getStride((int) (main.getSize() & 4294967295L)),
					main.getBytesPerPixel() & 255,
					main.getRowBytes()
			);
		}
	}

	public byte[] readRows(int rowSize, Rectangle2 bounds, int areaSize, int areaSizeFiltered) {
		byte[] packed;

		if (!primed) {
			if (bounds.getTop() > 0) {
				// Two-row scratch buffer. Each row above the bounds is read into the second half,
				// unfiltered, then copied into the first half, so after the loop the first half
				// holds the last row above the bounds.
				byte[] buffer = new byte[rowSize * 2];

				// Unfilter the rows above the area so the first row has its predecessor.
				for (int i = 0, to = bounds.getTop(); i < to; i++) {
					readInto(buffer, rowSize, rowSize);
					filter.unfilterRow(buffer, i);
					NetArray.copyObjectRange(buffer, rowSize, buffer, 0, rowSize);
				}

				// One carried row plus the bounds rows, so decode is told there is 1 leading row.
				// Setting primed here sends every later call down the normal path.
				packed = new byte[rowSize * (bounds.getHeight() + 1)];
				System.arraycopy(buffer, 0, packed, 0, rowSize);
				packed[0] = -1;
				readInto(packed, rowSize, packed.length - rowSize);
				primed = true;
				return filter.decode(packed, 1, 0);
			} else {
				primed = true;
			}
		}

		// Reading from the top with no extra filtered bytes needs no carried data, so the area is
		// read as is.
		if (areaSize == areaSizeFiltered && bounds.getTop() == 0) {
			packed = readRaw(areaSize);
		} else {
			byte[] remaining = filter.getRemaining();

			if (remaining == null) {
				packed = readRaw(areaSizeFiltered);
			} else {
				// The leftover bytes follow a first byte of -1, and then areaSizeFiltered new
				// bytes are read after them.
				packed = new byte[areaSizeFiltered + remaining.length + 1];
				packed[0] = -1;
				System.arraycopy(remaining, 0, packed, 1, remaining.length);
				reader.read(packed, remaining.length + 1, areaSizeFiltered);
			}
		}

		if (packed == null) {
			return null;
		} else {
			// Whole rows in packed beyond the bounds height are passed as the leading-row count.
			// For example rowSize 100, height 4 and a 500-byte packed buffer give 1.
			int rows = packed.length / rowSize - bounds.getHeight();
			return filter.decode(packed, rows, 0);
		}
	}

	public byte[] readRemaining(int areaSize) {
		byte[] remaining = filter.getRemaining();
		byte[] packed;

		if (remaining == null) {
			packed = readRaw(areaSize);
		} else {
			packed = new byte[areaSize + remaining.length + 1];
			packed[0] = -1;
			System.arraycopy(remaining, 0, packed, 1, remaining.length);
			readInto(packed, remaining.length + 1, areaSize);
		}

		// One leading row when leftover bytes were carried, none otherwise.
		int rows = remaining == null ? 0 : 1;
		return filter.decode(packed, rows, 0);
	}

	public byte[] readRaw(int areaSizeFiltered) {
		byte[] packed = new byte[areaSizeFiltered];
		reader.read(packed, 0, areaSizeFiltered);
		return packed;
	}

	public void readInto(byte[] buffer, int offset, int length) {
		reader.read(buffer, offset, length);
	}

	public void initFilter(int stride, int bytesPerPixel, int rowSize) {
		filter = new PngRowDecoder(stride, bytesPerPixel, rowSize);
	}

	@Override
	public void dispose() {
		source.dispose();
		reader.dispose();
	}
}
