/*
 * Holds a tag's text as Latin1 bytes followed by at least one zero byte, with type code 2.
 * getLength counts the text bytes plus one. getOffset and the read and write paths all switch on
 * whether that total exceeds four. Short strings are read from and written into the four-byte
 * field itself through writeData. Longer strings are read through readBytes and written by
 * writeTo, whose return value then equals getLength.
 */
package com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes;

import com.belvovio.parser.internal.external.library.imaging.core.conversion.NumericConverter;
import com.belvovio.parser.internal.external.library.imaging.core.io.TiffStream;
import com.belvovio.parser.internal.conversion.MathHelper;
import com.belvovio.parser.internal.encoding.unicode.Encoding;
import com.belvovio.parser.internal.c.a.e.i.tiff.TiffTag;
import com.belvovio.parser.internal.external.library.imaging.system.exceptions.ArgumentException;
import com.belvovio.parser.internal.external.library.imaging.system.exceptions.ArgumentNullException;

public final class StringValue extends TiffTag {
    private String text;

    public String getText() {
        return this.text;
    }

    public StringValue(int tagId) {
        super(tagId);
    }

    @Override
    public long getLength() {
        // Starts at one for the trailing zero byte, so a null text has length 1 and "abc" has
        // length 4.
        long num = 1;
        if (this.text != null) {
            num = NumericConverter.convert((NumericConverter.convert(num, 10) + NumericConverter.convert(NumericConverter.convert(Encoding.getEncoding("Latin1").getBytes(this.text), 9), 10)), 10);
        }
        return num;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public long getOffset() {
        long num = getLength();
        if (NumericConverter.convert(num, 10) <= 4L) {
            num = 0L;
        }
        return num;
    }

    @Override
    public Object getValue() {
        return this.text;
    }

    @Override
    public void setValue(Object value) {
        if (value != null && !NumericConverter.isInstance(value, String.class))
            throw new ArgumentException("Only string is supported.");

        this.text = NumericConverter.cast(value, String.class);
    }

    @Override
    protected void readData(TiffStream dataStream, long length) {
        byte[] buffer;
        // For a length of four or less, a fixed four-byte buffer is read even when the length is
        // smaller, matching the four bytes that writeText always emits for short text.
        if (NumericConverter.convert(length, 10) > 4L) {
            dataStream.writeValue(NumericConverter.convertFrom(Long.valueOf(dataStream.getPosition()), 10), 0);
            buffer = dataStream.readBytes(length);
        } else {
            buffer = new byte[4];
            dataStream.read(buffer);
        }
        if (buffer != null) {
            // Drops the last byte, the trailing zero, so a length of 4 decodes three characters. A
            // length of 0 gives -1 and leaves the text unchanged, as does a null buffer.
            int count = NumericConverter.toInt(Long.valueOf(length), 10) - 1;
            if (count >= 0) {
                this.text = Encoding.getEncoding("Latin1").getString(buffer, 0, count);
            }
        }
    }

    @Override
    public long writeTo(TiffStream dataStream) {
        long num = 0;
        if (dataStream == null)
            throw new ArgumentNullException("dataStream");
        if (NumericConverter.convert(getLength(), 10) > 4L) {
            num = writeText(dataStream);
        }
        return num;
    }

    @Override
    protected void writeData(TiffStream dataStream, long offset) {
        if (NumericConverter.convert(getLength(), 10) > 4L) {
            dataStream.setPosition(offset);
        } else {
            writeText(dataStream);
        }
    }

    @Override
    protected TiffTag newInstance() {
        return new StringValue(getTagId());
    }

    @Override
    protected void copyInto(TiffTag item) {
        ((StringValue) item).text = this.text;
        super.copyInto(item);
    }

    private long writeText(TiffStream dataStream) {
        long length;
        if (this.text != null) {
            byte[] bytes = Encoding.getEncoding("Latin1").encode(this.text);
            dataStream.write(bytes);
            // At least one zero follows the text, and short text is padded to four bytes. For
            // example, "a" gets three zeros, "abc" gets one, and "abcdef" gets one, for a total of
            // 7 that equals getLength.
            int length2 = MathHelper.max(1, 4 - bytes.length);
            dataStream.write(new byte[length2]);
            length = NumericConverter.convert((NumericConverter.convert(NumericConverter.convert(bytes.length, 9), 10) + NumericConverter.convert(NumericConverter.convert(length2, 9), 10)), 10);
        } else {
            // A null text still fills a four-byte field with zeros.
            dataStream.write(new byte[4]);
            length = 4;
        }
        return length;
    }
}
