/*
 * Enum-style type with two tokens, NONE at id 0 and FOR at id 1. Both are created through the
 * protected id constructor, and the static block registers the class with EnumBase after they
 * exist.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

public final class ReservedWordSet2 
	extends EnumBase<ReservedWordSet2> {
	public static final int NONE_ID = 0;
	public static final ReservedWordSet2 NONE_TOKEN = new ReservedWordSet2(NONE_ID);

	public static final int FOR_ID = 1;
	public static final ReservedWordSet2 FOR_TOKEN = new ReservedWordSet2(FOR_ID);
	
	static { 
		register(ReservedWordSet2.class);
	}

	public ReservedWordSet2() {
	}

	protected ReservedWordSet2(int id) {
		super(id);
	}
}
