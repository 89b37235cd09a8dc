/*
 * Mutable holder for a length and two flags, checksum and extended, which start at 0 and false and
 * change only through their setters.
 */
package com.belvovio.parser.internal.barcode.detection;

class CodeSetState {
	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public boolean isHasChecksum() {
		return hasChecksum;
	}

	public void setHasChecksum(boolean hasChecksum) {
		this.hasChecksum = hasChecksum;
	}

	public boolean isExtended() {
		return extended;
	}

	public void setExtended(boolean extended) {
		this.extended = extended;
	}

	private int length = 0;
	private boolean hasChecksum = false;

	private boolean extended = false;
}
