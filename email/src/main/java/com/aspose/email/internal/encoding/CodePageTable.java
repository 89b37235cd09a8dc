package com.aspose.email.internal.encoding;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.Arrays;

/**
 * The double-byte mapping of a CJK code page. decodeTable is indexed by (lead << 8) | trail and gives the char
 * ('?' where the pair is unmapped); encodeTable holds two bytes per char, {lead, trail}, or {0, byte} for a char
 * that takes one byte ('?' where the char is unmapped). Seven-bit tables hold the GL form of the codes
 * (each byte 0x21-0x7E), as HZ and ISO-2022 carry them.
 */
class CodePageTable {
    static final CodePageTable EUC_CN = new CodePageTable("GB2312", false);
    static final CodePageTable HZ = new CodePageTable("GB2312", true);
    static final CodePageTable eucJp = new CodePageTable("EUC-JP", false);
    static final CodePageTable DEFAULT = new CodePageTable("EUC-JP", true);
    static final CodePageTable EUC_KR = new CodePageTable("EUC-KR", false);

    final char[] decodeTable, bytesToChar, decodeMap, chars;
    final byte[] encodeTable, charToBytes, bytes;

    private CodePageTable(String charsetName, boolean sevenBit) {
        char[] decode = new char[0x10000];
        byte[] encode = new byte[0x20000];
        Arrays.fill(decode, '?');
        for (int ch = 0; ch < 0x10000; ch++) {
            encode[2 * ch + 1] = (byte) (ch < 0x80 ? ch : '?');
        }

        CharsetDecoder decoder = Charset.forName(charsetName).newDecoder();
        ByteBuffer in = ByteBuffer.allocate(2);
        CharBuffer out = CharBuffer.allocate(2);
        for (int lead = sevenBit ? 0xA1 : 0x81; lead < 0xFF; lead++) {
            for (int trail = 0xA1; trail < 0xFF; trail++) {
                in.clear();
                in.put((byte) lead).put((byte) trail).flip();
                out.clear();
                decoder.reset();
                if (decoder.decode(in, out, true).isError() || in.hasRemaining() || out.position() != 1) {
                    continue;
                }
                char ch = out.get(0);
                int code = sevenBit ? ((lead & 0x7F) << 8) | (trail & 0x7F) : (lead << 8) | trail;
                decode[code] = ch;
                if (ch >= 0x80 && encode[2 * ch] == 0) {
                    encode[2 * ch] = (byte) (code >> 8);
                    encode[2 * ch + 1] = (byte) code;
                }
            }
        }
        decodeTable = bytesToChar = decodeMap = chars = decode;
        encodeTable = charToBytes = bytes = encode;
    }
}
