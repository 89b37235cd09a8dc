package com.aspose.email.internal.inflate;

import com.aspose.email.internal.codec.ValueProvider;
import com.aspose.email.internal.imagedata.DataBlock;
import com.aspose.email.internal.imagedata.Settings;
import com.aspose.email.internal.imagedata.StreamContainer;
import com.aspose.email.internal.imageerrors.ImageFormatException;
import com.aspose.email.internal.zlibcore.Adler32;
import com.aspose.email.system.exceptions.EndOfStreamException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;

/**
 * Inflate decoding.
 */
public class InflateDecoder {
    private final ValueProvider source;
    private final boolean zlibHeader;

    private StreamContainer input;
    private long checksum;
    private byte[] headerBuffer = new byte[4];
    private InflateEngine window;
    private boolean presetDictionary;
    private boolean presetDictionarySupported = true;

    /**
     * Creates inflate decoder instance.
     * @param source Compressed data bytes' value provider.
     * @param zlibHeader Flag indicates that the zlib header and checksum wrapper be used if true; otherwise raw deflate stream be used.
     */
    public InflateDecoder(ValueProvider source, boolean zlibHeader) {
        this.source = source;
        this.zlibHeader = zlibHeader;
    }

    /**
     * Performs decoding  deflate (or zlib) decompression.
     * @param buffer Destination buffer.
     * @param offset Offset in destination buffer where decompressed data must be written.
     * @param length Length of data to be decompressed.
     * @return Information about the operation result.
     */
    public final Settings inflate(byte[] buffer, int offset, int length) {
        // The block is copied before use, so nothing done here changes the value the provider
        // holds.
        DataBlock dataBlock = source.getValue().copy();
        // A nonzero length marks a block that cannot be decoded: its label is returned as text,
        // the flag is false and nothing is inflated.
        if (dataBlock.length != 0) {
            Settings settings = new Settings();
            settings.flag = false;
            settings.text = dataBlock.label;
            return settings;
        } else {
            // Only the first dataBlock.offset bytes of the data are exposed to the decoder,
            // starting at index zero.
            input = new StreamContainer(new MemoryStream(dataBlock.data, 0, dataBlock.offset), true);
            try {
                // A new engine is built over the fresh stream on every call, so no decoding state
                // carries over between calls.
                window = new InflateEngine(input);
                window.initialize();
                if (zlibHeader) {
                    return readZlibHeader(buffer, offset, length);
                } else {
                    return inflateRaw(buffer, offset, length);
                }
            } finally {
                if (input != null) {
                    input.dispose();
                }
            }
        }
    }

    private Settings readZlibHeader(byte[] buffer, int offset, int length) {
        // One is the Adler-32 starting value: low sum 1, high sum 0.
        checksum = 1;

        if (input.readRange(headerBuffer, 0, 2) != 2) {
            throw new EndOfStreamException("Can't read the header bytes.");
        }

        // CMF holds the compression method in its low nibble and CINFO in its high nibble; FDICT
        // is bit 0x20 of FLG.
        byte cmf = (byte) (headerBuffer[0] & 0xFF);
        byte cm = (byte) (cmf & 0x0F);
        byte cinfo = (byte) ((cmf & 0xF0) >> 4);
        byte flg = (byte) (headerBuffer[1] & 0xFF);
        byte fdict = (byte) ((flg & 0x20) >> 5);

        // CMF*256+FLG must be a multiple of 31. For example, 0x78 0x9C gives 30876, which is
        // 31*996.
        if ((((cmf & 0xFF) << 8) | (flg & 0xFF)) % 31 != 0) {
            throw new ImageFormatException("Check bits for CMF and FLG error");
        }

        presetDictionary = ((fdict & 0xFF) > 0);
        if (presetDictionary && !presetDictionarySupported) {
            throw new NotSupportedException("Preset dictionary not supported.");
        }

        // Check method
        Settings settings = new Settings();
        switch (cm & 0xFF) {
            case 8: {
                // CINFO is the base-2 log of the window size minus 8, so 7 is the largest value, a
                // 32 KB window.
                if ((cinfo & 0xFF) > 7) {
                    throw new ImageFormatException("Window size value must be less than or equal to 7.");
                }

                int n = window.inflate(buffer, offset, length - offset);
                if (window.isFinished()) {
                    // need to get the checksum at the end
                    checksum = Adler32.updateAdler32(checksum, buffer, offset, n);
                    settings.count = n;

                    // The four trailer bytes hold the Adler-32 value big-endian: headerBuffer[0]
                    // is the most significant byte.
                    if (input.readRange(headerBuffer, 0, 4) != 4) {
                        throw new EndOfStreamException("Can't read the Adler-32 checksum bytes.");
                    }

                    if (!((checksum & 0xFFFFFFFFL & 255 & 0xFFFFFFFFL) == (headerBuffer[3] & 0xFF) &&
                            ((checksum & 0xFFFFFFFFL) >> 8 & 0xFFFFFFFFL & 255 & 0xFFFFFFFFL) == (headerBuffer[2] & 0xFF) &&
                            ((checksum & 0xFFFFFFFFL) >> 16 & 0xFFFFFFFFL & 255 & 0xFFFFFFFFL) == (headerBuffer[1] & 0xFF) &&
                            ((checksum & 0xFFFFFFFFL) >> 24 & 0xFFFFFFFFL & 255 & 0xFFFFFFFFL) == (headerBuffer[0] & 0xFF))) {
                        throw new ImageFormatException("Incorrect checksum.");
                    }

                    settings.flag = true;
                } else {
                    // When the stream is not finished, no trailer is read and no checksum is
                    // checked.
                    settings.flag = false;
                }

                return settings;
            }
            case 15:
                throw new NotSupportedException("CM (Compression method) = 15 is reserved.");
            default:
                throw new ImageFormatException("Unknown compression method.");
        }
    }

    private Settings inflateRaw(byte[] buffer, int offset, int length) {
        Settings settings = new Settings();
        // A raw stream has no header or trailer, so the flag is always true and nothing is
        // verified.
        settings.count = window.inflate(buffer, offset, length - offset);
        settings.flag = true;
        return settings;
    }
}
