package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.ms.System.ObjectDisposedException;
import com.aspose.email.ms.System.ObjectUtil;

import java.util.ArrayList;

/**
 * Stores alternate views of an e-mail message.
 */
public final class AlternateViewCollection extends ArrayList<AlternateView> implements IDisposable {
    private boolean disposed = false;

    AlternateViewCollection() {
    }

    /**
     * Releases all resources used by this collection and its alternate views.
     */
    @Override
    public void dispose() {
        // A second call does nothing.
        if (disposed)
            return;
        // Every view is disposed before the list is emptied. The flag is set last, so the clear()
        // call is not blocked.
        for (AlternateView e : this)
        {
            e.dispose();
        }
        // Clear collection
        this.clear();
        disposed = true;
    }

/**
 * Actually removes the element at the specified index from the collection.
 * @param index  index of item to remove
 */
    protected void removeItem(int index) {
        // These protected hooks refuse work after disposal. The inherited ArrayList methods such
        // as add, remove and set do not call them, so they are not blocked.
        if (disposed) {
            throw new ObjectDisposedException(ObjectUtil.getType(this).getName());
        }
        super.remove(index);
    }

    protected void clearItems() {
        if (disposed) {
            throw new ObjectDisposedException(ObjectUtil.getType(this).getName());
        }
        super.clear();
    }

    /// <summary>Actually replaces the element at the specified index.</summary>
    ///<param name="index">  index at which to put item</param>
    ///<param name="item">   new value for item at index</param>
    protected void setItem(int index, AlternateView item) {
        if (disposed) {
            throw new ObjectDisposedException(ObjectUtil.getType(this).getName());
        }
        // Null views are rejected when setting or inserting through these hooks.
        if (item == null)
            throw new com.aspose.email.ms.System.IllegalArgumentException("item");
        super.set(index, item);
    }
    
    protected void insertItem(int index, AlternateView item) {
        if (disposed) {
            throw new ObjectDisposedException(ObjectUtil.getType(this).getName());
        }
        if (item == null)
            throw new com.aspose.email.ms.System.IllegalArgumentException("item");
        super.add(index, item);
    }
}
