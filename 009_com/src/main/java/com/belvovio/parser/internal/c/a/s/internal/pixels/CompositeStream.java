/*
 * Presents one or more streams as a single logical stream into which other streams can be spliced
 * at any offset. It starts with one segment covering the whole wrapped stream, and while only that
 * segment exists every operation goes straight to the inherited base-stream behaviour. Each insert
 * splits the segment holding the offset into three pieces: a left part, the inserted stream and a
 * right part. It then shifts the later segments, so segments stay contiguous from 0. Once there
 * are several segments, the position lives in its own field, and reads and writes walk the
 * segments, mapping each logical offset to an offset inside that segment's own stream.
 */
package com.belvovio.parser.internal.c.a.s.internal.pixels;

import com.belvovio.parser.internal.imaging.lib.core.Collections.Generic.GenericList;
import com.belvovio.parser.internal.imaging.lib.core.internal.errors.StreamException;
import com.belvovio.parser.internal.imaging.lib.core.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.imaging.lib.core.ms.System.IDisposable;
import com.belvovio.parser.internal.imaging.lib.core.ms.System.MathUtil;
import com.belvovio.parser.internal.imaging.lib.core.ms.System.StringHelper;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.imaging.lib.core.exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.io.streams.BaseStream;

import java.util.Iterator;

public class CompositeStream extends LoadOptions2 {
    /**
     * Window inside one underlying stream that backs a segment; insert keeps its length equal to
     * the segment's length.
     */
    static class SegmentRange {
        private final LoadOptions2 stream;
        private int start;
        private int end;

        public SegmentRange(LoadOptions2 stream, int start, int end) {
            this.stream = stream;
            this.start = start;
            this.end = end;
        }

        public final LoadOptions2 getStream() {
            return this.stream;
        }

        public final int getStart() {
            return this.start;
        }

        /**
         * Accepts only values from 0 to the stream length inclusive. It moves end to value and
         * lowers start only when value is below it, so start 0 and value 30 give the window [0,
         * 30]; insert relies on this to cut off the bytes that move into the new right segment.
         */
        public final void setStart(int value) {
            if (value >= 0 && value <= stream.getLength())
            {
                if (value < this.start) {
                    this.start = value;
                }
                this.end = value;
            }
            else {
                throw new StreamException(StringHelper.format("Can't set left position with {0} because of this value exceeds stream range", new Object[] { value }));
            }
        }
    }

    /**
     * Logical range [start, end] of the composite, backed by the window in range; findSegment
     * treats both ends as inclusive.
     */
    static class Segment {
        private final SegmentRange range;
        private int start;
        private int end;

        public Segment(int start, int end, SegmentRange range) {
            this.range = range;
            this.start = start;
            this.end = end;
        }

        public final SegmentRange getRange() {
            return this.range;
        }

        public final int getStart() {
            return this.start;
        }

        public final void setStart(int value) {
            this.start = value;
        }

        public final int getEnd() {
            return this.end;
        }

        /**
         * Pulls start down when the new end is below it, so start never exceeds end.
         */
        public final void setEnd(int value) {
            if (value < this.start) {
                this.start = value;
            }
            this.end = value;
        }
    }

    /**
     * Ordered by start; the first starts at 0 and each one starts where the previous one ends, so
     * the last end is the total length.
     */
    private GenericList<Segment> segments = new GenericList<Segment>();
    /**
     * Holds only the streams handed over with ownStream true; they are disposed on release, and
     * all others stay with the caller.
     */
    private GenericList<LoadOptions2> ownedStreams = new GenericList<LoadOptions2>();

    public CompositeStream(LoadOptions2 stream, boolean ownStream) {
        // The inherited behaviour, used while one segment exists, works on the wrapped stream's
        // base stream, and the single segment spans its whole length.
        super(stream.getBaseStream());
        if (ownStream)
        {
            ownedStreams.addItem(stream);
        }
        Segment segment = new Segment(0, (int) stream.getLength(), new SegmentRange(stream, 0, (int) stream.getLength()));
        segments.addItem(segment);
    }

    @Override
    public final Object getSyncRoot() {
        // Locks on the stream of whichever segment holds the current position; at a segment
        // boundary that is the earlier segment.
        checkNotDisposed();
        Segment segment[] = new Segment[] { null };
        int index = findSegment((int)getPosition(), segment);
        segment = new Segment[] { segment[0] };
        if (!(index != -1 && segment[0] != null)) {
            throw new StreamException(StringHelper.format("Failed to get range for specified position={0}", new Object[] { getPosition() }));
        }

        return segment[0].getRange().getStream().getSyncRoot();
    }

    private int segmentCount() {
        return segments.size();
    }

    @Override
    public long getPosition() {
        // currentPosition is used only while there are several segments. insert copies the
        // position held by the base stream into it first.
        if (segmentCount() == 1) {
            return super.getPosition();
        }

        return currentPosition;
    }

    @Override
    public void setPosition(long position) {
        if (segmentCount() == 1) {
            super.setPosition(position);
        }
        else {
            currentPosition = (int) position;
        }
    }

    /**
     * Logical position used once there are several segments; setPosition narrows values to int.
     */
    private int currentPosition = 0;

    @Override
    public BaseStream getBaseStream() {
        return super.getBaseStream();
    }

    @Override
    public long getLength() {
        if (segmentCount() == 1)
        {
            return super.getLength();
        }

        // Segments are contiguous from 0, so the last one's end is the total logical length.
        return segments.get_Item(segmentCount() - 1).getEnd();
    }

    @Override
    public boolean canSeek() {
        if (segmentCount() == 1)
        {
            return super.canSeek();
        }

        // The composite is seekable only if every segment's stream is; the first stream that is
        // not ends the scan.
        Iterator iterator = segments.createIterator();
        try {
            while (iterator.hasNext()) {
                Segment item = (Segment) iterator.next();
                if (!item.getRange().getStream().canSeek()) {
                    return false;
                }
            }
        } finally {
            if (TypeHelper.isOfType(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return true;
    }

    /**
     * Splices stream in at logical offset position, which is accepted from 0 to the current length
     * inclusive; at a segment boundary the earlier segment is split and its right part is left
     * empty.
     */
    public final void insert(int position, LoadOptions2 stream, boolean ownStream) {
        Segment segment[] = new Segment[] {null};
        int index = findSegment(position, segment);
        segment = new Segment[] {segment[0]};
        if (!(index != -1 && segment[0] != null)) {
            throw new StreamException(StringHelper.format("Can't insert stream into specified position {0} because of  it's out of range", new Object[] { position }));
        }

        if (ownStream) {
            ownedStreams.addItem(stream);
        }

        // Must run before segments grows: getPosition switches from the base stream to
        // currentPosition as soon as there are two segments, so the current position is captured
        // here first.
        if (segmentCount() == 1) {
            currentPosition = (int) super.getPosition();
        }

        // Example: one 100-byte stream, 20 bytes inserted at 30. The match is [0,100], so a = 30
        // and b = 70. The match becomes [0,30] with window [0,30], the new stream becomes [30,50]
        // with window [0,20], and the remainder becomes [50,120] with window [30,100].
        int a = position - segment[0].getStart();
        int b = segment[0].getEnd() - position;
        int diff = (int) stream.getLength();

        segment[0].setEnd(segment[0].getStart() + a);
        // The window's end drops to its start plus a while its start stays, so the left piece
        // keeps only its first a bytes.
        segment[0].getRange().setStart(segment[0].getRange().getStart() + a);
        Segment ins = new Segment(position, position + (int) stream.getLength(), new SegmentRange(stream, 0, (int) stream.getLength()));
        // The remainder reads the same stream, starting a bytes into the old window.
        Segment rightSegment = new Segment(ins.getEnd(), ins.getEnd() + b, new SegmentRange(segment[0].getRange().getStream(), segment[0].getRange().getStart() + a, segment[0].getRange().getStart() + a + b));
        GenericList<Segment> items = new GenericList<Segment>();
        items.addItem(ins);
        items.addItem(rightSegment);
        // Later segments move right by the inserted length; this runs before the new pair is
        // added, so only the old followers are shifted.
        for (int i = index + 1; i < segments.size(); i++) {
            segments.get_Item(i).setStart(segments.get_Item(i).getStart() + diff);
            segments.get_Item(i).setEnd(segments.get_Item(i).getEnd() + diff);
        }

        segments.insertAll(index + 1, items);
    }

    /**
     * Linear scan for the first segment with start <= position <= end. Ends are inclusive, so
     * offset 30 in [0,30],[30,50] matches the earlier segment. Returns its index, or -1 with
     * segmentRef[0] left null.
     */
    private int findSegment(int position, Segment[] segmentRef) {
        segmentRef[0] = null;
        int result = -1;
        for (int i = 0; i < segments.size(); i++) {
            Segment segment = segments.get_Item(i);
            if (position >= segment.getStart() && position <= segment.getEnd()) {
                segmentRef[0] = segment;
                result = i;
                break;
            }
        }

        return result;
    }

    @Override
    public void write(byte[] buffer) {
        if (segmentCount() == 1) {
            super.write(buffer);
        }
        else {
            // With several segments, the write goes through the segment-walking overload below.
            write(buffer, 0, buffer.length);
        }
    }

    @Override
    public void writeByte(byte value) {
        if (segmentCount() == 1) {
            super.writeByte(value);
        }
        else {
            checkNotDisposed();
            byte[] buffer = new byte[1];
            buffer[0] = value;
            this.write(buffer);
        }
    }

    @Override
    public int read(byte[] buffer) {
        if (segmentCount() == 1) {
            return super.read(buffer);
        }

        return read(buffer, 0, buffer.length);
    }

    @Override
    public byte[] toArray() {
        if (segmentCount() == 1) {
            return super.toArray();
        }

        checkNotDisposed();
        // With several segments, the whole composite is validated, positioned and read through the
        // segment walk; an empty composite fails the offset check, since 0 is not below length 0.
        return readBytes(0, this.getLength());
    }

    @Override
    public byte[] readBytes(long offset, long count) {
        if (segmentCount() == 1) {
            return super.readBytes(offset, count);
        }

        checkNotDisposed();
        // Offset must lie in [0, length), and offset + count may not exceed length.
        if (offset >= this.getLength() || offset < 0) {
            throw new ArgumentOutOfRangeException("position", "The starting position is out of stream bounds.");
        }

        if (count > this.getLength()) {
            throw new ArgumentOutOfRangeException("bytesCount", "The stream does not contain so many bytes.");
        }

        if (count + offset > this.getLength() && count > 0) {
            throw new ArgumentException3("Reading so many bytes will cause passing the stream end.");
        }

        // A non-seekable composite can only read from where it already is.
        if (this.canSeek()) {
            this.setPosition(offset);
        }
        else if (this.getPosition() != offset) {
            throw new StreamException("Cannot seek to the desired position. The stream does not support seeking.");
        }

        byte[] buffer = new byte[(int)count];
        // Goes through the segment-walking read, which also advances the position by the bytes
        // read.
        this.read(buffer);

        return buffer;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        if (segmentCount() == 1) {
            return super.read(buffer, offset, count);
        }

        Segment leftSegment = null;
        Segment rightSegment = null;

        // Positions from here on are logical; the end is clamped to the length, so a read past the
        // end still finds a last segment.
        int from = (int) this.getPosition();
        int to = from + count;
        int leftSegmentX = from;
        int rightSegmentX = MathUtil.min(to, (int) this.getLength());


        int startSegmentIndex = this.findSegment(leftSegmentX, new Segment[] { leftSegment });
        int endSegmentIndex = this.findSegment(rightSegmentX, new Segment[] { rightSegment });

        LoadOptions2 stream = null;
        int streamPos = 0;
        int requested = 0;
        int readBytes = 0;
        int totalRead = 0;

        // These three steps reduce to window start + (from - segment start). Example with
        // [0,30],[30,50],[50,120]: position 40 and count 20 give start segment 1 and end segment
        // 2, and stream offset 0 + (40 - 30) = 10.
        streamPos = segments.get_Item(startSegmentIndex).getStart();
        streamPos += from - segments.get_Item(startSegmentIndex).getStart();
        streamPos = segments.get_Item(startSegmentIndex).getRange().getStart() + (streamPos - segments.get_Item(startSegmentIndex).getStart());
        requested = to - from;

        // Continuing the example: segment 1 reads min(50 - 40, 20) = 10 bytes from offset 10, then
        // segment 2 reads min(120 - 50, 10) = 10 from its window start 30, for 20 in total. A read
        // that starts on a boundary first visits the earlier segment with a zero-byte request.
        for (int i = startSegmentIndex; i <= endSegmentIndex; i++) {
            stream = segments.get_Item(i).getRange().getStream();
            streamPos = (i == startSegmentIndex) ? streamPos : segments.get_Item(i).getRange().getStart();
            leftSegmentX = (i == startSegmentIndex) ? from : segments.get_Item(i).getStart();
            stream.setPosition(streamPos);
            // Bytes land after those already read, and each segment gives at most its remaining
            // span or what is still requested.
            readBytes = stream.read(buffer, offset + totalRead, MathUtil.min(segments.get_Item(i).getEnd() - leftSegmentX, requested));
            totalRead += readBytes;
            requested -= readBytes;
        }

        // Moves the logical position by what was actually read.
        this.setPosition(this.getPosition() + totalRead);
        return totalRead;
    }

    @Override
    public int readByte() {
        if (segmentCount() == 1) {
            return super.readByte();
        }

        checkNotDisposed();
        byte[] buffer = new byte[1];
        read(buffer);

        // Masks the byte to an unsigned value from 0 to 255.
        return (int) (buffer[0] & 0xff);
    }

    @Override
    public long seek(long offset, int origin) {
        if (segmentCount() == 1) {
            return super.seek(offset, origin);
        }

        checkNotDisposed();
        // origin: 0 = begin, 1 = current, 2 = end
        switch (origin) {
            case 0:
                setPosition(offset);
                break;

            case 1:
                setPosition(getPosition() + offset);
                break;

            case 2:
                setPosition(getLength() + offset);
                break;
        }

        // Any other origin leaves the position unchanged.
        return getPosition();
    }

    @Override
    public void flush() {
        if (segmentCount() == 1)
        {
            super.flush();
        }
        else
        {
            // With several segments, flushing only rewinds the logical position to 0; no segment's
            // stream is flushed here.
            seek(0, 0);
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        if (segmentCount() == 1)
        {
            super.write(buffer, offset, count);
        }
        else
        {
            Segment leftSegment = null;
            Segment rightSegment = null;

            int from = (int) this.getPosition();
            int to = from + count;

            int leftSegmentX = from;
            // Not clamped: a write reaching beyond the last segment finds no end segment and
            // throws before any byte is written.
            int rightSegmentX = to;

            int startSegmentIndex = this.findSegment(leftSegmentX, new Segment[] { leftSegment });
            int endSegmentIndex = this.findSegment(rightSegmentX, new Segment[] { rightSegment });
            if (endSegmentIndex == -1) {
                throw new StreamException("Writing so many bytes will cause passing the stream end.");
            }

            LoadOptions2 stream = null;
            int streamPos = 0;
            int requested = 0;
            int readBytes = 0;
            int totalRead = 0;

            streamPos = segments.get_Item(startSegmentIndex).getStart();
            streamPos += from - segments.get_Item(startSegmentIndex).getStart();
            streamPos = segments.get_Item(startSegmentIndex).getRange().getStart() + (streamPos - segments.get_Item(startSegmentIndex).getStart());
            requested = to - from;

            for (int i = startSegmentIndex; i <= endSegmentIndex; i++) {
                stream = segments.get_Item(i).getRange().getStream();
                streamPos = (i == startSegmentIndex) ? streamPos : segments.get_Item(i).getRange().getStart();
                leftSegmentX = (i == startSegmentIndex) ? from : segments.get_Item(i).getStart();
                stream.setPosition(streamPos);
                // The count comes from segment bounds, not from what the stream reports, so each
                // segment receives min(remaining span, still requested) bytes at its mapped
                // offset; the composite's length is unchanged by a write.
                readBytes = MathUtil.min(segments.get_Item(i).getEnd() - leftSegmentX, requested);
                stream.write(buffer, offset + totalRead, readBytes);
                totalRead += readBytes;
                requested -= readBytes;
            }

            this.setPosition(this.getPosition() + totalRead);
        }
    }

    @Override
    protected void releaseManaged() {
        // Owned streams are released first; the finally still runs the inherited release if
        // disposing one of them throws.
        try {
            releaseOwnedStreams();
        } finally {
            super.releaseManaged();
        }
    }

    @Override
    protected void releaseOwnedStreams() {
        // endRelease runs in the finally, so the begin/end bracket closes even when a dispose
        // throws.
        beginRelease();
        try {
            if (ownedStreams != null) {
                Iterator iterator = ownedStreams.createIterator();
                try {
                    while (iterator.hasNext()) {
                        LoadOptions2 stream = (LoadOptions2) iterator.next();
                        // Skips streams that are already disposed.
                        if (!stream.isDisposed()) {
                            stream.dispose();
                        }
                    }
                } finally {
                    if (TypeHelper.isOfType(iterator, IDisposable.class)) {
                        ((IDisposable) iterator).dispose();
                    }
                }
            }

            // Once the list is dropped, a later call does nothing beyond the begin/end bracket.
            ownedStreams = null;
        } finally {
            endRelease();
        }
    }
}
