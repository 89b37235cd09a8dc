/*
 * Decodes one buffer of deflate data per call, either with or without a zlib wrapper. inflate
 * takes the current buffer from the DeflateSource and wraps its bytes in an OffsetStream that a
 * fresh BlockInflater reads. The same stream is then either decoded directly or parsed as a zlib
 * wrapper: a two-byte header, the compressed body and a four-byte Adler-32 trailer. On success the
 * returned NamedOption has enabled set and level holding the number of decompressed bytes. Header
 * and checksum problems are thrown as exceptions, while a bad source buffer is reported through a
 * disabled result.
 */
package com.aspose.ms.compression.deflate;

import com.aspose.ms.drawing.core.BufferInfo;
import com.aspose.ms.drawing.core.DeflateSource;
import com.aspose.ms.drawing.core.NamedOption;
import com.aspose.ms.drawing.core.OffsetStream;
import com.aspose.slides.runtime.convert.NotSupportedException;
import com.aspose.slides.runtime.lang.io.EndOfStreamException;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.runtime.util.TypeUtil;

/**
 * The inflation mechanism for zlib-wrapped and raw deflate data.
 */
public class ZlibInflater {
    /**
     * The index is the 4-bit window code from the header, and each entry is 256 shifted left by
     * that index, so code 0 gives 256 and code 7 gives 32768.
     */
    private static final int[] WINDOW_SIZES = new int[]{256, 512, 1024, 2048, 4096, 8192, 16384, 32768};


    private final DeflateSource source;
    private final boolean wrapped;

    /**
     * Rebuilt on every inflate call, this stream is shared by the header parsing and the decoder,
     * so the header, body and trailer are consumed in that order.
     */
    private OffsetStream input;
    private long adler;
    private byte[] headerBytes = new byte[4];
    private BlockInflater decoder;
    private boolean presetDictionary;
    private boolean dictionaryAllowed = true;

    /**
     * Initializes a new instance of the ZlibInflater class.
     *
     * @param source  The source pipe.
     * @param wrapped A flag indicating whether or not the compressor has a wrapper.
     */
    public ZlibInflater(DeflateSource source, boolean wrapped) {
        this.source = source;
        this.wrapped = wrapped;
    }

    /**
     * Gets a value indicating whether a preset dictionary was used in decompression.
     */
    public boolean getPresetDictionary() {
        return presetDictionary;
    }

    /**
     * Gets a value indicating whether the library is allowed to use a preset dictionary.
     */
    public boolean getDictionaryAllowed() {
        return dictionaryAllowed;
    }

    /**
     * Closes the inflater.
     */
    public void close() {
    }


    /**
     * Inflates the compressed data.
     *
     * @param output The output buffer.
     * @return The result of the inflation.
     */
    public NamedOption inflate(byte[] output, int ofs, int count) {
        // A nonzero buffer status ends the call before any byte is read and returns a disabled
        // result whose label carries the buffer's error code.
        BufferInfo buffer = this.source.getCurrent().getBufferInfo();
        if (buffer.status != 0) {
            NamedOption result = new NamedOption();
            result.enabled = false;
            result.label = buffer.errorCode;
            return result;
        }
        this.input = new OffsetStream(new MemoryStream(buffer.buffer, 0, buffer.length));
        this.decoder = new BlockInflater(this.input);
        decoder.start();
        return this.wrapped ? inflateZlib(output, ofs, count) : inflateRaw(output, ofs, count);
    }


    private NamedOption inflateZlib(byte[] output, int ofs, int count) {
        // The checksum is reset to 1 on each call, so it covers only the bytes decoded in this
        // call.
        this.adler = Adler32.INITIAL;

        // Read the header.
        if (this.input.readInto(headerBytes, 0, 2) != 2) {
            throw new EndOfStreamException("Can't read the header bytes.");
        }
        // The low nibble of CMF is the method and the high nibble is the window code; for example,
        // 0x78 gives method 8 and code 7.
        int values = TypeUtil.toInt(this.headerBytes[0], 6);
        byte method = TypeUtil.toByte(values & 15, 9);
        byte info = TypeUtil.toByte((values & 240) >> 4, 9);
        int flags = TypeUtil.toInt(this.headerBytes[1], 6);
        // FDICT is bit 5 of FLG, the value 32.
        byte includesDictionaryIdentifier = TypeUtil.toByte((flags & 32) >> 5, 9);

        // Compute the header check bits.
        int check = ((values << 8) | flags) % 31;

        // Verify the check bits.
        if (check != 0) {
            // This is thrown when the 16-bit value CMF*256+FLG is not a multiple of 31; for
            // example, the bytes 0x78 0x01 give 30721 = 31 × 991, which passes.
            throw new IllegalStateException("DeflateCompressorException: Check bits for CMF and FLG error");
        }

        // While dictionaryAllowed is true, a set FDICT bit only records presetDictionary;
        // otherwise decoding stops with NotSupportedException.
        this.presetDictionary = TypeUtil.toInt(includesDictionaryIdentifier, 6) > 0;
        if (this.presetDictionary && !this.dictionaryAllowed) {
            throw new NotSupportedException("Preset dictionary not supported.");
        }

        NamedOption result = new NamedOption();
        switch (TypeUtil.toInt(method, 6)) {
            case 8: {
                // Codes above 7 would index past WINDOW_SIZES, so they are rejected before the
                // lookup.
                if (TypeUtil.toInt(info, 6) > 7) {
                    throw new IllegalStateException("DeflateCompressorException: Window size value must be less than or equal to 7.");
                }

                int windowSize = WINDOW_SIZES[TypeUtil.toInt(info, 6)];
                // decode writes into output starting at ofs and returns how many bytes it
                // produced, and only those bytes are added to the Adler-32 sum and reported as
                // level.
                int decompressed = this.decoder.decode(output, ofs, count - ofs);
                this.adler = Adler32.update(this.adler, output, ofs, decompressed);
                result.level = decompressed;

                // The four-byte header buffer is reused for the trailer, which directly follows
                // the compressed body in the input.
                if (this.input.readInto(headerBytes, 0, 4) != 4) {
                    throw new EndOfStreamException("Can't read the Adler-32 checksum bytes.");
                }

                // The stored checksum is big-endian.
                if (!(
                        (TypeUtil.toLong(Long.valueOf(TypeUtil.toLong(Long.valueOf(this.adler), 10) & 0xFFL), 10) == TypeUtil.toInt(Byte.valueOf(this.headerBytes[3]), 6)) &&
                                (TypeUtil.toLong(Long.valueOf(TypeUtil.toLong(Long.valueOf(TypeUtil.toLong(Long.valueOf(this.adler), 10) >> 8), 10) & 0xFFL), 10) == TypeUtil.toInt(Byte.valueOf(this.headerBytes[2]), 6)) &&
                                (TypeUtil.toLong(Long.valueOf(TypeUtil.toLong(Long.valueOf(TypeUtil.toLong(Long.valueOf(this.adler), 10) >> 16), 10) & 0xFFL), 10) == TypeUtil.toInt(Byte.valueOf(this.headerBytes[1]), 6)) &&
                                (TypeUtil.toLong(Long.valueOf(TypeUtil.toLong(Long.valueOf(TypeUtil.toLong(Long.valueOf(this.adler), 10) >> 24), 10) & 0xFFL), 10) == TypeUtil.toInt(Byte.valueOf(this.headerBytes[0]), 6))
                )) {
                    // This is reached when any trailer byte differs; headerBytes[0] must hold the
                    // highest byte, so the Adler-32 value 0x00620062 for the single byte 'a' is
                    // stored as 00 62 00 62.
                    throw new IllegalStateException("DeflateCompressorException: Incorrect checksum.");
                }
                // Done.
                result.enabled = true;
                break;
            }
            case 15: {
                throw new NotSupportedException("CM (Compression method) = 15 is reserved.");
            }
            default: {
                throw new IllegalStateException("DeflateCompressorException: Unknown compression method.");
            }
        }
        return result;

    }

    /**
     * Raw mode has no header or trailer, so no checksum is checked and success is reported
     * whenever decode returns.
     */
    private NamedOption inflateRaw(byte[] output, int ofs, int count) {
        NamedOption result = new NamedOption();
        result.level = this.decoder.decode(output, ofs, count - ofs);
        result.enabled = true;
        return result;
    }

}
