/*
 * Declares a segment with a length and position that can seek and links to the next segment.
 */
package com.aspose.email;

interface LinkedSegment {
	int getLength();

	long getPosition();

	LinkedSegment getNext();

	void seek(long value);
}
