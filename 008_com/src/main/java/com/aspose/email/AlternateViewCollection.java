/*
 * Keeps a list of AlternateView objects and publishes three events: cleared after the list is
 * emptied, removed with the view taken out, and linked-resource-removed, which relays removals
 * from any view's LinkedResources. insertItem and setItem subscribe a forwarding handler to each
 * added view's removedEvent, so removals inside a view surface on the collection. A disposed flag
 * guards every mutator and every event subscription; dispose disposes the views, empties the list
 * and only then sets the flag.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Delegate;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

// AlternateView collection.
public final class AlternateViewCollection extends Collection<AlternateView> implements IDisposable
{
	/**
	 * Combined delegate for the cleared event; null while nobody is subscribed.
	 */
	EventHandler clearedHandler;
	@Override
	public void clear()
	{
		if (this.disposed)
		{
			throw new ObjectDisposedException(ObjectComparer.describe(this).getMessage());
		}
		// The list is emptied before handlers run, so they see an empty collection.
		super.clear();
		this.raiseCleared();
	}
	final Event<EventHandler> clearedEvent = new Event<EventHandler>()
	{
		public final void add(EventHandler value)
		{
			// Subscribing after dispose throws; unsubscribing below has no such check, so handlers
			// can still be removed from a disposed collection.
			if (disposed)
			{
				throw new ObjectDisposedException(ObjectComparer.describe(AlternateViewCollection.this).getMessage());
			}
			clearedHandler = (EventHandler)Delegate.combine(clearedHandler, value);
		}
		public final void remove(EventHandler value)
		{
			clearedHandler = (EventHandler)Delegate.remove(clearedHandler, value);
		}
	};
	@Override
	public void removeAt(int index)
	{
		if (this.disposed)
		{
			throw new ObjectDisposedException(ObjectComparer.describe(this).getMessage());
		}
		// The view is read before removal so the removed event can carry it.
		AlternateView av = this.get_Item(index);
		super.removeAt(index);
		this.raiseRemoved(av);
	}
	EventHandler<AlternateViewRemovedEventArgs> removedHandler;
	final Event<EventHandler<AlternateViewRemovedEventArgs>> removedEvent = new Event<EventHandler<AlternateViewRemovedEventArgs>>()
	{
		public final void add(EventHandler<AlternateViewRemovedEventArgs> value)
		{
			if (disposed)
			{
				throw new ObjectDisposedException(ObjectComparer.describe(AlternateViewCollection.this).getMessage());
			}
			removedHandler = (EventHandler<AlternateViewRemovedEventArgs>)Delegate.combine(removedHandler, value);
		}
		public final void remove(EventHandler<AlternateViewRemovedEventArgs> value)
		{
			removedHandler = (EventHandler<AlternateViewRemovedEventArgs>)Delegate.remove(removedHandler, value);
		}
	};
	EventHandler<LinkedResourceRemovedEventArgs> linkedResourceRemovedHandler;
	final Event<EventHandler<LinkedResourceRemovedEventArgs>> linkedResourceRemovedEvent = new Event<EventHandler<LinkedResourceRemovedEventArgs>>()
	{
		public final void add(EventHandler<LinkedResourceRemovedEventArgs> value)
		{
			if (disposed)
			{
				throw new ObjectDisposedException(ObjectComparer.describe(AlternateViewCollection.this).getMessage());
			}
			linkedResourceRemovedHandler = (EventHandler<LinkedResourceRemovedEventArgs>)Delegate.combine(linkedResourceRemovedHandler, value);
		}
		public final void remove(EventHandler<LinkedResourceRemovedEventArgs> value)
		{
			linkedResourceRemovedHandler = (EventHandler<LinkedResourceRemovedEventArgs>)Delegate.remove(linkedResourceRemovedHandler, value);
		}
	};
	AlternateViewCollection()
	{
	}
	/**
	 * Set only at the end of dispose; once true, mutators and event subscriptions throw
	 * ObjectDisposedException.
	 */
	private boolean disposed;
	@Override
	public final void dispose()
	{
		// Repeated dispose calls return here, so views are disposed at most once through this
		// collection.
		if (this.disposed)
		{
			return;
		}
		for (AlternateView av : this)
		{
			av.getLinkedResources().removedEvent.remove(new EventHandler()
			{
				@Override
				public void invoke(Object sender, EventArgs args)
				{
				onLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs)args);
			}
				public void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs args)
				{
				AlternateViewCollection.this.onLinkedResourceRemoved(sender, args);
			}
			});
			av.dispose();
		}
		// Clearing must come before the flag is set, because clear throws once disposed is true;
		// it also raises the cleared event.
		this.clear();
		this.disposed = true;
	}
	protected void removeItem(int index)
	{
		// Same steps as removeAt: capture the view, remove it through the base removeAt, then
		// raise the removed event.
		if (this.disposed)
		{
			throw new ObjectDisposedException(ObjectComparer.describe(this).getMessage());
		}
		AlternateView av = this.get_Item(index);
		super.removeAt(index);
		this.raiseRemoved(av);
	}
	protected void clearItems()
	{
		if (this.disposed)
		{
			throw new ObjectDisposedException(ObjectComparer.describe(this).getMessage());
		}
		super.clear();
		this.raiseCleared();
	}
	@Override
	protected void setItem(int index, AlternateView value)
	{
		if (this.disposed)
		{
			throw new ObjectDisposedException(ObjectComparer.describe(this).getMessage());
		}
		// Null views are rejected before the slot is replaced.
		if (value == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		super.setItem(index, value);
		// getLinkedResources creates the view's LinkedResourceCollection on first use, so the
		// subscription always has a target; the handler casts the args and forwards them to
		// onLinkedResourceRemoved.
		value.getLinkedResources().removedEvent.add(new EventHandler()
		{
			@Override
			public void invoke(Object sender, EventArgs args)
			{
			onLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs)args);
		}
			public void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs args)
			{
			AlternateViewCollection.this.onLinkedResourceRemoved(sender, args);
		}
		});
	}
	@Override
	public void insertItem(int index, AlternateView value)
	{
		if (this.disposed)
		{
			throw new ObjectDisposedException(ObjectComparer.describe(this).getMessage());
		}
		if (value == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		// The view is inserted before the forwarding handler is attached, so a failing insert
		// leaves no subscription behind.
		super.insertItem(index, value);
		value.getLinkedResources().removedEvent.add(new EventHandler()
		{
			@Override
			public void invoke(Object sender, EventArgs args)
			{
			onLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs)args);
		}
			public void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs args)
			{
			AlternateViewCollection.this.onLinkedResourceRemoved(sender, args);
		}
		});
	}
	private void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs e)
	{
		// Ignores the original sender and re-raises the args with this collection as sender.
		this.raiseLinkedResourceRemoved(e);
	}
	private void raiseLinkedResourceRemoved(LinkedResourceRemovedEventArgs e)
	{
		// Reading the field once into a local means the null check and the call use the same
		// delegate even if a handler unsubscribes in between.
		EventHandler<LinkedResourceRemovedEventArgs> handler = this.linkedResourceRemovedHandler;
		if (handler != null)
		{
			handler.invoke(this, e);
		}
	}
	private void raiseCleared()
	{
		EventHandler handler = this.clearedHandler;
		if (handler != null)
		{
			// Cleared passes null instead of an EventArgs instance, so handlers must not
			// dereference the args.
			handler.invoke(this, null);
		}
	}
	private void raiseRemoved(AlternateView av)
	{
		AlternateViewRemovedEventArgs e = new AlternateViewRemovedEventArgs(av);
		EventHandler<AlternateViewRemovedEventArgs> handler = this.removedHandler;
		if (handler != null)
		{
			handler.invoke(this, e);
		}
	}
}
