/*
 * Wraps two code-page encoders behind one AsciiEncoder. Every char-to-byte operation goes to
 * charEncoding: byte counts, getBytes, getEncoder, max byte count and preamble. Every byte-to-char
 * operation goes to byteEncoding: char counts, getChars, getString, getDecoder and max char count.
 * Identity queries report charEncoding: encoding name, Windows code page, single-byte flag, web
 * name, header name and code page. The object therefore presents itself as the requested code page
 * while decoding through a different table. Only code pages 28591 and 28599 are accepted.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.ae.TextDecoder;
import com.aspose.email.internal.ae.TextEncoder;
import com.aspose.email.system.exceptions.ArgumentException;

class CompositeEncoding extends AsciiEncoder implements Cloneable
{
    /**
     * Handles the encode direction and all naming and identity queries.
     */
    private final AsciiEncoder charEncoding;
    /**
     * Handles the decode direction only. The constructor pairs 28591 with 1252 and 28599 with
     * 1254.
     */
    private final AsciiEncoder byteEncoding;

    public CompositeEncoding(int codePage)
    {
        // The base class receives the requested code page, but the overrides below answer from the
        // two delegates instead.
        super(codePage);
        if (codePage == 28591) //iso-8859-1
        {
            charEncoding = EncodingUtils.getEncodingByCodePage(28591);
            byteEncoding = EncodingUtils.getEncodingByCodePage(1252);
        }
        else if (codePage == 28599) //iso-8859-9
        {
            charEncoding = EncodingUtils.getEncodingByCodePage(28599);
            byteEncoding = EncodingUtils.getEncodingByCodePage(1254);
        }
        else
        {
            // Any other code page is rejected, so a constructed instance always has both delegates
            // set.
            throw new ArgumentException();
        }
    }

    @Override
    public Object deepClone()
    {
        Object e;
        try
        {
            // The base deepClone is used only when the shallow clone is refused. The final
            // delegate fields are not re-created here.
            e = super.clone();
        }
        catch (CloneNotSupportedException e1)
        {
            return super.deepClone();
        }
        return e;
    }

    @Override
    public int getByteCount(String s)
    {
        return charEncoding.getByteCount(s);
    }

    @Override
    public int getByteCount(char[] arrChar)
    {
        return charEncoding.getByteCount(arrChar);
    }

    @Override
    public int getByteCount(char[] chars, int index, int count)
    {
        return charEncoding.getByteCount(chars, index, count);
    }

    @Override
    public int getBytes(char[] chars, int index, int count, byte[] bytes, int offset)
    {
        return charEncoding.getBytes(chars, index, count, bytes, offset);
    }

    @Override
    public int getBytes(String s, int offset, int length, byte[] buffer, int bufferOffset)
    {
        return charEncoding.getBytes(s, offset, length, buffer, bufferOffset);
    }

    @Override
    public int getCharCount(byte[] buffer, int bufferOffset, int count)
    {
        return byteEncoding.getCharCount(buffer, bufferOffset, count);
    }

    @Override
    public int getChars(byte[] chars, int charsOffset, int charCount, char[] buffer, int bufferOffset)
    {
        return byteEncoding.getChars(chars, charsOffset, charCount,  buffer, bufferOffset);
    }

    @Override
    public TextDecoder getDecoder()
    {
        return byteEncoding.getDecoder();
    }

    @Override
    public TextEncoder getEncoder()
    {
        return charEncoding.getEncoder();
    }

    @Override
    public int getMaxByteCount(int index)
    {
        return charEncoding.getMaxByteCount(index);
    }

    @Override
    public int getMaxCharCount(int index)
    {
        return byteEncoding.getMaxCharCount(index);
    }

    @Override
    public byte[] getPreamble()
    {
        return charEncoding.getPreamble();
    }

    @Override
    public String getString(byte[] chars, int offset, int bufferOffset)
    {
        return byteEncoding.getString(chars, offset, bufferOffset);
    }

    @Override
    public int getWindowsCodePage()
    {
        return charEncoding.getWindowsCodePage();
    }

    @Override
    public boolean isSingleByte()
    {
        return charEncoding.isSingleByte();
    }

    @Override
    public String getEncodingName()
    {
        return charEncoding.getEncodingName();
    }

    @Override
    public String getWebName()
    {
        // Web name, header name and code page are looked up through EncodingUtils using
        // charEncoding, rather than asked of the delegate directly.
        return EncodingUtils.getWebName(charEncoding);
    }

    @Override
    public String getHeaderName()
    {
        return EncodingUtils.getHeaderName(charEncoding);
    }

    @Override
    public int getCodePage()
    {
        return EncodingUtils.getCodePage(charEncoding);
    }
}
