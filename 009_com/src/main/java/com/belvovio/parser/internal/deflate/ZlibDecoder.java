/*
 * Decompresses the data held by the source's canvas buffer record in one call, as either a zlib
 * stream or raw deflate data. decompress wraps the record's data in a new OffsetStream and
 * InflateDecoder every time, so no state carries over between calls. Zlib mode parses the two
 * header bytes, inflates into the caller's buffer and checks the big-endian Adler-32 trailer; raw
 * mode only inflates. Results come back as a SettingsRecord: enabled for success, width for the
 * bytes written, label for the error text.
 */
package com.belvovio.parser.internal.deflate;

import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.buffers.BufferRecord;
import com.belvovio.parser.internal.buffers.OffsetStream;
import com.belvovio.parser.internal.buffers.SettingsRecord;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.ImageSourceProvider;

public class ZlibDecoder {
    private final ImageSourceProvider source;
    private final boolean hasZlibHeader;

    public ZlibDecoder(ImageSourceProvider source, boolean hasZlibHeader) {
        this.source = source;
        this.hasZlibHeader = hasZlibHeader;
    }

    /**
     * Shared by the header read, the inflater and the trailer read, in that order.
     */
    private OffsetStream byteReader;

    // u32
    private long adler;
    // u8[]
    private byte[] headerBuffer = new byte[4];

    private InflateDecoder inflater;
    private boolean presetDictionary;
    private boolean allowDictionary = true;

    /**
     * Does nothing; each decompress already builds a new reader and inflater.
     */
    public void reset() {
        // NOP
    }

    /*
     * Description
     * Decompresses the source data into the specified buffer.
     * Parameters
     * :param buffer: A buffer to hold decompressed data.
     * :type buffer: byte[]
     * :param offset: The offset in buffer to hold the data.
     * :type offset: int
     * :param size: The end position in the buffer.
     * :type size: int
     * :return: The decompression result.
     * :rtype: :class:`SettingsRecord`
     */
    public SettingsRecord decompress(byte[] buffer, int offset, int size) {
        BufferRecord sourceImage = source.getCanvas().getBufferRecord();

        // A nonzero count means the record holds no data to use, and its label is passed on as the
        // error.
        if (sourceImage.count != 0) {
            SettingsRecord result = new SettingsRecord();
            result.enabled = false;
            result.label = sourceImage.label;
            return result;
        }

        // Only the first index bytes of data are read.
        byteReader = new OffsetStream(new MemoryStream(sourceImage.data, 0, sourceImage.index));

        inflater = new InflateDecoder(byteReader);
        inflater.initialize();

        return hasZlibHeader
                ? readZlibStream(buffer, offset, size)
                : readRawDeflate(buffer, offset, size);
    }

    private SettingsRecord readZlibStream(byte[] buffer, int offset, int size) {
        SettingsRecord result;
        byte windowValue;
        byte compressionValue;
        byte presetDictFlag;

        // Adler-32 starts at 1.
        adler = 1;

        if (byteReader.readBlock(headerBuffer, 0, 2) != 2) {
            throw new com.belvovio.parser.internal.core.common.ported.system.Exceptions.IO.EndOfStreamException2("Can't read the header bytes.");
        }

        // CMF keeps the method in its low nibble and the window info in its high nibble; FLG bit 5
        // flags a preset dictionary. For 0x78 0x9C: method 8, window info 7, no dictionary, and
        // 0x789C = 30876 = 31 * 996 passes the check.
        int packedValue = headerBuffer[0] & 0xFF;
        compressionValue = (byte) (packedValue & 15);
        windowValue = (byte) ((packedValue & 240) >> 4);
        int flagsValue = headerBuffer[1] & 0xFF;
        presetDictFlag = (byte) ((flagsValue & 32) >> 5);
        // CMF and FLG taken together must be a multiple of 31
        if ((packedValue << 8 | flagsValue) % 31 != 0) {
            throw new com.belvovio.parser.internal.core.common.ported.system.Exceptions.InvalidOperationException2("DeflateCompressorException: Check bits for CMF and FLG error");
        }

        this.presetDictionary = (presetDictFlag & 0xFF) > 0;

        if (this.presetDictionary && !this.allowDictionary) {
            throw new com.belvovio.parser.internal.core.common.ported.system.Exceptions.NotSupportedException2("Preset dictionary not supported.");
        }

        result = new SettingsRecord();
        // 8 means deflate; 15 is reserved; any other value is rejected.
        switch (compressionValue & 0xFF) {
            case 15:
                throw new com.belvovio.parser.internal.core.common.ported.system.Exceptions.NotSupportedException2("CM (Compression method) = 15 is reserved.");
            case 8: {
                if ((windowValue & 0xFF) > 7) {
                    throw new com.belvovio.parser.internal.core.common.ported.system.Exceptions.InvalidOperationException2("DeflateCompressorException: Window size value must be less than or equal to 7.");
                }
                // Entry n of windowSizes is 256 << n, so window info 7 maps to 32768.
                int windowSize = windowSizes[windowValue & 0xFF];
                // size is an end position, so offset 10 with size 110 allows up to 100 bytes.
                int written = inflater.inflate(buffer, offset, size - offset);
                // Output that does not finish in this one call returns enabled false with width 0;
                // the next call restarts from the first byte.
                if (inflater.isFinished()) {
                    adler = Adler32.updateAdler(adler, buffer, offset, written);
                    result.width = written;

                    if (byteReader.readBlock(this.headerBuffer, 0, 4) != 4) {
                        throw new com.belvovio.parser.internal.core.common.ported.system.Exceptions.IO.EndOfStreamException2("Can't read the Adler-32 checksum bytes.");
                    }

                    // The trailer is big-endian: headerBuffer[0] must match bits 24 to 31 of
                    // adler.
                    boolean isCorrectChecksum = (adler & 255L) == (headerBuffer[3] & 0xFF) &&
                            ((adler >> 8) & 255L) == (headerBuffer[2] & 0xFF) &&
                            ((adler >> 16) & 255L) == (headerBuffer[1] & 0xFF) &&
                            ((adler >> 24) & 255L) == (headerBuffer[0] & 0xFF);
                    if (isCorrectChecksum == false) {
                        throw new com.belvovio.parser.internal.core.common.ported.system.Exceptions.InvalidOperationException2("DeflateCompressorException: Incorrect checksum.");
                    }
                    result.enabled = true;
                } else {
                    result.enabled = false;
                }
                return result;
            }
            default:
                throw new com.belvovio.parser.internal.core.common.ported.system.Exceptions.InvalidOperationException2("DeflateCompressorException: Unknown compression method.");
        }
    }

    private SettingsRecord readRawDeflate(byte[] buffer, int offset, int size) {
        SettingsRecord result;

        result = new SettingsRecord();
        // No header or trailer is read, and enabled is true whatever amount was inflated.
        result.width = inflater.inflate(buffer, offset, size - offset);
        result.enabled = true;

        return result;
    }

    static private final int[] windowSizes = new int[]{256, 512, 1024, 2048, 4096, 8192, 16384, 32768};
}
