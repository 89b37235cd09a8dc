/*
 * Reads one XYZ triple into an Xyz created with the tag, so getXyz returns the same instance
 * before and after read.
 */
package com.belvovio.parser.internal.c.a.i.t.curvetags;

import com.belvovio.parser.internal.c.a.i.t.errors.InvalidTagTypeException;
import com.belvovio.parser.internal.core.graphics.imaging.common.data.DataReader;
import com.belvovio.parser.internal.core.graphics.imaging.common.data.Xyz;

public class XyzTag extends MultiCurveTag {

	private final Xyz xyz;

	public XyzTag() {
		this.xyz = new Xyz();
	}

	@Override
	public void read(DataReader reader) {
		this.type = (int) reader.readUInt32();

		this.validateType();

		this.reserved = reader.readUInt32();

		// Values are stored as 16.16 fixed point numbers.
		this.xyz.setX((int) reader.readUInt32() / 65536f);
		// As for X, the int cast makes the value signed, so 0xFFFF0000 gives -1.0 and 0x00010000
		// gives 1.0.
		this.xyz.setY((int) reader.readUInt32() / 65536f);
		this.xyz.setZ((int) reader.readUInt32() / 65536f);
	}

	@Override
	protected void validateType()  {
		if (this.type != 0x58595A20)
			throw new InvalidTagTypeException();
	}

	
	public Xyz getXyz(){
		return this.xyz;
	}
	
}
