/*
 * Abstract unit of work that can be executed and reports whether it has stopped.
 */
package com.aspose.email;

abstract class ThreadTask {
	public abstract void execute();

	public abstract boolean isStopped();
}
