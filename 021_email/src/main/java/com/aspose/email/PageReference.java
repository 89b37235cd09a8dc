package com.aspose.email;

import com.aspose.email.internal.lang.BooleanConverter;

class PageReference {
	private final long rawValue;
	private final long alignedOffset;
	private final boolean flag;

	public PageReference() {
		this.rawValue = 0;
		this.alignedOffset = 0;
		this.flag = false;
	}

	/**
	 * Format 0 keeps all 64 bits and other formats use only the low 32. The offset clears bit 0
	 * but keeps bit 1, which also sets the flag. For example, 0x1007 gives offset 0x1006 and flag
	 * true.
	 */
	public PageReference(long rawValue, int format) {
		this.rawValue = rawValue;
		if (format == 0) {
			this.alignedOffset = rawValue & 0xfffffffffffffffeL;
			this.flag = BooleanConverter.toBoolean(Long.valueOf((rawValue & 2) >> 1));
		}
		else {
			this.alignedOffset = ((rawValue & 0xffffffffL) & 0xfffffffeL);
			this.flag = BooleanConverter.toBoolean(Long.valueOf(((rawValue & 0xffffffffL) & 2) >> 1));
		}
	}

	public long getAlignedOffset() {
		return alignedOffset;
	}

	/**
	 * Gets the raw value.
	 */
	public long getRawValue() {
		return rawValue;
	}

	public boolean isFlag() {
		return flag;
	}
}
