/*
 * Holds GradientStop objects in the CollectionBase inner list, exposes them as StopEntry values
 * and compares two lists by value.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.CollectionBase;
import com.aspose.slides.internal.system.drawing.ColorValue;

class GradientStopList extends CollectionBase implements GradientStopList2 {
    @Override
    public StopEntry getStopEntry(int index) {
        return (StopEntry) getInnerList().get_Item(index);
    }

    /**
     * Appends the new stop at the end with position pos; the list is not kept sorted by position.
     */
    @Override
    public void addStop(ColorValue color, float pos) {
        GradientStop stop = new GradientStop();
        stop.copyColorTo(color.getValue());
        stop.setPosition(pos);
        getInnerList().addItem(stop);
    }

    GradientStop getStopItem(int index) {
        return (GradientStop) getInnerList().get_Item(index);
    }

    /**
     * Compares sizes first, then stops pairwise by index, so the same stops in a different order
     * are unequal.
     */
    boolean equalsStops(GradientStopList b) {
        if (this.size() != b.size()) return false;
        for (int i = 0; i < getInnerList().size(); i++) {
            if (!getStopItem(i).equalsStop(b.getStopItem(i)))
                return false;
        }
        return true;
    }

    @Override
    public Object get_Item(int index) {
        return getStopEntry(index);
    }
}
