/*
 * Keeps a growable in-memory byte stream as a list of 64 KiB chunks, and holds one of them open at
 * a time in currentChunk. Every read and write goes through the shared position field.
 * offsetInChunk and selectChunk both work from it, and selectChunk swaps the open chunk in and out
 * of the list, optionally compressing the chunks that are not open. length is tracked separately
 * as the highest byte written so far, and reads are clipped to it.
 */
package com.belvovio.parser.internal.c.a.i.t.pdf;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.StructureException;
import com.belvovio.parser.internal.core.lib.imaging.render.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.core.lib.imaging.render.compression.Compression;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.core.lib.imaging.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.Stream;

public class ChunkedMemoryStream extends Stream
{
	/**
	 * When true, every chunk except the open one is stored compressed and is decompressed again
	 * when it is opened.
	 */
	private final boolean compressed;
	private long length;
	/**
	 * There is one slot per 64 KiB block. A null slot was never touched, and it reads back as
	 * zeros once opened.
	 */
	private final ItemList<byte[]> chunks;
	private byte[] currentChunk;
	/**
	 * -1 means no chunk is open yet, so the first call to selectChunk always loads one.
	 */
	private int currentChunkIndex = -1;
	private long position;
	/**
	 * Reused buffer for readByteAt, so single-byte reads allocate nothing.
	 */
	private final byte[] singleByte = new byte[1];

	public ChunkedMemoryStream()
	{
		this(null, false);
	}

	public ChunkedMemoryStream(byte[] bytes)
	{
		this(bytes, false);
	}

	public ChunkedMemoryStream(byte[] bytes, boolean compressed)
	{
		this.chunks = new ItemList<byte[]>();
		this.compressed = compressed;
		if (bytes != null)
		{
			// compressed is already set at this point, which matters because write opens chunks
			// through selectChunk.
			write(bytes, 0, bytes.length);
		}
		// write has advanced the position to the end of the initial data, and rewinding lets the
		// caller read it from the start.
		this.position = 0;
	}

	/**
	 * Maps the position to a chunk and opens it; for example, position 70000 gives chunk 1 (70000
	 * / 65536). The list is first padded with nulls up to that index. The previously open chunk is
	 * then written back to its slot, compressed if needed, so its edits survive. Finally the
	 * target chunk is either allocated fresh or taken from its slot.
	 */
	private byte[] selectChunk()
	{
		int chunkIndex = (int) (this.position / 65536L);
		while (this.chunks.size() <= chunkIndex)
		{
			this.chunks.addItem(null);
		}
		if (this.currentChunkIndex != chunkIndex)
		{
			if (this.compressed)
			{
				if (currentChunk != null)
				{
					// While a chunk is open, its slot in the list is stale; the slot is only
					// brought up to date here, when another chunk is selected.
					this.chunks.set_Item(this.currentChunkIndex, Compression.compress(this.currentChunk));
				}
				if (this.chunks.get_Item(chunkIndex) == null)
				{
					this.currentChunk = new byte[65536];
				}
				else
				{
					this.currentChunk = Compression.decompress(this.chunks.get_Item(chunkIndex));
				}
			}
			else
			{
				if (currentChunk != null)
				{
					this.chunks.set_Item(this.currentChunkIndex, this.currentChunk);
				}
				if (this.chunks.get_Item(chunkIndex) == null)
				{
					this.currentChunk = new byte[65536];
				}
				else
				{
					this.currentChunk = this.chunks.get_Item(chunkIndex);
				}
			}
			this.currentChunkIndex = chunkIndex;
		}
		return this.currentChunk;
	}

	private int offsetInChunk()
	{
		// Offset within the open chunk; for position 70000 it is 70000 - 65536 = 4464.
		return (int) (this.position % 65536L);
	}

	@Override
	public boolean canRead()
	{
		return true;
	}

	@Override
	public boolean canSeek()
	{
		return true;
	}

	@Override
	public boolean canWrite()
	{
		return true;
	}

	@Override
	public long getLength()
	{
		return length;
	}

	@Override
	public final long getPosition()
	{
		return this.position;
	}

	@Override
	public final void setPosition(long value)
	{
		this.position = value;
	}

	// offset is the stream position to read from; the buffer is filled from index 0
	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		this.position = offset;

		// Clips the request to the bytes before length. Each loop pass then copies at most the
		// rest of one chunk, so a read that crosses a chunk boundary takes two passes.
		count = (int) MathHelper.min(count, length - this.position);

		int total = 0;
		int chunkRead;
		do
		{
			chunkRead = (int) MathHelper.min(count, 65536L - offsetInChunk());
			System.arraycopy(selectChunk(), offsetInChunk(), buffer, total, chunkRead);
			count -= chunkRead;
			total += chunkRead;

			this.position += chunkRead;
		} while (count > 0);

		return total;
	}

	@Override
	public long seek(long offset, int origin)
	{
		// Origin 0 is absolute and origin 1 is relative to the current position. Any other origin
		// throws, and the resulting position is not checked against length.
		switch (origin)
		{
			case 0:
				this.position = offset;
				break;
			case 1:
				this.position += offset;
				break;
			default:
				throw new NotSupportedException2();
		}
		return this.position;
	}

	@Override
	public void setLength(long value)
	{
		// Only the recorded length changes, and the chunk contents are left as they are.
		this.length = value;
	}

	@Override
	public final void write(byte[] buffer, int offset, int count)
	{
		int chunkWrite;

		do
		{
			// Each pass fills at most the rest of the current chunk; for example, 10 bytes at
			// position 65530 go as 6 into chunk 0 and 4 into chunk 1. length is raised before the
			// copy so that it covers the bytes about to be written.
			chunkWrite = MathHelper.min(count, (int) (65536L - offsetInChunk()));
			this.length = MathHelper.max(this.length, this.position + chunkWrite);

			System.arraycopy(buffer, offset, selectChunk(), offsetInChunk(), chunkWrite);
			count -= chunkWrite;
			offset += chunkWrite;
			position += chunkWrite;
		} while (count > 0);
	}

	@Override
	public int readByte()
	{
		int value;

		if (this.position >= this.length)
		{
			value = -1;
		}
		else
		{
			// readByteAt already advances the position by one
			value = readByteAt((int) this.position) & 0xff;
		}
		return value;
	}

	@Override
	public void writeByte(byte value)
	{
		// Extends length first, then stores the byte into the open chunk at the current offset.
		this.length = MathHelper.max(this.length, this.position + 1);
		selectChunk()[offsetInChunk()] = value;
		position++;
	}

	/**
	 * There is nothing to flush, because all data lives in the chunk list.
	 */
	@Override
	public void flush()
	{
	}

	public byte readByteAt(int index)
	{
		// read treats index as the stream position, so this also leaves position at index + 1. Any
		// result other than exactly one byte read throws.
		if (read(this.singleByte, index, 1) != 1)
		{
			throw new StructureException("Can not read one byte from stream! Offset : " + index);
		}
		return singleByte[0];
	}

	public byte[] toByteArray()
	{
		// Reads the whole stream from position 0 into a new array, then restores the caller's
		// position. length is cast to int, so the result is limited to int range.
		long savedPosition = this.position;
		this.position = 0;
		final byte[] bytes = new byte[(int) this.length];
		read(bytes, 0, (int) length);
		this.position = savedPosition;
		return bytes;
	}
}
