/*
 * Checks two byte signatures at a buffer offset, in order, and returns 0 for the first match, 1
 * for the second, otherwise 2.
 */
package com.aspose.email;

class BomDetector {
	static final byte[] firstSignature = new byte[] {};
	static final byte[] secondSignature = new byte[] {};

	static int detectSignature(byte[] buffer, int offset) {
		if( ByteArrays.matchesAt(buffer, offset, BomDetector.firstSignature)) {
			return 0;
		}
		if( ByteArrays.matchesAt(buffer, offset, BomDetector.secondSignature)) {
			return 1;
		}
		return 2;
	}
}
