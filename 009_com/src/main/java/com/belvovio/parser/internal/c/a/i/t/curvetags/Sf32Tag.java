/*
 * Reads nine fixed-point values after the signature and reserved word, replacing the array
 * allocated in the constructor.
 */
package com.belvovio.parser.internal.c.a.i.t.curvetags;

import com.belvovio.parser.internal.c.a.i.t.errors.InvalidTagTypeException;
import com.belvovio.parser.internal.core.graphics.imaging.common.data.DataReader;

public class Sf32Tag extends TagBase {

	
	private float[] matrix;

	public Sf32Tag() {
		this.matrix = new float[9];
	}

	@Override
	public void read(DataReader reader) {
		this.type = (int) reader.readUInt32();
		this.validateType();
       
		this.reserved = reader.readUInt32();

		this.matrix = reader.readFixed16Array(9);
		
	}
	
	@Override
	protected void validateType() {
		if (this.type != 0x73663332)
			throw new InvalidTagTypeException();
	}


}
