/*
 * Queues bytes in a singly linked list of byte-array chunks. A writer asks getWriteBuffer for an
 * array and offset, fills it, then reports the count through commitWritten; readers drain from the
 * head with read or skip, or look at the head chunk through getReadBuffer. Chunks emptied by read,
 * skip or clear go onto a free list, and later writes reuse them before allocating new ones.
 * Results come back through one-element arrays.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ArrayHelper;
import com.aspose.email.internal.b.MathUtils;
import com.aspose.email.system.Array;

class ChunkedBuffer {
	static class Chunk {
		private byte[] data;

		private int used;

		private Chunk next;

		private int start;

		public Chunk(int initialSize) {
			allocate(initialSize);
		}

		/**
		 * Uses at least 2048, doubles it and rounds up to a multiple of 1024: 3000 gives (6000 +
		 * 1023) / 1024 * 1024 = 6144, and anything under 2048 gives 4096. Earlier contents are
		 * dropped, so it is only called while the chunk holds no bytes.
		 */
		private void allocate(int requiredSize) {
			if (requiredSize < 2048) {
				requiredSize = 2048;
			}

			data = new byte[(requiredSize * 2 + 1023) / 1024 * 1024];
		}

		public void commitWritten(int bytesWritten) {
			used += bytesWritten;
		}

		/**
		 * An empty chunk rewinds to the front and is reallocated if too small, which is how a
		 * reused free chunk gets enough room. Moving bytes to the front is tried only while fewer
		 * than 64 bytes are live, so the copy stays short.
		 */
		public boolean tryGetWriteBuffer(int recommendedSize, byte[][] buffer, int[] offset) {
			if (used == 0) {
				start = 0;

				if (data.length < recommendedSize) {
					allocate(recommendedSize);
				}
			}

			if (data.length - (start + used) >= recommendedSize) {
				buffer[0] = data;
				offset[0] = start + used;
				return true;
			} else if (used < 64 && data.length - used >= recommendedSize) {
				// Move the few remaining bytes to the front to make room.
				ArrayHelper.arraycopy(Array.boxing(data), start, Array.boxing(data), 0, used);
				start = 0;

				buffer[0] = data;
				offset[0] = start + used;
				return true;
			} else {
				buffer[0] = null;
				offset[0] = 0;
				return false;
			}
		}

		public void getReadBuffer(byte[][] buffer, int[] start, int[] count) {
			buffer[0] = data;
			start[0] = this.start;
			count[0] = used;
		}

		/**
		 * Copies at most count bytes from start and consumes them; the changes to count and offset
		 * stay local to this method.
		 */
		public int readInto(byte[] destination, int offset, int count) {
			int read = MathUtils.min(count, used);
			ArrayHelper.arraycopy(Array.boxing(data), start, Array.boxing(destination), offset, read);

			used -= read;
			start += read;
			count -= read;
			offset += read;
			return read;
		}

		/**
		 * count is not checked here and must not exceed getUsed().
		 */
		public void skip(int count) {
			start += count;
			used -= count;
		}

		public void reset() {
			used = 0;
		}

		public int getUsed() {
			return used;
		}

		public Chunk getNext() {
			return next;
		}

		public void setNext(Chunk next) {
			this.next = next;
		}
	}

	/**
	 * Unread bytes across all chunks, kept in step by commitWritten, read, skip and clear.
	 */
	private int size;
	private Chunk freeChunks;

	private Chunk head;

	private Chunk tail;

	/**
	 * A reused free chunk ignores requiredSize; tryGetWriteBuffer grows it when needed.
	 */
	private void appendChunk(int requiredSize) {
		Chunk chunk = freeChunks;
		if (chunk != null) {
			freeChunks = chunk.getNext();
			chunk.setNext(null);
		} else {
			chunk = new Chunk(requiredSize);
		}

		if (tail != null) {
			tail.setNext(chunk);
		} else {
			head = chunk;
		}

		tail = chunk;
	}

	public void commitWritten(int count) {
		tail.commitWritten(count);
		size += count;
	}

	/**
	 * If the tail lacks room a chunk is appended and asked again; an empty chunk is grown to the
	 * requested size, so the second call succeeds.
	 */
	public void getWriteBuffer(int preferredBufferSize, byte[][] buffer, int[] offset) {
		if (tail == null || !tail.tryGetWriteBuffer(preferredBufferSize, buffer, offset)) {
			appendChunk(preferredBufferSize);
			tail.tryGetWriteBuffer(preferredBufferSize, buffer, offset);
		}
	}

	/**
	 * Exposes only the head chunk's bytes, and head must not be null.
	 */
	public void getReadBuffer(byte[][] buffer, int[] offset, int[] count) {
		head.getReadBuffer(buffer, offset, count);
	}

	/**
	 * Returns 0 at once when count is 0, otherwise head must be non-null; stops early once every
	 * chunk is drained, so the result can be less than count.
	 */
	public int read(byte[] buffer, int offset, int count) {
		int totalRead = 0;

		while (count != 0) {
			int read = head.readInto(buffer, offset, count);
			offset += read;
			count -= read;
			totalRead += read;
			size -= read;

			if (head.getUsed() == 0) {
				// Move the emptied chunk to the free list.
				Chunk emptied = head;
				head = head.getNext();

				if (head == null) {
					tail = null;
				}

				emptied.setNext(freeChunks);
				freeChunks = emptied;
			}

			if (count == 0 || head == null) {
				return totalRead;
			}
		}

		return totalRead;
	}

	/**
	 * count must fit inside the head chunk, since only that chunk is advanced.
	 */
	public void skip(int count) {
		head.skip(count);
		size -= count;

		if (head.getUsed() == 0) {
			Chunk emptied = head;
			head = head.getNext();

			if (head == null) {
				tail = null;
			}

			emptied.setNext(freeChunks);
			freeChunks = emptied;
		}
	}

	public void clear() {
		while (head != null) {
			head.reset();

			Chunk emptied = head;
			head = head.getNext();

			if (head == null) {
				tail = null;
			}

			emptied.setNext(freeChunks);
			freeChunks = emptied;
		}

		size = 0;
	}

	public int getSize() {
		return size;
	}
}
