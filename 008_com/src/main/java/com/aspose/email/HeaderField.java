/*
 * Models one named header field whose value each subclass supplies through getValue. toString
 * renders the pair as name=value and runs the value through ValueFormatter.format only when it
 * contains one of SPECIAL_CHARS. isSameField and hashCode are both built from the name and the
 * current value, so a subclass whose getValue result changes also changes how the field compares
 * and hashes.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;

abstract class HeaderField
{
	/**
	 * Characters that make toString quote the value; needsQuoting scans the value for any of them.
	 */
	static final char[] SPECIAL_CHARS = {':', ';', ','};

	/**
	 * False for a null value; for "a;b" indexOfAny finds ';' at index 1, which is above -1, so the
	 * value is quoted.
	 */
	private boolean needsQuoting()
	{
		final String value = getValue();
		return (value != null) && StringHelper.indexOfAny(value, SPECIAL_CHARS) > -1;
	}

	public String getName()
	{
		return name;
	}







	static final String CONSTANT_B = StringDecoder.decode(new byte[] {});
	static final String CONSTANT_C = StringDecoder.decode(new byte[] {});
	static final String CONSTANT_D = StringDecoder.decode(new byte[] {});
	static final String CONSTANT_E = StringDecoder.decode(new byte[] {});
	static final String CONSTANT_F = StringDecoder.decode(new byte[] {});
	static final String CONSTANT_G = StringDecoder.decode(new byte[] {});
	static final String CONSTANT_H = StringDecoder.decode(new byte[] {});
	static final String CONSTANT_I = StringDecoder.decode(new byte[] {});
	static final String CONSTANT_J = StringDecoder.decode(new byte[] {});
	static final String CONSTANT_K = StringDecoder.decode(new byte[] {});
	static final String CONSTANT_L = StringDecoder.decode(new byte[] {});
	static final String CONSTANT_M = StringDecoder.decode(new byte[] {});
	static final String CONSTANT_N = StringDecoder.decode(new byte[] {});
	static final String CONSTANT_O = StringDecoder.decode(new byte[] {});
	static final String CONSTANT_P = StringDecoder.decode(new byte[] {});
	static final String CONSTANT_Q = StringDecoder.decode(new byte[] {});
	static final String CONSTANT_R = StringDecoder.decode(new byte[] {});
	static final String CONSTANT_S = StringDecoder.decode(new byte[] {});
	static final String CONSTANT_T = StringDecoder.decode(new byte[] {});
	static final String CONSTANT_U = StringDecoder.decode(new byte[] {});
	static final String CONSTANT_V = StringDecoder.decode(new byte[] {});
	static final String CONSTANT_W = StringDecoder.decode(new byte[] {});


	private final String name;

	protected HeaderField(String name)
	{
		this.name = name;
	}

	@Override
	public String toString()
	{
		// The quoting decision comes from a second getValue call inside needsQuoting, so both
		// calls must return the same text for the check to match what is printed.
		final String value = ValueFormatter.toStringOrEmpty((Object) getValue());

		return getName() + "=" + (needsQuoting()
				? ValueFormatter.format((Object) value)
				: value);
	}

	protected abstract String getValue();

	/**
	 * Two fields match when both names and both values are equal by ObjectHelper.areEqual; a null
	 * argument never matches and the same instance always does.
	 */
	public boolean isSameField(HeaderField other)
	{
		if (ObjectHelper.referenceEquals(null, other))
		{
			return false;
		}
		else if (ObjectHelper.referenceEquals(this, other))
		{
			return true;
		}
		else
		{
			return ObjectHelper.areEqual(other.name, name) && ObjectHelper.areEqual(other.getValue(), this.getValue());
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		else if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		else if (ObjectHelper.getType(obj) != TypeHelper.getTypeOf(HeaderField.class))
		{
			return false;
		}
		else
		{
			return isSameField((HeaderField) obj);
		}
	}

	@Override
	public int hashCode()
	{
		// Null name and value are treated as empty so the hash never fails on them; the name's
		// hash is taken after StringHelper.normalizeCase and is simply added to the value's hash.
		String name = this.name;

		if (name == null)
			name = "";

		String value = getValue();

		if (value == null)
			value = "";

		return (StringHelper.normalizeCase(name).hashCode() + value.hashCode());
	}
}
