/*
 * Holds image frames in insertion order and offers iteration plus a current frame at position. The
 * shown methods never change position from 0, so getCurrent returns the first frame, or throws
 * ArgumentException when the collection is empty.
 */
package com.aspose.email.private_.imaging;

import com.aspose.email.ms.System.ArgumentException;
import com.aspose.email.private_.collections.ArrayLists;

import java.util.ArrayList;
import java.util.Iterator;

public class FrameCollection implements Iterable<ImageFrame> {

    private final ArrayList<ImageFrame> frames = new ArrayList<ImageFrame>();
    private int position = 0;

    public int getCount()
    {
        return this.frames.size();
    }

    @Override
    public Iterator<ImageFrame> iterator()
    {
        return this.frames.iterator();
    }

    public void add(ImageFrame frame)
    {
        ArrayLists.append(this.frames, frame);
    }

    public void clear()
    {
        this.frames.clear();
    }

    public ImageFrame getCurrent()
    {
        return this.frames.get(currentIndex());
    }

    private int currentIndex() {
        return checkIndex(position);
    }

    /**
     * Rejects a position at or past the count; with no frames, position 0 fails.
     */
    private int checkIndex(int value) {
        if (value >= getCount()) {
            throw new ArgumentException("Position is out of range!");
        }
        return value;
    }
}
