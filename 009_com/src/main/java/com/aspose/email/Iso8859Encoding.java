/*
 * Presents one l whose methods that take characters delegate to an encoding for the requested ISO
 * code page, while methods that take bytes delegate to a second, fallback code page. Code page
 * 28591 pairs with 1252 and 28599 with 1254, and no other value is accepted. The class keeps no
 * state besides the two delegates, and each annotated override is a single forwarding call.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.g;
import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.exceptions.d;

class Iso8859Encoding extends l implements Cloneable {
    private final l fallbackEncoding;
    private final l primaryEncoding;

    public Iso8859Encoding(int codepage) {
        super(codepage);
        // The requested code page picks both delegates: the primary, built from the same value
        // that was passed to super, and a separate fallback.
        if (codepage == 28591) {
            // ISO-8859-1, Latin-1
            primaryEncoding = zni.a(28591);
            // fallback
            fallbackEncoding = zni.a(1252);
        } else if (codepage == 28599) {
            // ISO-8859-9, Latin-5
            primaryEncoding = zni.a(28599);
            // fallback
            fallbackEncoding = zni.a(1254);
        } else {
            // Any code page other than the two handled above ends construction with d.
            throw new d();
        }
    }

    public Object deepClone() {
        try {
            return (l) super.clone();
        } catch (CloneNotSupportedException ignored) {
            return super.deepClone();
        }
    }

    /**
     * Methods that take characters or a character count, or that produce bytes, go to
     * primaryEncoding.
     */
    @Override
    public int a(String s) {
        return primaryEncoding.a(s);
    }

    @Override
    public int a(char[] chars) {
        return primaryEncoding.a(chars);
    }

    @Override
    public int a(char[] chars, int index, int count) {
        return primaryEncoding.a(chars, index, count);
    }

    @Override
    public int a(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        return primaryEncoding.a(chars, charIndex, charCount, bytes, byteIndex);
    }

    @Override
    public int a(String s, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        return primaryEncoding.a(s, charIndex, charCount, bytes, byteIndex);
    }

    /**
     * Methods that take bytes or a byte count, or that produce characters, go to fallbackEncoding,
     * so incoming bytes are handled by the fallback code page.
     */
    @Override
    public int b(byte[] bytes, int index, int count) {
        return fallbackEncoding.b(bytes, index, count);
    }

    @Override
    public int a(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return fallbackEncoding.a(bytes, byteIndex, byteCount, chars, charIndex);
    }

    @Override
    public com.belvovio.parser.internal.c.a.e.i.ae.b a() {
        // This a() result also comes from the fallback, unlike b(), which comes from the primary.
        return fallbackEncoding.a();
    }

    @Override
    public g b() {
        return primaryEncoding.b();
    }

    @Override
    public int a(int charCount) {
        return primaryEncoding.a(charCount);
    }

    @Override
    public int b(int byteCount) {
        return fallbackEncoding.b(byteCount);
    }

    @Override
    public byte[] c() {
        return primaryEncoding.c();
    }

    @Override
    public String a(byte[] bytes, int index, int count) {
        return fallbackEncoding.a(bytes, index, count);
    }

    @Override
    public int d() {
        return primaryEncoding.d();
    }

    @Override
    public boolean e() {
        return primaryEncoding.e();
    }

    @Override
    public String f() {
        return primaryEncoding.f();
    }

    @Override
    public String g() {
        // g, h and i pass the primary delegate to zni helpers instead of calling it directly, so
        // their results rest on the ISO code page, not the fallback.
        return zni.b(primaryEncoding);
    }

    @Override
    public String h() {
        return zni.c(primaryEncoding);
    }

    @Override
    public int i() {
        return zni.a(primaryEncoding);
    }
}
