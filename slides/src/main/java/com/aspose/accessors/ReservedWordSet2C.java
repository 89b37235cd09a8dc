/*
 * Enum-style type holding NONE at id 0 and FOR at id 1. The static block registers the class with
 * EnumBase after both constants are built, because static initializers run in order.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

public final class ReservedWordSet2C 
	extends EnumBase<ReservedWordSet2C> {
	public static final int NONE_ID = 0;
	public static final ReservedWordSet2C NONE_TOKEN = new ReservedWordSet2C(NONE_ID);

	public static final int FOR_ID = 1;
	public static final ReservedWordSet2C FOR_TOKEN = new ReservedWordSet2C(FOR_ID);
	
	static { 
		register(ReservedWordSet2C.class);
	}

	public ReservedWordSet2C() {
	}

	protected ReservedWordSet2C(int id) {
		super(id);
	}
}
