/*
 * Places line-break nodes onto layout items and records each placement as parameters attached to
 * the segment cursor of the shared context builder. placeItem derives leading and trailing space
 * from the node's amount according to a break kind, and uses passIndex and itemIndex to track
 * which cursor segment is being filled. buildParams scans graphic-frame items in the range to find
 * the line's ascent and descent and writes the total extent back into the context. resolveKind
 * picks the minimum break node over the index range and hands others to moveNode. reset restarts
 * segment counting at the first segment for a new pass.
 */
package com.aspose.p6a2feef8.pafdec700.layout2;

import com.aspose.core.ItemCursor;
import com.aspose.core.ItemCursorImpl;
import com.aspose.p6a2feef8.pafdec700.BreakNode;
import com.aspose.p6a2feef8.pafdec700.ItemNode;
import com.aspose.core.layout.LayoutItem;
import com.aspose.p6a2feef8.pafdec700.LineBreakBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

class LineSpacer extends LineBreakBase {
    private LineLayoutBuilder parentRun;

    private int alignMode;

    private int passIndex;

    private int itemIndex;

    private int extraWidth;

    private int availableSpace;

    private int maxAscent;

    private int maxDescent;

    /**
     * Weight threshold used by resolveKind when alignMode is 70: only nodes heavier than this are
     * moved.
     */
    private static double bigValue = 10000000.0;

    private LineLayoutBuilder context;

    public LineSpacer(int alignMode, int start, int end, int extraWidth, int reserved, int availableSpace,
            int maxAscent, int maxDescent, boolean wrapping, int level, LineLayoutBuilder parentRun,
            LineLayoutBuilder context) {
        super(start, end, wrapping, false, level);
        this.alignMode = alignMode;
        this.extraWidth = extraWidth;
        this.availableSpace = availableSpace;
        this.maxAscent = maxAscent;
        this.maxDescent = maxDescent;
        this.parentRun = parentRun;
        // -1 marks that nothing has been placed yet; placeItem sets both counters to 0 on its
        // first call.
        this.passIndex = -1;
        this.context = context;
    }

    @Override
    public void applyValue(int index, double value) {
        // Each value becomes a new segment in the context's cursor, which tracks the extreme
        // indices and the lowest cost.
        context.cursor.addPoint(index, value);
    }

    @Override
    public void placeItem(BreakNode node, LayoutItem item, int index) {
        int amount = node.amount;
        // kindBelow applies when the node's kind is below the index passed in, and kindAbove
        // applies otherwise.
        int breakKind = node.kind < index ? kindBelow : kindAbove;
        int leading = 0;
        int trailing = 0;
        // For code 135, a positive amount goes to trailing, and for code 39 it goes to leading.
        // Code 23 splits the amount evenly by integer division (7 gives 3 and 3), and code 70 adds
        // nothing. Any other code leaves both at 0. Negative amounts are clamped to 0 except under
        // code 23, where they give negative halves.
        switch (breakKind) {
        case 70:
            leading = trailing = 0;
            break;
        case 135:
            leading = 0;
            trailing = amount > 0 ? amount : 0;
            break;
        case 23:
            leading = trailing = amount / 2;
            break;
        case 39:
            leading = amount > 0 ? amount : 0;
            trailing = 0;
            break;
        }
        // Extra width is added to leading only for kind-1 nodes when this spacer wraps and the
        // context auto-wraps.
        leading += node.kind == 1 && wrapping && context.autoWrap ? extraWidth : 0;
        // Uses the node's fallback when the kind is 70 or when a negative amount fits within the
        // node's limit; otherwise the value is 0.
        double value = breakKind == 70 || (amount < 0 && -amount <= node.limit) ? node.fallback
                : ValueConverter.toDouble(
                        Integer.valueOf(0), 9);
        if (passIndex == -1) {
            passIndex = 0;
            itemIndex = 0;
        }

        // When itemIndex reaches the index value of the current segment, placement moves to the
        // next segment. With segment values 2 and 3, items 0-1 go to segment 0, items 2-4 go to
        // segment 1, and the sixth item moves on to segment 2.
        if (itemIndex == context.cursor.valueAt(passIndex)) {
            passIndex++;
            itemIndex = 0;
        }

        // Only the first item of a segment has the RunBuilder descent subtracted from the node
        // limit, so such an item must be a RunBuilder for the cast.
        context.cursor.attachGlyph(
                buildParams(item, node.kind > 1 ? node.parent.index + 1 : 0, node.index,
                        node.limit
                                - (itemIndex > 0 ? 0 : ((RunBuilder) item).metrics.getDescent()),
                        node.anchor, amount, value, leading, trailing),
                passIndex);
        itemIndex++;
    }

    public void reset() {
        passIndex = -1;
    }

    private LayoutParams buildParams(LayoutItem item, int start, int end, int width, int anchor, int amount,
            double value, int leading, int trailing) {
        // Spare vertical space is split in two, with the odd unit going to restSpare. For example,
        // availableSpace 25 with ascent 10 and descent 10 gives halfSpare 2 and restSpare 3.
        int halfSpare = (availableSpace - maxAscent - maxDescent) / 2;
        int restSpare = availableSpace - maxAscent - maxDescent - halfSpare;
        int ascent = maxAscent;
        int descent = maxDescent;

        // single starts true only when the context mode equals amount. It is cleared by any
        // non-floating graphic frame, or by a frame whose layout has a positive span.
        boolean single = context.mode == amount;

        // Style character code 52 skips the scan, leaving ascent and descent at the line maxima.
        if (context.styleSource.getCharCode() != 52) {
            ItemCursor cursor = new ItemCursorImpl(item, start);
            LineLayout previous = null;
            int trailingMax = 0;

            for (int position = start; position <= end; position++) {
                ItemNode itemNode = (ItemNode) cursor.next();

                if (ValueConverter.isInstanceOf(itemNode, GraphicFrameData.class)) {
                    LineLayout current = ((GraphicFrameData) itemNode).getContext();
                    // Consecutive frames that share the same layout are measured once.
                    if (current != null && previous != current) {
                        // Layouts that are not breakable, or are breakable with a type other than
                        // 14 or 4, can grow ascent and descent from their offset, size and limit,
                        // but only under layout mode 30 or their own mode 0. Other breakable
                        // layouts only feed their span into trailingMax.
                        if (!current.isBreakable() || (current.getType() != 14 && current.getType() != 4)) {
                            if (context.styleSource.getLayoutMode() == 30
                                    || current.getMode() == 0) {
                                int offset = current.getOffset();
                                if (offset + current.getSize() > ascent) {
                                    ascent = offset + current.getSize();
                                }

                                if (current.getLimit() - offset > descent) {
                                    descent = current.getLimit() - offset;
                                }
                            }
                        } else if (current.getSpan() > trailingMax) {
                            trailingMax = current.getSpan();
                        }
                        previous = current;
                    }
                    if (single) {
                        if (!itemNode.isFloating()) {
                            single = false;
                        } else if (current != null && current.getSpan() > 0) {
                            single = false;
                        }
                    }
                }

            }
            // Makes ascent plus descent cover the largest span: ascent 12 with trailingMax 30
            // raises descent to at least 18.
            if (descent < trailingMax - ascent) {
                descent = trailingMax - ascent;
            }
        }

        // Written on every call, so the context holds the extent of the latest placement.
        context.totalExtent = ascent + descent;

        // A single placement gets zero extent and spare values, so it adds no vertical space.
        if (single) {
            return new LayoutParams(parentRun, context.lineItems.indexOf(item), start, end, width, anchor, amount,
                    value, ValueConverter.toDouble(
                            0, 9),
                    leading, trailing, 0, context.mode, 0, 0,
                    0);
        } else {
            return new LayoutParams(parentRun, context.lineItems.indexOf(item), start, end, width, anchor, amount,
                    value, ValueConverter.toDouble(
                            0, 9),
                    leading, trailing, ascent + descent, context.mode, halfSpare,
                    restSpare, ascent);
        }
    }

    @Override
    protected int resolveKind() {
        BreakNode best = null;
        if (alignMode == 70) {
            for (int index = firstIndex; index < lastIndex; index++) {
                for (BreakNode candidate = nodesAt(index); candidate != null
                        ; candidate = candidate.next) {
                    best = chooseMin(best, candidate);
                }
            }

            for (int index = firstIndex; index < lastIndex; index++) {
                for (BreakNode candidate = nodesAt(index); candidate != null
                        ; candidate = candidate.next) {
                    if (candidate.kind != best.kind && candidate.weight > bigValue) {
                        moveNode(index, candidate);
                    }
                }
            }
        } else {
            for (int index = firstIndex; index < lastIndex; index++) {
                for (BreakNode candidate = nodesAt(index); candidate != null
                        ; candidate = candidate.next) {
                    best = chooseMin(best, candidate);
                    if (candidate != best) {
                        moveNode(index, candidate);
                    }
                }
            }
        }

        return best.kind;
    }
}
