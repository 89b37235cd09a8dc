package com.belvovio.parser.internal.c.a.i.t.layout;

import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.c.a.i.y.collections.Generic.ItemList;

import java.util.Iterator;

/**
 * Represents text span.
 */
public class Segment {

    private int offset;
    private ItemList<TextSegment> items;
    private boolean breakable;
    private int width;
    private int height;
    private int trimmedWidth;

    /**
     * Creates new instance of {@link Segment} class.
     *
     * @param items segments.
     * @param offset offset of text span.
     * @param breakable define that text span can be breakable.
     */
    public Segment(ItemList<TextSegment> items, int offset, boolean breakable) {
        this.items = items;
        this.offset = offset;
        this.breakable = breakable;
        // Width, trimmed width and height are computed once here from items. They are not
        // recomputed if the list changes later.
        this.width = computeWidth();
        this.trimmedWidth = computeTrimmedWidth();
        this.height = computeHeight();
    }

    /**
     * Returns the text of {@link Segment}.
     *
     * @return text of {@link Segment}.
     */
    @Override
    public String toString() {
        // Concatenates item texts in order. A segment with no items yields StringHelper.empty.
        String result = StringHelper.empty;
        for (int index = 0; index < items.size(); index++) {
            result = StringHelper.concat(result, items.get_Item(index).getText());
        }

        return result;
    }

    /**
     * Returns the width of {@link Segment}.
     *
     * @return {@link Segment} width.
     */
    public final int getWidth() {
        return this.width;
    }

    /**
     * Returns the trimmed width of {@link Segment}.
     *
     * @return trimmed {@link Segment} width.
     */
    public final int getTrimmedWidth() {
        return this.trimmedWidth;
    }

    /**
     * Joins the specified segments to a list of {@link TextSegment} objects.
     *
     * @param segments Segments.
     *
     * @return List of {@link TextSegment} objects.
     */
    public static ItemList<TextSegment> join(ItemList<Segment> segments) {
        ItemList<TextSegment> result = new ItemList<TextSegment>();

        java.util.Iterator<Segment> iterator = segments.getEnumerator();
        try {
            while (iterator.hasNext()) {
                // Items are appended in segment order. The offsets and breakable flags of the
                // joined segments are dropped.
                result.addCollection(iterator.next().items);
            }
        } finally {
            // The enumerator is disposed even if adding items throws.
            if (TypeHelper.IsInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        return result;
    }

    /**
     * Split the specified segment to list of segments such as lines fits
     * specified size.
     *
     * @param segment The segment.
     * @param size The size of space allowed for line.
     * @return List of segments.
     */
    public static ItemList<Segment> split(Segment segment, Size2 size) {
        // Trailing blank items are trimmed so they cannot force a break. When nothing breaks, the
        // untrimmed segment is still returned whole.
        ItemList<TextSegment> trimmed = LineTrimmer.trimTrailing(segment.items);
        ItemList<Segment> result = new ItemList<Segment>();
        // A single-item or non-breakable segment is returned as one line, even when it is wider
        // than size.
        if (segment.items.size() > 1 && segment.breakable) {
            int sum = 0;
            for (int i = 0; i < trimmed.size(); i++) {
                int childOffset = segment.offset + i;
                sum += trimmed.get_Item(i).getIntWidth();
                // The i != 0 test keeps at least one item per line, so an item wider than the line
                // still makes progress. With widths 30, 40, 50 and a line width of 60, the lines
                // are [30], [40], [50].
                if (sum > size.getWidth() && i != 0) {
                    Segment l = new Segment(trimmed.getRange(0, i), 0, true);
                    trimmed.removeRange(0, i);
                    // The remainder starts at segment.offset + i and is split recursively, while
                    // the left line gets offset 0.
                    ItemList<Segment> r = split(new Segment(trimmed, childOffset, true), size);

                    result.addItem(l);
                    result.addCollection(r);

                    return result;
                }
            }
            // No break is needed, so the original segment is kept with its trailing blanks.
            result.addItem(segment);
        }
        else {
            result.addItem(segment);
        }

        return result;
    }

    // Computes the height.
    private int computeHeight() {
        double sum = 0.0;

        Iterator<TextSegment> iterator = items.getEnumerator();
        try {
            while (iterator.hasNext()) {
                sum += iterator.next().getSpacing();
            }
        } finally {
            if (TypeHelper.IsInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        // Height is the sum of item spacings plus one, so a segment with no items has height 1.
        return TypeHelper.toInt32(sum) + 1;
    }

    // Computes the width.
    private int computeWidth() {
        int sum = 0;

        Iterator<TextSegment> iterator = items.getEnumerator();
        try {
            while (iterator.hasNext()) {
                sum += iterator.next().getIntWidth();
            }
        } finally {
            if (TypeHelper.IsInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        return sum;
    }

    // Computes the trimmed width: trailing blank items are not counted.
    private int computeTrimmedWidth() {
        int sum = 0;
        boolean found = false;

        for (int i = items.size() - 1; i >= 0; i--) {
            TextSegment item = items.get_Item(i);
            // Once a non-blank item is met from the right, every earlier item counts, blank or
            // not. Widths 5, 3 (blank), 7, 2 (blank) give 15, and an all-blank list gives 0.
            if (!LineTrimmer.isBlankSegment(item) || found) {
                sum += item.getIntWidth();
                found = true;
            }
        }

        return sum;
    }
}
