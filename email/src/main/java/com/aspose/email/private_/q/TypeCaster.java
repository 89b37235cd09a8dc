/*
 * Casts obj to cls, yielding null when obj is not an instance.
 */
package com.aspose.email.private_.q;

public class TypeCaster extends com.aspose.email.internal.types.TypeHelper {

	public static <T> T cast(Object obj, Class<T> cls) {
		return cls.isInstance(obj) ? cls.cast(obj) : null;
	}
}
