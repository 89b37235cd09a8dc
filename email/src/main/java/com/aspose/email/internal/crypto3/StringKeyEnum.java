/*
 * Registers the constants of an enum type with the shared enum base class. The constructor adds
 * fifteen constants with consecutive underlying values 0 through 14, and each name comes from
 * StringDecoder.decrypt.
 */
package com.aspose.email.internal.crypto3;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class StringKeyEnum extends Enum$SimpleEnum {
	/**
	 * The base constructor receives the enum type and its underlying type before any constant is
	 * added.
	 */
	StringKeyEnum(Class type, Class underlyingType) {
		super(type, underlyingType);
		// Constants are added in ascending value order, and each long value matches its position
		// in the list.
		this.addConstant(StringDecoder.decrypt(""), 0L);
		this.addConstant(StringDecoder.decrypt(""), 1L);
		this.addConstant(StringDecoder.decrypt(""), 2L);
		this.addConstant(StringDecoder.decrypt(""), 3L);
		this.addConstant(StringDecoder.decrypt(""), 4L);
		this.addConstant(StringDecoder.decrypt(""), 5L);
		this.addConstant(StringDecoder.decrypt(""), 6L);
		this.addConstant(StringDecoder.decrypt(""), 7L);
		this.addConstant(StringDecoder.decrypt(""), 8L);
		this.addConstant(StringDecoder.decrypt(""), 9L);
		this.addConstant(StringDecoder.decrypt(""), 10L);
		this.addConstant(StringDecoder.decrypt(""), 11L);
		this.addConstant(StringDecoder.decrypt(""), 12L);
		this.addConstant(StringDecoder.decrypt(""), 13L);
		this.addConstant(StringDecoder.decrypt(""), 14L);
	}
}
