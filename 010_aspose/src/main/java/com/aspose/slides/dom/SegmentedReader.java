package com.aspose.slides.dom;

import com.aspose.slides.PptxException;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.ProcessStreamReader;
import com.aspose.slides.internal.system.fileio.ReaderBase;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

/**
 * Segmented reader class.
 */
public class SegmentedReader extends ReaderBase {

	/**
	 * Buffer size in characters.
	 */
	private static final int BUFFER_SIZE = 1024;

	/**
	 * Underlying reader.
	 */
	private ReaderBase source;

	/**
	 * Array of segments.
	 */
	private Segment[] segments;

	/**
	 * Number of characters read so far.
	 */
	private int readCount;

	/**
	 * Current buffer.
	 */
	private char[] buffer;

	/**
	 * Current position in buffer.
	 */
	private int bufferPos;

	/**
	 * End position of data in buffer.
	 */
	private int bufferLimit;

	/**
	 * Currently read segment.
	 */
	private int segmentIndex;

	/**
	 * Current position in the segment.
	 */
	private int segmentPos;

	/**
	 * Total number of characters read by source.
	 */
	private int totalRead;

	/**
	 * Internal buffer to read new data from stream.
	 */
	private char[] readBuffer = new char[BUFFER_SIZE];

	/**
	 * Initializes a new SegmentedReader for specified stream.
	 * 
	 * @param stream
	 *            Stream to read from.
	 */
	public SegmentedReader(SeekableStream stream) {
		// One stream segment covering the whole input, so text passes through unchanged.
		initialize(new ProcessStreamReader(stream, true), new Segment[] { new Segment(0, Integer.MAX_VALUE, null) });
	}

	/**
	 * Initializes a new SegmentedReader for specified stream with specified
	 * SegmentTable.
	 * 
	 * @param stream
	 *            Stream to read from.
	 * @param segments
	 *            Segment table.
	 */
	public SegmentedReader(SeekableStream stream, SegmentTable segments) {
		initialize(new ProcessStreamReader(stream, true), segments.getSegments());
	}

	/**
	 * Initializes the SegmentedReader instance.
	 * 
	 * @param source
	 *            Underlying reader.
	 * @param segments
	 *            Array of segments.
	 */
	private void initialize(ReaderBase source, Segment[] segments) {
		this.source = source;
		this.segments = segments;

		// Both are 0 here, so the first read goes through ensureBuffer.
		this.bufferPos = this.bufferLimit;
		this.totalRead = 0;

		// Skip any non-stream segments at the beginning of the document
		Segment seg = this.segments[0];
		// Stream segments give source offsets, so a first segment starting past 0 means discarding
		// that many characters. A source read returning 0 means its end, and the reader is marked
		// exhausted.
		if (seg.data == null && seg.start > totalRead) {
			int n = seg.start - totalRead;
			while (n > 0) {
				int c = this.source.read(readBuffer, 0, MathHelper.min(BUFFER_SIZE, n));
				if (c == 0) {
					this.segmentIndex = this.segments.length;
					break;
				}
				n -= c;
			}
			// totalRead tracks the source offset that later stream segments rely on to skip
			// forward.
			this.totalRead = this.segmentPos = seg.start;
		}
	}

	/**
	 * Closes the reader and releases all occupied resources.
	 */
	@Override
	public void close() {
		this.source.close();
		super.close();
	}

	/**
	 * Gets the character at the next position in the stream.
	 * 
	 * @return Character at the current position or -1 if at the end of stream.
	 */
	@Override
	public int peek() {
		if (this.bufferPos >= this.bufferLimit) {
			if (!ensureBuffer()) {
				return -1;
			}
		}
		return this.buffer[this.bufferPos];
	}

	/**
	 * Gets the character at the current position in stream.
	 * 
	 * @return Character at the current position or -1 if at the end of stream.
	 */
	@Override
	public int read() {
		if (this.bufferPos >= this.bufferLimit) {
			if (!ensureBuffer()) {
				return -1;
			}
		}

		// readCount counts characters delivered to the caller, which getPosition reports.
		this.readCount++;
		return this.buffer[this.bufferPos++];
	}

	/**
	 * Reads data from stream into specified array.
	 * 
	 * @param buffer
	 *            Buffer into which data will be loaded.
	 * @param begin
	 *            Start position of the buffer.
	 * @param length
	 *            Length of data to read.
	 * @return Number of characters read.
	 */
	@Override
	public int read(char[] buffer, int begin, int length) {
		if (this.bufferPos >= this.bufferLimit) {
			if (!ensureBuffer()) {
				return 0;
			}
		}

		int totalCount = 0;

		// Serves buffered characters first, then copies straight from segments without refilling
		// the buffer.
		int d = MathHelper.min(length, this.bufferLimit - this.bufferPos);
		int e = this.bufferPos + d;
		while (this.bufferPos < e) {
			buffer[begin++] = this.buffer[this.bufferPos++];
		}
		int n = length - d;
		this.readCount += d;
		totalCount += d;

		while (n > 0) {
			if (!advanceSegment()) {
				return totalCount;
			}
			Segment seg = this.segments[this.segmentIndex];
			int c = MathHelper.min(seg.end - this.segmentPos, n);
			int requested = c;
			if (seg.data == null) {
				c = this.source.read(buffer, begin, c);
				this.totalRead += c;
			} else {
				for (int i = 0; i < c; i++) {
					buffer[begin + i] = seg.data[this.segmentPos + i];
				}
			}
			this.readCount += c;
			this.segmentPos += c;
			totalCount += c;
			n -= c;
			begin += c;
			// A short read from the source means its end, so the call returns what it has.
			if (seg.data == null && c < requested) {
				return totalCount;
			}
		}

		return totalCount;
	}

	/**
	 * Ensures that buffer contains at least some data. If the buffer was empty
	 * initially, it will be replaced by the next segment buffer.
	 * 
	 * @return True if data has been successfully loaded, false otherwise.
	 */
	private boolean ensureBuffer() {
		if (this.bufferPos == this.bufferLimit) {
			if (!advanceSegment()) {
				return false;
			}
			Segment seg = this.segments[this.segmentIndex];
			// A data segment is lent out as the buffer in one piece. segmentPos jumps to its end
			// so the next refill moves on.
			if (seg.data != null) {
				this.buffer = seg.data;
				this.bufferPos = Math.max(seg.start, this.segmentPos);
				this.bufferLimit = seg.end;
				this.segmentPos = seg.end;
			} else {
				this.buffer = this.readBuffer;
				this.bufferPos = 0;
				// Reads at most BUFFER_SIZE characters and never past the segment end.
				int n = this.source.read(this.readBuffer, 0,
						MathHelper.min(BUFFER_SIZE, seg.end - this.segmentPos));
				if (n == 0) {
					this.segmentIndex = this.segments.length;
					this.bufferLimit = this.bufferPos;
					return false;
				}
				this.bufferLimit = this.bufferPos + n;
				this.segmentPos += n;
				this.totalRead += n;
			}
		}
		return true;
	}

	/**
	 * Advances segment index if current segment end has been reached.
	 * 
	 * @return True if new segment has been selected, false if the end of stream
	 *         has been reached.
	 */
	private boolean advanceSegment() {
		if (this.segmentIndex >= this.segments.length) {
			return false;
		}
		Segment seg = this.segments[this.segmentIndex];
		// Moves on only after the current segment is used up.
		if (this.segmentPos >= seg.end) {
			this.segmentIndex++;
			if (this.segmentIndex < this.segments.length) {
				seg = this.segments[this.segmentIndex];
				this.segmentPos = seg.start;
				if (seg.data == null) {
					// The source only goes forward. A later start discards the gap; a start before
					// what was already read throws.
					if (seg.start > totalRead) {
						int n = seg.start - totalRead;
						while (n > 0) {
							int c = this.source.read(readBuffer, 0, MathHelper.min(BUFFER_SIZE, n));
							if (c == 0) {
								this.segmentIndex = this.segments.length;
								return false;
							}
							n -= c;
						}
						this.totalRead = seg.start;
						this.bufferPos = this.bufferLimit = 0;
					} else if (seg.start < this.totalRead) {
						throw new PptxException("Inner error: wrong segment.");
					}
				}
				this.segmentPos = seg.start;
				this.bufferPos = this.bufferLimit = 0;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Gets the current position in the virtual stream.
	 * 
	 * @return Current character position in the virtual stream.
	 */
	int getPosition() {
		// A position in the segmented output, not an offset in the source.
		return this.readCount;
	}
}
