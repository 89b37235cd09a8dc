/*
 * Holds one slot's index, its x and y position, its context node, and a list of child entries that
 * callers fill through getChildren.
 */
package com.aspose.p6a2feef8.layout;

import com.aspose.internal.layout.choicelist.LayoutContext;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class LayoutSlot {
    private int index;
    private float positionX;
    private float positionY;
    private LayoutContext node;
    /**
     * Returned as the live list, so items added through getChildren show up in toChildArray.
     */
    private final ArrayList children = new ArrayList();

    public LayoutSlot(LayoutContext node) {
        this.node = node;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public float getPositionX() {
        return positionX;
    }

    public void setPositionX(float positionX) {
        this.positionX = positionX;
    }

    public float getPositionY() {
        return positionY;
    }

    public void setPositionY(float positionY) {
        this.positionY = positionY;
    }

    public LayoutContext getNode() {
        return node;
    }

    public ArrayList getChildren() {
        return children;
    }

    public SlotItem[] toChildArray() {
        // Builds a SlotItem array from the children in list order.
        return ValueConverter.coerce(getChildren().toArray(ValueConverter.getTypeInfo(SlotItem.class)), SlotItem[].class);
    }
}
