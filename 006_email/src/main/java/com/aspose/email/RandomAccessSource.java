/*
 * Reference-counted byte source that is read at absolute offsets and has a known total length.
 */
package com.aspose.email;

abstract class RandomAccessSource extends RefCounted {
	abstract int readAt(long offset, byte[] buffer, int offset2, int count);

	abstract long getLength();
}
