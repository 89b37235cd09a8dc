package com.belvovio.parser.internal.c.a.i.t.helper;

import com.belvovio.parser.internal.external.base.graphics.platform.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.element.TextRun;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.encoding.TextBuffer;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.CharUtil;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public final class GlyphHelper {
    public static String getGlyphText(TextRun glyphs) {
        if (glyphs == null) {
            throw new ArgumentNullException2("glyphs");
        }
        // Both CR and LF are removed, not turned into spaces, so the text of separate lines runs
        // together.
        String text = StringHelper.replaceString(StringHelper.replaceString(glyphs.getText(), "\r", StringHelper.empty), "\n", StringHelper.empty);
        return "symbol".equals(StringHelper.toLowerCurrent(glyphs.getFont().getFamilyName())) ? toUnicodeEscapes(text) : text;
    }

    public static boolean hasPathData(TextRun glyphs) {
        if (glyphs == null) {
            throw new ArgumentNullException2("glyphs");
        }
        // Style values 1 and 3 pass the flag test. The run also needs non-null secondary paint.
        return CodeMapper.hasFirstFlag(glyphs.getStyle()) && glyphs.getPaint2() != null;
    }

    public static boolean hasScaledSize(TextRun glyphs) {
        if (glyphs == null) {
            throw new ArgumentNullException2("glyphs");
        }
        // Style values 2 and 3 pass the flag test. The stroke must be non-null and wider than
        // zero, so a zero-width stroke gives false.
        return CodeMapper.hasSecondFlag(glyphs.getStyle()) && glyphs.getStroke() != null && glyphs.getStroke().getWidth() > 0;
    }

    private static String toUnicodeEscapes(String text) {
        TextBuffer builder = new TextBuffer();
        for (int i = 0; i < text.length(); i++) {
            byte[] bytes = encodeCharToBytes(text.charAt(i));
            builder.appendString(StringHelper.concatAll(new String[]{"\\u", StringHelper.replaceString(ByteConverter.toHexString(bytes), "-", StringHelper.empty)}));
        }
        return builder.toString();
    }

    private static byte[] encodeCharToBytes(char ch) {
        // Indexing bytes[0] assumes the encoder returns at least one byte for a single char.
        byte[] bytes = EncodingProvider.getInstance().getBytes(CharUtil.toCharString(ch));
        // a zero leading byte is moved into the 0xF0xx range
        if ((bytes[0] & 0xFF) == 0) {
            bytes[0] = (byte) 240;
        }
        return bytes;
    }
}
