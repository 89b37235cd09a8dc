/*
 * Renders list items as Markdown-style lines, choosing a "* " bullet or a running number from the
 * item format's style and indenting two spaces per depth level. State lives in listCounters: a
 * value-less L<Integer> marks a bulleted level, and a valued one holds the last number given out
 * at a numbered level. Each item first asks shouldStartList whether the kind at its depth has
 * switched, then indents, advances its counter through nextCounter and adds the marker and the
 * text. Items must be formatted in document order, because the decision reads getPreviousItem and
 * the counters that earlier items left.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k;
import com.belvovio.parser.internal.c.a.ms.System.L;
import com.belvovio.parser.internal.c.a.ms.System.Text.w;
import com.belvovio.parser.internal.c.a.ms.System.t;

final class MarkdownListItemFormatter extends ListItemParserBase {
    /**
     * The index is the list depth. nextCounter and counterAt both drop entries deeper than the
     * depth they are given, so going back up a level discards the numbering of the deeper levels.
     */
    private final k<L<Integer>> listCounters = new k<L<Integer>>();

    public MarkdownListItemFormatter() {
    }

    @Override
    public String getListType() {
        this.reset();
        return t.cVX();
    }

    @Override
    protected String formatListResource(Object resource, ParagraphFormat ctx) {
        return this.formatItem((ListItem)resource, ctx);
    }

    protected String formatItem(ListItem item, ParagraphFormat ctx) {
        // Style 0 is the bulleted kind; every other style value is treated as numbered.
        return item.getFormat().getStyle() == 0 ? this.formatBullet(item) : this.formatNumbered(item);
    }

    private String formatBullet(ListItem item) {
        int i;
        w output = new w();
        if (this.shouldStartList(item.getFormat())) {
            this.resetCounters();
            // A kind switch clears all counters before this item's counter is set, and output gets
            // a cZQ call ahead of the item.
            output.cZQ();
        }
        // The do-while is guarded by depth > 0, so it runs exactly depth times; depth 2 gives four
        // spaces.
        if (item.getFormat().getDepth() > 0) {
            i = 0;
            do {
                ++i;
                output.sM("  ");
            } while (i < item.getFormat().getDepth());
        }
        // A bullet stores a value-less counter at its depth, which shouldStartList later reads as
        // a bulleted level; the returned counter is not needed here.
        this.nextCounter(item.getFormat().getDepth(), true);
        output.sM("* ");
        output.sN(item.getText());
        return output.toString();
    }

    private String formatNumbered(ListItem item) {
        int i;
        w output = new w();
        if (this.shouldStartList(item.getFormat())) {
            this.resetCounters();
            output.cZQ();
        }
        if (item.getFormat().getDepth() > 0) {
            i = 0;
            do {
                ++i;
                output.sM("  ");
            } while (i < item.getFormat().getDepth());
        }
        // With restart false the level is incremented, so three numbered items in a row at depth 0
        // get 1, 2 and 3.
        output.cv(this.nextCounter(item.getFormat().getDepth(), false));
        output.sM(". ");
        output.sN(item.getText());
        return output.toString();
    }

    // A new list starts when the previous item is at the same or a deeper level
    // and the list kind at this level has not changed.
    private boolean shouldStartList(ListFormat listFormat) {
        // Returns true only when a previous item exists at the same or a deeper level and the kind
        // recorded at this depth differs from this item's style. For example, after numbered item
        // 1 at depth 0, a bullet at depth 0 finds a valued counter with style 0, so neither flag
        // below is set and the caller starts over.
        if (this.getPreviousItem() == null || this.getPreviousItem().getFormat().getDepth() < listFormat.getDepth()) {
            return false;
        }
        // counterAt pads missing levels with L<Integer>(0), which carries a value, whereas
        // nextCounter pads with value-less entries. It also trims deeper levels as a side effect.
        L<Integer> currentLevelCounter = this.counterAt(listFormat.getDepth());
        boolean needUpdateToBullet = !currentLevelCounter.hasValue() && listFormat.getStyle() == 0;
        boolean needUpdateToNumbered = currentLevelCounter.hasValue() && listFormat.getStyle() != 0;
        if (needUpdateToBullet || needUpdateToNumbered) {
            return false;
        }
        return true;
    }

    private L<Integer> counterAt(int formatDepth) {
        while (this.listCounters.size() <= formatDepth) {
            this.listCounters.addItem(new L<Integer>(0));
        }
        while (this.listCounters.size() - 1 > formatDepth) {
            this.listCounters.removeAt(this.listCounters.size() - 1);
        }
        return this.listCounters.get_Item(formatDepth);
    }

    private L<Integer> nextCounter(int formatDepth, boolean restart) {
        while (this.listCounters.size() <= formatDepth) {
            this.listCounters.addItem(new L<Integer>());
        }
        while (this.listCounters.size() - 1 > formatDepth) {
            this.listCounters.removeAt(this.listCounters.size() - 1);
        }
        this.listCounters.set_Item(formatDepth, (!restart ? this.incrementCounter(formatDepth) : new L<Integer>()));
        return this.listCounters.get_Item(formatDepth);
    }

    private L<Integer> incrementCounter(int formatDepth) {
        // A value-less counter counts as 0, so the first number is 1; a stored 3 yields 4.
        int currentNumber = !this.listCounters.get_Item(formatDepth).hasValue() ? 0 : this.listCounters.get_Item(formatDepth).getValue();
        return new L<Integer>(currentNumber + 1);
    }

    private void resetCounters() {
        this.listCounters.clear();
    }
}
