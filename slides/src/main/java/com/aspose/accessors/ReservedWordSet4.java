/*
 * Enum-style type of four tokens, NONE, FOR, NEW and BYTE, at ids 0 to 3, each built by the
 * protected id constructor and registered with EnumBase in the static block.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

public final class ReservedWordSet4 
	extends EnumBase<ReservedWordSet4> {
	public static final int NONE_ID = 0;
	public static final ReservedWordSet4 NONE_TOKEN = new ReservedWordSet4(NONE_ID);

	public static final int FOR_ID = 1;
	public static final ReservedWordSet4 FOR_TOKEN = new ReservedWordSet4(FOR_ID);

	public static final int NEW_ID = 2;
	public static final ReservedWordSet4 NEW_TOKEN = new ReservedWordSet4(NEW_ID);

	public static final int BYTE_ID = 3;
	public static final ReservedWordSet4 BYTE_TOKEN = new ReservedWordSet4(BYTE_ID);
	
	static { 
		register(ReservedWordSet4.class);
	}

	/**
	 * Creates an instance through EnumBase's no-argument constructor rather than with an id.
	 */
	public ReservedWordSet4() {
	}

	protected ReservedWordSet4(int id) {
		super(id);
	}
}
