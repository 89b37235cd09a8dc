/*
 * Keeps the registered line layouts, their context nodes and their bounds in three parallel lists,
 * and numbers each registration from 1. For every registered layout it records, per item key, the
 * registration numbers the item appears under. Callers can then ask where an item first appears
 * and how many entries it has. On construction the registry is attached to its XfaRoot as the
 * template.
 */
package com.aspose.p6a2feef8.layout;

import com.aspose.internal.layout.choicelist.LayoutContext;
import com.aspose.p6a2feef8.pce5140df.choicelist.Subform;
import com.aspose.p6a2feef8.pce5140df.choicelist.XfaRoot;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.internal.system.drawing.SizeF;
import java.util.Iterator;

public class LayoutRegistry {
    private List<LineLayout> layouts = new List();
    private List<LayoutContext> nodes = new List();
    private List<SizeF> bounds = new List();
    /**
     * Maps an item to the registration numbers it appears under; a number repeats when the item
     * occurs more than once in one layout.
     */
    private Dictionary<ItemKey, List<Integer>> itemIndexes = new Dictionary();
    private boolean dirty = false;
    private int counter = 0;
    private XfaRoot owner;

    public List<SizeF> getBounds() {
        return bounds;
    }

    public List<LayoutContext> getNodes() {
        return nodes;
    }

    public List<LineLayout> getLayouts() {
        return layouts;
    }

    public LayoutRegistry(XfaRoot owner) {
        this.owner = owner;
        // Links the root back to this registry as soon as it is created.
        this.owner.setTemplate(this);
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    // Records the index for the block and, recursively, for all its items except content areas.
    private void indexItem(LayoutBlock item, int index) {
        if (!itemIndexes.containsKey(item.getItem())) {
            itemIndexes.set_Item(item.getItem(), new List<Integer>());
        }
        itemIndexes.get_Item(item.getItem()).addItem(index);

        Iterator<LayoutElement> iterator = item.children.iterator();
        while (iterator.hasNext()) {
            LayoutElement x = iterator.next();
            // Skipping here also skips the content area's own children.
            if (ValueConverter.isInstanceOf(x, ContentArea.class)) {
                continue;
            }
            LayoutBlock lb = ValueConverter.cast(x, LayoutBlock.class);
            if (lb != null) {
                indexItem(lb, index);
            } else {
                if (!itemIndexes.containsKey(x.getItem())) {
                    itemIndexes.set_Item(x.getItem(), new List<Integer>());
                }
                itemIndexes.get_Item(x.getItem()).addItem(index);
            }
        }
    }

    public void register(LineLayout layout, LayoutContext node, SizeF bounds) {
        layouts.addItem(layout);
        this.nodes.addItem(node);
        this.bounds.addItem(bounds.copy());
        // Pre-increment makes the first layout number 1; the three lists stay aligned because they
        // all grow together.
        indexItem(layout, ++counter);
    }

    public void mapItem(Subform subform) {
        List<Integer> indexes = new List<Integer>();
        // Covers every number registered so far, 1 through counter; layouts registered later are
        // not added to this subform.
        for (int i = 1; i <= counter; i++) {
            indexes.addItem(i);
        }
        itemIndexes.addItem(subform, indexes);
    }

    public int getFirstIndex(ItemKey item) {
        return (itemIndexes.get_Item(item)).get_Item(0);
    }

    public int countIndices(ItemKey item) {
        return (itemIndexes.get_Item(item)).size();
    }
}
