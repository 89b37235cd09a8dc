/*
 * Contract exposing a read-only index plus a readable and writable long offset.
 */
package com.aspose.email;

interface IOffsetTracker
{
	int getIndex();
	long getOffset();
	void setOffset(long value);
}
