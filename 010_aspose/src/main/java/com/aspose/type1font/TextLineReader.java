/*
 * Turns the bytes that the base parser delivers in line mode into a String. Each byte is
 * translated through byteTable, decoded as ASCII and appended to a buffer, and flushText copies
 * the buffer into text. The buffer is not cleared on flush, so text holds everything appended
 * since the last reset.
 */
package com.aspose.type1font;

import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.ms.convert.text.TextBuilder;

class TextLineReader extends AfmParserBase {
    private String text;
    private TextBuilder buffer;

    public TextLineReader(ByteSource2 reader, AfmParserBase reference) {
        super(reader, reference);
        this.setLineMode(true);
        this.chunks = new byte[0][];
        this.delimiters = new byte[][] {CodePageEncoding.getAsciiEncoding().getBytes("\r\n"), CodePageEncoding.getAsciiEncoding().getBytes("\r"), CodePageEncoding.getAsciiEncoding().getBytes("\n")};
        this.buffer = new TextBuilder();
    }

    public String getText() {
        return this.text;
    }

    public void setText(String value) {
        this.text = value;
    }

    @Override
    public void reset() {
        // Text and buffer are dropped before the base state resets, so the next read starts empty.
        this.text = null;
        this.buffer = new TextBuilder();
        super.reset();
    }

    @Override
    protected boolean readChunk(int headLength, byte[][] data, int[] dataStart) {
        // Reports success with an empty chunk whose data begins at headLength.
        dataStart[0] = headLength;
        data[0] = new byte[0];
        return true;
    }

    @Override
    protected void appendByte(int value) {
        this.buffer.append(CodePageEncoding.getAsciiEncoding().getString(new byte[]{byteTable[value]}));
        super.appendByte(value);
    }

    @Override
    protected void flushText() {
        this.text = this.buffer.toString();
        super.flushText();
    }

}
