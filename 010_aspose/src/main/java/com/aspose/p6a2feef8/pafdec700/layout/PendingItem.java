/*
 * Holds one slot queued by MathRowLayout.addPending, with its box and indent, until layout writes
 * it using the final row height.
 */
package com.aspose.p6a2feef8.pafdec700.layout;

import com.aspose.engine.layout.BlockBounds;
import com.aspose.engine.tree.layout.convert.PathRange;

public class PendingItem {
    public PathRange item;
    public BlockBounds box;
    public int indent;

    public PendingItem(PathRange mathSlot, BlockBounds box, int indent) {
        this.item = mathSlot;
        this.box = box;
        this.indent = indent;
    }
}
