package com.aspose.email.internal.text;

/**
 * An encoding whose work a java.nio charset does, through the mail library's Encodings of the same code page:
 * characters the code page cannot hold are written as '?', bytes it cannot read become U+FFFD. The preamble
 * (byte order mark) is given only when the encoding was made to emit it.
 */
public class CharsetBackedEncoding extends Encoding {
    private final Encodings target;
    private final boolean emitPreamble;

    public CharsetBackedEncoding(Encodings target, boolean emitPreamble) {
        super(target.getCodePage());
        this.target = target;
        this.emitPreamble = emitPreamble;
    }

    @Override
    public int getByteCount(char[] chars, int index, int count) {
        return target.getByteCount(chars, index, count);
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        return target.getBytes(chars, charIndex, charCount, bytes, byteIndex);
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        return target.getString(bytes, index, count).length();
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        String s = target.getString(bytes, byteIndex, byteCount);
        s.getChars(0, s.length(), chars, charIndex);
        return s.length();
    }

    @Override
    public String decode(byte[] bytes, int index, int count) {
        return target.getString(bytes, index, count);
    }

    @Override
    public int getMaxByteCount(int charCount) {
        return target.getMaxByteCount(charCount);
    }

    @Override
    public int getMaxCharCount(int byteCount) {
        return target.getMaxCharCount(byteCount);
    }

    @Override
    public byte[] getPreamble() {
        return emitPreamble ? target.getPreamble() : emptyPreamble();
    }

    @Override
    public boolean isSingleByte() {
        return target.isSingleByte();
    }

    @Override
    public String getWebName() {
        return target.getWebName();
    }

    @Override
    public String getHeaderName() {
        return target.getWebName();
    }

    @Override
    public String getBodyName() {
        return target.getWebName();
    }

    @Override
    public String getEncodingName() {
        return target.getEncodingName();
    }

    @Override
    public int getWindowsCodePage() {
        return target.getWindowsCodePage();
    }
}
