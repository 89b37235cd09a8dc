/*
 * Renders a named field as name=value and compares fields by name and value, with the value
 * supplied by each subclass through getValue. toString asks needsQuoting whether the value
 * contains a colon, semicolon or comma, and only then formats it through CsvUtils.formatValue.
 * Equality and hashing both read the stored name and the current getValue result, so a subclass
 * whose value changes also changes its hash code.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectUtils;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.ky.TypeCaster;

abstract class HeaderField {

    static final String TEXT_A = StringDecoder.decode(new byte[] {});
    static final String TEXT_B = StringDecoder.decode(new byte[] {});
    static final String TEXT_C = StringDecoder.decode(new byte[] {});
    static final String TEXT_D = StringDecoder.decode(new byte[] {});
    static final String TEXT_E = StringDecoder.decode(new byte[] {});
    static final String TEXT_F = StringDecoder.decode(new byte[] {});
    static final String TEXT_G = StringDecoder.decode(new byte[] {});
    static final String TEXT_H = StringDecoder.decode(new byte[] {});
    static final String TEXT_I = StringDecoder.decode(new byte[] {});
    static final String TEXT_J = StringDecoder.decode(new byte[] {});
    static final String TEXT_K = StringDecoder.decode(new byte[] {});
    static final String TEXT_L = StringDecoder.decode(new byte[] {});
    static final String TEXT_M = StringDecoder.decode(new byte[] {});
    static final String TEXT_N = StringDecoder.decode(new byte[] {});
    static final String TEXT_O = StringDecoder.decode(new byte[] {});
    static final String TEXT_P = StringDecoder.decode(new byte[] {});
    static final String TEXT_Q = StringDecoder.decode(new byte[] {});
    static final String TEXT_R = StringDecoder.decode(new byte[] {});
    static final String TEXT_S = StringDecoder.decode(new byte[] {});
    static final String TEXT_T = StringDecoder.decode(new byte[] {});
    static final String TEXT_U = StringDecoder.decode(new byte[] {});
    static final String TEXT_V = StringDecoder.decode(new byte[] {});

    /**
     * Set once by the constructor and never reassigned; it may be null, which hashCode treats as
     * an empty string.
     */
    private final String name;

    protected HeaderField(String name) {
        this.name = name;
    }

    /**
     * Any one of these characters in the value makes toString format the value rather than append
     * it as is.
     */
    private static final char[] separators = new char[] { ':', ';', ',', };

    /**
     * Returns true only for a non-null value containing at least one separator: "a;b" gives true,
     * "ab" gives false, and null gives false.
     */
    protected boolean needsQuoting() {
        String text = this.getValue();
        if (text != null) {
            if (StringUtil.indexOfAny(text, this.separators) > -1) {
                return true;
            }
        }
        return false;
    }

    public String getName() {
        return name;
    }

    protected abstract String getValue();

    @Override
    public String toString() {
        String text = CsvUtils.toStringOrEmpty((Object) getValue());
        // Quoting is decided from getValue itself, while the text that is appended has already
        // passed through toStringOrEmpty.
        return getName() + "=" + (needsQuoting() ? CsvUtils.formatValue((Object) text) : text);
    }

    /**
     * A null argument gives false and the same instance gives true; otherwise both the names and
     * the getValue results must be equal under ObjectUtils.areEqual.
     */
    public boolean isSameField(HeaderField other) {
        if (ObjectUtils.referenceEquals(null, other)) {
            return false;
        } else if (ObjectUtils.referenceEquals(this, other)) {
            return true;
        }

        return (ObjectUtils.areEqual(other.name, this.name)) && (ObjectUtils.areEqual(other.getValue(), this.getValue()));
    }

    @Override
    public boolean equals(Object other) {
        if (ObjectUtils.referenceEquals(null, other)) {
            return false;
        } else if (ObjectUtils.referenceEquals(this, other)) {
            return true;
        } else if (ObjectUtils.getType(other) != TypeCaster.typeOf(HeaderField.class)) {
            return false;
        }

        return isSameField((HeaderField) other);
    }

    @Override
    public int hashCode() {
        // A null name or value is hashed as an empty string. The name is case-normalized first,
        // and the hash is the sum of the name hash and the value hash.
        String thisName = this.name;
        if (thisName == null) {
            thisName = "";
        }
        String thisValue = this.getValue();
        if (thisValue == null) {
            thisValue = "";
        }
        return (StringUtil.normalizeCase(thisName).hashCode() + thisValue.hashCode());
    }
}
