/*
 * Compresses rows with Deflate one strip at a time. On the first writePixels call a
 * RowEncoder.RowPacker is built; it turns pixels into row bytes and hands them to BlockWriter,
 * which forwards them to DeflateOutput and counts finished rows through setCapacity. When a
 * strip's rows are complete, DeflateOutput flushes its compressor and copies the compressed bytes
 * from its memory or temporary-file buffer into the caller's writer. It then reports the strip's
 * row count and is reopened with an empty buffer for the next strip.
 */
package com.belvovio.parser.internal.imaging.encoders;

import com.belvovio.parser.internal.shaded.vendor.imaging.core.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.core.shared.imaging.system.compression.DeflateOutputStream;
import com.belvovio.parser.internal.shaded.vendor.imaging.core.streams.RowSink;
import com.belvovio.parser.internal.shaded.vendor.imaging.core.streams.StreamWrapper;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.core.port.impl.system.io.DefaultProvider;
import com.belvovio.parser.internal.core.port.impl.system.io.FileHelper;
import com.belvovio.parser.internal.shaded.vendor.imaging.core.storage.TempFileStream;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.ResettableWriter;
import com.belvovio.parser.internal.io2.FileStream;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.runtime.Disposable;

public class DeflateEncoder extends RowEncoder
{
	/**
	 * Owns one strip's compressor and its buffer; open must come before write, and finish ends the
	 * strip.
	 */
	private static class DeflateOutput implements Disposable
	{
		private OffsetStream sink;
		private DeflateOutputStream deflater;
		private final int level;
		private final boolean zlibHeader;
		private final ResettableWriter output;
		private final MemoryScope options;

		public DeflateOutput(final int capacity, final ResettableWriter output, final int level,
				final boolean zlibHeader, final MemoryScope options)
		{
			super();
			this.output = output;
			this.level = level;
			this.zlibHeader = zlibHeader;
			this.options = options;
		}

		/**
		 * Unwraps StreamWrapper layers under the OffsetStream, so the compressor and finish work
		 * on the same innermost stream.
		 */
		private Stream innermostStream()
		{
			Stream stream = sink.getBaseStream();
			while (stream instanceof StreamWrapper)
			{
				stream = ((StreamWrapper) stream).getInnerStream();
			}
			return stream;
		}

		public void open()
		{
			// Any earlier buffer is dropped first, so open can be called again for every strip.
			dispose();
			// The buffer is a temporary file when the memory scope asks for files, otherwise it is
			// kept in memory.
			sink = new OffsetStream(options.useFiles()
					? new TempFileStream(DefaultProvider.getTempPath())
					: new MemoryStream(), true);
			// The zlibHeader value here is the inMemory flag given to DeflateEncoder.
			deflater = new DeflateOutputStream(innermostStream(), level, zlibHeader, false);
		}

		public void write(final byte[] src, final int length)
		{
			deflater.write(src, 0, length);
		}

		public void finish(final int capacity)
		{
			deflater.flush();
			deflater.dispose();
			final Stream stream = innermostStream();
			if (stream instanceof MemoryStream)
			{
				final byte[] bytes = ((MemoryStream) stream).toArray();
				output.writeBytes(bytes, bytes.length);
			}
			else
			{
				// A file-backed buffer is read back by its path. For any other stream type no
				// bytes are copied, but the row count is still reported below.
				String path = null;
				if (stream instanceof FileStream)
				{
					path = ((FileStream) stream).getName();
				}
				else if (stream instanceof TempFileStream)
				{
					path = ((TempFileStream) stream).getPath();
				}
				if (path != null)
				{
					final Stream reader = FileHelper.openRead(path);
					try
					{
						// Copies in chunks of 85 × 1024 = 87040 bytes until read returns 0 or
						// less.
						final byte[] buffer = new byte[85 * 1024];
						while (true)
						{
							final int count = reader.read(buffer, 0, buffer.length);
							if (count <= 0)
							{
								break;
							}
							output.writeBytes(buffer, count);
						}
					}
					finally
					{
						reader.dispose();
					}
				}
			}
			// Tells the writer how many rows the finished strip holds.
			output.setCapacity(capacity);
		}

		@Override
		public final void dispose()
		{
			// A second call finds sink null and does nothing.
			if (sink != null)
			{
				sink.dispose();
				sink = null;
			}
		}

		@Override
		protected void finalize() throws Throwable
		{
			dispose();
			super.finalize();
		}

	}

	/**
	 * Counts rows per strip. capacityLeft is what the current strip still lacks, blocksLeft is the
	 * rows left in the image, and numc is the strip height.
	 */
	private static class BlockWriter implements RowSink, ResettableWriter,
			Disposable
	{

		private final DeflateOutput deflateOutput;
		private final int capacity;
		private final int count;
		private int numc;
		private int capacityLeft;
		private int blocksLeft;

		public BlockWriter(final DeflateOutput deflateOutput, final int count, final int capacity)
		{
			super();
			this.capacity = capacity;
			this.deflateOutput = deflateOutput;
			this.count = count;
			open();
		}

		@Override
		public void reset()
		{
			// Closes the current strip, counting the rows it still lacks.
			if (capacityLeft > 0)
			{
				// After the final strip capacityLeft stays 0, so a later reset writes nothing.
				setCapacity(capacityLeft);
			}
		}

		@Override
		public void setCapacity(final int value)
		{
			capacityLeft -= value;
			// At 0 the strip is finished with min(numc, blocksLeft) rows. For example, 10 rows in
			// strips of 4 finish as 4, 4, then 2, and no buffer is opened after the last.
			if (capacityLeft == 0)
			{
				final int c = MathHelper.min(numc, blocksLeft);
				deflateOutput.finish(c);
				blocksLeft -= c;
				if (blocksLeft > 0)
				{
					capacityLeft = MathHelper.min(numc, blocksLeft);
					deflateOutput.open();
				}
			}
		}

		@Override
		public void writeBytes(final byte[] data, final int dataSize)
		{
			deflateOutput.write(data, dataSize);
		}

		@Override
		public void open()
		{
			// Restarts the counts for the whole image and opens a fresh compressor.
			numc = capacity;
			blocksLeft = count;
			capacityLeft = numc;
			deflateOutput.open();
		}

		@Override
		public final void dispose()
		{
			deflateOutput.dispose();
		}

	}

	private final boolean inMemory;
	private BlockWriter blockWriter;
	private int windowSize;
	private int blockSize;
	private int sampleCount;
	private RowEncoder.RowPacker lzwEncoder;

	public DeflateEncoder(final TiffOptions options, final int width, final int height, final boolean inMemory)
	{
		super(options, width, height);
		this.inMemory = inMemory;
	}

	public void setWindowSize(final int value)
	{
		windowSize = value;
	}

	public void setBlockSize(final int value)
	{
		blockSize = value;
	}

	public void setSampleCount(final int value)
	{
		sampleCount = value;
	}

	@Override
	public void writePixels(final int[] pixels, final Rectangle2 rect, final ResettableWriter writer)
	{
		if (lzwEncoder == null)
		{
			// The packer, the level-6 compressor and the row counter are built once. Later calls
			// reuse them and keep writing to the first call's writer.
			final int capacity = getRowsPerStrip();
			lzwEncoder = RowEncoder.create(getOptions(), getWidth(), getHeight(), capacity, getMemoryScope());
			final DeflateOutput deflateOutput = new DeflateOutput(capacity, writer, 6, inMemory, getMemoryScope());
			deflateOutput.open();
			blockWriter = new BlockWriter(deflateOutput, getHeight(), capacity);
		}
		lzwEncoder.encode(pixels, blockWriter);
	}

	@Override
	protected void onDisposed()
	{
		// The packer is released before the block writer, whose disposal frees the compressor's
		// buffer.
		if (lzwEncoder != null)
		{
			lzwEncoder.dispose();
			lzwEncoder = null;
		}
		if (blockWriter != null)
		{
			blockWriter.dispose();
			blockWriter = null;
		}
		super.onDisposed();
	}

	@Override
	public void writeBytes(final byte[] bytes, final Rectangle2 rect, final ResettableWriter writer, final RawDataSettings settings)
	{
		throw new NotImplementedException2();
	}

}
