/*
 * Fills the inherited simple-enum table with thirty-one constants valued 0 through 30, one per
 * call, in ascending order. Each name is whatever AesTables.decryptString returns for its
 * argument. The constructor is package-private, so only code in this package builds the table; it
 * passes the enumeration class and the value type on to the base.
 */
package com.aspose.email.internal.crypto;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class ErrorCodeEnum extends Enum$SimpleEnum {

	ErrorCodeEnum(Class enumeration, Class type) {
		super(enumeration, type);
		// Values follow call order with no gaps, so the n-th addConstant call registers value n -
		// 1; an entry added after 30 would take 31 to keep that sequence.
		addConstant(AesTables.decryptString(""), 0L);
		addConstant(AesTables.decryptString(""), 1L);
		addConstant(AesTables.decryptString(""), 2L);
		addConstant(AesTables.decryptString(""), 3L);
		addConstant(AesTables.decryptString(""), 4L);
		addConstant(AesTables.decryptString(""), 5L);
		addConstant(AesTables.decryptString(""), 6L);
		addConstant(AesTables.decryptString(""), 7L);
		addConstant(AesTables.decryptString(""), 8L);
		addConstant(AesTables.decryptString(""), 9L);
		addConstant(AesTables.decryptString(""),
				10L);
		addConstant(AesTables.decryptString(""), 11L);
		addConstant(AesTables.decryptString(""),
				12L);
		addConstant(AesTables.decryptString(""),
				13L);
		addConstant(AesTables.decryptString(""),
				14L);
		addConstant(AesTables.decryptString(""),
				15L);
		addConstant(AesTables.decryptString(""),
				16L);
		addConstant(AesTables.decryptString(""), 17L);
		addConstant(AesTables.decryptString(""), 18L);
		addConstant(AesTables.decryptString(""), 19L);
		addConstant(AesTables.decryptString(""),
				20L);
		addConstant(AesTables.decryptString(""),
				21L);
		addConstant(AesTables.decryptString(""),
				22L);
		addConstant(AesTables.decryptString(""),
				23L);
		addConstant(AesTables.decryptString(""), 24L);
		addConstant(AesTables.decryptString(""), 25L);
		addConstant(AesTables.decryptString(""), 26L);
		addConstant(AesTables.decryptString(""),
				27L);
		addConstant(AesTables.decryptString(""), 28L);
		addConstant(AesTables.decryptString(""),
				29L);
		addConstant(AesTables.decryptString(""), 30L);

	}

}
