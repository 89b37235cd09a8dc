/*
 * Six byte constants, 0 to 5, in a class that cannot be instantiated; loading it registers a Byte
 * type adapter with EnumBase.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

final class ByteConstants2 extends EnumBase {
	static {
		register(new ByteTypeAdapter(ByteConstants2.class, Byte.class));
	}

	private ByteConstants2() {
	}

	public static final byte First = 0;
	public static final byte Second = 1;
	public static final byte Third = 2;
	public static final byte Fourth = 3;
	public static final byte Fifth = 4;
	public static final byte Sixth = 5;
}
