/*
 * Keeps a first-in, first-out byte queue as a linked list of chunks. Writers reserve space in the
 * tail chunk, fill it directly and then commit the count; readers copy or skip bytes from the
 * head. Emptied head chunks go to a free list and are reused by later appends. length is the total
 * of committed, unread bytes across all chunks. reserveWrite must come before commitWrite, and
 * read, skip and getReadRegion expect a head chunk to exist.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.lang.IntegerHelper;
import com.aspose.email.system.Array;

class ChunkedBuffer
{
	private int length;
	private Chunk freeChunks;
	private Chunk head;
	private Chunk tail;

	private void appendChunk(int size)
	{
		// A reused free chunk keeps its old capacity, and reserveWrite reallocates it if it is
		// empty and too small.
		Chunk chunk = this.freeChunks;
		if (chunk != null)
		{
			this.freeChunks = chunk.getNext();
			chunk.setNext(null);
		} else
		{
			chunk = new Chunk(size);
		}
		if (this.tail != null)
		{
			this.tail.setNext(chunk);
		} else
		{
			this.head = chunk;
		}
		this.tail = chunk;
	}

	final public void commitWrite(int count)
	{
		// Only the tail is advanced, so count must match a region reserved from the current tail.
		this.tail.commitWrite(count);
		this.length += count;
	}

	final public void reserveWrite(int size, byte[][] buffer, int[] index)
	{
		// buffer[0] and index[0] receive the array and the position to write at. If the tail
		// cannot fit size, a new chunk is appended and asked again.
		if (this.tail == null || !this.tail.reserveWrite(size, buffer, index))
		{
			this.appendChunk(size);
			this.tail.reserveWrite(size, buffer, index);
		}
	}

	final public void getReadRegion(byte[][] buffer, int[] index, int[] length)
	{
		// Exposes the head chunk's unread bytes without consuming them; call skip afterwards to
		// drop them.
		this.head.getReadRegion(buffer, index, length);
	}

	final public int read(byte[] buffer, int offset, int count)
	{
		int result = 0;
		// Copies across chunk boundaries until count is met or the queue runs out, and returns the
		// number of bytes copied.
		while (count != 0)
		{
			int length = this.head.read(buffer, offset, count);
			offset += length;
			count -= length;
			result += length;
			this.length -= length;
			if (this.head.getLength() == 0)
			{
				Chunk chunk = this.head;
				this.head = this.head.getNext();
				if (this.head == null)
				{
					this.tail = null;
				}
				chunk.setNext(this.freeChunks);
				this.freeChunks = chunk;
			}
			if (count == 0 || this.head == null)
			{
				break;
			}
		}
		return result;
	}

	final public void skip(int count)
	{
		// Consumes from the head chunk only, so count must not exceed that chunk's unread length.
		this.head.consume(count);
		this.length -= count;
		if (this.head.getLength() == 0)
		{
			Chunk chunk = this.head;
			this.head = this.head.getNext();
			if (this.head == null)
			{
				this.tail = null;
			}
			chunk.setNext(this.freeChunks);
			this.freeChunks = chunk;
		}
	}

	final public void clear()
	{
		// Every chunk goes to the free list, and its array is kept for reuse.
		while (this.head != null)
		{
			this.head.clear();
			Chunk chunk = this.head;
			this.head = this.head.getNext();
			if (this.head == null)
			{
				this.tail = null;
			}
			chunk.setNext(this.freeChunks);
			this.freeChunks = chunk;
		}
		this.length = 0;
	}

	final public int getLength()
	{
		return this.length;
	}

	static class Chunk
	{
		private byte[] data;
		private int length;
		private Chunk next;
		private int offset;

		public Chunk(int capacity)
		{
			this.allocate(capacity);
		}

		private void allocate(int capacity)
		{
			// Capacity is at least 2048, then doubled and rounded up to a multiple of 1024; for
			// example, 3000 becomes 6000, rounded up to 6144.
			if (capacity < 2048)
			{
				capacity = 2048;
			}
			capacity = (capacity * 2 + 1023) / 1024 * 1024;
			this.data = new byte[capacity];
		}

		final public void commitWrite(int count)
		{
			this.length += count;
		}

		final public boolean reserveWrite(int size, byte[][] buffer, int[] index)
		{
			// An empty chunk restarts at offset 0 and grows if size exceeds its array.
			if (this.length == 0)
			{
				this.offset = 0;
				if (this.data.length < size)
				{
					this.allocate(size);
				}
			}

			if (this.data.length - (this.offset + this.length) >= size)
			{
				buffer[0] = this.data;
				index[0] = this.offset + this.length;
				return true;
			}

			// Small remainders are moved to the front to make room
			if (this.length < 64 && this.data.length - this.length >= size)
			{
				ArrayCopier.copy(Array.boxing(this.data), this.offset, Array.boxing(this.data), 0, this.length);
				this.offset = 0;
				buffer[0] = this.data;
				index[0] = this.offset + this.length;
				return true;
			}

			// On failure the out-parameters are cleared and the caller appends a new chunk.
			buffer[0] = null;
			index[0] = 0;
			return false;
		}

		final public void getReadRegion(byte[][] buffer, int[] index, int[] length)
		{
			buffer[0] = this.data;
			index[0] = this.offset;
			length[0] = this.length;
		}

		final public int read(byte[] buffer, int offset, int count)
		{
			int result = IntegerHelper.min(count, this.length);
			ArrayCopier.copy(Array.boxing(this.data), this.offset, Array.boxing(buffer), offset, result);
			this.length -= result;
			this.offset += result;
			return result;
		}

		final public void consume(int count)
		{
			// Does not check count against the unread length.
			this.offset += count;
			this.length -= count;
		}

		final public void clear()
		{
			this.length = 0;
		}

		final public int getLength()
		{
			return this.length;
		}

		final public Chunk getNext()
		{
			return next;
		}

		final public void setNext(Chunk next)
		{
			this.next = next;
		}
	}
}
