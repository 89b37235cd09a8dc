package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._String;
import com.aspose.ms.System.FormatException;

/**
 * A linked list of reusable byte buffer chunks. Chunks that have been read
 * completely are kept in a free list and reused for later writes.
 */
final class ChunkQueue
{
    /**
     * the head of the link-list.
     */
    private ChunkQueue.BufferChunk head;
	/**
	 * the tail of the link-list.
	 */
	private ChunkQueue.BufferChunk tail;
	/**
	 * the length of the link-list in bytes
	 */
	private int length;

    /**
     * Chunks that were read completely and can be reused.
     */
    private ChunkQueue.BufferChunk freeList;

    /**
     * One chunk of a singly linked chain. Live bytes are _buf[_start] to _buf[_start+_used-1].
     * _used == 0 means empty, whatever _start holds.
     */
    static class BufferChunk
    {
        /**
         * Buffer big enough to write bytes of a specified length.
         */
        public BufferChunk(int writeBufferLen)
        {
            // Chunks built by the no-argument constructor have no buffer until reserve() or this
            // call allocates one.
            allocate(writeBufferLen);
        }

        private void allocate(int writeBufferLen)
        {
            // Allocates at least twice the request, rounded up to a multiple of 1024. The floor of
            // 2048 makes 4096 bytes the smallest buffer. For example, 3000 gives (6000 + 1023) /
            // 1024 = 6, so 6144 bytes.
            if (writeBufferLen < 2048)
            {
                writeBufferLen = 2048; // don't need less
            }
            // twice the requested length, rounded up to a 1k multiple
            int newSize = ((writeBufferLen<<1) + 1023)/1024;
            newSize <<= 10;

            _buf = new byte[newSize];
        }

        /**
         * Marks the first <code>len</code> bytes as being added to the
         * buffer.
         */
        public final void markWritten(int len)
        {
            _used += len;
        }

        /**
         * Reserves <code>numbytes</code> bytes of buffer for writing. The
         * information about the reserved buffer region is stored in
         * <code>buf</code> and <code>off</code> (spanning
         * <code>buf[off]</code> to <code>buf[off+numbytes-1]</code>). If not
         * enough buffer space is available, the method returns false.
         *
         * @param buf Receives the buffer's bytes.
         * @param off Receives the start offset.
         */
        public final boolean reserve(int numbytes, byte[][] buf,
            int[] off)
        {
            // if msg got cleared, begin at buffer start
            if (_used == 0)
            {
                // An empty chunk can be rewound and, if too small, replaced, because nothing in it
                // needs keeping.
                _start = 0;

                // if not enough room, reallocate the buffer
                if (_buf.length < numbytes)
                {
                    allocate(numbytes);
                }
            }

            // optimal case where we can use the rest of the buffer
            if ((_buf.length - (_start + _used)) >= numbytes)
            {
                buf[0] = _buf;
                off[0] = _start + _used;
                return true;
            }
            // other case is where msg is small and we need to move it to
            // the start of the buffer to reclaim free space
            else if (_used < 64 &&
                     (_buf.length - _used) >= numbytes)
            {
                // shift the used bytes to the start of the buffer
                com.aspose.ms.System.ArrayHelper.copy(
                    _buf, _start, _buf, 0, _used);
                _start = 0;

                // copied bytes to head of buffer, return appropriate start
                buf[0] = _buf;
                off[0] = _start + _used;
                return true;
            }
            else
            {
                // not enough room in this chunk
                buf[0] = null;
                // On failure buf[0] is null and off[0] is 0, so a caller that ignores the result
                // cannot write into the buffer by mistake.
                off[0] = 0;
                return false;
            }
        }

        /**
         * Gets the buffer info corresponding to this chunk.
         */
        public final void getReadBuffer(
            byte[][] buf, int[] off, int[] len)
        {
            buf[0] = _buf;
            off[0] = _start;
            len[0] = _used;
        }

        /**
         * Reads <code>num</code> bytes into <code>buf</code> starting at
         * offset <code>off</code> from this buffer chunk,
         * returning how many entries were read.
         *
         * @param buf User's storage for the bytes read.
         * @param off User's offset for the buffer.
         * @param num User's specified number of bytes.
         * @return    The number of bytes actually read.
         */
        public final int read(byte[] buf, int off, int num)
        {
            // The count is clamped to the live bytes, so a read never takes more than this chunk
            // holds.
            num = Math.min(num, _used);
            com.aspose.ms.System.ArrayHelper.copy(_buf, _start, buf, off, num);
            _used -= num;
            _start += num;
            return num;
        }

        /**
         * Skips <code>num</code> bytes from this buffer chunk.
         *
         * @param num User's specified number of bytes.
         */
		public final void skip(int num)
		{
            // use assumption that skipped bytes indeed exist
            _start += num;
            // num must not exceed _used. Nothing here checks it, and a larger count leaves _used
            // negative.
            _used -= num;
		}

        /**
         * Resets the buffer chunk.
         */
		public final void reset()
		{
		    // _start is left as it is. The next reserve() rewinds it because _used is 0.
		    _used = 0;
		}

        /**
         *  Returns how many bytes are used in this BufferChunk.
         */
		public final int getUsed()
		{
		    return _used;
		}

		/**
		 * Returns the next BufferChunk instance in the link-list chain.
		 */
		public final ChunkQueue.BufferChunk getNext()
		{
			return _next;
        }

		/**
		 * Updates the next BufferChunk instance in the link-list chain.
		 */
		public final void setNext(ChunkQueue.BufferChunk nextCache)
		{
			_next = nextCache;
        }

        /**
         * The backing buffer of this chunk.
         */
		private byte[] _buf;
        /**
         * Where this chunk starts in the buffer.
         */
        private int _start;
        /**
         * How many bytes used in this chunk.
         */
        private int _used;
        /**
         * The next chunk in the chain.
         */
		private ChunkQueue.BufferChunk _next;

        /**
         * Returns the value of the first "name=value" entry whose name matches, ignoring case.
         * Returns null when none matches.
         */
        static String findParam(String[] ss, String name)
        {
            for (int i=0; i<ss.length; ++i)
            {
                String[] pair = com.aspose.ms.System.StringHelper.split(ss[i], '=');
                if (com.aspose.ms.System.StringHelper.compareIgnoreCase(pair[0], name, true) == 0)
                    return pair[1];
            }

            return null;
        }

        /**
         * Expects a compact iCalendar stamp. After "Z" and "T" are removed, digits 0-3 are the
         * year, 4-7 the month and day, and 8-13 hours, minutes and seconds. These are rearranged
         * into "MM-dd-yyyy HH:mm:ss".
         */
        static com.aspose.email.system.DateTime parseDate(String dt)
        {
            dt = _String.replace(dt, "Z", "");
            // A date without a time part is treated as midnight.
            if (dt.indexOf("T") == -1)
            {
                dt = com.aspose.ms.System.StringHelper.format("{0}{1}", new Object[]{dt, "T000000"});
            }

            String digits = _String.replace(dt, "T", "");
            try
            {
                return com.aspose.email.system.DateTime.parseExact(com.aspose.ms.System.StringHelper.format(
                    "{0}{1}{2}{3}{4}",
                    new Object[]{
                    com.aspose.ms.System.StringHelper.insert(digits.substring(4, 8), 2, "-"),
                    "-",
                    digits.substring(0, 4),
                    " ",
                    com.aspose.ms.System.StringHelper.insert(
                        com.aspose.ms.System.StringHelper.insert(digits.substring(8, 14), 4, ":"), 2, ":")}),
                    "MM-dd-yyyy HH:mm:ss");
            }
            catch (com.aspose.ms.System.FormatException dfe)
            {
                // A FormatException from parsing is rethrown as a RuntimeException that carries
                // the stripped input.
                throw new RuntimeException(
                    com.aspose.ms.System.StringHelper.format("The string of date does not correspond to iCalendar standard: '{0}'.", new Object[]{dt})
                    );
            }
        }

        BufferChunk()
        {
        }

        static String getDtStart(String input)
        {
            String line = extractLine(input, "DTSTART");
            String[] parts = com.aspose.ms.System.StringHelper.split(line, ':');
            // Yields "" when the line is missing or holds more or fewer than exactly one ':'.
            return (parts.length == 2) ? parts[1] : "";
        }

        /// <summary>   Extracts the DTEND part from the given string.   </summary>
        /// <param name="input">    The input.  </param>
        /// <returns>   The extracted DTEND.    </returns>
        static String getDtEnd(String input)
        {
            String line = extractLine(input, "DTEND");
            String[] parts = com.aspose.ms.System.StringHelper.split(line, ':');
            return (parts.length == 2) ? parts[1] : "";
        }

        /// <summary>
        /// Gets the part of the string which has a specified key string.
        /// </summary>
        /// <param name="input">The text where to search.</param>
        /// <param name="key">The key string.</param>
        /// <returns>The found string.</returns>
        static String extractLine(String input, String key)
        {
            // Matches the first occurrence of key anywhere in input, not only at a line start.
            int idx = input.indexOf(key);
            if (idx == -1)
                return "";

            // The '\n' is excluded, but a preceding '\r' stays in the result. Without any '\n' the
            // line runs to the end of input.
            int eolIdx = input.indexOf("\n", idx);
            if (eolIdx > -1)
                --eolIdx;
            else
                eolIdx = input.length() - 1;

            return input.substring(idx, idx + ((eolIdx - idx) + 1));
        }
    }

    /**
     * Marks whether the last reserved stretch of bytes was populated. If so,
     * changes the buffer chunk appropriately.
     * @param numbytes Either 0 or the value given in the reserve() argument.
     */
    public final void commitWrite(int numbytes)
    {
        // Must follow reserveWrite, because the reserved space always lies in the tail chunk.
        // Passing 0 abandons the reservation.
        tail.markWritten(numbytes);
        length += numbytes;
    }

    /**
     * Reserves <code>numbytes</code> bytes of buffer for writing. The
     * information about the reserved buffer region is stored in
     * <code>buf</code> and <code>off</code> (spanning
     * <code>buf[off]</code> to <code>buf[off+numbytes-1]</code>).
     *
     * @param numbytes The length of buffer to be reserved.
     * @param buf Receives the buffer's bytes.
     * @param off Receives the start offset.
     */
    public final void reserveWrite(int numbytes,
                                   byte[][] buf, int[] off)
    {
        // reserve the right buffer
        if ((tail == null ||
             !tail.reserve(numbytes, buf, off)))
        {
            // The second reserve() below always succeeds. A new chunk holds at least twice
            // numbytes. A reused chunk has _used == 0, so reserve() rewinds it and reallocates it
            // if it is too small.
            int bufferSize = numbytes;

            ChunkQueue.BufferChunk startBufferCache;
            // reuse a free chunk if there is one, else allocate a new one
            if (null != (startBufferCache = freeList))
            {
                // Detach the reused chunk so it does not drag the rest of the free list into the
                // queue.
                freeList = startBufferCache.getNext();
                startBufferCache.setNext(null);
            }
            else
                startBufferCache = new ChunkQueue.BufferChunk(bufferSize);

            if (tail != null)
                tail.setNext(startBufferCache);
            else
                head = startBufferCache;

            tail = startBufferCache;
            tail.reserve(numbytes, buf, off);
        }
    }

    /**
     * Gets the head <code>BufferChunk</code> instance's reading buffer info.
     */
    public final void getReadBuffer(
        byte[][] buf, int[] off, int[] len)
    {
        // The queue must not be empty. head is null then and this call throws.
        head.getReadBuffer(buf, off, len);
    }
	/**
	 * Reads <code>num</code> bytes into <code>buf</code> starting at
	 * offset <code>off</code> from the current <code>ChunkQueue</code>,
	 * returning how many entries were read.
	 *
	 * @param buf User's storage for the bytes read.
	 * @param off User's offset for the buffer.
	 * @param num User's specified number of bytes.
	 * @return    The number of bytes actually read.
	 */
	public final int read(byte[] buf, int off, int num)
	{
		int byteCountRead = 0;
		// With num == 0 nothing is touched and 0 is returned. Otherwise the queue must not be
		// empty when this is called.
		while (num != 0)
		{
            int localRead = head.read(buf, off, num);
            off += localRead;
            num -= localRead;
            byteCountRead += localRead;
            length -= localRead;

            // Drained chunks move to the free list for reuse by reserveWrite. When the last one
            // goes, tail is cleared too, so the next write starts a new chain.
            if (head.getUsed() == 0)
            {
                ChunkQueue.BufferChunk finishedBufferCache = head;
                head = head.getNext();

                // clear the head?
                if (head == null)
                    tail = null;

                finishedBufferCache.setNext(freeList);
                freeList = finishedBufferCache;
            }

            // Stops early when the queue runs dry, so the result can be less than num.
            if (num == 0 || head == null)
                break;
		}
		return byteCountRead;
	}

    /**
     * Skips <code>num</code> bytes from the current <code>ChunkQueue</code>.
     * The user is required to make sure the number agrees with the queue's 
	 * current length: Bad things happen with oversized counts.
     *
     * @param num User's specified number of bytes.
     */
    public final void skip(int num)
    {
        // just assume caller wants a valid number that is not off the buffer
        // end!
        head.skip(num);
        // Only the head chunk is skipped, so num must not exceed head.getUsed(), even if the queue
        // holds more.
        length -= num;

        if (head.getUsed() == 0)
        {
            ChunkQueue.BufferChunk finishedBufferCache = head;
            head = head.getNext();

            // clear the head?
            if (head == null)
                tail = null;

            finishedBufferCache.setNext(freeList);
            freeList = finishedBufferCache;
        }
    }

    /**
     * Discards all remaining bytes of this queue.
     */
    public final void clear()
    {
        // Chunks are kept on the free list, not dropped, so their buffers stay allocated for later
        // writes.
        while (head != null)
        {
            head.reset();

            ChunkQueue.BufferChunk finishedBufferCache = head;
            head = head.getNext();

            // clear the head?
            if (head == null)
                tail = null;

            finishedBufferCache.setNext(freeList);
            freeList = finishedBufferCache;
        }

        length = 0;
    }
	/**
	 * Returns the current length of the <code>ChunkQueue</code>.
	 */
	public final int getLength()
	{
		return length;
	}
}
