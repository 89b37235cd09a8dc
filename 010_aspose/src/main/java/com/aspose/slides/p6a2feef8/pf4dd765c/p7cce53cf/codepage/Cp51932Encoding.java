/*
 * Presents the CP51932 encoder and decoder as a code-page encoding. Every conversion builds a
 * fresh Cp51932Encoder or Cp51932Decoder through getEncoder or getDecoder and runs it with flush
 * set, so no state carries over between calls. The array-returning getBytes and getChars convert
 * into a worst-case buffer, then copy out exactly the count written. The count methods run a full
 * conversion and keep only its length.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage;

import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.ms.convert.text.Decoder;
import com.aspose.slides.ms.convert.text.Encoder;

public class Cp51932Encoding extends CodePageEncoding {
    public Cp51932Encoding() {
        super(51932);
    }

    @Override
	public int getMaxByteCount(int i) {
        if (i < 0)
            throw new ArgumentOutOfRangeException("charCount");
        // 2 bytes per char, plus two.
        return i * 2 + 2;
    }

    @Override
	public int getMaxCharCount(int i) {
        if (i < 0)
            throw new ArgumentOutOfRangeException("byteCount");
        // at most 1 char per byte, plus one
        return i + 1;
    }

    @Override
	public int getByteCount(char[] c, int i, int i1) {
        if (c == null)
            throw new ArgumentNullException("chars");
        if (i < 0 || i > c.length)
            throw new ArgumentOutOfRangeException("index");
        if (i1 < 0 || i1 > c.length - i)
            throw new ArgumentOutOfRangeException("count");

        // A new encoder encodes into its own scratch buffer, and only the byte count comes back.
        return getEncoder().getBytes(c, i, i1, true);
    }

    @Override
	public byte[] getBytes(char[] c) {
        if (c == null)
            throw new ArgumentNullException("chars");
        return getBytes(c, 0, c.length);
    }

    @Override
	public byte[] getBytes(char[] c, int i, int i1) {
        if (c == null)
            throw new ArgumentNullException("chars");
        if (i < 0 || i > c.length)
            throw new ArgumentOutOfRangeException("charIndex");
        if (i1 < 0 || i1 > c.length - i)
            throw new ArgumentOutOfRangeException("charCount");

        // The buffer is sized for the worst case and then trimmed by copying exactly the count
        // written; empty input gives an empty array.
        byte[] b = new byte[getMaxByteCount(i1)];
        int count = getBytes(c, i, i1, b, 0);
        byte[] b1 = new byte[count];
        System.arraycopy(b, 0, b1, 0, count);
        return b1;
    }

    @Override
	public int getBytes(char[] c, int i, int i1, byte[] b, int i2) {
        return getEncoder().getBytes(c, i, i1, b, i2, true);
    }

    @Override
	public int getCharCount(byte[] b, int i, int i1) {
        if (b == null)
            throw new ArgumentNullException("bytes");
        if (i < 0 || i > b.length)
            throw new ArgumentOutOfRangeException("index");
        if (i1 < 0 || i + i1 > b.length)
            throw new ArgumentOutOfRangeException("count");

        // A fresh decoder starts with no pending lead, and flush counts a trailing lead as one
        // char; for example, A4 A2 A4 gives 2.
        return getDecoder().getChars(b, i, i1, true);
    }

    @Override
	public char[] getChars(byte[] b) {
        if (b == null)
            throw new ArgumentNullException("bytes");
        return getChars(b, 0, b.length);
    }

    @Override
	public char[] getChars(byte[] b, int i, int i1) {
        if (b == null)
            throw new ArgumentNullException("bytes");
        if (i < 0 || i > b.length)
            throw new ArgumentOutOfRangeException("byteIndex");
        if (i1 < 0 || b.length < i + i1)
            throw new ArgumentOutOfRangeException("byteCount");

        // The buffer fits because the flushing decoder writes at most one char per byte, plus one
        // for a trailing lead.
        char[] c = new char[getMaxCharCount(i1)];
        int count = getChars(b, i, i1, c, 0);
        char[] c1 = new char[count];
        System.arraycopy(c, 0, c1, 0, count);
        return c1;
    }

    @Override
	public int getChars(byte[] b, int i, int i1, char[] c, int i2) {
        // Each call uses a new decoder with flush set, so a pair split across two calls to this
        // method is not joined; the first call turns its lead into a replacement char.
        return getDecoder().decodeToChars(b, i, i1, c, i2, true);
    }

    @Override
	public Encoder getEncoder() {
        return new Cp51932Encoder();
    }

    @Override
	public Decoder getDecoder() {
        return new Cp51932Decoder();
    }
}
