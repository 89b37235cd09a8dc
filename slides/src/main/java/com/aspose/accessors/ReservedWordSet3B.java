/*
 * Three-token enum-style type: NONE, FOR and NEW with ids 0, 1 and 2. It matches ReservedWordSet3
 * and ReservedWordSet3C in names and ids but is a distinct type, and it is registered with
 * EnumBase once its constants exist.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

public final class ReservedWordSet3B 
	extends EnumBase<ReservedWordSet3B> {
	public static final int NONE_ID = 0;
	public static final ReservedWordSet3B NONE_TOKEN = new ReservedWordSet3B(NONE_ID);

	public static final int FOR_ID = 1;
	public static final ReservedWordSet3B FOR_TOKEN = new ReservedWordSet3B(FOR_ID);

	public static final int NEW_ID = 2;
	public static final ReservedWordSet3B NEW_TOKEN = new ReservedWordSet3B(NEW_ID);
	
	static { 
		register(ReservedWordSet3B.class);
	}

	public ReservedWordSet3B() {
	}

	protected ReservedWordSet3B(int id) {
		super(id);
	}
}
