/*
 * Base for a named parameter whose value is supplied by a subclass through getValue; it renders as
 * name=value and compares by name and value. The name is fixed at construction, but the value is
 * read again on every call, so toString, equality and hashCode follow the subclass's current
 * value. A static block fills the shared tokens and the separator characters.
 */
package com.aspose.email;

import com.aspose.email.internal.b.EncodingComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.reflection.TypeCaster;

abstract class VProperty {
	/**
	 * Shared string tokens, each filled from ResourceStringDecoder in the static block.
	 */
	static final String TOKEN_A;
	static final String TOKEN_B;
	static final String TOKEN_C;
	static final String TOKEN_D;
	static final String TOKEN_E;
	static final String TOKEN_F;
	static final String TOKEN_G;
	static final String TOKEN_H;
	static final String TOKEN_I;
	static final String TOKEN_J;
	static final String TOKEN_K;
	static final String TOKEN_L;
	static final String TOKEN_M;
	static final String TOKEN_N;
	static final String TOKEN_O;
	static final String TOKEN_P;
	static final String TOKEN_Q;
	static final String TOKEN_R;
	static final String TOKEN_S;
	static final String TOKEN_T;
	static final String TOKEN_U;
	static final String TOKEN_V;
	/**
	 * Any of these characters in a value makes needsQuoting return true.
	 */
	private static final char[] SEPARATORS;
	private final String name;

	protected VProperty(String name) {
		this.name = name;
	}

	/**
	 * A null value gives false. For example, "a,b" finds ',' at index 1 and gives true, while
	 * "abc" yields -1 and gives false.
	 */
	private boolean needsQuoting() {
		String value = getValue();
		if (value == null)
			return false;
		if (StringHelper.indexOfAny(value, SEPARATORS) > -1) {
			return true;
		}
		return false;
	}

	@Override
	public String toString() {
		String value = StringUtils.toSafeString((Object) getValue());
		// When needsQuoting holds, the value from toSafeString also goes through toStringOrEmpty;
		// otherwise it is used as returned.
		return getName() + "=" + (needsQuoting() ? StringUtils.toStringOrEmpty((Object) value) : value);
	}

	protected abstract String getValue();

	public String getName() {
		return name;
	}

	public boolean isSameAs(VProperty property) {
		// A null argument gives false and the same instance gives true before any value is read;
		// otherwise both the names and the current getValue results are compared through
		// EncodingComparer.areEqual.
		if (EncodingComparer.referenceEquals(null, property))
			return false;
		if (EncodingComparer.referenceEquals(this, property))
			return true;
		return EncodingComparer.areEqual(property.name, name)
				&& EncodingComparer.areEqual(property.getValue(), getValue());
	}

	@Override
	public boolean equals(Object obj) {
		if (EncodingComparer.referenceEquals(null, obj))
			return false;
		if (EncodingComparer.referenceEquals(this, obj))
			return true;
		// The runtime type reported by EncodingComparer.getType must equal VProperty's own type
		// before any fields are compared.
		if (EncodingComparer.getType(obj) != TypeCaster.typeOf(VProperty.class))
			return false;
		return isSameAs((VProperty) obj);
	}

	@Override
	public int hashCode() {
		// Nulls count as empty strings and the name is lowercased first, so names that differ only
		// in case hash alike; a null name with a null value hashes to 0.
		String n = (name == null) ? "" : name;
		String value = getValue();
		String v = (value == null) ? "" : value;
		return StringHelper.toLowerInvariant(n).hashCode() + v.hashCode();
	}

	static {
		TOKEN_A = ResourceStringDecoder.decode(new byte[]{});
		TOKEN_B = ResourceStringDecoder.decode(new byte[]{});
		TOKEN_C = ResourceStringDecoder.decode(new byte[]{});
		TOKEN_D = ResourceStringDecoder.decode(new byte[]{});
		TOKEN_E = ResourceStringDecoder.decode(new byte[]{});
		TOKEN_F = ResourceStringDecoder.decode(new byte[]{});
		TOKEN_G = ResourceStringDecoder.decode(new byte[]{});
		TOKEN_H = ResourceStringDecoder.decode(new byte[]{});
		TOKEN_I = ResourceStringDecoder.decode(new byte[]{});
		TOKEN_J = ResourceStringDecoder.decode(new byte[]{});
		TOKEN_K = ResourceStringDecoder.decode(new byte[]{});
		TOKEN_L = ResourceStringDecoder.decode(new byte[]{});
		TOKEN_M = ResourceStringDecoder.decode(new byte[]{});
		TOKEN_N = ResourceStringDecoder.decode(new byte[]{});
		TOKEN_O = ResourceStringDecoder.decode(new byte[]{});
		TOKEN_P = ResourceStringDecoder.decode(new byte[]{});
		TOKEN_Q = ResourceStringDecoder.decode(new byte[]{});
		TOKEN_R = ResourceStringDecoder.decode(new byte[]{});
		TOKEN_S = ResourceStringDecoder.decode(new byte[]{});
		TOKEN_T = ResourceStringDecoder.decode(new byte[]{});
		TOKEN_U = ResourceStringDecoder.decode(new byte[]{});
		TOKEN_V = ResourceStringDecoder.decode(new byte[]{});
		// The separators are set in the same static block as the tokens, once at class load.
		SEPARATORS = new char[]{':', ';', ','};
	}

}
