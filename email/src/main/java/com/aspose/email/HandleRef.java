package com.aspose.email;

import com.aspose.email.system.Struct;

/**
 * A reference to a style entry of a {@link RecordBuffer}: the buffer and the entry's index. Styles are
 * counted references; a style that is released by its last holder goes back to the buffer's free list.
 * Permanent styles (reference count Integer.MAX_VALUE) are never counted nor freed.
 */
class HandleRef extends Struct<HandleRef>
{
    private RecordBuffer buffer;
    private int index;

    public HandleRef()
    {
    }

    HandleRef(RecordBuffer buffer, int index)
    {
        this.buffer = buffer;
        this.index = index;
    }

    final int getIndex()
    {
        return index;
    }

    /**
     * The name of the style.
     */
    final String getValue()
    {
        return buffer.styles[index].name;
    }

    final void addRef()
    {
        if (buffer.styles[index].refCount != Integer.MAX_VALUE)
        {
            buffer.styles[index].refCount++;
        }
    }

    final void release()
    {
        if (buffer.styles[index].refCount != Integer.MAX_VALUE)
        {
            if (--buffer.styles[index].refCount == 0)
            {
                buffer.freeStyle(this.copy());
            }
        }
        index = -1;
    }

    public void CloneTo(HandleRef target)
    {
        target.buffer = buffer;
        target.index = index;
    }

    public HandleRef Clone()
    {
        HandleRef target = new HandleRef();
        CloneTo(target);
        return target;
    }

    final HandleRef copy()
    {
        return Clone();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof HandleRef))
        {
            return false;
        }
        HandleRef other = (HandleRef) obj;
        return other.buffer == buffer && other.index == index;
    }

    @Override
    public int hashCode()
    {
        return 31 * System.identityHashCode(buffer) + index;
    }
}
