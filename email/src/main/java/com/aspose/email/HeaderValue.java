/*
 * Base for a named header parameter whose value a subclass supplies through getValue. toString
 * renders name=value and passes the value through TextEscaper.formatText when it contains ':', ';'
 * or ','. equals and equalsValue compare both name and value, and hashCode combines the
 * upper-cased name with the value.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.propertyaccess.TypeConverter;

abstract class HeaderValue
{
    private static final char[] specialChars = new char[] { ':', ';', ',' };

    /**
     * A null value never needs quoting; otherwise a single occurrence of any character in
     * specialChars is enough.
     */
    protected boolean needsQuoting()
    {
        final String _value = getValue();

        if (_value != null && StringHelper.indexOfAny(_value, specialChars) > -1)
        {
            return true;
        }
        return false;
    }

    public String getName()
    {
        return name;
    }

    static final String stringConstA = ByteStringHelper.decode(new byte[] {});

    static final String stringConstB = ByteStringHelper.decode(new byte[] {});

    static final String stringConstC = ByteStringHelper.decode(new byte[] {});

    static final String stringConstD = ByteStringHelper.decode(new byte[] {});

    static final String stringConstE = ByteStringHelper.decode(new byte[] {});

    static final String stringConstF = ByteStringHelper.decode(new byte[] {});

    static final String stringConstG = ByteStringHelper.decode(new byte[] {});

    static final String stringConstH = ByteStringHelper.decode(new byte[] {});

    static final String stringConstI = ByteStringHelper.decode(new byte[] {});

    static final String stringConstJ = ByteStringHelper.decode(new byte[] {});

    static final String stringConstK = ByteStringHelper.decode(new byte[] {});

    static final String stringConstL = ByteStringHelper.decode(new byte[] {});

    static final String stringConstM = ByteStringHelper.decode(new byte[] {});

    static final String stringConstN = ByteStringHelper.decode(new byte[] {});

    static final String stringConstO = ByteStringHelper.decode(new byte[] {});

    static final String stringConstP = ByteStringHelper.decode(new byte[] {});

    static final String stringConstQ = ByteStringHelper.decode(new byte[] {});

    static final String stringConstR = ByteStringHelper.decode(new byte[] {});

    static final String stringConstS = ByteStringHelper.decode(new byte[] {});

    static final String stringConstT = ByteStringHelper.decode(new byte[] {});

    static final String stringConstU = ByteStringHelper.decode(new byte[] {});

    static final String stringConstV = ByteStringHelper.decode(new byte[] {});

    private final String name;

    protected HeaderValue(String name)
    {
        this.name = name;
    }

    @Override
    public String toString()
    {
        // For name a and value x;y the semicolon triggers quoting, so the result is a= followed by
        // formatText of x;y; a value without those characters is written as it is.
        final String _value = TextEscaper.toStringOrEmpty((Object) getValue());
        return this.getName() + "="
            + (this.needsQuoting() ? TextEscaper.formatText((Object) _value) : _value);
    }

    protected abstract String getValue();

    /**
     * Null is never equal and the same instance always is; otherwise both names and both values
     * must match by NullSafeEquality.areEqual.
     */
    public boolean equalsValue(HeaderValue other)
    {
        return ((NullSafeEquality.referenceEquals(null, other) ? false : true)) && (NullSafeEquality.referenceEquals(this, other)
            || NullSafeEquality.areEqual(other.name, this.name) && NullSafeEquality.areEqual(other.getValue(), this.getValue()));
    }

    @Override
    public boolean equals(Object obj)
    {
        if (NullSafeEquality.referenceEquals(null, obj))
        {
            return false;
        }
        if (NullSafeEquality.referenceEquals(this, obj))
        {
            return true;
        }
        // The runtime type is compared with HeaderValue itself rather than tested with instanceof.
        if (NullSafeEquality.getType(obj) != TypeConverter.typeOf(HeaderValue.class))
        {
            return false;
        }

        return equalsValue((HeaderValue)obj);
    }

    /**
     * A null name or value counts as empty. The name is upper-cased with invariant rules before
     * hashing, so for name x and value 1 the hash is the hash of X plus the hash of 1.
     */
    @Override
    public int hashCode()
    {
        String cachedName = this.name != null ? this.name : "";
        String cachedValue = this.getValue();
        if (cachedValue == null)
        {
            cachedValue = "";
        }
        return StringHelper.toUpperInvariant(cachedName).hashCode() + cachedValue.hashCode();
    }
}
