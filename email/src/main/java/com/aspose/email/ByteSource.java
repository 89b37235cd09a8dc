/*
 * Reference-counted byte source that supports reads at any position and reports its total length.
 */
package com.aspose.email;

abstract class ByteSource extends ReferenceCounted
{
	abstract int readAt(long position, byte[] buffer, int offset, int count);
	abstract long getLength();
}
