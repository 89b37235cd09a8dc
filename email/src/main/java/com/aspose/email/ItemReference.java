/*
 * Splits a raw reference into an offset with bit 0 cleared and a flag taken from bit 1. In mode 0
 * all 64 bits are used; in other modes only the low 32 bits are. Example: 7 gives offset 6 with
 * the flag set. rawValue keeps the undecoded value.
 */
package com.aspose.email;

class ItemReference {
	private long rawValue;
	private long offset;

	public final long getOffset() {
		return offset;
	}

	private boolean flag;

	public final boolean isFlag() {
		return flag;
	}

	public ItemReference() {
		rawValue = 0;
		offset = 0;
		flag = false;
	}

	public ItemReference(long value, int mode) {
		rawValue = value;
		if (mode == 0) {
			offset = (value & 0xFFFFFFFFFFFFFFFEL);
			flag = com.aspose.email.ms.System.Convert.toBoolean(((value & 2L) >> 1));
		} else {
			offset = (value & 0xFFFFFFFFL & 0xFFFFFFFEL);
			flag = com.aspose.email.ms.System.Convert.toBoolean((((value & 0xFFFFFFFF) & 2) >> 1));
		}
	}

	/// <summary>
	/// Gets the raw value that holds the offset and the flag.
	/// </summary>
	public final long getRawValue() {
		return this.rawValue;
	}

}
