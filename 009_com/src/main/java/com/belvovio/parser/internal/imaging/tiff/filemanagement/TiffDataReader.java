package com.belvovio.parser.internal.imaging.tiff.filemanagement;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.fileformats.tiff.DpiInfo;
import com.belvovio.parser.internal.fileformats.tiff.SignedRational;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.components.shared.imaging.system.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.components.shared.imaging.system.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.components.shared.imaging.system.arrays.EmptyArrays;
import com.belvovio.parser.internal.components.shared.imaging.system.conversion.ArrayCodec;
import com.belvovio.parser.internal.components.shared.imaging.system.lang.Convert;
import com.belvovio.parser.internal.components.shared.imaging.system.lang.MathUtils;
import com.belvovio.parser.internal.components.shared.imaging.system.lang.StringUtils;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.imaging.pixels.SynchronizedStream;

/**
 * Reads data from byte array or stream.
 */
public class TiffDataReader {
    /**
     * The data.
     */
    @SuppressWarnings({"CanBeFinal", "FieldMayBeFinal"})
    final private byte[] data;
    /**
     * The length.
     */
    final private long length;
    /**
     * The stream.
     */
    private OffsetStream stream;
    /**
     * The offset in byte array.
     */
    private int offset;
    /**
     * When false, a negative byte count makes the read methods return null instead of throwing.
     */
    private boolean throwOnInvalidCount = true;

    /**
     * Initializes a new instance of the {@link TiffDataReader} class.
     *
     * @param data   The byte array data.
     * @param offset The offset in byte array.
     * @param length The length of data available from byte array offset.
     */
    public TiffDataReader(byte[] data, int offset, int length) {
        if (data == null) {
            throw new ArgumentNullException("data");
        }
        if (offset < 0) {
            throw new ArgumentOutOfRangeException("startIndex", "The start index should be positive number.");
        }
        // An offset at or past the end is accepted only for an empty view, e.g. offset 10 with
        // length 0 on a 10-byte array.
        if (offset >= data.length && length > 0) {
            throw new ArgumentOutOfRangeException("startIndex", "The start index should be less than the byte array data length.");
        }
        if (length < 0) {
            throw new ArgumentOutOfRangeException("dataLength", "The data length should be positive number.");
        }
        // The view from offset to offset+length must lie inside the array. On a 4-byte array,
        // offset 1 with length 3 passes; length 4 fails.
        if ((offset + length) > data.length) {
            throw new ArgumentOutOfRangeException("dataLength", "The data length is out of byte array bounds.");
        }

        this.data = data;
        this.offset = offset;
        this.length = length;
    }

    /**
     * Initializes a new instance of the {@link TiffDataReader} class.
     *
     * @param stream The data stream.
     */
    public TiffDataReader(OffsetStream stream) {
        // Stream readers keep offset 0 and take the length once, here. Positions go to the stream
        // unchanged.
        this.stream = stream;
        this.data = null;
        this.length = stream.getLength();
    }

    /**
     * Gets the length.
     */
    public long getLength() {
        return this.length;
    }

    /**
     * Sets whether a negative total byte count throws an exception.
     * By default value is 'true' and program throwing exception in such case.
     *
     * @param value 'true', if available to throw exception.
     */
    public void setThrowOnInvalidCount(boolean value) {
        throwOnInvalidCount = value;
    }

    /**
     * Reads bytes from the stream or byte array into the destination array.
     *
     * @param array    The destination array.
     * @param arrayIndex The zero-based offset in the array at which storing of data begins.
     * @param position The position in the stream or byte array.
     * @param count    The number of bytes or elements to retrieve
     * @return The number of bytes retrieved.
     */
    public long readBytes(byte[] array, int arrayIndex, long position, long count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        // This checks the requested count, not the clamped one. The destination must fit the full
        // request even when fewer bytes are available.
        if (count + arrayIndex > array.length) {
            throw new ArgumentOutOfRangeException("count", "The number of bytes to retrieve exceeds the array bounds.");
        }

        if (position < 0) {
            throw new ArgumentOutOfRangeException("position", "Incorrect position specified. Must be positive number.");
        }

        // Positions are relative to the view; the backing-array index adds the view offset.
        long readPos = position + offset;

        long maxLength = 0;
        // Bytes past the view end are cut off. With length 100, position 90 and count 20, 10 bytes
        // overrun and toRead is 10. Position 120 with count 5 gives toRead 0.
        if (position + count - length > 0) {
            maxLength = position + count - length;
        }
        long toRead = MathUtils.max(0L, count - maxLength);

        if (data != null) {
            if (toRead > 0) {
                System.arraycopy(data, (int) readPos, array, arrayIndex, (int) toRead);
            }
        } else {
            // Locking the sync root and restoring the old position let readers and writers share
            // one stream without seeing each other's seeks.
            synchronized (stream.getSyncRoot()) {
                long oldPos = stream.getPosition();
                stream.seek(position, 0);
                // A short stream read throws instead of returning a partial count.
                if (stream.read(array, arrayIndex, (int) toRead) != toRead) {
                    throw new ArgumentOutOfRangeException("count",
                            StringUtils.concat(new String[]{"Cannot read ",
                                    Convert.toString(toRead),
                                    " bytes from stream."}));
                }
                stream.setPosition(oldPos);
            }
        }

        // This may be less than count when the request runs past the end.
        return toRead;
    }

    /**
     * Reads the byte array from the specified position.
     *
     * @param position The start position.
     * @param count    The count to read.
     * @return Byte array
     */
    public byte[] readByteArray(long position, long count) {
        // Bytes left from position to the end of the view, never negative. Length 100 with
        // position 30 gives 70; position 150 gives 0.
        long available = MathUtils.max(0L, length - MathUtils.max(0L, position));
        // Rejecting counts above what is left means readBytes never clamps here, so the result is
        // always fully filled. The int limit keeps the allocation valid.
        if (count < 0 || count > available || count > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("count",
                    StringUtils.concat(new String[]{"Cannot read ",
                            Convert.toString(count),
                            " bytes, available ",
                            Convert.toString(available),
                            "."}));
        }
        byte[] result = new byte[(int) count];
        readBytes(result, 0, position, count);

        return result;
    }

    /**
     * Read array of values
     *
     * @param offset         The stream offset.
     * @param elementsNumber Number of elements to read
     * @return decoded values.
     */
    public double[] readDoubles(long offset, long elementsNumber) {
        double[] res = null;
        // Eight bytes per value. A negative total comes from a negative count or from overflow in
        // the multiplication.
        long totalBytes = elementsNumber * 8;
        if (totalBytes < 0) {
            if (throwOnInvalidCount) {
                throw new ArgumentOutOfRangeException("count",
                        StringUtils.concat(new String[]{"Total bytes count is negative. ", Convert.toString(elementsNumber), "x8=", Convert.toString(totalBytes)}));
            }
        } else {
            byte[] buf = readByteArray(offset, totalBytes);
            if (buf != null) {
                res = decodeDoubles(buf);
            }
        }

        return res;
    }

    /**
     * Read array of values
     *
     * @param offset         The stream offset.
     * @param elementsNumber Number of elements to read
     * @return decoded values.
     */
    public float[] readFloats(long offset, long elementsNumber) {
        float[] res = null;
        long totalBytes = elementsNumber * 4;
        if (totalBytes < 0) {
            if (throwOnInvalidCount) {
                throw new ArgumentOutOfRangeException("count",
                        StringUtils.concat(new String[]{"Total bytes count is negative. ", Convert.toString(elementsNumber), "x4=", Convert.toString(totalBytes)}));
            }
        } else {
            byte[] buf = readByteArray(offset, totalBytes);
            if (buf != null) {
                res = decodeFloats(buf);
            }
        }

        return res;
    }

    /**
     * Reads the DPI info objects.
     *
     * @param position The position to get infos from.
     * @param count    The number of objects to retrieve.
     * @return Array of the DPI info objects.
     */
    public DpiInfo[] readRationals(long position, long count) {
        DpiInfo[] res = null;
        // Each rational is two unsigned 32-bit values in the order writeRationals stores them:
        // numerator, then denominator. Count 3 reads 24 bytes and six values.
        long totalBytes = count * 8;
        if (totalBytes < 0) {
            if (throwOnInvalidCount) {
                throw new ArgumentOutOfRangeException("count",
                        StringUtils.concat(new String[]{"Total bytes count is negative. ", Convert.toString(count), "x8=", Convert.toString(totalBytes)}));
            }
        } else {
            byte[] buf = readByteArray(position, totalBytes);
            if (buf != null) {
                long[] ints = decodeLongs(buf);
                // The int cast holds because readByteArray capped the bytes at Integer.MAX_VALUE,
                // so count is at most an eighth of that.
                res = new DpiInfo[(int) count];
                for (int i = 0; i < count; i++) {
                    res[i] = new DpiInfo(ints[i * 2], ints[i * 2 + 1]);
                }
            }
        }

        return res;
    }

    /**
     * Reads the signed rational objects.
     *
     * @param position The position to get infos from.
     * @param count    The number of objects to retrieve.
     * @return Array of the signed rational objects.
     */
    public SignedRational[] readSignedRationals(long position, long count) {
        SignedRational[] res = null;
        long totalBytes = count * 8;
        if (totalBytes < 0) {
            if (throwOnInvalidCount) {
                throw new ArgumentOutOfRangeException("count",
                        StringUtils.concat(new String[]{"Total bytes count is negative. ", Convert.toString(count), "x8=", Convert.toString(totalBytes)}));
            }
        } else {
            byte[] buf = readByteArray(position, totalBytes);
            if (buf != null) {
                // These are signed 32-bit pairs, so stored bytes FFFFFFFF read as -1, unlike
                // readRationals.
                int[] ints = decodeInts(buf);
                res = new SignedRational[(int) count];
                for (int i = 0; i < count; i++) {
                    res[i] = new SignedRational(ints[i * 2], ints[i * 2 + 1]);
                }
            }
        }

        return res;
    }

    /**
     * Read array of bytes
     *
     * @param offset         The stream offset.
     * @param elementsNumber Number of elements to read
     * @return byte array
     */
    public byte[] readByteArrayAt(long offset, long elementsNumber) {
        // Here elementsNumber counts bytes.
        return readByteArray(offset, elementsNumber);
    }

    /**
     * Read array of integer values
     *
     * @param offset         The stream offset.
     * @param elementsNumber Number of elements to read
     * @return decoded values or null
     */
    public int[] readInts(long offset, long elementsNumber) {
        int[] res = null;
        long totalBytes = elementsNumber * 4;
        if (totalBytes < 0) {
            if (throwOnInvalidCount) {
                throw new ArgumentOutOfRangeException("count",
                        StringUtils.concat(new String[]{"Total bytes count is negative. ", Convert.toString(elementsNumber), "x4=", Convert.toString(totalBytes)}));
            }
        } else {
            byte[] buf = readByteArray(offset, totalBytes);
            if (buf != null) {
                res = decodeInts(buf);
            }
        }

        return res;
    }

    /**
     * Read array of short integer values
     *
     * @param offset         The stream offset.
     * @param elementsNumber Number of elements to read
     * @return decoded values or null
     */
    public short[] readShorts(long offset, long elementsNumber) {
        short[] res = null;
        long totalBytes = elementsNumber * 2;
        if (totalBytes < 0) {
            if (throwOnInvalidCount) {
                throw new ArgumentOutOfRangeException("count",
                        StringUtils.concat(new String[]{"Total bytes count is negative. ", Convert.toString(elementsNumber), "x2=", Convert.toString(totalBytes)}));
            }
        } else {
            byte[] buf = readByteArray(offset, totalBytes);
            if (buf != null) {
                res = decodeShorts(buf);
            }
        }

        return res;
    }

    /**
     * Converts byte array to long  value
     *
     * @param offset The stream offset.
     * @return decoded value
     */
    public long readLong(long offset) {
        // Reads one 4-byte unsigned value. If fewer than 4 bytes are left at offset, readByteArray
        // throws rather than this returning 0.
        long[] ret = readLongs(offset, 1);

        return (ret == null || ret.length != 1) ? 0 : ret[0];
    }

    /**
     * Read array of long integer values
     *
     * @param offset         The stream offset.
     * @param elementsNumber Number of elements to read
     * @return decoded values or null
     */
    public long[] readLongs(long offset, long elementsNumber) {
        long[] res = null;
        // Four bytes per element, not eight; each decodes to an unsigned 32-bit value widened to
        // long.
        long totalBytes = elementsNumber * 4;
        if (totalBytes < 0) {
            if (throwOnInvalidCount) {
                throw new ArgumentOutOfRangeException("count",
                        StringUtils.concat(new String[]{"Total bytes count is negative. ", Convert.toString(elementsNumber), "x4=", Convert.toString(totalBytes)}));
            }
        } else {
            byte[] buf = readByteArray(offset, totalBytes);
            if (buf != null) {
                res = decodeLongs(buf);
            }
        }

        return res;
    }

    /**
     * Converts byte array to int value
     *
     * @param offset The stream offset.
     * @return decoded value.
     */
    public int readInt(long offset) {
        // Reads 2 bytes as one unsigned 16-bit value, 0..65535. If fewer than 2 bytes are left,
        // this throws.
        int[] ret = readUnsignedShorts(offset, 1);
        return (ret == null || ret.length != 1) ? 0 : ret[0];
    }

    /**
     * Read array of unsigned short integer values
     *
     * @param offset         The stream offset.
     * @param elementsNumber Number of elements to read
     * @return decoded values or null
     */
    public int[] readUnsignedShorts(long offset, long elementsNumber) {
        int[] res = null;
        // Two bytes per element, each widened to int without sign.
        long totalBytes = elementsNumber * 2;
        if (totalBytes < 0) {
            if (throwOnInvalidCount) {
                throw new ArgumentOutOfRangeException("count",
                        StringUtils.concat(new String[]{"Total bytes count is negative. ", Convert.toString(elementsNumber), "x2=", Convert.toString(totalBytes)}));
            }
        } else {
            byte[] buf = readByteArray(offset, totalBytes);
            if (buf != null) {
                res = decodeUnsignedShorts(buf);
            }
        }

        return res;
    }

    /**
     * Opens a sub stream
     *
     * @param offset The stream offset.
     * @return stream
     */
    public OffsetStream openSubStream(long offset) {
        // Holding the base stream's sync root keeps the seek and the wrap from interleaving with
        // other users of that stream.
        synchronized (SynchronizedStream.syncRootOf(stream == null ? null : stream.getBaseStream())) {
            if (data != null) {
                // Byte-array mode: the sub stream runs from offset to the end of the view. View
                // length 100 with offset 40 gives 60 bytes starting at this.offset+40.
                int nLen = (int) (length - offset);
                MemoryStream oBase = new MemoryStream(data, this.offset + (int) offset, nLen);
                return new OffsetStream(oBase, true);
            } else {
                // Stream mode leaves the shared stream at offset, unlike readBytes, and builds the
                // new stream after the seek.
                stream.seek(offset, 0);
                return new OffsetStream(stream.getBaseStream());
            }
        }
    }

    public final String readString(long offset, long count) {
        byte[] rawData = this.readByteArray(offset, count);
        // Decoded with EncodingProvider's default encoding; count is in bytes, not characters.
        return EncodingProvider.getDefaultEncoding().getString(rawData);
    }

    /**
     * Reads a string from the offset to the end of the byte array.
     */
    public final String readRemainingString(long offset) {
        // Size runs from offset to the end of the view.
        long size = length - offset;

        return readString(offset, size);
    }

    /**
     * Little-endian defaults; BigEndianReader overrides every decoder.
     */
    protected double[] decodeDoubles(byte[] data) {
        return ArrayCodec.LITTLE_ENDIAN.toDoubles(data);
    }

    protected float[] decodeFloats(byte[] data) {
        return ArrayCodec.LITTLE_ENDIAN.toFloats(data);
    }

    protected int[] decodeInts(byte[] data) {
        return ArrayCodec.LITTLE_ENDIAN.toInts(data);
    }

    protected short[] decodeShorts(byte[] data) {
        return ArrayCodec.LITTLE_ENDIAN.toShorts(data);
    }

    protected long[] decodeLongs(byte[] data) {
        // Only this decoder and decodeUnsignedShorts short-circuit zero bytes to the shared empty
        // constants.
        if (data.length == 0) {
            return EmptyArrays.LONGS;
        }
        return ArrayCodec.LITTLE_ENDIAN.toUInt32s(data);
    }

    protected int[] decodeUnsignedShorts(byte[] data) {
        if (data.length == 0) {
            return EmptyArrays.INTS;
        }
        return ArrayCodec.LITTLE_ENDIAN.toUInt16s(data);
    }
}
