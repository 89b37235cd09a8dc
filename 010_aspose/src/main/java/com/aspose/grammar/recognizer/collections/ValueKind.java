/*
 * Holds the int modes that OrderedDictionaryEnumerator reads to decide whether next returns a key,
 * a value or a whole entry, and registers the class with EnumBase when it loads.
 */
package com.aspose.grammar.recognizer.collections;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class ValueKind extends EnumBase {
	public static final int MODE_KEY = 0;
	public static final int MODE_VALUE = 1;
	public static final int MODE_ENTRY = 2;

	private ValueKind() {
	}

	static {
		EnumBase.register(new EnumValueConverter(ValueKind.class, Integer.class));
	}
}
