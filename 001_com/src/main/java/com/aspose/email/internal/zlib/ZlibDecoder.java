/*
 * Inflates one chunk of compressed data from the source's channel into the caller's buffer. The
 * chunk is wrapped in an in-memory OffsetStream and handed to a RawInflater. In wrapped mode it
 * first checks the two-byte zlib header. When the inflater reports completion, it then checks the
 * four-byte Adler-32 trailer against a checksum computed over the output. A channel error comes
 * back as an incomplete result, while a malformed header, an unsupported method, a truncated
 * stream or a checksum mismatch throws.
 */
package com.aspose.email.internal.zlib;

import com.aspose.email.internal.decoding.DecodeResult;
import com.aspose.email.internal.imaging.OffsetStream;
import com.aspose.email.internal.imaging.ReadResult;
import com.aspose.email.internal.primitives.BitHelper;
import com.aspose.email.system.exceptions.EndOfStreamException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;

public class ZlibDecoder
{   
    /**
     * Running Adler-32 over the decoded output, restarted at 1 (the Adler-32 starting value) at
     * the beginning of each wrapped decode.
     */
    private long checksum;
    private final com.aspose.email.internal.sources.DataSource source;
    private final boolean wrapped;
    /**
     * Scratch space reused for the two header bytes and later the four trailer bytes, which is why
     * it holds four.
     */
    private byte[] headerBuf = new byte[4];
    private OffsetStream reader;    
    private boolean hasDictionary;
    /**
     * Never changed in the shown code, so a header with the preset-dictionary flag set is accepted
     * and only recorded in hasDictionary.
     */
    private boolean allowDictionary = true;
    private RawInflater inflater;

    /**
     * Initializes new instance of {@link ZlibDecoder} for the specified
     * source.
     * 
     * @param source The source.
     * @param wrapped whether the data carries a zlib header and checksum.
     */
    public ZlibDecoder(com.aspose.email.internal.sources.DataSource source, boolean wrapped)
    {
        this.source = source;
        this.wrapped = wrapped;
    }
    
    public void flush()
    {

    }
    
    /**
     * On a nonzero channel errorCode this returns completed=false with the channel's error and
     * builds no reader or inflater.
     */
    public DecodeResult decode(byte[] buffer, int offset, int count)
    {
        ReadResult result = this.source.getChannel().read();
        
        if (result.errorCode != 0)
        {
            DecodeResult decodeResult = new DecodeResult();
            decodeResult.completed = false;
            decodeResult.error = result.error;
            return decodeResult;
        }        
        
        // Each call wraps only the result.length bytes just read in a new stream and inflater, so
        // no inflater state carries over between calls.
        this.reader = new OffsetStream(new MemoryStream(result.data, 0, result.length));
        this.inflater = new RawInflater(reader);
        this.inflater.initialize();
        if (wrapped)
            return this.decodeZlib(buffer, offset, count);
        return this.decodeRaw(buffer, offset, count);
    }

    /**
     * The reader must already be positioned at the start of the zlib stream, because the header is
     * read from it first.
     */
    private DecodeResult decodeZlib(byte[] buffer, int offset, int count)
    {
        this.checksum = 1L;
        if (this.reader.read(this.headerBuf, 0, 2) != 2)
            throw new EndOfStreamException(MessageStrings.decode(""));

        // The low nibble of the first byte is the compression method and the high nibble is the
        // window exponent.
        int tmp = BitHelper.toInt(this.headerBuf[0], 6);
        byte cm = BitHelper.toByte(tmp & 0x0F, 9);
        byte cinfo = BitHelper.toByte((tmp & 0xF0) >> 4, 9);

        int flg = BitHelper.toInt(this.headerBuf[1], 6);
        byte fdict = BitHelper.toByte((flg & 0x20) >> 5, 9);
        // A valid header makes the first byte times 256 plus the flag byte a multiple of 31; for
        // example 0x78 0x9C gives 30876 = 31 * 996.
        if (((tmp << 8) | flg) % 31 != 0)
            throw new InvalidOperationException(MessageStrings.decode(""));

        this.hasDictionary = BitHelper.toInt(fdict, 6) > 0;
        if (this.hasDictionary && !this.allowDictionary)
            throw new NotSupportedException(MessageStrings.decode(""));

        DecodeResult result = new DecodeResult();

        // Method 8 is deflate, 15 is rejected as unsupported, and any other value is treated as
        // invalid.
        switch (BitHelper.toInt(cm, 6))
        {
            case 0x08:
                if (BitHelper.toInt(cinfo, 6) > 7)
                    throw new InvalidOperationException(MessageStrings.decode(""));

                // The table gives 256 shifted left by the exponent, so an exponent of 7 gives
                // 32768.
                int windowSize = LENGTH_BASE[BitHelper.toInt(cinfo, 6)];

                // Output is written from offset onward, with count - offset passed as the length
                // limit.
                int decoded = this.inflater.inflate(buffer, offset, count - offset);
                // The checksum and trailer are handled only after the inflater reports it is
                // finished; otherwise completed is false and count is not set.
                if (this.inflater.isFinished())
                {
                    this.checksum = Adler.update(this.checksum, buffer, offset, decoded);
                    result.count = decoded;

                    if (this.reader.read(this.headerBuf, 0, 4) != 4)
                        throw new EndOfStreamException(MessageStrings.decode(""));

                    // The stored checksum is big-endian.
                    boolean checkPassed =
                            (BitHelper.toLong(BitHelper.toLong(this.checksum, 10) & 0xFFL, 10) == BitHelper.toInt(this.headerBuf[3], 6)) &&
                            (BitHelper.toLong(BitHelper.toLong(BitHelper.toLong(this.checksum, 10) >> 8, 10) & 0xFFL, 10) == BitHelper.toInt(this.headerBuf[2], 6)) &&
                            (BitHelper.toLong(BitHelper.toLong(BitHelper.toLong(this.checksum, 10) >> 16, 10) & 0xFFL, 10) == BitHelper.toInt(this.headerBuf[1], 6)) && 
                            (BitHelper.toLong(BitHelper.toLong(BitHelper.toLong(this.checksum, 10) >> 24, 10) & 0xFFL, 10) == BitHelper.toInt(this.headerBuf[0], 6));

                    // The four checksum bytes, from least to most significant, must equal trailer
                    // bytes 3 down to 0; for example a checksum of 0x11E60398 needs the trailer 11
                    // E6 03 98.
                    if (!checkPassed)
                        throw new InvalidOperationException(MessageStrings.decode(""));

                    result.completed = true;
                }
                else
                {
                    result.completed = false;
                }

                return result;

            case 0x0F:
                throw new NotSupportedException(MessageStrings.decode(""));

            default:
                throw new InvalidOperationException(MessageStrings.decode(""));
        }
    }

    /**
     * Raw mode has no header or trailer and computes no checksum, and it reports completed=true
     * after a single inflate call whether or not the inflater finished.
     */
    private DecodeResult decodeRaw(byte[] buffer, int offset, int count)
    {
        DecodeResult result = new DecodeResult();
        result.count = this.inflater.inflate(buffer, offset, count - offset);
        result.completed = true;

        return result;
    }

    private static final int[] LENGTH_BASE = {256, 512, 1024, 2048, 4096, 8192, 16384, 32768};
}
