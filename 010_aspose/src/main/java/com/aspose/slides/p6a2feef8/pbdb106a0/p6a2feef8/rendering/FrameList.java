package com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

import java.util.Iterator;

/**
 * Image frames collection.
 *
 * @see ImageFrame
 */
public class FrameList implements Iterable<ImageFrame> {
    // Inner array of frames

    private final ArrayList frames = new ArrayList();

    // Current position

    private int position = 0;

    /**
     * Gets count of frames.
     *
     * @return Current values.
     */
    public int getCount() {
        return frames.size();
    }

    /**
     * Copies the elements of the collection to an Array, starting at a particular Array index.
     *
     * @param array       Array.
     * @param arrayOffset Offset of the array.
     */
    public void copyTo(ArrayUtil2 array, int arrayOffset) {
        // Copying goes straight through to the backing list; arrayOffset is not checked here.
        frames.copyTo(array, arrayOffset);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Iterator<ImageFrame> iterator() {
        return frames.iterator();
    }

    /**
     * Adds new object to the collection.
     *
     * @param frame Image frame.
     */
    public void add(ImageFrame frame) {
        frames.addItem(frame);
    }

    /**
     * Clears the collection.
     */
    public void clear() {
        frames.clear();
    }

    /**
     * Indicates whether the specified item is in the collection.
     *
     * @param frame Item.
     * @return Result.
     */
    public boolean contains(ImageFrame frame) {
        return frames.contains(frame);
    }

    /**
     * Gets index of specified item.
     *
     * @param frame Item.
     * @return Result.
     */
    public int indexOf(ImageFrame frame) {
        return frames.indexOf(frame);
    }

    /**
     * Gets element by index.
     *
     * @param index Index.
     * @return Element.
     */
    public ImageFrame get(int index) {
        return (ImageFrame) frames.get_Item(index);
    }

    /**
     * Gets current element.
     *
     * @return Element.
     */
    public ImageFrame getCurrent() {
        return (ImageFrame) frames.get_Item(checkedPosition());
    }

    /**
     * Sets current element.
     *
     * @param value Current value.
     */
    public void setCurrent(ImageFrame value) {
        // Replaces the frame at the current position; the list's size and order stay the same.
        frames.set_Item(checkedPosition(), value);
    }

    /**
     * Gets current position for pseudo iteration.
     *
     * @return Postion.
     */
    public int getPosition() {
        // The position is checked again on every read, because clear() may have shrunk the list
        // since it was set.
        return checkedPosition();
    }

    /**
     * Sets current position for pseudo iteration.
     *
     * @param value Postion.
     */
    public void setPosition(int value) {
        // The value is checked before it is stored, so a value equal to getCount() or larger is
        // never stored.
        this.position = checkIndex(value);
    }

    // Gets position within range

    private int checkedPosition() {
        return checkIndex(position);
    }

    /**
     * Only the upper bound is tested: with 3 frames, index 3 throws and index 2 passes. On an
     * empty list even the starting position 0 throws.
     */
    private int checkIndex(int index) {
        if (index >= getCount()) {
            throw new ArgumentException("Position is out of range!");
        }
        return index;
    }
}
