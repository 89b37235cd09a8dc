/*
 * Presents a movable window over a shared list. offset marks the first element and length the
 * size, so offset + length is the exclusive end. advance moves the start forward and keeps the
 * end, while retreat pulls the end back and keeps the start. Each length write is clipped against
 * the list size, and indexes given to get are relative to offset.
 */
package com.aspose.slides.geometry;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;

/**
 * Pointer over a range of elements of a list.
 */
public class ListCursor<T> implements Cloneable {

    private List<T> items;

    private int length;

    private int offset;

    public ListCursor(List<T> array)
    {
        if (array == null)
        {
            throw new ArgumentNullException("array");
        }

        // The list has to be set first, because setOffset and setLength both read its size.
        this.setItems(array);

        this.setOffset(0);

        this.setLength(array.size());
    }

    public T get(int i)
    {
        if ((i < 0) || (i >= this.getLength()))
        {
            throw new ArgumentOutOfRangeException("index");
        }

        // Relative index i maps to absolute offset + i; with offset 3, get(0) reads element 3.
        return this.getItems().get_Item(this.getOffset() + i);
    }

    public void advance(int offset)
    {
        // Example: offset 2 and length 5 give end 7. advance(3) gives offset 5 and length 2, while
        // advance(10) clamps offset to 7 with length 0.
        this.setOffset(this.getOffset() + offset);
    }

    public void retreat(int offset)
    {
        // Example: offset 2 and length 5 give end 7. retreat(2) moves the end to 5 and leaves
        // length 3; retreating below the offset leaves length 0.
        this.setEnd(this.getEnd() - offset);
    }

    public ListCursor copy()
    {
        // Object.clone is shallow, so the copy shares the same list but keeps its own offset and
        // length.
        return (ListCursor) cloneInternal();
    }

    public Object first()
    {
        return this.get(0);
    }

    public boolean hasItems()
    {
        return this.getLength() > 0;
    }

    public Object last()
    {
        // On an empty window this asks for index -1 and get throws ArgumentOutOfRangeException,
        // just as first does with index 0.
        return this.get(this.getLength() - 1);
    }

    /**
     Absolute index of the first item.
     */
    public int getOffset()
    {
        return this.offset;
    }

    public void setOffset(int value)
    {
        // The end is captured before offset changes, so the new length keeps the old end in place.
        int lastItem = this.getEnd();
        if (value <= this.getEnd())
        {
            this.offset = value;
        }
        else
        {
            this.offset = this.getEnd();
        }

        this.setLength(lastItem - this.offset);
    }

    /**
     Absolute index of the end of the stream. It is an error to access this index.
    The last item has index getEnd() - 1.
     */
    public int getEnd()
    {
        return this.getOffset() + this.getLength();
    }

    public void setEnd(int value)
    {
        if (value < this.getOffset())
        {
            this.setLength(0);
        }
        else
        {
            this.setLength(value - this.offset);
        }
    }

    /**
     Number of items in the stream.
     */
    public int getLength()
    {
        return this.length;
    }

    public void setLength(int value)
    {
        // Example: size 10, offset 8 and value 5 give length 2.
        if (this.getOffset() + value > this.getItems().size())
        {
            // Clip the part that overflows the list
            this.length = this.getItems().size() - this.getOffset();
        }
        else
        {
            this.length = value;
        }
    }

    public List<T> getItems()
    {
        return this.items;
    }

    public void setItems(List<T> value)
    {
        // Offset and length are not adjusted here; only a later setLength call clips against the
        // new list.
        this.items = value;
    }

    protected Object cloneInternal()
    {
        try
        {
            // The class implements Cloneable, so Object.clone does not throw here; the checked
            // exception is only wrapped as unchecked.
            return super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            throw new IllegalStateException(ex);
        }
    }
}
