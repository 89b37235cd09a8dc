/*
 * Reads like LutBToATag; clearing shared sizes A curves by inputChannels, and B and C by
 * outputChannels.
 */
package com.belvovio.parser.internal.c.a.i.t.curvetags;

import com.belvovio.parser.internal.c.a.i.t.errors.InvalidTagTypeException;

class LutAToBTag extends LutBToATag {

	public LutAToBTag() {
		this.shared = false;
	}

	@Override
	protected void validateType() {
		if (this.type != 0x6D414220)
			throw new InvalidTagTypeException();
	}
}
