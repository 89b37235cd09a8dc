/*
 * Base for a named parameter whose value comes from subclasses, printed as name=value. toString
 * quotes the value through CsvUtil.formatObject when it contains ':', ';' or ','. isSameAs
 * compares name and value, equals adds a type check before deferring to it, and hashCode
 * lowercases the name.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.system.ObjectHelper;
import com.aspose.ms.System.StringHelper;

abstract class NameValuePair {
    static final String CONSTANT_B4 = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_C3 = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_D = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_E = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_F = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_G = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_H = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_I = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_J = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_K = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_L = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_M = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_N = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_O = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_P = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_Q = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_R = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_S = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_T = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_U = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_V = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_W = StringDecoder.decode(new byte[]{});
    /**
     * Characters that make needsQuoting true; name, on the same line, is set once by the
     * constructor.
     */
    static final char[] SPECIAL_CHARS = new char[]{':', ';', ','};    private final String name;
    
    /**
     * False for a null value; a;b gives true because ';' is listed, ab gives false.
     */
    private boolean needsQuoting() {
        String val = getValue();
        if ((val == null) || StringHelper.indexOfAny(val, SPECIAL_CHARS) < 0) {
            return false;
        }
        return true;
    }
    

    
    public String getName() {
        return name;
    }
    

    
    protected NameValuePair(String name) {
        this.name = name;
    }
    
    protected abstract String getValue();
    
    @Override
    public String toString() {
        String val = CsvUtil.toNonNullString(getValue());
        // needsQuoting reads getValue again, so a null value is never quoted and prints as the
        // text toNonNullString gives for it.
        return getName() + "=" + (needsQuoting() ? CsvUtil.formatObject(val) : val);
    }
    
    /**
     * Null never matches and the same instance always does; otherwise both the name and the
     * current value must pass ObjectHelper.areEqual.
     */
    public boolean isSameAs(NameValuePair other) {
        if (ObjectHelper.referenceEquals(null, other)) {
            return false;
        }
        
        if (ObjectHelper.referenceEquals(this, other)) {
            return true;
        }
        
        if (ObjectHelper.areEqual(other.name, name) && ObjectHelper.areEqual(other.getValue(), getValue())) {
            return true;
        }
        
        return false;
    }
    
    @Override
    public boolean equals(Object other) {
        if (ObjectHelper.referenceEquals(null, other)) {
            return false;
        }
        
        if (ObjectHelper.referenceEquals(this, other)) {
            return true;
        }
        
        // The type reported for other must be the one typeOf gives for NameValuePair before names
        // and values are compared.
        if (ObjectHelper.getType(other) != ResponseCodeFormatter.typeOf(NameValuePair.class)) {
            return false;
        }
        
        return isSameAs((NameValuePair)other);
    }
    
    @Override
    public int hashCode() {
        // A null name or value counts as an empty string, whose hash is 0; name A with a null
        // value gives "a".hashCode(), which is 97. Names that differ only in case add the same
        // amount.
        String leftName = name != null ? name : "";
        String value = getValue();
        String rightValue = value != null ? value : "";
        return StringHelper.toLowerInvariant(leftName).hashCode() + rightValue.hashCode();
    }

}
