/*
 * Adapts a JDK charset, chosen through a CodePageInfo, to EncodingBase. The constructor copies the
 * code page's names, charsets, flags and fallback into inherited fields. Encoding runs the encoder
 * from EncodingBase.getEncoder(this) in a single encode call over a CharBuffer wrapping the
 * caller's slice. Decoding resets the decoder from getDecoder() and decodes into a CharBuffer in
 * one pass with endOfInput set. Each count method performs a full conversion and measures the
 * result.
 */
package com.aspose.email.internal.encoding;

import com.aspose.email.internal.convert.ArrayUtils;
import com.aspose.email.internal.text.CodePageInfo;
import com.aspose.email.internal.text.EncodingBase;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetDecoder;

public class CharsetEncoding extends EncodingBase
{
    public CharsetEncoding(int codePage)
    {
        // Resolves the number through CodePageInfo.forCodePage and defers to the descriptor
        // constructor.
        this(CodePageInfo.forCodePage(codePage));
    }

    public CharsetEncoding(CodePageInfo codePageInfo)
    {
        super(codePageInfo.getCodePage());
        if (codePageInfo == null)
        {
            throw new ArgumentNullException(MessageDecoder.decode(""));
        }
        // The descriptor is kept so that clone can build a copy from the same CodePageInfo.
        this.codePageInfo = codePageInfo;
        webName = codePageInfo.getWebName();
        codePage = codePageInfo.getCodePage();
        headerName = codePageInfo.getHeaderName();
        bodyName = codePageInfo.getBodyName();
        flags = codePageInfo.getFlags();
        headerCharset = this.codePageInfo.getHeaderCharset();
        bodyCharset = this.codePageInfo.getBodyCharset();
        fallback = this.codePageInfo.getFallback();
        isSaveAble = this.codePageInfo.getIsSaveAble();
        encodingName = this.codePageInfo.getEncodingName();
    }

    @Override
    public int getByteCount(char[] chars, int index, int count)
    {
        CharBuffer charBuffer = CharBuffer.wrap(chars, index, count);
        // The count comes from encoding the whole range, so it costs as much as the conversion
        // itself.
        ByteBuffer byteBuffer = EncodingBase.getEncoder(this).encode(charBuffer);
        return remainingBytes(byteBuffer).length;
    }

    /**
     * Returns the backing array as is when the remaining byte count equals its length; otherwise
     * it copies that many bytes from the start of the array. The only caller uses just the length.
     */
    private byte[] remainingBytes(ByteBuffer buffer)
    {
        byte[] readBytes;
        readBytes = buffer.array();
        int remaining = buffer.remaining();
        if (remaining != readBytes.length)
        {
            byte[] buf = new byte[remaining];
            System.arraycopy(readBytes, 0, buf, 0, remaining);
            readBytes = buf;
        }

        return readBytes;
    }

    @Override
    public int getBytes(char[] chars, int index, int count, byte[] bytes, int byteIndex)
    {
        CharBuffer charBuffer = CharBuffer.wrap(chars, index, count);
        ByteBuffer byteBuffer = EncodingBase.getEncoder(this).encode(charBuffer);
        // The bulk get copies every remaining encoded byte into bytes at byteIndex and returns the
        // same buffer, whose limit is the encoded length.
        ByteBuffer byteBuffer1 = byteBuffer.get(bytes, byteIndex, byteBuffer.remaining());
        return byteBuffer1.limit();
    }

    @Override
    public int getCharCount(byte[] bytes, int byteIndex, int byteCount) {
        ArrayUtils.checkRange(bytes, byteIndex, byteCount);

        // An empty range returns before any buffer is allocated.
        if (byteCount == 0)
            return 0;

        // Allows room for one char per input byte.
        CharBuffer buffer = CharBuffer.allocate(byteCount);
        decodeInto(bytes, byteIndex, byteCount, buffer);
        char[] charArray = new char[buffer.limit()];
        buffer.get(charArray);
        return charArray.length;
    }

    // Returns the number of bytes consumed from the input
    private int decodeInto(byte[] bytes, int byteIndex, int byteCount, CharBuffer charBuffer) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(bytes, byteIndex, byteCount);
        CharsetDecoder decoder = getDecoder();
        decoder.reset();
        decoder.decode(byteBuffer, charBuffer, true);
        // Flipping sets the limit to the end of the decoded chars, which callers read as the
        // output length.
        charBuffer.flip();
        return byteBuffer.position() - byteIndex;
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
    {
        // Wraps the free tail of chars from charIndex. After the flip the limit is an absolute
        // index, so charIndex 2 with 5 chars decoded gives limit 7 and a result of 5.
        CharBuffer charBuffer = CharBuffer.wrap(chars, charIndex, chars.length - charIndex);
        decodeInto(bytes, byteIndex, byteCount, charBuffer);
        return charBuffer.limit() - charIndex;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException
    {
        // Fields set by the constructor come from the same CodePageInfo; code page, header name,
        // encoding name and version are then copied from this instance.
        CharsetEncoding clone = new CharsetEncoding(codePageInfo);
        clone.codePage = codePage;
        clone.headerName = headerName;
        clone.encodingName = encodingName;
        clone.version = version;
        return clone;
    }
}
