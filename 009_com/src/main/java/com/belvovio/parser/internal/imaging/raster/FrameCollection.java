/*
 * Keeps an ordered, appendable list of ImageFrame objects backed by ArrayList2, with clearing,
 * indexed access and iteration. getCurrent reads the frame at an internal position that starts at
 * 0. It throws ArgumentException2 once that position reaches the frame count, so getCurrent on an
 * empty collection always fails.
 */
package com.belvovio.parser.internal.imaging.raster;

import com.belvovio.parser.internal.collections.ArrayList2;
import com.belvovio.parser.internal.exceptions.ArgumentException2;

import java.util.Iterator;

/**
 * Represents frame collection.
 */
public class FrameCollection implements Iterable<ImageFrame> {

    private final ArrayList2 items = new ArrayList2();
    /**
     * Read only through getCurrentIndex; nothing shown here moves it, so getCurrent returns the
     * first frame.
     */
    private int position = 0;

    public int size() {
        return this.items.size();
    }

    @Override
    public Iterator<ImageFrame> iterator() {
        return items.iterator();
    }

    public void add(ImageFrame frame) {
        items.addItem(frame);
    }

    public void clear() {
        items.clear();
    }

    public ImageFrame getItem(int index) {
        return (ImageFrame) this.items.get_Item(index);
    }

    public ImageFrame getCurrent(){
        return (ImageFrame) this.items.get_Item(this.getCurrentIndex());
    }

    private int getCurrentIndex() {
        return this.checkIndex(this.position);
    }

    /**
     * Only the upper bound is tested: with 3 frames, index 3 throws ArgumentException2 while index
     * 2 is returned unchanged.
     */
    private int checkIndex(int index) {
        if (index >= this.size()) {
            throw new ArgumentException2("Position is out of range!");
        }

        return index;
    }
}
