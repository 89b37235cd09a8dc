/*
 * copy returns a new ContextSnapshot, which has no fields, so there is no state to carry over.
 */
package com.aspose.email.internal.context;

public final class ContextSnapshot
{
	public ContextSnapshot copy()
	{
		return new ContextSnapshot();
	}
}
