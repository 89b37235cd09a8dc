/*
 * Collects layout items for one run and wraps them with opening and closing items chosen by kind
 * and flags. prepare sets the metrics and any leading items, callers then add content, and
 * commitRun calls finish and appends the finished run to the owner's line items. addedCount counts
 * the items prepare inserted, so finish can tell whether the run has content of its own.
 */
package com.aspose.p6a2feef8.pafdec700.layout2;

import com.aspose.core.metrics.BoxResult;
import com.aspose.p6a2feef8.pafdec700.CharacterItem;
import com.aspose.p6a2feef8.pce5140df.xfaattr.ItemList;
import com.aspose.p6a2feef8.pafdec700.ItemNode;
import com.aspose.core.layout.LayoutItem;
import com.aspose.core.layout.SpacerItem;

class RunBuilder extends ItemList {
    /**
     * Items added by prepare; finish treats a run with no more items than this as empty.
     */
    public int addedCount = 0;

    /**
     * Set by finish to 1, 2 or 3 to record which closing sequence was appended; 0 until then.
     */
    public int layoutMode = 0;

    public BoxResult metrics;

    private int kind;

    private int flags;

    private int width;

    private int fontSize;

    private LineLayoutBuilder parentBox;

    private LineLayoutBuilder owner;

    /**
     * Copied onto the finished item by commitRun; stays -1 until a caller sets it.
     */
    public int lineIndex = -1;

    public RunBuilder(LineLayoutBuilder parentBox, int kind, int flags, int width, int fontSize,
            LineLayoutBuilder owner) {
        this.parentBox = parentBox;
        this.kind = kind;
        this.flags = flags;
        this.width = width;
        this.fontSize = fontSize;
        this.owner = owner;
    }

    @Override
    public void prepare() {
        // Kind 23 builds metrics directly from the font size code, and other kinds measure with
        // the parent box mode.
        if (kind == 23) {
            metrics = BoxResult.fromCode(fontSize);
        } else {
            metrics = BoxResult.measure(fontSize, fontSize, parentBox.mode);
        }
        if (kind == 23 && flags != 70) {
            addItem(new SpacerItem(0, 3 * LineLayoutBuilder.MAX_WIDTH_CODE, 0, null, false));
            addedCount++;
        }
        // A leading graphic frame of the run's width is added only when the owner auto-wraps, has
        // no line items yet, and width is non-zero.
        if (owner.autoWrap && owner.lineItems.size() == 0 && width != 0) {
            addItem(new GraphicFrameData(width, null, null, false));
            addedCount++;
        }
    }

    public void commitRun() {
        LayoutItem item = finish();
        if (item != null) {
            item.lineIndex = lineIndex;
            owner.lineItems.addItem(item);
        }
    }

    @Override
    public LayoutItem finish() {
        // A run holding only the items prepare added is cleared and returns null, so commitRun
        // appends nothing.
        if (size() > addedCount) {
            if (kind == 23 && flags != 70) {
                addItem(new SpacerItem(0, 3 * LineLayoutBuilder.MAX_WIDTH_CODE, 0, null, false));
                // Each branch ends with a character item that advances by the metric advance and
                // carries the negated base offset.
                addItem(new CharacterItem(metrics.getAdvance(), -ItemNode.BASE_OFFSET, false, null, false));
                layoutMode = 2;
            } else if (flags != 70) {
                addItem(new CharacterItem(0, ItemNode.BASE_OFFSET, false, null, false));
                addItem(new SpacerItem(0, metrics.getAscent(), metrics.getDescent(), null, false));
                addItem(new CharacterItem(metrics.getAdvance(), -ItemNode.BASE_OFFSET, false, null, false));
                layoutMode = 3;
            } else {
                addItem(new CharacterItem(metrics.getAdvance(), -ItemNode.BASE_OFFSET, false, null, false));
                layoutMode = 1;
            }
            return this;
        }

        clear();
        return null;
    }

    /**
     * Every item is cast to ItemNode while scanning.
     */
    public boolean hasBreakItem() {
        for (int i = 0; i < size(); i++) {
            if (((ItemNode) get_Item(i)).isBreak()) {
                return true;
            }
        }
        return false;
    }
}
