/*
 * Enum-style type of three tokens, NONE, FOR and NEW, with ids 0 to 2, registered with EnumBase in
 * the static block; ElementDeclaration uses NONE_TOKEN as its default mode.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

public final class ReservedWordSet3C 
	extends EnumBase<ReservedWordSet3C> {
	public static final int NONE_ID = 0;
	public static final ReservedWordSet3C NONE_TOKEN = new ReservedWordSet3C(NONE_ID);

	public static final int FOR_ID = 1;
	public static final ReservedWordSet3C FOR_TOKEN = new ReservedWordSet3C(FOR_ID);

	public static final int NEW_ID = 2;
	public static final ReservedWordSet3C NEW_TOKEN = new ReservedWordSet3C(NEW_ID);
	
	static { 
		// Static initializers run in textual order, so all three constants above already exist
		// when this call runs.
		register(ReservedWordSet3C.class);
	}

	public ReservedWordSet3C() {
	}

	protected ReservedWordSet3C(int id) {
		super(id);
	}
}
