/*
 * Two-token enum-style type, NONE at 0 and FOR at 1. It uses the same names and ids as
 * ReservedWordSet2 and ReservedWordSet2C but is a separate type, so its tokens match theirs only
 * by id.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

public final class ReservedWordSet2B 
	extends EnumBase<ReservedWordSet2B> {
	public static final int NONE_ID = 0;
	public static final ReservedWordSet2B NONE_TOKEN = new ReservedWordSet2B(NONE_ID);

	public static final int FOR_ID = 1;
	public static final ReservedWordSet2B FOR_TOKEN = new ReservedWordSet2B(FOR_ID);
	
	static {
		register(ReservedWordSet2B.class);
	}

	public ReservedWordSet2B() {
	}

	protected ReservedWordSet2B(int id) {
		super(id);
	}
}
