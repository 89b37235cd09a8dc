/*
 * Holds the alternate views of a message and raises events when views are inserted, removed or
 * cleared, and when a linked resource of any held view is removed. Each event keeps its handler in
 * a field that the Event object's add and remove rebuild through Delegate.combine and
 * Delegate.remove. insertItem and setItem reject null, number each view from a running sequence
 * and subscribe to its linked resources' removal event, which forwards to this collection's own
 * event. After dispose, clear, removal, insertion and replacement all throw
 * ObjectDisposedException.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.Delegate;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

import java.io.Closeable;
import com.aspose.email.ms.System.StringComparison;

public final class AlternateViewCollection extends Collection<AlternateView> implements IDisposable, Closeable
{

	/**
	 * Combined delegate for the inserted event; null while nobody is subscribed, which
	 * raiseItemInserted checks.
	 */
	EventHandler insertedHandler;
	final Event<EventHandler> insertedEvent = new Event<EventHandler>() {
        public void add(EventHandler prop)
        {
            insertedHandler =  (EventHandler) Delegate.combine(insertedHandler, prop);
        }
        public void remove(EventHandler prop)
        {
            insertedHandler = (EventHandler) Delegate.remove(insertedHandler, prop);
        }
    };

	EventHandler clearedHandler;
    final Event<EventHandler> clearedEvent = new Event<EventHandler>() {
        public void add(EventHandler prop)
        {
            clearedHandler =  (EventHandler) Delegate.combine(clearedHandler, prop);
        }
        public void remove(EventHandler prop)
        {
            clearedHandler = (EventHandler) Delegate.remove(clearedHandler, prop);
        }
    };

	/**
	 * Handlers receive AlternateViewRemovedEventArgs that carry the removed view.
	 */
	EventHandler<AlternateViewRemovedEventArgs> removedHandler;
    final Event<EventHandler<AlternateViewRemovedEventArgs>> removedEvent = new Event<EventHandler<AlternateViewRemovedEventArgs>>() {
        public void add(EventHandler<AlternateViewRemovedEventArgs> prop)
        {
            removedHandler = (EventHandler<AlternateViewRemovedEventArgs>) Delegate.combine(removedHandler, prop);
        }
        public void remove(EventHandler<AlternateViewRemovedEventArgs> prop)
        {
            removedHandler = (EventHandler<AlternateViewRemovedEventArgs>) Delegate.remove(removedHandler, prop);
        }
    };

	/**
	 * Raised when any held view's linked resource is removed, via the handler that insertItem and
	 * setItem attach to that view.
	 */
	EventHandler<LinkedResourceRemovedEventArgs> linkedResourceRemovedHandler;
    final Event<EventHandler<LinkedResourceRemovedEventArgs>> linkedResourceRemovedEvent = new Event<EventHandler<LinkedResourceRemovedEventArgs>>() {
        public void add(EventHandler<LinkedResourceRemovedEventArgs> prop)
        {
            linkedResourceRemovedHandler = (EventHandler<LinkedResourceRemovedEventArgs>) Delegate.combine(linkedResourceRemovedHandler, prop);
        }
        public void remove(EventHandler<LinkedResourceRemovedEventArgs> prop)
        {
            linkedResourceRemovedHandler = (EventHandler<LinkedResourceRemovedEventArgs>) Delegate.remove(linkedResourceRemovedHandler, prop);
        }
    };
	private boolean disposed;

	/**
	 * Next value given to item.index; it only grows and is not reset by removal or clear. Example:
	 * insert A and B (0 and 1), remove A, insert C, and C gets 2.
	 */
	private int sequence;

	AlternateViewCollection()
	{
	}

	@Override
	public final void dispose()
	{

		if (disposed)
		{
			return;
		}
		// Each view's linked resources are read before view.dispose(), since getLinkedResources
		// throws on a disposed view.
		for(AlternateView view : this)
		{
            view.getLinkedResources().removedEvent.remove(new EventHandler() {
                @Override
                public String getDelegateId() {
                    return System.identityHashCode(this) + ResourceStringDecoder.decode(new byte[]{});
                }
                public void onLinkedResourceRemoved(Object o, LinkedResourceRemovedEventArgs args) {
                    AlternateViewCollection.this.onLinkedResourceRemoved(o,args);
                }

                @Override
                public void invoke(Object sender, EventArgs args) {
                    onLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs) args);
                }
            });
            view.dispose();
		}
        // clear() runs before disposed is set, because clear throws once disposed is true; it also
        // raises the cleared event.
        clear();
		disposed = true;
	}

    @Override
    public void close() {
        dispose();
    }

    @Override
	public void clear()
	{
		if (disposed)
		{
			throw new ObjectDisposedException(NullSafeEquality.typeName(this));
		}
		// The cleared event fires only after the base list is emptied, so handlers see an empty
		// collection.
		super.clear();
		raiseCleared();
	}

	@Override
	public void removeAt(int index)
	{
		if (disposed)
		{
			throw new ObjectDisposedException(NullSafeEquality.typeName(this));
		}

		// The view is read before removal so the removed event can carry it; an out-of-range index
		// fails here before anything changes.
		AlternateView av = get_Item(index);
		super.removeAt(index);
		raiseItemRemoved(av);
	}

	/**
	 * Same steps as removeAt: disposal check, read, remove, then raise the removed event.
	 */
	protected void removeItem(int index)
	{
		if (disposed)
		{
			throw new ObjectDisposedException(NullSafeEquality.typeName(this));
		}
		AlternateView av = get_Item(index);
		super.removeAt(index);
		raiseItemRemoved(av);
	}

	/**
	 * Same steps as clear: disposal check, base clear, then the cleared event.
	 */
	protected void clearItems()
	{
		if (disposed)
		{
			throw new ObjectDisposedException(NullSafeEquality.typeName(this));
		}
		super.clear();
		raiseCleared();
	}

	@Override
	protected void setItem(int index, AlternateView item)
	{
		if (disposed)
		{
			throw new ObjectDisposedException(NullSafeEquality.typeName(this));
		}
		if (item == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		super.setItem(index, item);
		// Numbering and subscription happen after the base replacement succeeds; unlike
		// insertItem, no inserted event is raised.
		item.index = sequence++;
		item.getLinkedResources().removedEvent.add(new EventHandler() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + ResourceStringDecoder.decode(new byte[]{});
            }
            public void onLinkedResourceRemoved(Object o, LinkedResourceRemovedEventArgs args) {
                AlternateViewCollection.this.onLinkedResourceRemoved(o,args);
            }

            @Override
            public void invoke(Object sender, EventArgs args) {
                onLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs) args);
            }
		});
	}
        @Override
        public void insertItem(int index, AlternateView item){
        if (disposed) {
            throw new ObjectDisposedException(NullSafeEquality.typeName(this));
        }
        if (item == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        super.insertItem(index, item);
        item.index = sequence++;
        item.getLinkedResources().removedEvent.add(new EventHandler() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + ResourceStringDecoder.decode(new byte[]{});
            }
            public void onLinkedResourceRemoved(Object o, LinkedResourceRemovedEventArgs args) {
                AlternateViewCollection.this.onLinkedResourceRemoved(o,args);
            }

            @Override
            public void invoke(Object sender, EventArgs args) {
              onLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs) args);
            }
        });
        // Raised last, after the view is stored, numbered and subscribed.
        raiseItemInserted();
        }


	void onLinkedResourceRemoved(Object sender,
		LinkedResourceRemovedEventArgs e)
	{
		raiseLinkedResourceRemoved(e);
	}

	/**
	 * Uses StringHelper.areEqual, unlike findByMediaType's invariant-culture ignore-case match;
	 * views without a content type are skipped.
	 */
	final boolean hasMediaType(String mediaType)
	{
		for(AlternateView view : this){
			if(view.getContentType()  != null && StringHelper.areEqual(view.getContentType().getMediaType(),mediaType)){
				return true;
			}
		}
		return false;
	}

	/**
	 * Finds and returns the alternate view from the collection with media type equal to mediaType.
	 * If no match, will return null.
	 *
	 * @param mediaType The media type.
	 * @return The matching alternate view, or null.
	 */
	final AlternateView findByMediaType(String mediaType)
	{
		// A null or empty media type returns null without scanning.
		if(StringHelper.isNullOrEmpty(mediaType))
		{
			return null;
		}

		for(AlternateView view : this)
		{
			// The first match in collection order wins; views with no content type or no media
			// type are skipped.
			if(view.getContentType() != null && view.getContentType().getMediaType() != null && StringHelper.equalsWithComparison(view.getContentType().getMediaType(),mediaType,StringComparison.InvariantCultureIgnoreCase))
			{
				return view;
			}
		}

		return null;
	}

	private void raiseLinkedResourceRemoved(LinkedResourceRemovedEventArgs e)
	{
		// The handler is copied to a local before the null check, so a removal between the check
		// and the call cannot leave a null to invoke.
		EventHandler handler = linkedResourceRemovedHandler;
		if (handler != null)
		{
			handler.invoke(this, e);
		}
	}

	private void raiseCleared()
	{
		EventHandler handler = clearedHandler;
		if (handler != null)
		{
			handler.invoke(this, EventArgs.Empty);
		}
	}

	private void raiseItemRemoved(AlternateView item)
	{
		// The args are built even when no handler is subscribed.
		AlternateViewRemovedEventArgs args = new AlternateViewRemovedEventArgs(item);
		EventHandler  handler = removedHandler;
		if (handler != null)
		{
			handler.invoke(this, args);
		}
	}

	private void raiseItemInserted()
	{
		EventHandler handler = insertedHandler;
		if (handler != null)
		{
			handler.invoke(this, EventArgs.Empty);
		}
	}
}
