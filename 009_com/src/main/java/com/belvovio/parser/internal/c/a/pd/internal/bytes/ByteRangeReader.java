package com.belvovio.parser.internal.c.a.pd.internal.bytes;

import com.belvovio.parser.internal.core.engines.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.core.engines.pd.internal.imaging.internal.system.LongFormatter;
import com.belvovio.parser.internal.core.engines.pd.internal.imaging.internal.system.MathHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.RefCountedStream;
import com.belvovio.parser.internal.core.engines.pd.internal.imaging.internal.conversion.ByteConverter;
import com.belvovio.parser.internal.core.engines.pd.internal.imaging.internal.arrays.ArrayConstants;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.core.engines.pd.internal.io.ByteArrayStream;
import com.belvovio.parser.internal.core.engines.pd.internal.io.ByteReader;

/**
 Reader of byte ranges from a byte array or a stream.
 */
public class ByteRangeReader {
    /**
     * Exactly one of data and source is set, and which one is non-null selects the array or stream
     * path in read and getSubStream.
     */
    private final byte[] data;
    /**
     * Start index within data. It stays 0 in stream mode.
     */
    private int offset;
    /**
     * Number of bytes reachable. Positions passed to the getters count from 0 up to this value.
     */
    private final long length;
    /**
     * Only affects typed getters whose byte size comes out negative.
     */
    private boolean strict = true;
    private OffsetStream source;

    /**
     Creates a new instance of the ByteRangeReader class.

     @param data The data this reader can read from.
     @param startIndex Index of the first valid byte in data.
     @param dataLength Length of data bytes.
     */
    public ByteRangeReader(byte[] data, int startIndex, int dataLength) {
        if (data == null) {
            throw new com.belvovio.parser.internal.core.engines.pd.internal.imaging.internal.Exceptions.ArgumentNullException2("data");
        }
        if (startIndex < 0) {
            throw new com.belvovio.parser.internal.core.engines.pd.internal.imaging.internal.Exceptions.ArgumentException3("startIndex", "The start index should be positive number.");
        }
        // A startIndex equal to data.length is accepted only with a zero length, which gives an
        // empty range at the end of the array.
        if (startIndex >= data.length && dataLength > 0) {
            throw new com.belvovio.parser.internal.core.engines.pd.internal.imaging.internal.Exceptions.ArgumentException3("startIndex", "The start index should be less than the byte array data length.");
        }
        if (dataLength < 0) {
            throw new com.belvovio.parser.internal.core.engines.pd.internal.imaging.internal.Exceptions.ArgumentException3("dataLength", "The data length should be positive number.");
        }
        if (startIndex + dataLength > data.length) {
            throw new com.belvovio.parser.internal.core.engines.pd.internal.imaging.internal.Exceptions.ArgumentException3("dataLength", "The data length is out of byte array bounds.");
        }

        this.data = data;
        offset = startIndex;
        length = dataLength;
    }

    /**
     Creates a new instance of the ByteRangeReader class.

     @param source The source this reader can read from.
     */
    public ByteRangeReader(OffsetStream source) {
        this.source = source;
        data = null;
        // Stream mode keeps offset at 0, so positions are measured from the start of the
        // OffsetStream.
        length = source.getLength();
    }

    /**
     Gets the number of bytes available to this reader.
     */
    public long getLength() {
        return length;
    }

    /**
     Sets the exceptions strictness, that is whether a method throws an exception when the requested count is invalid.
     */
    public void setStrict(boolean value) {
        // When true, the typed getters throw on a negative byte size. When false, they return
        // null. The default is true.
        strict = value;
    }

    /**
     Reads specified number of bytes from specified position to an array starting at the specified index.

     @param array Destination byte array.
     @param arrayLength Index in the destination array at which writing starts.
     @param position start byte read offset.
     @param count Number of bytes to read.
     @return Number of bytes actually read.
     */
    public long read(byte[] array, int arrayLength, long position, long count) {
        if (array == null) {
            throw new com.belvovio.parser.internal.core.engines.pd.internal.imaging.internal.Exceptions.ArgumentNullException2("array");
        }
        // This bound uses the requested count before clamping. The destination must have room for
        // the full request even when fewer bytes remain.
        if (count + arrayLength > array.length) {
            throw new com.belvovio.parser.internal.core.engines.pd.internal.imaging.internal.Exceptions.ArgumentException3("count", "The number of bytes to retrieve exceeds the array bounds.");
        }
        if (position < 0) {
            throw new com.belvovio.parser.internal.core.engines.pd.internal.imaging.internal.Exceptions.ArgumentException3("position", "Incorrect position specified. Must be positive number.");
        }

        // Array mode reads relative to the start index given to the constructor. In stream mode
        // offset stays 0, so this equals position.
        long privatePosition = position + offset;
        // Clamps count to what is left of the range. With length 100, position 90 and count 20,
        // the excess 90+20-100 = 10 is cut, leaving 10. A position past the end makes count
        // negative, and the next line raises it to 0, so nothing is copied.
        count -= MathHelper.max(0, position + count - length);
        count = MathHelper.max(0, count);
        if (data != null) {
            if (count > 0) {
                java.lang.System.arraycopy(data, (int) privatePosition, array, arrayLength, (int) count);
            }
        } else {
            // Locks on the stream's sync root and puts back the previous position. Other users of
            // the same source then see it unchanged after a successful read.
            synchronized (source.getSyncRoot()) {
                long oldPos = source.getPosition();
                source.seek(position, 0);
                // A short read from the stream throws instead of returning a smaller count.
                if (source.read(array, arrayLength, (int) count) != count) {
                    throw new com.belvovio.parser.internal.core.engines.pd.internal.imaging.internal.Exceptions.ArgumentException3("count", Strings.concat("Cannot read ", LongFormatter.format(count), " bytes from stream."));
                }
                source.setPosition(oldPos);
            }
        }

        return count;
    }

    /**
     Gets the single-dimensional byte array at the specified position and byte count.

     @param position start byte read offset.
     @param count Number of bytes to read.
     */
    public byte[] getBytes(long position, long count) {
        // Clamps the size to the bytes left after position. Length 100, position 90 and count 20
        // gives 10 bytes. A negative count, or a position at or past the end, gives an empty array
        // rather than an error.
        long size = Math.max(0, Math.min(count, length - position));
        // Can only be exceeded in stream mode, where length comes from the stream as a long.
        if (size > Integer.MAX_VALUE) {
            throw new com.belvovio.parser.internal.core.engines.pd.internal.imaging.internal.Exceptions.ArgumentException3("count", Strings.concat("Cannot read ", LongFormatter.format(count), " bytes into a single array."));
        }
        byte[] array = new byte[(int) size];
        read(array, 0, position, size);
        return array;
    }

    /**
     Gets the single-dimensional double precision floating point array at the specified position and object count.

     @param position start byte read offset.
     @param count Number of objects to read.
     */
    public double[] getDoubles(long position, long count) {
        double[] f = null;

        // double value occupies 8 bytes in memory
        final int valueSize = 8;
        long dataSize = count * valueSize;
        // A negative count makes the byte size negative. In strict mode this throws. Otherwise the
        // method returns null instead of an array.
        if (dataSize < 0) {
            if (this.strict) {
                throw new com.belvovio.parser.internal.core.engines.pd.internal.imaging.internal.Exceptions.ArgumentException3("count", Strings.concat("Total bytes count is negative. ", LongFormatter.format(count), "x8=", LongFormatter.format(dataSize)));
            }
        } else {
            // Fewer than count values come back when the range ends early.
            byte[] buffer = getBytes(position, dataSize);
            if (buffer != null) {
                f = toDoubles(buffer);
            }
        }

        return f;
    }

    /**
     Gets the single-dimensional single precision floating point array at the specified position and object count.

     @param position start byte read offset.
     @param count Number of objects to read.
     */
    public float[] getFloats(long position, long count) {
        float[] f = null;

        // float value occupies 4 bytes in memory
        final int valueSize = 4;
        long dataSize = count * valueSize;
        if (dataSize < 0) {
            if (this.strict) {
                throw new com.belvovio.parser.internal.core.engines.pd.internal.imaging.internal.Exceptions.ArgumentException3("count", Strings.concat("Total bytes count is negative. ", LongFormatter.format(count), "x4=", LongFormatter.format(dataSize)));
            }
        } else {
            byte[] buffer = getBytes(position, dataSize);
            if (buffer != null) {
                f = toFloats(buffer);
            }
        }

        return f;
    }

    /**
     Gets the single-dimensional LongPoint array at the specified position and points count.
     Each point is read as two unsigned 32-bit integers.

     @param position start byte read offset.
     @param count Number of points to read.
     @return A single-dimensional LongPoint array.
     */
    public com.belvovio.parser.internal.core.engines.pd.internal.geometry.LongPoint[] getLongPoints(long position, long count) {
        com.belvovio.parser.internal.core.engines.pd.internal.geometry.LongPoint[] points = null;
        final int valueSize = 8;
        long dataSize = count * valueSize;
        if (dataSize < 0) {
            if (this.strict) {
                throw new com.belvovio.parser.internal.core.engines.pd.internal.imaging.internal.Exceptions.ArgumentException3("count", Strings.concat("Total bytes count is negative. ", LongFormatter.format(count), "x8=", LongFormatter.format(dataSize)));
            }
        } else {
            byte[] raw = getBytes(position, dataSize);
            if (raw != null) {
                long[] u = toUnsignedInts(raw);
                // Each point takes two unsigned ints, and an odd leftover value is dropped. With
                // 12 bytes left, 3 values give 1 point.
                int pointCount = u.length / 2;
                points = new com.belvovio.parser.internal.core.engines.pd.internal.geometry.LongPoint[pointCount];
                for (int i = 0; i < pointCount; i++) {
                    points[i] = new com.belvovio.parser.internal.core.engines.pd.internal.geometry.LongPoint(u[i * 2], u[i * 2 + 1]);
                }
            }
        }

        return points;
    }

    /**
     Gets the single-dimensional IntPoint array at the specified position and points count.
     Each point is read as two 32-bit integers.

     @param position start byte read offset.
     @param count Number of points to read.
     */
    public com.belvovio.parser.internal.core.engines.pd.internal.geometry.IntPoint[] getIntPoints(long position, long count) {
        com.belvovio.parser.internal.core.engines.pd.internal.geometry.IntPoint[] points = null;
        final int valueSize = 8;
        long dataSize = count * valueSize;
        if (dataSize < 0) {
            if (this.strict) {
                throw new com.belvovio.parser.internal.core.engines.pd.internal.imaging.internal.Exceptions.ArgumentException3("count", Strings.concat("Total bytes count is negative. ", LongFormatter.format(count), "x8=", LongFormatter.format(dataSize)));
            }
        } else {
            // Same sizing as getLongPoints, but the two values are read as signed ints.
            byte[] raw = getBytes(position, dataSize);
            if (raw != null) {
                int[] u = toInts(raw);
                int pointCount = u.length / 2;
                points = new com.belvovio.parser.internal.core.engines.pd.internal.geometry.IntPoint[pointCount];
                for (int i = 0; i < pointCount; i++) {
                    points[i] = new com.belvovio.parser.internal.core.engines.pd.internal.geometry.IntPoint(u[i * 2], u[i * 2 + 1]);
                }
            }
        }

        return points;
    }

    /**
     Gets the single-dimensional raw byte array at the specified position and byte count.

     @param position start byte read offset.
     @param count Number of bytes to read.
     */
    public byte[] getRawBytes(long position, long count) {
        return getBytes(position, count);
    }

    /**
     Gets the single-dimensional integer array at specified position and count of objects in array.

     @param position start byte read offset.
     @param count Number of objects to read.
     */
    public int[] getInts(long position, long count) {
        int[] i = null;
        long dataSize = count * 4;
        if (dataSize < 0) {
            if (this.strict) {
                throw new com.belvovio.parser.internal.core.engines.pd.internal.imaging.internal.Exceptions.ArgumentException3("count", Strings.concat("Total bytes count is negative. ", LongFormatter.format(count), "x4=", LongFormatter.format(dataSize)));
            }
        } else {
            byte[] data = getBytes(position, dataSize);
            if (data != null) {
                i = toInts(data);
            }
        }

        return i;
    }

    /**
     Gets the single-dimensional integer 16bpp array at specified position and count of objects in array.

     @param position start byte read offset.
     @param count Number of objects to read.
     */
    public short[] getShorts(long position, long count) {
        short[] s = null;
        long dataSize = count * 2;
        if (dataSize < 0) {
            if (this.strict) {
                throw new com.belvovio.parser.internal.core.engines.pd.internal.imaging.internal.Exceptions.ArgumentException3("count", Strings.concat("Total bytes count is negative. ", LongFormatter.format(count), "x2=", LongFormatter.format(dataSize)));
            }
        } else {
            byte[] buffer = getBytes(position, dataSize);
            if (buffer != null) {
                s = toShorts(buffer);
            }
        }

        return s;
    }

    /**
     Gets an unsigned integer value at specified position.

     @param position start byte read offset.
     */
    public long getUnsignedInt(long position) {
        long[] arr = getUnsignedInts(position, 1);
        long i = 0;
        // When no value was read, for example at or past the end, this returns 0. That cannot be
        // told apart from a stored zero.
        if ((arr != null) && (arr.length == 1)) {
            i = arr[0];
        }

        return i;
    }

    /**
     Gets the single-dimensional unsigned integer array at the specified position and object count.

     @param position start byte read offset.
     @param count Number of objects to read.
     */
    public long[] getUnsignedInts(long position, long count) {
        long[] i = null;
        long dataSize = count * 4;
        if (dataSize < 0) {
            if (this.strict) {
                throw new com.belvovio.parser.internal.core.engines.pd.internal.imaging.internal.Exceptions.ArgumentException3("count", Strings.concat("Total bytes count is negative. ", LongFormatter.format(count), "x4=", LongFormatter.format(dataSize)));
            }
        } else {
            byte[] data = getBytes(position, dataSize);
            if (data != null) {
                i = toUnsignedInts(data);
            }
        }

        return i;
    }

    /**
     Gets an unsigned 16bpp integer at specified position.

     @param position start byte read offset.
     */
    public int getUnsignedShort(long position) {
        int[] arr = getUnsignedShorts(position, 1);
        int i = 0;
        // Same as getUnsignedInt: 0 also means nothing could be read.
        if ((arr != null) && (arr.length == 1)) {
            i = arr[0];
        }

        return i;
    }

    /**
     Gets the single-dimensional unsigned 16bpp integer array at the specified position and object count.

     @param position start byte read offset.
     @param count Number of objects to read.
     */
    public int[] getUnsignedShorts(long position, long count) {
        int[] s = null;
        long dataSize = count * 2;
        if (dataSize < 0) {
            if (this.strict) {
                throw new com.belvovio.parser.internal.core.engines.pd.internal.imaging.internal.Exceptions.ArgumentException3("count", Strings.concat("Total bytes count is negative. ", LongFormatter.format(count), "x2=", LongFormatter.format(dataSize)));
            }
        } else {
            byte[] buffer = getBytes(position, dataSize);
            if (buffer != null) {
                s = toUnsignedShorts(buffer);
            }
        }

        return s;
    }

    /**
     Returns substream.

     @param offset offset of substream in source stream.
     @return Substream
     */
    public OffsetStream getSubStream(long offset) {
        OffsetStream stream;
        // Array mode locks on the sync root returned for null. Stream mode locks on the one for
        // the source's base stream.
        synchronized (RefCountedStream.syncRootOf(this.source == null ? null : this.source.getBaseStream())) {
            if (data != null) {
                // The substream runs from offset to the end of the range. A range starting at
                // index 10 with length 100 and offset 30 covers data indexes 40 to 109, which is
                // 70 bytes.
                int len = (int) (this.length - offset);
                ByteArrayStream ms2 = new ByteArrayStream(this.data, this.offset + (int) offset, len);
                stream = new OffsetStream(ms2, true);
            } else {
                // The source is left positioned at offset; this call does not restore its
                // position.
                this.source.seek(offset, 0);
                ByteReader os = this.source.getBaseStream();
                stream = new OffsetStream(os);
            }
        }
        return stream;
    }

    /**
     Returns a string from the byte range.

     @param startIndex Position of the first byte to read.
     @param count Length of bytes.
     */
    public final String getString(long startIndex, long count) {
        byte[] data = getBytes(startIndex, count);
        // Decodes with the encoding returned by Encodings.getEncoding(). A range that ends early
        // gives a shorter string.
        return com.belvovio.parser.internal.core.engines.pd.internal.imaging.internal.text.Encodings.getEncoding().getString(data);
    }

    /**
     Method does convert byte array to double array

     @param buffer Source byte array to convert
     */
    protected double[] toDoubles(byte[] buffer) {
        return ByteConverter.instance.toDoubles(buffer);
    }

    /**
     Method does convert byte array to float array

     @param buffer Source byte array to convert
     */
    protected float[] toFloats(byte[] buffer) {
        return ByteConverter.instance.toFloats(buffer);
    }

    /**
     Method does convert byte array to integer array

     @param buffer Source byte array to convert
     */
    protected int[] toInts(byte[] buffer) {
        return ByteConverter.instance.toInts(buffer);
    }

    /**
     Method does convert byte array to short array

     @param buffer Source byte array to convert
     */
    protected short[] toShorts(byte[] buffer) {
        return ByteConverter.instance.toShorts(buffer);
    }

    /**
     Method does convert byte array to unsigned integer array

     @param buffer Source byte array to convert
     */
    protected long[] toUnsignedInts(byte[] buffer) {
        // An empty buffer returns the shared empty array without calling the converter. An empty
        // read therefore gives zero values, and getLongPoints gives zero points.
        if (buffer.length == 0) {
            return ArrayConstants.EMPTY_LONGS;
        }
        return ByteConverter.instance.toUnsignedInts(buffer);
    }

    /**
     Method does convert byte array to unsigned short array

     @param buffer Source byte array to convert
     */
    protected int[] toUnsignedShorts(byte[] buffer) {
        // Same empty-input shortcut as toUnsignedInts, for 16-bit values.
        if (buffer.length == 0) {
            return ArrayConstants.EMPTY_INTS;
        }

        return ByteConverter.instance.toUnsignedShorts(buffer);
    }
}
