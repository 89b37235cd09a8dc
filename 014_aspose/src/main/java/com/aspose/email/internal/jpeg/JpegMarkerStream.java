/*
 * Produces a JPEG byte stream one chunk per readNext call by walking a fixed sequence of steps
 * tracked in a counter. The constructor builds a JpegStreamState from the image parameters and
 * tables and initializes it, and every later step reads from that shared state. Each step returns
 * one of three things: a prebuilt table array, a fixed marker or header written into the state's
 * marker buffer, or a block of pending data bytes. The order is start-of-image, up to four
 * quantization tables, up to four DC and four AC Huffman tables, an optional restart interval, the
 * frame header and the scan header. Data blocks then follow, with restart markers between
 * segments, and the end-of-image marker closes the stream.
 */
package com.aspose.email.internal.jpeg;

import com.aspose.email.internal.b.ArrayUtil;
import com.aspose.email.internal.context.StreamContext;
import com.aspose.email.internal.streams.ByteChunkSource;
import com.aspose.email.internal.imaging.ImageStream;
import com.aspose.email.internal.diagnostics.Logger;

public class JpegMarkerStream extends ByteChunkSource
{
	private final JpegStreamState state;
	/**
	 * Index of the next step, 0 to 18; steps 0 to 15 increment it, while the data step and the
	 * restart marker set it directly to move between 16, 17 and 18.
	 */
	private int step;

	public JpegMarkerStream(StreamContext contextSource, ImageStream input, int width, int height, int bitsPerPixel, int samplesPerPixel, long[][] tables)
	{
		super(contextSource);
		state = new JpegStreamState(contextSource, input, width, height, bitsPerPixel, samplesPerPixel, tables);
		// Must run before the first readNext, since every step reads its tables, sizes and buffers
		// from the state.
		state.initialize();
	}

	@Override
	public boolean readNext()
	{
		// One-element arrays act as out parameters so that emit can hand back both the chunk array
		// and its length.
		final byte[][] marker = new byte[][] { null };
		final long[] markerSize = new long[] { 0L };
		emit(marker, markerSize);

		byte[] buffer = marker[0];
		long length = markerSize[0];

		// Emit only returns with size 0 when the data step finds no further block, so the source
		// reports the end with an empty count.
		if (length <= 0)
		{
			this.count = 0;
			return false;
		}

		// The chunk is exposed from index 0 and bounded by count rather than by the array length,
		// so a larger shared array can be handed over; a chunk taken from the marker buffer is
		// overwritten by the next fixed marker.
		this.buffer = buffer;
		this.count = (int) length;
		this.position = 0;

		return true;
	}

	// Advances through the steps until one of them produces data.
	private void emit(final byte[][] marker, final long[] markerSize)
	{
		marker[0] = null;
		markerSize[0] = 0L;
		// Steps that produce nothing, such as a null table slot or a zero restart interval, have
		// already advanced the counter, so the loop runs on until some step yields bytes.
		do
		{
			Logger.assertTrue(this.step <= 18);

			switch (this.step)
			{
			case 0:
				this.emitStartOfImage(marker, markerSize);
				break;
			case 1:
				this.emitQuantizationTable((byte)0, marker, markerSize);
				break;
			case 2:
				this.emitQuantizationTable((byte)1, marker, markerSize);
				break;
			case 3:
				this.emitQuantizationTable((byte)2, marker, markerSize);
				break;
			case 4:
				this.emitQuantizationTable((byte)3, marker, markerSize);
				break;
			case 5:
				this.emitDcHuffmanTable((byte)0, marker, markerSize);
				break;
			case 6:
				this.emitDcHuffmanTable((byte)1, marker, markerSize);
				break;
			case 7:
				this.emitDcHuffmanTable((byte)2, marker, markerSize);
				break;
			case 8:
				this.emitDcHuffmanTable((byte)3, marker, markerSize);
				break;
			case 9:
				this.emitAcHuffmanTable((byte)0, marker, markerSize);
				break;
			case 10:
				this.emitAcHuffmanTable((byte)1, marker, markerSize);
				break;
			case 11:
				this.emitAcHuffmanTable((byte)2, marker, markerSize);
				break;
			case 12:
				this.emitAcHuffmanTable((byte)3, marker, markerSize);
				break;
			case 13:
				this.emitRestartInterval(marker, markerSize);
				break;
			case 14:
				this.emitFrameHeader(marker, markerSize);
				break;
			case 15:
				this.emitScanHeader(marker, markerSize);
				break;
			case 16:
				// Leaving here with size 0 lets readNext end the stream instead of retrying the
				// data step forever.
				if (!this.emitStateBlock(marker, markerSize))
					return;
				break;
			case 17:
				this.emitRestartMarker(marker, markerSize);
				break;
			case 18:
				this.emitEndOfImage(marker, markerSize);
				break;
			}
		} while (markerSize[0] == 0);
	}

	/**
	 * Sends the stored AC Huffman table at slot b unchanged, or nothing when the slot is null; b &
	 * 0xFF reads the byte index as unsigned.
	 */
	private void emitAcHuffmanTable(byte b, byte[][] marker, long[] markerSize)
	{
		marker[0] = null;
		markerSize[0] = 0L;
		if (this.state.getAcHuffmanTables()[b & 0xFF] != null)
		{
			marker[0] = this.state.getAcHuffmanTables()[b & 0xFF];
			markerSize[0] = this.state.getAcHuffmanTables()[b & 0xFF].length & 0xFFFFFFFFL;
		}
		this.step++;
	}

	/**
	 * Returns the pending bytes of the current data block, reading a new block first when none are
	 * pending; it returns false only when readNextBlock has nothing more.
	 */
	private boolean emitStateBlock(byte[][] marker, long[] markerSize)
	{
		marker[0] = null;
		markerSize[0] = 0L;
		if (this.state.getPendingLength() == 0)
		{
			if (!this.state.readNextBlock())
				return false;

			Logger.assertTrue(this.state.getPendingLength() > 0);
		}

		markerSize[0] = (long)this.state.getPendingLength();
		// Because readNext always starts at position 0, the data buffer can be passed directly
		// only when the pending bytes begin at offset 0; otherwise they are copied into an
		// exact-size array, e.g. offset 10 and length 100 copies indices 10 to 109.
		if (this.state.getPendingOffset() == 0)
		{
			marker[0] = this.state.getDataBuffer();
		}
		else
		{
			marker[0] = new byte[(int)markerSize[0]];
			ArrayUtil.copy(this.state.getDataBuffer(), this.state.getPendingOffset(), marker[0], 0, (int)markerSize[0]);
		}
		// Marks the bytes as consumed, so the next call reads a new block.
		this.state.setPendingLength(0);

		// When the input is exhausted, mode 2 inserts a restart marker while segments remain and
		// goes to end-of-image after the last one, and mode 3 goes straight to end-of-image; in
		// any other mode the step stays at 16.
		if (this.state.getRemainingBytes() == 0L)
		{
			switch (this.state.getSegmentMode())
			{
			case 2:
				if (this.state.getCurrentSegment() < this.state.getSegmentCount())
					this.step = 17;
				else
					this.step = 18;
				break;
			case 3:
				this.step = 18;
				break;
			}
		}
		return true;
	}

	/**
	 * Same pattern as the AC tables: a null slot emits nothing and the step still advances.
	 */
	private void emitDcHuffmanTable(byte b, byte[][] marker, long[] markerSize)
	{
		marker[0] = null;
		markerSize[0] = 0L;
		if (this.state.getDcHuffmanTables()[b & 0xFF] != null)
		{
			marker[0] = this.state.getDcHuffmanTables()[b & 0xFF];
			markerSize[0] = this.state.getDcHuffmanTables()[b & 0xFF].length & 0xFFFFFFFFL;
		}
		this.step++;
	}

	// DRI segment, written only when a restart interval is set.
	private void emitRestartInterval(byte[][] marker, long[] markerSize)
	{
		Logger.assertTrue(true);
		marker[0] = null;
		markerSize[0] = 0L;
		if (this.state.getRestartInterval() != 0)
		{
			// Marker bytes, then a length of 4 that covers itself and the two interval bytes, then
			// the interval high byte first; e.g. interval 300 gives 0x01 then 0x2C.
			this.state.getMarkerBuffer()[0] = -1;
			this.state.getMarkerBuffer()[1] = -35;
			this.state.getMarkerBuffer()[2] = 0;
			this.state.getMarkerBuffer()[3] = 4;
			this.state.getMarkerBuffer()[4] = (byte)(this.state.getRestartInterval() >> 8);
			this.state.getMarkerBuffer()[5] = (byte)(this.state.getRestartInterval() & 0xFF);
			markerSize[0] = 6L;
			marker[0] = this.state.getMarkerBuffer();
		}
		this.step++;
	}

	private void emitEndOfImage(byte[][] marker, long[] markerSize)
	{
		Logger.assertTrue(true);
		// Two marker bytes with no length field.
		this.state.getMarkerBuffer()[0] = -1;
		this.state.getMarkerBuffer()[1] = -39;
		markerSize[0] = 2L;
		marker[0] = this.state.getMarkerBuffer();
	}

	/**
	 * Emits the prebuilt quantization table at slot b unchanged; a null slot emits nothing, so
	 * only the tables that exist appear in the output.
	 */
	private void emitQuantizationTable(byte b, byte[][] marker, long[] markerSize)
	{
		marker[0] = null;
		markerSize[0] = 0L;
		if (this.state.getQuantizationTables()[b & 0xFF] != null)
		{
			marker[0] = this.state.getQuantizationTables()[b & 0xFF];
			markerSize[0] = this.state.getQuantizationTables()[b & 0xFF].length & 0xFFFFFFFFL;
		}
		this.step++;
	}

	// RSTn marker; the index cycles through 0-7.
	private void emitRestartMarker(byte[][] marker, long[] markerSize)
	{
		Logger.assertTrue(true);
		this.state.getMarkerBuffer()[0] = -1;
		// The marker code is 208 plus the index; index 7 gives 215, then the increment reaches 8
		// and wraps to 0.
		this.state.getMarkerBuffer()[1] = (byte)(208 + (this.state.getRestartMarkerIndex() & 0xFF));
		state.setRestartMarkerIndex((byte)(this.state.getRestartMarkerIndex() + 1));
		if ((this.state.getRestartMarkerIndex() & 0xFF) == 8)
			this.state.setRestartMarkerIndex((byte)0);
		markerSize[0] = 2L;
		marker[0] = this.state.getMarkerBuffer();
		// Returns to the data step for the next segment.
		this.step = 16;
	}

	private void emitFrameHeader(byte[][] marker, long[] markerSize)
	{
		// The header is 10 + 3n bytes for n components: two marker bytes plus a length field of 8
		// + 3n that does not count them. For example, three components give length 17 and 19
		// bytes. The second check keeps that length within the single byte written at index 3,
		// because index 2 is always 0.
		Logger.assertTrue(2048 >= 10 + (this.state.getComponentCount() & 0xFF) * 3);
		Logger.assertTrue(255 >= 8 + (this.state.getComponentCount() & 0xFF) * 3);
		this.state.getMarkerBuffer()[0] = -1;
		this.state.getMarkerBuffer()[1] = this.state.getFrameMarkerType();
		this.state.getMarkerBuffer()[2] = 0;
		this.state.getMarkerBuffer()[3] = (byte)(8 + (this.state.getComponentCount() & 0xFF) * 3);
		// Precision is fixed at 8; the height and then the width follow, each high byte first,
		// e.g. width 640 gives 0x02 then 0x80.
		this.state.getMarkerBuffer()[4] = 8;
		this.state.getMarkerBuffer()[5] = (byte)(this.state.getImageHeight() >> 8);
		this.state.getMarkerBuffer()[6] = (byte)(this.state.getImageHeight() & 0xFF);
		this.state.getMarkerBuffer()[7] = (byte)(this.state.getImageWidth() >> 8);
		this.state.getMarkerBuffer()[8] = (byte)(this.state.getImageWidth() & 0xFF);
		this.state.getMarkerBuffer()[9] = this.state.getComponentCount();
		// Each component adds its id, sampling factors and quantization selector, taken from the
		// state arrays starting at the first-component offset; e.g. offset 1 with two components
		// reads entries 1 and 2.
		for (byte b = 0; (b & 0xFF) < (this.state.getComponentCount() & 0xFF); b++)
		{
			state.getMarkerBuffer()[10 + (b & 0xFF) * 3] = this.state.getComponentIds()[(this.state.getFirstComponent() & 0xFF) + (b & 0xFF)];
			state.getMarkerBuffer()[10 + (b & 0xFF) * 3 + 1] = this.state.getSamplingFactors()[(this.state.getFirstComponent() & 0xFF) + (b & 0xFF)];
			state.getMarkerBuffer()[10 + (b & 0xFF) * 3 + 2] = this.state.getQuantizationTableSelectors()[(this.state.getFirstComponent() & 0xFF) + (b & 0xFF)];
		}
		markerSize[0] = 10 + (this.state.getComponentCount() & 0xFF) * 3 & 0xFFFFFFFFL;
		marker[0] = this.state.getMarkerBuffer();
		this.step++;
	}
	
	private void emitStartOfImage(byte[][] marker, long[] markerSize)
	{
		Logger.assertTrue(true);
		// Two marker bytes with no length field; since step starts at 0 this is always the first
		// chunk.
		state.getMarkerBuffer()[0] = -1;
		state.getMarkerBuffer()[1] = -40;
		markerSize[0] = 2L;
		marker[0] = state.getMarkerBuffer();
		step++;
	}
	
	private void emitScanHeader(byte[][] marker, long[] markerSize)
	{
		// The scan header is 8 + 2n bytes with a length field of 6 + 2n; e.g. three components
		// give length 12 and 14 bytes.
		Logger.assertTrue(2048 >= 8 + (state.getComponentCount() & 0xFF) * 2);
		Logger.assertTrue(255 >= 6 + (state.getComponentCount() & 0xFF) * 2);
		state.getMarkerBuffer()[0] = -1;
		state.getMarkerBuffer()[1] = -38;
		state.getMarkerBuffer()[2] = 0;
		state.getMarkerBuffer()[3] = (byte)(6 + (state.getComponentCount() & 0xFF) * 2);
		state.getMarkerBuffer()[4] = state.getComponentCount();
		for (byte b = 0; (b & 0xFF) < (state.getComponentCount() & 0xFF); b++)
		{
			state.getMarkerBuffer()[5 + (b & 0xFF) * 2] = state.getScanComponentSelectors()[(state.getFirstComponent() & 0xFF) + (b & 0xFF)];
			state.getMarkerBuffer()[5 + (b & 0xFF) * 2 + 1] = state.getHuffmanTableSelectors()[(state.getFirstComponent() & 0xFF) + (b & 0xFF)];
		}
		// The closing three bytes set spectral selection from 0 to 63 with no successive
		// approximation.
		state.getMarkerBuffer()[5 + (state.getComponentCount() & 0xFF) * 2] = 0;
		state.getMarkerBuffer()[5 + (state.getComponentCount() & 0xFF) * 2 + 1] = 63;
		state.getMarkerBuffer()[5 + (state.getComponentCount() & 0xFF) * 2 + 2] = 0;
		markerSize[0] = 8 + (state.getComponentCount() & 0xFF) * 2 & 0xFFFFFFFFL;
		marker[0] = state.getMarkerBuffer();
		step++;
	}
}
