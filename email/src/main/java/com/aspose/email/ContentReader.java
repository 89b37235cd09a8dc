package com.aspose.email;

/**
 * One stage of a conversion chain that a converter stream drives: processNext moves the stage
 * forward by one step; isDone does the same and tells whether the stage has nothing left to do,
 * so a stream that flushes calls it until it returns true.
 */
abstract class ContentReader {
	/** Runs one step of the stage. */
	public abstract void processNext();

	/** Runs one step and returns true once the stage has ended and all its output is written. */
	public abstract boolean isDone();
}
