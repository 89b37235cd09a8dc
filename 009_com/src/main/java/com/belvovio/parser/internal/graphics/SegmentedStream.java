/*
 * Presents one logical stream assembled from segments, each of which maps a logical range onto a
 * byte range of some part stream. It starts with a single segment that covers the given stream,
 * and as long as only one segment exists every member defers to the OffsetStream behaviour.
 * insertStream splits the segment that contains a position into a left part, the inserted stream
 * and the right remainder, and shifts every later segment. From then on the position lives in an
 * int field, and reads and writes walk the segments, setting each source stream's position before
 * touching it. Streams flagged as primary are collected and disposed together with this stream.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.ImageException2;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.graphics.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.graphics.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.graphics.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

import java.util.Iterator;

public class SegmentedStream extends OffsetStream {
    /**
     * Ordered by logical start and contiguous: each segment starts where the previous one ends and
     * the first starts at 0.
     */
    private final ItemList<Segment> segments = new ItemList<>();
    /**
     * Part streams this object disposes; releaseResources sets the list to null once they are
     * done.
     */
    private ItemList<OffsetStream> disposables = new ItemList<>();
    /**
     * Logical position, used only once there is more than one segment.
     */
    private int position = 0;
    /**
     * Reusable one-byte buffer for readByte.
     */
    private final byte[] oneByte = new byte[1];

    public SegmentedStream(OffsetStream stream, boolean isPrimary) {
        // The parent part wraps the given stream's base stream with the offset taken from its
        // current position, while the single segment covers 0 to the length of the given stream
        // itself. Lengths are cast to int.
        super(stream.getBaseStream());
        if (isPrimary) {
            disposables.addItem(stream);
        }
        Segment segment = new Segment(0, (int) stream.getLength(), new SegmentSource(stream, 0, (int) stream.getLength()));
        segments.addItem(segment);
    }

    @Override
    public Object getSyncRoot() {
        throwIfDisposed();
        Segment[] segmentRef = new Segment[]{null};
        // Returns the sync root of the source stream whose segment contains the current logical
        // position, and throws when no segment contains it.
        int segmentPos = findSegment((int) getPosition(), segmentRef);
        Segment segment = segmentRef[0];
        if (segmentPos == -1 || segment == null) {
            throw new ImageException2(StringHelper.formatWithArgs("Failed to get range for specified position={0}", new Object[]{getPosition()}));
        }

        return segment.getSource().getStream().getSyncRoot();
    }

    private int segmentCount() {
        return segments.size();
    }

    @Override
    public long getPosition() {
        // Switches source as soon as insertStream adds a second segment. insertStream copies the
        // base position into the field first, so the position carries over.
        return segmentCount() == 1 ? super.getPosition() : position;
    }

    @Override
    public void setPosition(long value) {
        // With several segments the value is stored as an int with no bounds check.
        if (segmentCount() == 1)
            super.setPosition(value);
        else
            position = (int) value;
    }

    @Override
    public long getLength() {
        if (segmentCount() == 1) {
            return super.getLength();
        }

        // The last segment's end is the logical length, because segments are contiguous from 0.
        Segment last = segments.get_Item(segmentCount() - 1);
        return last.getEnd();
    }

    @Override
    public void setLength(long value) {
        if (segmentCount() == 1) {
            super.setLength(value);
        } else {
            Segment last = segments.get_Item(segments.size() - 1);
            //if new size reaches past the last segment
            if (last.getEnd() <= value) {
                //just make stream larger
                int delta = (int) value - (int) last.getEnd();
                last.setEnd((int) value);
                last.getSource().getStream().setLength(last.getSource().getStream().getLength() + delta);
                last.getSource().setEnd(last.getSource().getEnd() + delta);
            } else {
                // Shrinking: finds the segment that contains the new end, drops every segment
                // after it and trims that one. Example: with [0,20], [20,30] and [30,50], a length
                // of 25 hits [20,30], removes [30,50] and trims 5. A length of 20 matches [0,20]
                // first because the ends are inclusive, so [20,30] is removed as well.
                int oldPosition = (int) value;
                Segment[] segmentRef = new Segment[]{null};
                int segmentPos = findSegment(oldPosition, segmentRef);
                Segment segment = segmentRef[0];
                if (segmentPos == -1 || segment == null) {
                    throw new ImageException2(StringHelper.formatWithArgs("Failed to get range for specified position={0}", new Object[]{oldPosition}));
                }


                if (segmentPos < segmentCount() - 1) {
                    segments.removeRange(segmentPos + 1, segments.size() - segmentPos - 1);
                }


                int rightDelta = segment.getEnd() - (int) value;
                segment.setEnd((int) value);
                // This shortens the source stream itself, not only this view of it.
                segment.getSource().getStream().setLength(segment.getSource().getStream().getLength() - rightDelta);
                segment.getSource().setEnd(segment.getSource().getEnd() - rightDelta);
            }
        }
    }

    @Override
    public boolean canRead() {
        if (segmentCount() == 1)
            return super.canRead();

        // With several segments the stream is readable only if every source stream can read; the
        // iterator is disposed if it is Disposable.
        Iterator iterator = segments.iterator();
        try {
            while (iterator.hasNext()) {
                Segment segment = (Segment) iterator.next();
                if (!segment.getSource().getStream().canRead())
                    return false;
            }
            return true;
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    @Override
    public boolean canSeek() {
        if (segmentCount() == 1)
            return super.canSeek();

        // Same rule as canRead: every source stream must be able to seek.
        Iterator iterator = segments.iterator();
        try {
            while (iterator.hasNext()) {
                Segment segment = (Segment) iterator.next();
                if (!segment.getSource().getStream().canSeek())
                    return false;
            }
            return true;
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    @Override
    public boolean canWrite() {
        if (segmentCount() == 1)
            return super.canWrite();

        // Same rule as canRead: every source stream must be able to write.
        Iterator iterator = segments.iterator();
        try {
            while (iterator.hasNext()) {
                Segment segment = (Segment) iterator.next();
                if (!segment.getSource().getStream().canWrite())
                    return false;
            }
            return true;
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * The position is logical. Because segment ends are inclusive, a position on a boundary
     * selects the earlier segment, and the new stream goes right after its end.
     */
    public void insertStream(int position, OffsetStream stream, boolean isPartPrimary) {
        Segment[] segmentRef = new Segment[]{null};
        int segmentIndex = findSegment(position, segmentRef);
        Segment segment = segmentRef[0];
        if (segmentIndex == -1 || segment == null) {
            throw new ImageException2(StringHelper.formatWithArgs("Can't insert stream into specified position {0} because of  it's out of range", new Object[]{position}));
        }

        if (isPartPrimary)
            disposables.addItem(stream);

        if (segmentCount() == 1)
            this.position = (int) super.getPosition();

        // Example: with one segment [0,100] and a 30-byte stream inserted at 40, leftSize is 40,
        // rightSize is 60 and deltaSize is 30. This gives [0,40] over source 0 to 40, the new part
        // at [40,70], and the right part at [70,130] over source 40 to 100.
        int leftSize = position - segment.getStart();
        int rightSize = segment.getEnd() - position;
        int deltaSize = (int) stream.getLength();

        segment.setEnd(segment.getStart() + leftSize);
        // The source end must be trimmed before rightSegment is built, because the right part's
        // source start is read from this trimmed end.
        segment.getSource().setEnd(segment.getSource().getStart() + leftSize);

        Segment newSegment = new Segment(position, position + (int) stream.getLength(), new SegmentSource(stream, 0, (int) stream.getLength()));
        // Inserting at a segment's end makes rightSize 0, and an empty right segment is still
        // added.
        Segment rightSegment = new Segment(newSegment.getEnd(), newSegment.getEnd() + rightSize, new SegmentSource(segment.getSource().getStream(), segment.getSource().getEnd(), segment.getSource().getEnd() + rightSize));
        // This local list shadows the field and only holds the two new segments.
        ItemList<Segment> segments = new ItemList<>();
        segments.addItem(newSegment);
        segments.addItem(rightSegment);

        // Later segments are shifted before the insertion, while they still sit at segmentIndex +
        // 1 and beyond.
        for (int i = segmentIndex + 1; i < this.segments.size(); i++) {
            Segment currentSegment = this.segments.get_Item(i);
            currentSegment.setStart(currentSegment.getStart() + deltaSize);
            currentSegment.setEnd(currentSegment.getEnd() + deltaSize);
        }

        this.segments.insertCollection(segmentIndex + 1, segments);
    }

    /**
     * Linear scan with both ends inclusive, so the first matching segment wins. Returns -1 and
     * leaves the out slot null when no segment matches.
     */
    private int findSegment(int position, Segment[] out_segment) {
        out_segment[0] = null;
        int segmentIndex = -1;
        for (int i = 0; i < this.segments.size(); i++) {
            Segment segment = this.segments.get_Item(i);
            if (position >= segment.getStart() && position <= segment.getEnd()) {
                out_segment[0] = segment;
                segmentIndex = i;
                break;
            }
        }
        return segmentIndex;
    }

    @Override
    public void flush() {
        if (segmentCount() == 1) {
            super.flush();
        } else {
            // With several segments, every source stream is flushed in order.
            Iterator iterator = segments.iterator();
            try {
                while (iterator.hasNext()) {
                    Segment segment = (Segment) iterator.next();
                    segment.getSource().getStream().flush();
                }
            } finally {
                if (TypeHelper.isInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }
    }

    public void write(byte[] bytes) {
        // With several segments the whole array goes through the segment-aware write at the
        // logical position.
        if (segmentCount() == 1)
            super.write(bytes);
        else
            write(bytes, 0, bytes.length);
    }

    public void writeByte(byte value) {
        if (segmentCount() == 1) {
            super.writeByte(value);
        } else {
            throwIfDisposed();
            // A single byte goes through write(byte[]) and therefore through the segment walk.
            byte[] data = new byte[1];
            data[0] = value;
            write(data);
        }
    }

    public int read(byte[] bytes) {
        if (segmentCount() == 1) {
            return super.read(bytes);
        }

        return read(bytes, 0, bytes.length);
    }

    public byte[] readAll() {
        if (segmentCount() == 1)
            return super.readAll();

        throwIfDisposed();
        // With several segments the whole logical range is read starting at 0.
        return readBytes(0, getLength());
    }

    @Override
    public byte[] readBytes(long position, long bytesCount) {
        if (segmentCount() == 1)
            return super.readBytes(position, bytesCount);

        throwIfDisposed();
        if (position >= getLength() || position < 0) {
            throw new ArgumentOutOfRangeException2("position", "The starting position is out of stream bounds.");
        } else {
            if (bytesCount > getLength()) {
                throw new ArgumentOutOfRangeException2("bytesCount", "The stream does not contain so many bytes.");
            } else if ((bytesCount + position > getLength()) && bytesCount > 0) {
                throw new ArgumentException2("Reading so many bytes will cause passing the stream end.");
            }
            // Uses this class's canSeek, which requires every source to seek, and moves only the
            // logical position.
            if (canSeek()) {
                setPosition(position);
            } else if (getPosition() != position) {
                throw new ImageException2("Cannot seek to the desired position. The stream does not support seeking.");
            }

            byte[] dataOut = new byte[(int) bytesCount];
            // The segment walk in read fills dataOut, which the bounds checks above have sized to
            // fit within the logical length.
            read(dataOut);
            return dataOut;
        }
    }

    public int read(byte[] bytes, int dstOffset, int count) {
        if (segmentCount() == 1) {
            return super.read(bytes, dstOffset, count);
        }


        // The end is clamped to the logical length. Example with [0,40], [40,70], [70,130]:
        // position 35 and count 10 give an end of 45 and segments 0 to 1. The walk copies 5 bytes
        // from source position 35, then 5 from the second source's start, and leaves the position
        // at 45.
        int readPosition = (int) getPosition();
        int destPosition = MathHelper.min(readPosition + count, (int) getLength());
        Segment[] segmentLeftRef = new Segment[]{null};
        int segmentIndexLeft = findSegment(readPosition, segmentLeftRef);
        Segment[] segmentRightRef = new Segment[]{null};
        // The end is limited to the logical end above, so it always falls in a segment.
        int segmentIndexRight = findSegment(destPosition, segmentRightRef);
        int srcOffset = readPosition - segments.get_Item(segmentIndexLeft).getStart();
        int sourcePosition = segments.get_Item(segmentIndexLeft).getSource().getStart() + srcOffset;


        int bytesCountLeft = destPosition - readPosition;
        int bytesReadTotal = 0;
        for (int i = segmentIndexLeft; i <= segmentIndexRight; i++) {
            Segment segment = segments.get_Item(i);
            OffsetStream stream = segment.getSource().getStream();
            sourcePosition = i == segmentIndexLeft ? sourcePosition : segment.getSource().getStart();
            readPosition = i == segmentIndexLeft ? readPosition : segment.getStart();
            // Each source's position is set before every read, because the left and right halves
            // of a split share one source stream.
            stream.setPosition(sourcePosition);
            int currentBytesToCopy = MathHelper.min(segment.getEnd() - readPosition, bytesCountLeft);
            int currentBytesCopied = stream.read(bytes, dstOffset + bytesReadTotal, currentBytesToCopy);
            bytesReadTotal += currentBytesCopied;
            bytesCountLeft -= currentBytesCopied;
        }
        // The logical position advances by the bytes actually read.
        setPosition(getPosition() + bytesReadTotal);
        return bytesReadTotal;
    }

    public int readByte() {
        if (segmentCount() == 1) {
            return super.readByte();
        }

        throwIfDisposed();
        read(oneByte);
        // Masks the byte so the result lies in 0 to 255.
        return (int) (oneByte[0] & 0xFF);
    }

    public long seek(long offset, int origin) {
        if (segmentCount() == 1) {
            return super.seek(offset, origin);
        }

        throwIfDisposed();

        // Origin 0 is absolute, 1 is relative to the current position and 2 is relative to the
        // logical length; other values leave the position unchanged. No bounds check is made.
        switch (origin) {
            case 0: {
                setPosition(offset);
                break;
            }

            case 1: {
                setPosition(getPosition() + offset);
                break;
            }

            case 2: {
                setPosition(getLength() + offset);
                break;
            }
        }
        return getPosition();
    }

    @Override
    public void rewind() {
        if (segmentCount() == 1)
            super.rewind();
        else
            seek(0, 0);
    }

    public void write(byte[] bytes, int srcOffset, int count) {
        if (segmentCount() == 1) {
            super.write(bytes, srcOffset, count);
            return;
        }


        // Writes are not clamped and never extend the segments. An end past the last segment's end
        // finds no segment and throws before anything is written; ending exactly at the length is
        // allowed because ends are inclusive.
        int writePosition = (int) getPosition();
        int destPosition = writePosition + count;
        Segment[] segmentLeftRef = new Segment[]{null};
        int segmentIndexLeft = findSegment(writePosition, segmentLeftRef);
        Segment[] segmentRightRef = new Segment[]{null};
        int segmentIndexRight = findSegment(destPosition, segmentRightRef);
        if (segmentIndexRight == -1)
            throw new ImageException2("Writing so many bytes will cause passing the stream end.");
        int destOffset = writePosition - segments.get_Item(segmentIndexLeft).getStart();
        int destinationPosition = segments.get_Item(segmentIndexLeft).getSource().getStart() + destOffset;


        int bytesCountLeft = destPosition - writePosition;
        int bytesWrittenTotal = 0;
        for (int i = segmentIndexLeft; i <= segmentIndexRight; i++) {
            Segment segment = segments.get_Item(i);
            OffsetStream stream = segment.getSource().getStream();
            destinationPosition = i == segmentIndexLeft ? destinationPosition : segment.getSource().getStart();
            writePosition = i == segmentIndexLeft ? writePosition : segment.getStart();
            stream.setPosition(destinationPosition);
            int currentBytesToCopy = MathHelper.min(segment.getEnd() - writePosition, bytesCountLeft);
            stream.write(bytes, srcOffset + bytesWrittenTotal, currentBytesToCopy);
            // The full chunk is counted as written, since the source write returns no count.
            bytesWrittenTotal += currentBytesToCopy;
            bytesCountLeft -= currentBytesToCopy;
        }
        setPosition(getPosition() + bytesWrittenTotal);
    }

    @Override
    protected void onDisposed() {
        try {
            // super.onDisposed is OffsetStream's, which calls releaseResources again through
            // dispatch. On that second pass disposables is null, so only the hooks run.
            releaseResources();
        } finally {
            super.onDisposed();
        }
    }

    @Override
    protected void releaseResources() {
        // This replaces the parent's release, so no base-stream ownership or registry release
        // happens for this object; only the primary parts are disposed.
        onDisposing2();
        try {
            if (!(this.disposables == null)) {
                Iterator iterator = this.disposables.iterator();
                try {
                    while (iterator.hasNext()) {
                        OffsetStream disposable = (OffsetStream) iterator.next();
                        // Parts that are already disposed are skipped, so a part that was disposed
                        // elsewhere is not disposed again.
                        if (!disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }
                } finally {
                    if (TypeHelper.isInstance(iterator, Disposable.class)) {
                        ((Disposable) iterator).dispose();
                    }
                }
            }
            this.disposables = null;
        } finally {
            onDisposed2();
        }
    }

    /**
     * Logical range [start, end] within the segmented stream, paired with the source range that
     * supplies its bytes.
     */
    static class Segment {
        private final SegmentSource source;
        private int start;
        private int end;

        public Segment(int start, int end, SegmentSource source) {
            this.source = source;
            this.start = start;
            this.end = end;
        }

        public SegmentSource getSource() {
            return this.source;
        }

        public int getStart() {
            return this.start;
        }

        public void setStart(int value) {
            this.start = value;
        }

        public int getEnd() {
            return this.end;
        }

        public void setEnd(int value) {
            // Lowering the end below the start pulls the start down with it, so start never
            // exceeds end.
            if (value < this.start)
                this.start = value;
            this.end = value;
        }
    }

    /**
     * Byte range [start, end] inside one part stream.
     */
    static class SegmentSource {
        private final OffsetStream stream;
        private int start;
        private int end;

        public SegmentSource(OffsetStream stream, int start, int end) {
            this.stream = stream;
            this.start = start;
            this.end = end;
        }

        public OffsetStream getStream() {
            return this.stream;
        }

        public int getStart() {
            return this.start;
        }

        public int getEnd() {
            return this.end;
        }

        public void setEnd(int value) {
            // The end must lie within 0 and the part stream's current length, and it pulls the
            // start down when it would otherwise pass it.
            if (value < 0 || value > this.stream.getLength()) {
                throw new ImageException2(StringHelper.formatWithArgs("Can't set left position with {0} because of this value exceeds stream range", new Object[]{value}));
            }

            if (value < this.start)
                this.start = value;
            this.end = value;
        }
    }
}
