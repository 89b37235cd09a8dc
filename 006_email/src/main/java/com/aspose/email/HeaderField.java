/*
 * Models a named header field whose value comes from subclasses through getValue, and gives it a
 * text form, equality and hashing. toString writes name=value, escaping the value and quoting it
 * when the raw value contains a colon, semicolon or comma. equals rejects null, accepts the same
 * instance, checks the runtime type and then delegates to isSameAs, which compares name and value.
 * hashCode folds the name, ignoring case, together with the value into one number.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ReferenceComparer;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.types.TypeCast;

abstract class HeaderField
{
	/**
	 * Characters that force quoting in toString; one occurrence of any of them in the value is
	 * enough.
	 */
	static final char[] delimiters = { ':', ';', ',' };

	static final String token01 = StringDecoder.decode(new byte[]{});
	static final String token02 = StringDecoder.decode(new byte[]{});
	static final String token03 = StringDecoder.decode(new byte[]{});
	static final String token04 = StringDecoder.decode(new byte[]{});
	static final String token05 = StringDecoder.decode(new byte[]{});
	static final String token06 = StringDecoder.decode(new byte[]{});
	static final String token07 = StringDecoder.decode(new byte[]{});
	static final String token08 = StringDecoder.decode(new byte[]{});
	static final String token09 = StringDecoder.decode(new byte[]{});
	static final String token10 = StringDecoder.decode(new byte[]{});
	static final String token11 = StringDecoder.decode(new byte[]{});
	static final String token12 = StringDecoder.decode(new byte[]{});
	static final String token13 = StringDecoder.decode(new byte[]{});
	static final String token14 = StringDecoder.decode(new byte[]{});
	static final String token15 = StringDecoder.decode(new byte[]{});
	static final String token16 = StringDecoder.decode(new byte[]{});
	static final String token17 = StringDecoder.decode(new byte[]{});
	static final String token18 = StringDecoder.decode(new byte[]{});
	static final String token19 = StringDecoder.decode(new byte[]{});
	static final String token20 = StringDecoder.decode(new byte[]{});
	static final String token21 = StringDecoder.decode(new byte[]{});
	static final String token22 = StringDecoder.decode(new byte[]{});
	private final String name;

	/**
	 * Tests the unescaped value, so quoting depends on the original text rather than on what
	 * TextEscaper produces; a null value is never quoted.
	 */
	private boolean needsQuoting()
	{
		String value = getValue();
		return value != null && StringUtils.indexOfAny(value, delimiters) >= 0;
	}

	public String getName()
	{
		return this.name;
	}

	protected HeaderField(String name)
	{
		this.name = name;
	}

	@Override
	public String toString()
	{
		// Escaping runs before quoting, so the quotes wrap the already escaped text.
		String value = TextEscaper.escape((Object) getValue());

		return getName() + "=" + (needsQuoting() ? TextEscaper.quote((Object) value) : value);
	}

	protected abstract String getValue();

	/**
	 * Returns false for null and true for the same instance; otherwise it returns true only when
	 * the names and the values fetched through getValue both match under
	 * ReferenceComparer.areEqual.
	 */
	public boolean isSameAs(HeaderField other)
	{
		if (ReferenceComparer.referenceEquals(null, other))
		{
			return false;
		}
		if (ReferenceComparer.referenceEquals((Object)this, (Object)other))
		{
			return true;
		}
		if (ReferenceComparer.areEqual(other.name, this.name) && ReferenceComparer.areEqual(other.getValue(), this.getValue()))
		{
			return true;
		}

		return false;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ReferenceComparer.referenceEquals(null, obj))
		{
			return false;
		}
		if (ReferenceComparer.referenceEquals((Object)this, obj))
		{
			return true;
		}
		if (ReferenceComparer.getType(obj) != TypeCast.typeOf(HeaderField.class))
		{
			return false;
		}

		return isSameAs((HeaderField)obj);
	}

	@Override
	public int hashCode()
	{
	// A null name or value hashes as an empty string, so this does not throw on either. The name
	// is upper-cased invariantly, so for example names "to" and "TO" with value "x" both give
	// "TO".hashCode() + "x".hashCode().
	String name = this.name != null ? this.name : "", value = getValue();
	if (value == null) value = "";

	return StringUtils.toUpperInvariant(name).hashCode() + value.hashCode();
	}
}
