/*
 * A contract for an object with a done flag that callers can query and set.
 */
package com.aspose.email;

abstract interface Completable
{
	public abstract boolean isDone();

	public abstract void setDone(boolean paramBoolean);
}
