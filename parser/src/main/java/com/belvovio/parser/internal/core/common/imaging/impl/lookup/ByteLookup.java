/*
 * Exposes a fixed two-byte array holding 0 and 1.
 */
package com.belvovio.parser.internal.core.common.imaging.impl.lookup;

public final class ByteLookup {
	protected final static byte[] values = new byte[] { 0x00, 0x01 };
	
	/**
	 * Returns the shared array itself, so any write through it is seen by every caller.
	 */
	public static byte[] getValues() {
		return values;
	}
}
