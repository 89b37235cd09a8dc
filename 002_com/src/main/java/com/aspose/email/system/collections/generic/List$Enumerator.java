/*
 * Walks a List by position and stops with InvalidOperationException if the list changes during the
 * walk. It compares the list's version counter with the value it saved when it was created.
 * hasNext does the real work: it moves one step, caches the element in current and advances index.
 * next only returns that cached element, so callers must call hasNext before each next. Copies
 * made by Clone share the same list but keep their own position.
 */
package com.aspose.email.system.collections.generic;

import com.aspose.email.internal.util.ObjectEquality;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.Struct;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;

/** 
 Supports a simple iteration over a generic {@link List}.
 */
public class List$Enumerator<T> extends Struct<List$Enumerator<T>>implements IDisposable, IGenericEnumerator<T>
{
    /**
     * The parameterless constructor leaves this pointing at a fresh empty list with version 0, so
     * hasNext on such an enumerator returns false at once.
     */
    private List<T> list = new List<T>();
    /**
     * Position of the next element to fetch. It becomes size + 1 once hasNext has reported the
     * end, and next then refuses to return anything.
     */
    private int index;
    /**
     * Snapshot of list.getVersion() taken at construction; any mutating call on the list bumps the
     * list's counter and makes the two differ.
     */
    private int version;
    /**
     * Element fetched by the most recent successful hasNext; next returns it without reading the
     * list again.
     */
    private T current;

    public List$Enumerator()
    {
    }

    /**
     * Package-private so that only List.iterator creates enumerators bound to a real list.
     */
    List$Enumerator(List<T> list)
    {
        this.list = list;
        version = list.getVersion();
    }

    @Override
    public void dispose()
    {
    }

    /**
     * Shared guard for reset. hasNext repeats the same comparison inline.
     */
    private void checkVersion()
    {
        if (version != list.getVersion())
        {
            throw new InvalidOperationException(Messages.get(""));
        }
    }

    @Override
    public boolean hasNext()
    {
        // Example: after iterator(), a call to addItem raises the list's version from 3 to 4, so
        // the next hasNext throws instead of reading a shifted array.
        if (version == list.getVersion())
        {
            if (index < 0)
            {
                return false;
            }
            if (index < list.size())
            {
                current = list.get_Item(index++);
                return true;
            }
            // Parks index one past size so that next() can tell that the walk is exhausted from a
            // walk that stands exactly on the last element (index == size).
            index = list.size() + 1;
            return false;
        }
        throw new InvalidOperationException(Messages.get(""));
    }

    @Override
    public void reset()
    {
        checkVersion();
        // Rewinds to the first element. current keeps its old value until the next hasNext.
        index = 0;
    }

    @Override
    public T next()
    {
        // Worked case for a 2-element list: after two true hasNext calls index is 2, and 2 < 3
        // lets next return the last element; after the false call index is 3, so next throws.
        // Before any hasNext, index is 0 and next returns the null initial current.
        if (index < 0 || index >= list.size() + 1)
        {
            throw new InvalidOperationException(List$KeyValuePair.decryptString(""));
        }
        return current;
    }

    @Override
    public void remove()
    {
        throw new NotImplementedException();
    }

    @Override
    public void CloneTo(List$Enumerator<T> clone)
    {
        // Shallow copy: clone and original share the same list object, so both see the same
        // mutations and version changes.
        clone.list = list;
        clone.index = index;
        clone.version = version;
        clone.current = current;
    }

    @Override
    public List$Enumerator<T> Clone()
    {
        List$Enumerator<T> clone = new List$Enumerator<T>();
        CloneTo(clone);
        return clone;
    }

    @Override
    public Object clone()
    {
        return Clone();
    }

    private boolean equalsState(List$Enumerator<T> other)
    {
        // Two enumerators are equal only when they share the same list, position, version snapshot
        // and cached element.
        return ObjectEquality.equals(other.list, list) && other.index == index && other.version == version && ObjectEquality.equals(other.current, current);
    }

    @Override
    public boolean equals(Object obj)
    {
        assert obj != null;

        if (ObjectEquality.referenceEquals((Object)null, obj))
        {
            return false;
        }
        if (ObjectEquality.referenceEquals(this, obj))
        {
            return true;
        }
        if (!(obj instanceof List$Enumerator))
        {
            return false;
        }
        return equalsState((List$Enumerator<T>) obj);
    }

    public static <T> boolean equals(List$Enumerator<T> lhs, List$Enumerator<T> rhs)
    {
        return lhs.equals(rhs);
    }

    @Override
    public int hashCode()
    {
        // Combines the same four fields that equalsState compares, so equal enumerators hash
        // alike.
        int result = (list != null ? list.hashCode() : 0);
        result = 31 * result + index;
        result = 31 * result + version;
        result = 31 * result + (current != null ? current.hashCode() : 0);
        return result;
    }
}
