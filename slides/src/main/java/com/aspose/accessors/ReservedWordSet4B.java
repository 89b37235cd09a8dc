/*
 * Four-token enum-style type: NONE, FOR, NEW and BYTE at ids 0 to 3. It matches ReservedWordSet4
 * in names and ids while being a separate type.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

public final class ReservedWordSet4B 
	extends EnumBase<ReservedWordSet4B> {
	public static final int NONE_ID = 0;
	public static final ReservedWordSet4B NONE_TOKEN = new ReservedWordSet4B(NONE_ID);

	public static final int FOR_ID = 1;
	public static final ReservedWordSet4B FOR_TOKEN = new ReservedWordSet4B(FOR_ID);

	public static final int NEW_ID = 2;
	public static final ReservedWordSet4B NEW_TOKEN = new ReservedWordSet4B(NEW_ID);

	public static final int BYTE_ID = 3;
	public static final ReservedWordSet4B BYTE_TOKEN = new ReservedWordSet4B(BYTE_ID);
	
	static { 
		// Runs after all four constants exist, since static initializers execute in textual order.
		register(ReservedWordSet4B.class);
	}

	public ReservedWordSet4B() {
	}

	protected ReservedWordSet4B(int id) {
		super(id);
	}
}
