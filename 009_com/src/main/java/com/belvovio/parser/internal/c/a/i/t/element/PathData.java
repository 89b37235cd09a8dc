/*
 * Compact path store: a Builder collects x, y and z values and optional Segments, keeping only
 * nonzero coordinates plus one flag byte per point that records which of them were stored, and
 * build copies all of this into arrays. write and read share one binary layout: three
 * length-prefixed float arrays, a length-prefixed list of three-int segments, then the
 * length-prefixed flag bytes. Reading rejects negative lengths and grows its buffers in steps that
 * start at READ_CHUNK instead of allocating the stated length up front.
 */
package com.belvovio.parser.internal.c.a.i.t.element;

import com.belvovio.parser.internal.c.a.i.t.buffers.ByteAccumulator;
import com.belvovio.parser.internal.c.a.i.t.buffers.PathBuilder;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.y.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.Stream;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class PathData {
    /**
     * Caps the first allocation while reading, so a large length prefix cannot force a big
     * allocation up front; buffers grow only as elements are actually read.
     */
    private static final int READ_CHUNK = 8192;

    private float[] xs;

    private float[] ys;

    private float[] zs;

    private Segment[] segments;

    /**
     * Flag bytes, one per added point; isEmpty looks only at this field.
     */
    private byte[] data;

    public PathData() {
    }

    /**
     * Snapshots the builder's current contents into arrays.
     */
    private PathData(Builder builder) {
        this.xs = builder.getXs().toArray();
        this.ys = builder.getYs().toArray();
        this.zs = builder.getZs().toArray();
        this.segments = builder.getSegments().toArray(new Segment[0]);
        this.data = builder.getFlags().toArray();
    }

    public static class Builder {
        private PathBuilder xBuilder = new PathBuilder();

        private PathBuilder yBuilder = new PathBuilder();

        private PathBuilder zBuilder = new PathBuilder();

        private ItemList<Segment> segmentList = new ItemList<>();

        private ByteAccumulator flags = new ByteAccumulator();

        public ItemList<Segment> getSegments() {
            return this.segmentList;
        }

        public PathBuilder getXs() {
            return this.xBuilder;
        }

        public PathBuilder getYs() {
            return this.yBuilder;
        }

        public PathBuilder getZs() {
            return this.zBuilder;
        }

        public ByteAccumulator getFlags() {
            return this.flags;
        }

        // One flag byte per call; each bit marks which of the values were stored.
        public void add(Segment segment, float x, float y, float z) {
            // Example: add(null, 3, 0, 5) stores 3 in xs and 5 in zs and appends flag 0x05; a
            // reader must walk the flags to know which stored value belongs to which point.
            byte flag = 0;
            if (x != 0.0F) {
                this.xBuilder.add(x);
                // flag & 0xFF widens the byte without sign extension before the bit is OR-ed in.
                flag = (byte)(flag & 0xFF | 0x1);
            }
            if (y != 0.0F) {
                this.yBuilder.add(y);
                flag = (byte)(flag & 0xFF | 0x2);
            }
            if (z != 0.0F) {
                this.zBuilder.add(z);
                flag = (byte)(flag & 0xFF | 0x4);
            }
            if (segment != null) {
                this.segmentList.add(segment);
                flag = (byte)(flag & 0xFF | 0x8);
            }
            this.flags.add(flag);
        }

        public PathData build() {
            return new PathData(this);
        }
    }

    public static class Segment {
        /**
         * A new Segment starts with first and second at 1 and third at 0.
         */
        private int first = 1;

        private int second = 1;

        private int third;

        public int getFirst() {
            return this.first;
        }

        public void setFirst(int value) {
            this.first = value;
        }

        public int getSecond() {
            return this.second;
        }

        public void setSecond(int value) {
            this.second = value;
        }

        public int getThird() {
            return this.third;
        }

        public void setThird(int value) {
            this.third = value;
        }
    }

    /**
     * Null arrays are written as a count of 0, and read turns a count of 0 back into null, not an
     * empty array.
     */
    public void write(Stream stream) {
        BinaryWriter writer = new BinaryWriter(stream);
        writeFloats(this.xs, writer);
        writeFloats(this.ys, writer);
        writeFloats(this.zs, writer);
        if (this.segments != null) {
            writer.writeInt32(this.segments.length);
            for (Segment segment : this.segments) {
                writer.writeInt32(segment.getFirst());
                writer.writeInt32(segment.getSecond());
                writer.writeInt32(segment.getThird());
            }
        } else {
            writer.writeInt32(0);
        }
        if (this.data != null) {
            writer.writeInt32(this.data.length);
            writer.writeBytes(this.data);
        } else {
            writer.writeInt32(0);
        }
    }

    /**
     * True only while the flag bytes are null, as on a PathData made with the no-argument
     * constructor.
     */
    public boolean isEmpty() {
        return (this.data == null);
    }

    /**
     * Expects exactly the layout write produces. Each float array goes through a one-element
     * holder because readFloats returns its result through that slot.
     */
    public void read(Stream reader) {
        BinaryReader br = new BinaryReader(reader);
        float[][] xsHolder = { this.xs };
        readFloats(xsHolder, br);
        this.xs = xsHolder[0];
        float[][] ysHolder = { this.ys };
        readFloats(ysHolder, br);
        this.ys = ysHolder[0];
        float[][] zsHolder = { this.zs };
        readFloats(zsHolder, br);
        this.zs = zsHolder[0];
        int len = br.readInt32();
        checkLength(len);
        if (len != 0) {
            // Initial capacity is capped at READ_CHUNK; the list grows as the segments are
            // actually read.
            ArrayList<Segment> list = new ArrayList<Segment>(Math.min(len, READ_CHUNK));
            for (int i = 0; i < len; i++) {
                Segment segment = new Segment();
                segment.setFirst(br.readInt32());
                segment.setSecond(br.readInt32());
                segment.setThird(br.readInt32());
                list.add(segment);
            }
            this.segments = list.toArray(new Segment[0]);
        }
        int dataLen = br.readInt32();
        checkLength(dataLen);
        if (dataLen != 0)
            this.data = readBytes(br, dataLen);
    }

    /**
     * A negative count, such as one from a corrupt stream, raises IllegalStateException before
     * anything is allocated.
     */
    private static void checkLength(int len) {
        if (len < 0)
            throw new IllegalStateException("Invalid length: " + len);
    }

    /**
     * Reads at most READ_CHUNK bytes per call; a short chunk ends the loop, so the result can be
     * shorter than len when the stream runs out.
     */
    private static byte[] readBytes(BinaryReader br, int len) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(len, READ_CHUNK));
        int remaining = len;
        while (remaining > 0) {
            int request = Math.min(remaining, READ_CHUNK);
            byte[] chunk = br.readBytes(request);
            out.write(chunk, 0, chunk.length);
            if (chunk.length < request)
                break;
            remaining -= chunk.length;
        }
        return out.toByteArray();
    }

    private static void writeFloats(float[] values, BinaryWriter bw) {
        if (values != null) {
            bw.writeInt32(values.length);
            for (float value : values)
                bw.writeSingle(value);
        } else {
            bw.writeInt32(0);
        }
    }

    /**
     * ret works as an out parameter: ret[0] becomes null for a count of 0 and the filled array
     * otherwise.
     */
    private static void readFloats(float[][] ret, BinaryReader br) {
        ret[0] = null;
        int len = br.readInt32();
        checkLength(len);
        if (len == 0)
            return;
        float[] values = new float[Math.min(len, READ_CHUNK)];
        for (int i = 0; i < len; i++) {
            // Doubles the capacity, capped at len: for len 20000 the array grows 8192, 16384, then
            // 20000.
            if (i == values.length)
                values = Arrays.copyOf(values, (int) Math.min((long) len, values.length * 2L));
            values[i] = br.readSingle();
        }
        ret[0] = values;
    }
}
