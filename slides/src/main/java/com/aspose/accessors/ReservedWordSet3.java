/*
 * Enum-style type of three tokens, NONE, FOR and NEW, at ids 0 to 2, each built through the
 * protected id constructor; the static block then registers the class with EnumBase.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

public final class ReservedWordSet3 
	extends EnumBase<ReservedWordSet3> {
	public static final int NONE_ID = 0;
	public static final ReservedWordSet3 NONE_TOKEN = new ReservedWordSet3(NONE_ID);

	public static final int FOR_ID = 1;
	public static final ReservedWordSet3 FOR_TOKEN = new ReservedWordSet3(FOR_ID);

	public static final int NEW_ID = 2;
	public static final ReservedWordSet3 NEW_TOKEN = new ReservedWordSet3(NEW_ID);
	
	static { 
		register(ReservedWordSet3.class);
	}

	public ReservedWordSet3() {
	}

	protected ReservedWordSet3(int id) {
		super(id);
	}
}
