/*
 * Abstract base for character writers in which every write path ends in the abstract
 * writeFiltered. writeCodePoint and writeChars use the instance's filter, while the writeChar,
 * writeString and writeSubstring helpers pass null or a given filter. Single chars and substrings
 * are first staged in the shared charBuf array, and code points above 65535 are split into two
 * chars through CharUtil. dispose runs the release hook and then unregisters the object from
 * ObjectRegistry.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ObjectRegistry;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.IDisposable;

abstract class CharWriterBase implements CharOutput, IDisposable {

    private CharFilter filter;
    /**
     * Scratch array reused by every helper, so its contents are valid only until the next write;
     * writeSubstring may replace it with a larger array.
     */
    char[] charBuf = new char[128];

    protected void release() {
    }

    abstract void finish();

    @Override
    public void writeCodePoint(final int codePoint) {
        this.writeEscaped(codePoint, this.filter);
    }

    @Override
    public void writeChars(final char[] buf, final int index, final int count) {
        this.writeFiltered(buf, index, count, this.filter);
    }

    @Override
    public boolean isClosed() {
        return false;
    }

    @Override
    public void dispose() {
        this.release();
        ObjectRegistry.unregister(this);
    }

    void writeChar(final char value) {
        this.writeChar(value, (CharFilter) null);
    }

    void writeString(final String value) {
        this.writeSubstring(value, 0, value.length(), null);
    }

    void writeChar(final char value, final CharFilter filter) {
        this.charBuf[0] = value;
        this.writeFiltered(this.charBuf, 0, 1, filter);
    }

    void writeEscaped(final int c, final CharFilter filter) {
        // Two chars are stored here, so charBuf must have at least two slots; it starts at 128 and
        // only grows.
        if (c > 65535) {
            this.charBuf[0] = CharUtil.highSurrogate(c);
            this.charBuf[1] = CharUtil.lowSurrogate(c);
        } else {
            this.charBuf[0] = (char) c;
        }
        // The five listed code points, and any filter that is not a ByteWriter, go through
        // writeFiltered. Otherwise the code point becomes a decimal reference, so 128512 is
        // written as "&#128512;".
        if ((c == 34 || c == 38 || c == 60 || c == 62 || c == 160) || !(filter instanceof ByteWriter)) {
            this.writeFiltered(this.charBuf, 0, (c > 65535) ? 2 : 1, filter);
            return;
        }
        // The reference text goes through writeString with no filter, so a subclass override of
        // writeString receives it.
        this.writeString(StringArrayUtil.format("&#{0};", new Object[]{Integer.valueOf(c)}));
    }

    void writeString(final String value, final CharFilter filter) {
        this.writeSubstring(value, 0, value.length(), filter);
    }

    void writeSubstring(final String value, final int startIndex, final int count) {
        this.writeSubstring(value, startIndex, count, null);
    }

    void writeSubstring(final String value, final int startIndex, final int count, final CharFilter filter) {
        // A substring longer than the buffer gets a fresh array twice its length; for example, 200
        // chars with the 128-slot buffer allocate 400 slots.
        if (this.charBuf.length < count) {
            this.charBuf = new char[count * 2];
        }
        StringArrayUtil.getChars(value, startIndex, this.charBuf, 0, count);
        this.writeFiltered(this.charBuf, 0, count, filter);
    }

    abstract void writeFiltered(final char[] p0, final int p1, final int p2, final CharFilter p3);

    abstract boolean isIdle();
}
