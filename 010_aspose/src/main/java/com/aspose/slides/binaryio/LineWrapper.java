/*
 * Decodes a byte range to text once in the constructor, then hands it out in slices of at most 76
 * characters, tracked by position. wrapToString joins those slices with a caller-given separator.
 */
package com.aspose.slides.binaryio;

import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.CultureUtil;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.ms.convert.text.TextBuilder;

public class LineWrapper {

    public LineWrapper(byte[] buffer, int offset, int count) {
        text = CultureUtil.decodeBytes(buffer, offset, count);
    }

    public String nextLine() {
        // The last slice is clamped to the remaining characters, and it is 0 when position is
        // already at the end.
        int len = MathHelper.min(LINE_LENGTH, text.length() - position);
        String line = StringHelper.substring(text, position, len);
        position += len;
        return line;
    }

    // True once the whole text has been returned.
    public boolean hasMore() {
        return position >= text.length();
    }

    public static String wrapToString(byte[] value, String newLine) {
        LineWrapper wrapper = new LineWrapper(value, 0, ArrayUtil2.wrap(value).length());
        TextBuilder builder = new TextBuilder();
        // The loop appends a slice, stops once the text is used up, and only then adds newLine, so
        // there is no trailing separator: 160 characters give 76, newLine, 76, newLine, 8.
        for (;;) {
            builder.append(wrapper.nextLine());
            if (wrapper.hasMore())
                break;
            builder.append(newLine);
        }

        return builder.toString();
    }

    private final String text;
    private int position;

    private static final int LINE_LENGTH = 76;
}
