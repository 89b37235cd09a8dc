/*
 * Holds a named parameter whose value a subclass supplies through getValue, and renders it as
 * name=value, quoting the value through QuoteUtil.formatValue when it contains a colon, semicolon
 * or comma. Equality and hashing both combine the name field with the subclass value, and hashing
 * treats a null name or value as an empty string.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectUtil;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.util.TypeCaster;

abstract class Parameter {
	/**
	 * Returns true only when the value is non-null and holds at least one character from
	 * delimiters; a null value is never quoted.
	 */
	protected boolean needsQuoting() {
		String value = getValue();

		if (value != null && StringHelper.indexOfAny(value, delimiters) > -1) {
			return true;
		}

		return false;
	}

	public String getName() {
		return name;
	}

	static final String constant = StringDecoder.decode(new byte[] {});
	static final String constant2 = StringDecoder.decode(new byte[] {});
	static final String constant3 = StringDecoder.decode(new byte[] {});
	static final String constant4 = StringDecoder.decode(new byte[] {});
	static final String constant5 = StringDecoder.decode(new byte[] {});
	static final String constant6 = StringDecoder.decode(new byte[] {});
	static final String constant7 = StringDecoder.decode(new byte[] {});
	static final String constant8 = StringDecoder.decode(new byte[] {});
	static final String constant9 = StringDecoder.decode(new byte[] {});
	static final String constant10 = StringDecoder.decode(new byte[] {});
	static final String constant11 = StringDecoder.decode(new byte[] {});
	static final String constant12 = StringDecoder.decode(new byte[] {});
	static final String constant13 = StringDecoder.decode(new byte[] {});
	static final String constant14 = StringDecoder.decode(new byte[] {});
	static final String constant15 = StringDecoder.decode(new byte[] {});
	static final String constant16 = StringDecoder.decode(new byte[] {});
	static final String constant17 = StringDecoder.decode(new byte[] {});
	static final String constant18 = StringDecoder.decode(new byte[] {});
	static final String constant19 = StringDecoder.decode(new byte[] {});
	static final String constant20 = StringDecoder.decode(new byte[] {});
	static final String constant21 = StringDecoder.decode(new byte[] {});
	static final String constant22 = StringDecoder.decode(new byte[] {});
	/**
	 * The characters that force quoting in toString, scanned by needsQuoting with indexOfAny.
	 */
	private static final char delimiters[] = new char[] { ':', ';', ',' };
	private final String name;

	protected Parameter(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		// The value is converted through QuoteUtil.toStringOrEmpty before output, while
		// needsQuoting calls getValue again and tests the unconverted value.
		String value = QuoteUtil.toStringOrEmpty((Object) getValue());

		return getName() + "=" + (this.needsQuoting() ? QuoteUtil.formatValue((Object) value) : value);
	}

	protected abstract String getValue();

	/**
	 * Checks for null and for the same reference first, then compares name and value through
	 * ObjectUtil.areEqual; unlike equals it takes any Parameter subclass without a type check.
	 */
	public boolean equalsParameter(Parameter other) {
		if (ObjectUtil.referenceEquals(null, other)) {
			return false;
		}

		if (ObjectUtil.referenceEquals(this, other)) {
			return true;
		}

		return ObjectUtil.areEqual(other.name, this.name) && ObjectUtil.areEqual(other.getValue(), this.getValue());
	}

	@Override
	public boolean equals(Object obj) {
		if (ObjectUtil.referenceEquals(null, obj)) {
			return false;
		}

		if (ObjectUtil.referenceEquals(this, obj)) {
			return true;
		}

		if (ObjectUtil.getType(obj) != TypeCaster.typeOf(Parameter.class)) {
			return false;
		}

		return this.equalsParameter((Parameter) obj);
	}

	@Override
	public int hashCode() {
		String nameString = this.name != null ? this.name : "";
		String value = getValue();
		if (value == null) {
			value = "";
		}

		// The name is lowercased before hashing, so names differing only in case hash alike; for
		// name a and value b the sum is 97 + 98 = 195.
		return StringHelper.toLower(nameString).hashCode() + value.hashCode();
	}
}
