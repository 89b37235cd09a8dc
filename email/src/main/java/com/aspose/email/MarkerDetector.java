/*
 * Classifies the bytes at offset: 0 if they match markerA, 1 if they match markerB, otherwise 2.
 * markerA is tested first.
 */
package com.aspose.email;

class MarkerDetector
{
	static final byte[] markerA = {};
	static final byte[] markerB = {};

	static int detectMarker(byte[] bytes, int offset)
	{
		if (ByteArrayUtils2.regionMatchesBytes(bytes, offset, markerA))
		{
			return 0;
		}
		if (ByteArrayUtils2.regionMatchesBytes(bytes, offset, markerB))
		{
			return 1;
		}
		return 2;
	}
}
