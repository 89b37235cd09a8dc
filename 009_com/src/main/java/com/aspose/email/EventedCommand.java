/*
 * Base for asynchronous commands that keep an active flag and notify completion handlers when
 * canceled. Creating the handler list also installs completionHandler. cancel runs it under the
 * lock that guards registration, then removes the command from its session.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.l;
import com.belvovio.parser.internal.c.a.e.system.m;
import com.belvovio.parser.internal.c.a.e.system.n;

import java.util.Collection;

abstract class EventedCommand extends AsyncResultBase
{
	private final Object lock = new Object();

	protected EventedCommand(String svcName, IConnection connection)
	{
		super(svcName, connection);
	}

	protected EventedCommand(String svcName, ChannelBase channel)
	{
		super(svcName, channel);
	}

	protected EventedCommand(String svcName, EmailClient client)
	{ 
		super(svcName, client);
	}

	protected EventedCommand(String svcName, EventedCommand parent)
	{
		super(svcName, parent);
	}

	/**
	 * Field initializers run before any constructor body, so completionHandler is already set once
	 * construction finishes.
	 */
	private final l<n> handlers = new EventedCommand$1(this);

	public void addCompletedHandler(n value)
	{
		synchronized (this.lock)
		{
			this.handlers.add(value);
		}
	}

	protected boolean active;

	final boolean isActive()
	{
		return this.active;
	}

	final void setActive(boolean value)
	{
		this.active = value;
	}

	/**
	 * Assigned by EventedCommand$1; an initializer here would run after the handlers initializer
	 * and overwrite it.
	 */
	n completionHandler;

	@Override
	public void cancel()
	{ 
		if (isCanceled())
		{
			return;
		}
		setCanceled(true);

		// Same lock as addCompletedHandler, so registering a handler cannot interleave with the
		// cancel-time invocation.
		synchronized (this.lock)
		{
			completionHandler.invoke(this, new m());
		}

		getSession().removeCommand(this);
	}

	protected boolean hasItems(Iterable<?> enumerable)
	{
		if (enumerable instanceof Collection<?>)
		{
			return ((Collection<?>)enumerable).size() > 0;
		}
		else
		{
			// Any other Iterable gets a fresh iterator that is asked only for a first element; a
			// null argument throws NullPointerException.
			return enumerable.iterator().hasNext();
		}
	}

	abstract void doExecute();
}
