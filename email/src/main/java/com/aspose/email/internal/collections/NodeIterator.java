/*
 * Walks a LinkedCollection's circular ring of nodes from head until it wraps back to head,
 * yielding one value per step. hasNext does the moving and the version check, while next only
 * reads the node that hasNext landed on, so each next must follow a successful hasNext. The
 * iterator records the collection's version when it is created and refuses to advance or reset
 * once an add, remove or clear has changed it. copy, clone and Clone build a field-for-field
 * duplicate that shares the same collection and current node.
 */
package com.aspose.email.internal.collections;

import com.aspose.email.internal.conversion.Converter2;
import com.aspose.email.internal.serialization.Snapshot;
import com.aspose.email.internal.util.ObjectEquality;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

/**
 Enumerates the elements of a LinkedCollection.
 */
public class NodeIterator<T> extends Struct implements IDisposable,
        IGenericEnumerator<T>
{
    /**
     * Set to null by dispose; next, hasNext, reset and dispose check it and throw
     * ObjectDisposedException when it is null.
     */
    private LinkedCollection<T> collection;
    /**
     * Node the last successful hasNext landed on; null before the first step and again after the
     * walk wraps past the tail.
     */
    private Node<T> current;
    /**
     * Zero-based position of current, or -1 when not positioned; it only feeds equals and
     * hashCode.
     */
    private int index;

    /**
     * collection.version at construction time, compared on every hasNext and reset.
     */
    private long expectedVersion;

    private Snapshot state;

    /**
     * Leaves every field at its default, so the instance acts as disposed until copyTo fills it
     * in, which is how copy uses it.
     */
    public NodeIterator()
    {
    }

    NodeIterator(LinkedCollection<T> collection)
    {
        this.state = null;
        this.collection = collection;
        this.current = null;
        this.index = -1;
        this.expectedVersion = collection.version;
    }

    /**
     Gets the element at the current position of the enumerator.
     
     @return
     The element in the collection at the current position of the enumerator.
     */
    @Override
    public T next()
    {
        if (collection == null)
        {
            throw new ObjectDisposedException(null);
        }
        if (current == null)
        {
            // Before the first hasNext or after the end, this yields null rather than throwing.
            return null;
        }
        return current.getValue();
    }

    /**
     Advances the enumerator to the next element of the collection.
     
     @return
     true
     if the enumerator was successfully advanced to the next element; false
     if the enumerator has passed the end of the collection.
     */
    @Override
    public boolean hasNext()
    {
        if (collection == null)
        {
            throw new ObjectDisposedException(null);
        }
        if (Converter2.castToInt64(Long.valueOf(expectedVersion), 10)
                != Converter2.castToInt64(Long.valueOf(collection.version), 10))
        {
            throw new InvalidOperationException(StringTable.get(""));
        }
        // The first step starts at head; for an empty collection head is null, so the walk ends at
        // once.
        if (current == null)
        {
            current = collection.head;
        }
        else
        {
            current = current.next;
            // The tail links back to head, so reaching head again means every node was visited
            // once. Example: for values A, B, three hasNext calls give true (A), true (B), false.
            if (current == collection.head)
            {
                current = null;
            }
        }
        // Because current is reset to null here, calling hasNext again after false starts a fresh
        // pass from head.
        if (current == null)
        {
            index = -1;
            return false;
        }
        index++;
        return true;
    }

    @Override
    public void reset()
    {
        if (collection == null)
        {
            throw new ObjectDisposedException(null);
        }
        if (Converter2.castToInt64(Long.valueOf(expectedVersion), 10)
                != Converter2.castToInt64(Long.valueOf(collection.version), 10))
        {
            throw new InvalidOperationException(StringTable.get(""));
        }
        current = null;
        index = -1;
    }

    @Override
    public void dispose()
    {
        // A second dispose throws, since the first call already cleared collection.
        if (collection == null)
        {
            throw new ObjectDisposedException(null);
        }
        current = null;
        collection = null;
    }

    @Override
    public void remove()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Shallow: dest then walks the same collection from the same node with the same expected
     * version.
     */
    public void copyTo(NodeIterator dest)
    {
        dest.collection = collection;
        dest.current = current;
        dest.index = index;
        dest.expectedVersion = expectedVersion;
        dest.state = state;
    }

    // field-by-field cloning
    public NodeIterator copy()
    {
        NodeIterator dest = new NodeIterator();
        copyTo(dest);
        return dest;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    private boolean stateEquals(NodeIterator other)
    {
        return ObjectEquality.areEqual(other.collection, this.collection)
                && ObjectEquality.areEqual(other.current, this.current)
                && (other.index == this.index
                && (other.expectedVersion == this.expectedVersion)
                && ObjectEquality.areEqual(other.state, this.state));
    }

    @Override
    public boolean equals(Object other)
    {
        assert other != null;

        if (ObjectEquality.referenceEquals(null, other))
            return false;

        if (ObjectEquality.referenceEquals(this, other))
            return true;

        if (!(other instanceof NodeIterator))
            return false;

        return stateEquals((NodeIterator) other);
    }

    @Override
    public int hashCode()
    {
        int hash = 0;
        hash = hash * 31 + (collection != null ? collection.hashCode() : 0);
        hash = hash * 31 + (current != null ? current.hashCode() : 0);
        hash = hash * 31 + index;
        // Folds the 64-bit version into 32 bits by xoring its high and low halves.
        hash = hash * 31 + (int) (expectedVersion ^ (expectedVersion >>> 32));
        hash = hash * 31 + (state != null ? state.hashCode() : 0);
        return hash;
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object dest)
    {
        copyTo((NodeIterator) dest);
    }
}
