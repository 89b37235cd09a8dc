package com.belvovio.parser.internal.c.a.i.t.layout;

import com.belvovio.parser.internal.c.a.i.t.util2.CharUtil;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.graphics.runtime.collections.Generic.ItemList;

final class LineTrimmer {
    /**
     * Removes trailing blank segments from a collection of segments, keeping the first one.
     *
     * @param segments The segments to trim.
     * @return A new collection without the trailing blank segments.
     */
    public static ItemList<TextSegment> trimTrailing(ItemList<TextSegment> segments) {
        ItemList<TextSegment> trimmed = new ItemList<>();

        trimmed.addAll(segments);

        for (int position = segments.size() - 1; position > 0; position--) {
            TextSegment segment = segments.get_Item(position);

            if (!isBlankSegment(segment))
                break;

            trimmed.removeAt(position);
        }

        return trimmed;
    }

    /**
     * Determines if a segment is blank or contains insignificant elements.
     *
     * @param segment The segment to test.
     * @return Returns true if the segment is "blank".
     */
    public static boolean isBlankSegment(TextSegment segment) {
        String text = segment.getText();
        return " ".equals(text)
                || "\r".equals(text)
                || "\t".equals(text)
                || "\n".equals(text)
                || StringHelper.equalsSafe(text, CharUtil.toCharString('\u0003'));
    }
}
