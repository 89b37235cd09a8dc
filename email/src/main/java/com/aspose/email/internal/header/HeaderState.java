/*
 * Carries a context reference, an optional snapshot and a flag that marks a copy. The copy
 * constructor shares the context and duplicates the snapshot. invokeOn runs a callback once the
 * state is known to be non-null.
 */
package com.aspose.email.internal.header;

import com.aspose.email.internal.context.ContextSnapshot;
import com.aspose.email.internal.ah.StateCallback;
import com.aspose.email.internal.convert.ContextData;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.InvalidOperationException;

public final class HeaderState implements IDisposable
{
	private ContextData context;
	private ContextSnapshot snapshot;
	private boolean copied;

	public HeaderState()
	{

	}

	public HeaderState(HeaderState state)
	{
		// The context object is shared with the source, while the snapshot gets its own copy, and
		// only when the source has one.
		copied = true;

		context = state.context;

		if (state.snapshot != null)
			snapshot = state.snapshot.copy();
	}

	public static void invokeOn(HeaderState state, StateCallback handler, Object resource)
	{
		if (state == null)
			throw new InvalidOperationException(StringLookup.decode(""));

		// Only the resource is passed to the handler; the state only serves as the precondition.
		handler.invoke(resource);
	}

	@Override
	public void dispose()
	{
	}
}
