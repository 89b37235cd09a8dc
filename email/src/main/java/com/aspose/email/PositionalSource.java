/*
 * Declares reading bytes at an absolute position into an array, and reporting the source's length,
 * for disposable subclasses to implement.
 */
package com.aspose.email;

abstract class PositionalSource extends DisposableBase
{
	abstract int readAt(long position, byte[] array, int offset, int count);

	abstract long getSourceLength();
}
