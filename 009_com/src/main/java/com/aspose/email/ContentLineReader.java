package com.aspose.email;

// Reader that walks a list of byte chunks and splits their data into parts.
class ContentLineReader {
    private ByteChunkList reader;
    private int chunkIndex;
    private byte[] chunk;
    private int chunkStart;
    private int chunkEnd;
    private int position;

    public ContentLineReader() {
        reader = new ByteChunkList();
    }

    public ContentLineReader(ByteChunkList Reader) {
        reader = Reader.copyChunks(false);
        chunkIndex = 0;
        chunk = null;
        this.chunkStart = 0;
        this.chunkEnd = 0;
        this.position = 0;
        nextChunk();
    }

    private static final ByteBuffer2 separator = new ByteBuffer2(" ");

    // Reads the next byte from the current chunk, advancing chunks when needed. Returns 0 on end.
    public final byte readByte() {
        if ((position == chunkEnd) && (!nextChunk())) {
            return 0;
        }
        return chunk[position++];
    }

    // Moves the position back by one byte.
    public final void unreadByte() {
        position--;
    }

    // Copies a nested group starting at the current byte, optionally into out.
    // With excludeEnd the opening byte and the closing byte are left out.
    public final void copyUntilMarker(boolean copy, ByteChunkList out, boolean excludeEnd) {
        int depth = 1;
        int trim = 0;

        if (copy && !excludeEnd) {
            out.add(new ByteBuffer2(chunk, position, 1));
        }

        position++;
        while (true) {
            int[] depthRef = { depth };
            int length = ByteSearcher.findMarker(chunk, position, chunkEnd - position, true, depthRef);
            depth = depthRef[0];
            if (length != 0) {
                if (copy) {
                    if (depth == 0 && excludeEnd) {
                        trim = 1;
                    }
                    out.add(new ByteBuffer2(chunk, position, length - trim));
                }

                position += length;

                if (depth == 0) {
                    return;
                }
            }

            if (position == chunkEnd) {
                if (!nextChunk()) {
                    return;
                }
            } else if ((chunk[position] == 14) || (chunk[position] == 27)) {
                skipNode(copy, out);
            }
        }
    }

    private void skipNode(boolean copy, ByteChunkList out) {
        int length = ByteSearcher.findNodeEnd(chunk, position, chunkEnd - position);
        if (copy) {
            out.add(new ByteBuffer2(chunk, position, length, 0x20000000L));
        }

        position += length;
    }

    // Switches to the next chunk in the list. Returns false if no more data.
    public final boolean nextChunk() {
        StreamChunk info = new StreamChunk();

        if (chunkIndex >= reader.size()) {
            chunk = null;
            this.chunkStart = 0;
            this.position = 0;
            this.chunkEnd = 0;
            return false;
        }

        chunk = reader.getChunk(chunkIndex).load(info);
        this.chunkStart = info.getStart();
        this.position = this.chunkStart;
        this.chunkEnd = this.chunkStart + info.getLength();
        chunkIndex++;
        return true;
    }

    // Copies data until a stop byte is found, passing over groups opened by '('. Optionally writes bytes into out.
    public final void copyUntilLineEnd(boolean copy, ByteChunkList out) {
        int length = 0;
        while (true) {
            length = ByteSearcher.findLineEnd(chunk, position, chunkEnd - position);
            if (copy && length != 0) {
                out.add(new ByteBuffer2(chunk, position, length));
            }
            position += length;
            if (position == chunkEnd) {
                if (!nextChunk()) {
                    return;
                }
            } else if (chunk[position] == 40) {
                copyUntilMarker(copy, out, false);
            } else {
                return;
            }
        }
    }

    // Reads the next part of the data. Returns an empty ByteBuffer2 on end.
    public final ByteBuffer2 readChunk() {
        if ((position == chunkEnd) && (!nextChunk())) {
            return new ByteBuffer2();
        }
        int length = ByteSearcher.findChunk((short) 1024, chunk, position, chunkEnd - position);
        if (length == 0) {
            return new ByteBuffer2();
        }
        int pos = position;
        position += length;
        return new ByteBuffer2(chunk, pos, length);
    }
}
