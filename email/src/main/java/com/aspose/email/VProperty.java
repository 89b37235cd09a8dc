/*
 * Models a named value that renders as name=value, passing the value through TextUtil.formatValue
 * when it contains a colon, semicolon or comma. Subclasses supply the value through getValue.
 * Equality and hashing combine the stored name with that value, and hashing treats null as empty.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.TypeCast;

abstract class VProperty {

    protected VProperty(String s) {
        name = s;
    }

    @Override
    public String toString() {
        // Example: name N with value "a;b" contains ';', so the result is "N=" followed by
        // formatValue("a;b"), while value "abc" gives "N=abc".
        String s = TextUtil.toSafeString((Object) getValue());
        String s1 = getName();
        String s2 = "=";
        String s3;
        if (needsQuoting()) {
            s3 = TextUtil.formatValue((Object) s);
        } else {
            s3 = s;
        }
        String s4 = s3;
        return s1 + s2 + s4;
    }

    /**
     * May return null; needsQuoting then finds no delimiters, and hashCode uses an empty string.
     */
    protected abstract String getValue();

    public boolean isSameAs(VProperty vproperty) {
        // A null argument never matches and the same reference always does; otherwise both name
        // and value must match under ObjectComparer.areEqual.
        boolean flag = ObjectComparer.referenceEquals(null, vproperty);
        boolean flag1 = false;
        byte byte0;
        if (!flag) {
            if (ObjectComparer.referenceEquals(this, vproperty)) {
                byte0 = 1;
            } else {
                byte0 = 0;
            }
            if (byte0 != 0) {
                flag1 = true;
            } else if (ObjectComparer.areEqual(vproperty.name, name) && ObjectComparer.areEqual(vproperty.getValue(), getValue())) {
                flag1 = true;
            } else {
                flag1 = false;
            }
        }
        return flag1;
    }

    @Override
    public boolean equals(Object obj) {
        boolean flag = ObjectComparer.referenceEquals(null, obj);
        boolean flag1 = false;
        byte byte0;
        if (!flag) {
            if (ObjectComparer.referenceEquals(this, obj)) {
                byte0 = 1;
            } else {
                byte0 = 0;
            }
            if (byte0 != 0) {
                flag1 = true;
            } else if (ObjectComparer.getType(obj) != TypeCast.fromClass(VProperty.class)) {
                flag1 = false;
            } else {
                flag1 = isSameAs((VProperty) obj);
            }
        }
        return flag1;
    }

    @Override
    public int hashCode() {
        String s = name;
        if (name == null) {
            s = "";
        }
        String s2 = getValue();
        String s1 = s2;
        if (s2 == null) {
            s1 = "";
        }
        // The name is upper-cased with invariant rules before hashing, so names differing only in
        // letter case hash alike; the value is hashed as is.
        return StringHelper.toUpperInvariant(s).hashCode() + s1.hashCode();
    }

    public String getName() {
        return name;
    }

    /**
     * Every one of these names is decoded once when the class is initialized.
     */
    static final String keyNameB = ResourceStringDecoder.decode(new byte[]{}), keyNameC = ResourceStringDecoder.decode(new byte[]{}), keyNameD = ResourceStringDecoder.decode(new byte[]{}), keyNameE = ResourceStringDecoder.decode(new byte[]{}), keyNameF = ResourceStringDecoder.decode(new byte[]{}), keyNameG = ResourceStringDecoder.decode(new byte[]{}), keyNameH = ResourceStringDecoder.decode(new byte[]{}), keyNameI = ResourceStringDecoder.decode(new byte[]{}), keyNameJ = ResourceStringDecoder.decode(new byte[]{}), keyNameK = ResourceStringDecoder.decode(new byte[]{}), keyNameL = ResourceStringDecoder.decode(new byte[]{}), keyNameM = ResourceStringDecoder.decode(new byte[]{}), keyNameN = ResourceStringDecoder.decode(new byte[]{}), keyNameO = ResourceStringDecoder.decode(new byte[]{}), keyNameP = ResourceStringDecoder.decode(new byte[]{}), keyNameQ = ResourceStringDecoder.decode(new byte[]{}), keyNameR = ResourceStringDecoder.decode(new byte[]{}), keyNameS = ResourceStringDecoder.decode(new byte[]{}), keyNameT = ResourceStringDecoder.decode(new byte[]{}), keyNameU = ResourceStringDecoder.decode(new byte[]{}), keyNameV = ResourceStringDecoder.decode(new byte[]{}), keyNameW = ResourceStringDecoder.decode(new byte[]{});
    // Names that the property classes use (hidden literals there too).
    static final String ENCODING_TOKEN = ResourceStringDecoder.decode(new byte[]{});
    static final String NAME_TOKEN = ResourceStringDecoder.decode(new byte[]{});
    static final String TEXT = ResourceStringDecoder.decode(new byte[]{});
    static final String TOKEN = ResourceStringDecoder.decode(new byte[]{});
    static final String LABEL_KEY = ResourceStringDecoder.decode(new byte[]{});
    /**
     * Any one of these characters in the value makes toString pass it through
     * TextUtil.formatValue.
     */
    static final char delimiters[] = {
        ':', ';', ','
    };
    /**
     * Set once by the constructor; it may be null, which hashCode maps to an empty string.
     */
    private final String name;

    private boolean needsQuoting() {
        boolean flag = false;
        String s = getValue();
        // Checks the raw getValue result, not the safe string that toString prints.
        if (s != null && StringHelper.indexOfAny(s, delimiters) > -1) {
            flag = true;
        }
        return flag;
    }


}
