/*
 * Holds AlternateView items, rejects null items, and throws ObjectDisposedException from every
 * mutating member once disposed. After a clear, handler d is invoked with no arguments. After a
 * removal, handler e is invoked with the removed view. Each inserted or set view's linked-resource
 * collection gets a listener tied to this collection, and handler f receives the forwarded
 * linked-resource removal arguments.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Represents the collection of the alternateview object.
 */
public final class AlternateViewCollection extends Collection implements IDisposable {
    final Event a = new zaa(this);

    EventHandler d;
    /**
     * Clears the item.
     */
    @Override
    public final void clear() {
        if (this.g) {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(com.aspose.email.internal.b.zaf.a(this).q());
        }

        super.clear();
        this.a();
    }

    final Event b = new zac(this);

    EventHandler e;
    /**
     * Removes the item.
     */
    @Override
    public final void removeAt(int index) {
        // The disposed check comes first, so nothing is removed or raised after disposal.
        if (this.g) {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(com.aspose.email.internal.b.zaf.a(this).q());
        }

        // The view is read before removal; afterwards the same index would name the next item or
        // be out of range.
        AlternateView view = (AlternateView)get_Item(index);
        super.removeAt(index);
        this.a(view);
    }

    final Event c = new zae(this);

    EventHandler f;

    // true once the collection has been disposed
    private boolean g;

    @Override
    public final void dispose() {
        // A second dispose call returns at once instead of disposing the views again.
        if (this.g) {
            return;
        }

        // Each view loses a listener from its linked resources and is then disposed, before the
        // collection is emptied.
        for (Object view : this) {
            ((AlternateView) view).getLinkedResources().a.remove(new zag(this));
            ((AlternateView) view).dispose();
        }

        // clear() runs before g is set because clear() itself throws once g is true; this call
        // also invokes handler d.
        this.clear();
        this.g = true;
    }

    /**
     * Remove the specified alternateview item from the list.
     */
    protected final void removeItem(int index) {
        if (this.g) {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(com.aspose.email.internal.b.zaf.a(this).q());
        }

        AlternateView view = (AlternateView)get_Item(index);
        super.removeAt(index);
        this.a(view);
    }

    protected final void clearItems() {
        if (this.g) {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(com.aspose.email.internal.b.zaf.a(this).q());
        }

        super.clear();
        this.a();
    }

    protected final void setItem(int index, AlternateView item) {
        if (this.g) {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(com.aspose.email.internal.b.zaf.a(this).q());
        }

        if (item == null) {
            throw new ArgumentNullException(zbfa.a(new byte[]{}));
        }

        super.setItem(index, item);
        // The listener is added only after the base call succeeds, so a failed set leaves no
        // listener behind.
        item.getLinkedResources().a.add(new zah(this));
    }

    private void a() {
        EventHandler handler;
        // The handler is copied to a local first, so the null check and the call use the same
        // value.
        if ((handler = this.d) != null) {
            handler.invoke(this, null);
        }
    }

    private void a(AlternateView view) {
        AlternateViewRemovedEventArgs eventArgs = new AlternateViewRemovedEventArgs(view);
        EventHandler handler;
        if ((handler = this.e) != null) {
            handler.invoke(this, eventArgs);
        }
    }

    public final void insertItem(int index, AlternateView item) {
        if (this.g) {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(com.aspose.email.internal.b.zaf.a(this).q());
        }

        if (item == null) {
            throw new ArgumentNullException(zbfa.a(new byte[]{}));
        }

        super.insertItem(index, item);
        // The listener is added only after the base call succeeds, so a failed insert leaves no
        // listener behind.
        item.getLinkedResources().a.add(new zai(this));
    }

    /**
     * Forwards a linked-resource removal to handler f, with this collection as the sender and the
     * original arguments unchanged.
     */
    final void a(Object sender, LinkedResourceRemovedEventArgs e) {
        this.a(e);
    }

    private void a(LinkedResourceRemovedEventArgs e) {
        EventHandler handler;
        if ((handler = this.f) != null) {
            handler.invoke(this, e);
        }
    }

    AlternateViewCollection() {
        super();
    }
    
    @Override
    protected final void setItem(int index, Object item) {
        // The cast runs before any check, so a non-AlternateView item throws ClassCastException
        // even on a disposed collection.
        this.setItem(index, (AlternateView)item);
    }
    
    @Override
    public final void insertItem(int index, Object item) {
        this.insertItem(index, (AlternateView) item);
    }
}
