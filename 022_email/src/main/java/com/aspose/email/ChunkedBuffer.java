/*
 * Queues bytes in a linked list of chunks: writes go into the tail chunk, reads drain the head
 * chunk, and emptied chunks move to a free list for reuse. A writer first calls reserve to get an
 * array and an offset with room for the bytes, writes there, and then calls commitWrite with the
 * count it actually wrote. A reader either copies bytes out through read, or calls getReadRegion
 * on the head chunk and then skip for the bytes it consumed. count tracks the total readable bytes
 * across all chunks.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.system.Array;

class ChunkedBuffer {
    private Chunk head;
    private Chunk tail;
    private Chunk freeList;
    private int count;

    /**
     * A recycled chunk keeps its old array, whatever its size. Every chunk on the free list has no
     * used bytes, so its reserve resets start and reallocates if the array is too small.
     */
    private void addChunk(int size) {
        Chunk r = null;

        if (this.freeList != null) {
            r = this.freeList;
            this.freeList = this.freeList.getNext();
            r.setNext(null);
        } else {
            r = new Chunk(size);
        }

        if (this.tail != null)
            (this.tail).setNext(r);
        else
            this.head = r;

        this.tail = r;
    }

    /**
     * Must follow reserve, because it commits into the tail chunk that reserve handed out.
     */
    public final void commitWrite(int count) {
        (this.tail).commitWrite(count);
        this.count += count;
    }

    /**
     * buffer[0] and offset[0] are out-parameters that receive where to write. If the tail chunk
     * cannot make room, a new or recycled chunk is appended and the space is taken from it.
     */
    public final void reserve(int size, byte[][] buffer, int[] offset) {
        if (this.tail == null || !(this.tail).reserve(size, buffer, offset)) {
            addChunk(size);
            (this.tail).reserve(size, buffer, offset);
        }
    }

    /**
     * Exposes only the head chunk's bytes, which may be fewer than size().
     */
    public final void getReadRegion(byte[][] buffer, int[] offset, int[] count) {
        (this.head).getReadRegion(buffer, offset, count);
    }

    /**
     * Copies across chunk boundaries and recycles each chunk it empties. It returns fewer than
     * count bytes if the queue runs out first.
     */
    public final int read(byte[] buffer, int offset, int count) {
        int r = 0;
        int read = 0;

        while (count != 0) {
            read = this.head.read(buffer, offset, count);
            offset += read;
            count -= read;

            r += read;
            this.count -= read;
            if (this.head.getUsed() == 0) {
                Chunk old = this.head;
                this.head = this.head.getNext();
                if (this.head == null)
                    this.tail = null;
                old.setNext(freeList);
                this.freeList = old;
            }

            if (count == 0 || this.head == null)
                return r;
        }

        return r;
    }

    /**
     * Consumes from the head chunk only, so count must not exceed the count that getReadRegion
     * reported.
     */
    public final void skip(int count) {
        (this.head).skip(count);
        this.count -= count;
        if (this.head.getUsed() == 0) {
            Chunk old = this.head;
            this.head = this.head.getNext();
            if (this.head == null)
                this.tail = null;
            old.setNext(freeList);
            this.freeList = old;
        }
    }

    /**
     * Setting used back to zero is what lets a later reserve reuse the chunk from its start.
     */
    public final void clear() {
        while (this.head != null) {
            (this.head).reset();
            Chunk old = this.head;
            this.head = this.head.getNext();

            if (this.head == null)
                this.tail = null;

            old.setNext(freeList);
            this.freeList = old;
        }

        this.count = 0;
    }

    public final int size() {
        return this.count;
    }

    static class Chunk {
        private byte[] data;
        private int start;
        private int used;
        private Chunk next;

        public Chunk(int initialSize) {
            this.allocate(initialSize);
        }

        private void allocate(int size) {
            // An array is at least 2048 bytes, then doubled and rounded up to a multiple of 1024.
            // A request of 100 gives 4096 bytes; a request of 3000 gives (6000 + 1023) / 1024 *
            // 1024 = 6144.
            if (size < 2048)
                size = 2048;
            // twice the size, rounded up to a multiple of 1024
            this.data = new byte[(size * 2 + 1023) / 1024 * 1024];
        }

        public final void commitWrite(int count) {
            this.used += count;
        }

        public final boolean reserve(int size, byte[][] buffer, int[] offset) {
            if (this.used == 0) {
                this.start = 0;
                if (this.data.length < size)
                    this.allocate(size);
            }

            if (this.data.length - (this.start + this.used) >= size) {
                // already have enough room
                buffer[0] = this.data;
                offset[0] = this.start + this.used;
                return true;
            } else if (this.used < 64 && this.data.length - this.used >= size) {
                ArrayCopier.copy(Array.boxing(this.data), this.start, Array.boxing(this.data), 0, this.used);
                this.start = 0;
                buffer[0] = this.data;
                offset[0] = this.start + this.used;
                return true;
            } else {
                buffer[0] = null;
                offset[0] = 0;
                return false;
            }
        }

        public final void getReadRegion(byte[][] buffer, int[] offset, int[] count) {
            buffer[0] = this.data;
            offset[0] = this.start;
            count[0] = this.used;
        }

        public final int read(byte[] buffer, int offset, int count) {
            int read = MathHelper.min(count, this.used);
            ArrayCopier.copy(Array.boxing(this.data), this.start, Array.boxing(buffer), offset, read);
            this.used -= read;
            this.start += read;
            return read;
        }

        public final void skip(int count) {
            this.start += count;
            this.used -= count;
        }

        public final void reset() {
            this.used = 0;
        }

        public final int getUsed() {
            return this.used;
        }

        public final Chunk getNext() {
            return this.next;
        }

        public final void setNext(Chunk value) {
            this.next = value;
        }
    }
}
