/*
 * Reads a tag whose body is one four-byte value; after the header it skips that value, keeping
 * nothing from the body.
 */
package com.belvovio.parser.internal.c.a.i.t.curvetags;

import com.belvovio.parser.internal.c.a.i.t.errors.InvalidTagTypeException;
import com.belvovio.parser.internal.core.graphics.imaging.common.data.DataReader;

class SignatureTag extends TagBase {

	@Override
	public void read(DataReader reader) {
		this.type = (int) reader.readUInt32();

		this.validateType();

		this.reserved = reader.readUInt32();

		reader.skip(4);
	}
	
	@Override
	protected void validateType() {
		
		if (this.type != 0x73696720)
			throw new InvalidTagTypeException();
	}

}
