/*
 * Holds a header field value that may be split at its first ';' into a name part and a value part.
 * The two-argument constructor and setValue both split the text, and getValue joins the parts
 * again. In the constructor, text without ';' leaves paramName null.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;

class VCardParameterValue extends HeaderField {
    public VCardParameterValue() {
        super(literalG);
    }

    public VCardParameterValue(NamedValueList parameters, String value) {
        super(literalG, parameters);
        if (StringHelper.indexOf(value, ';') >= 0) {
            this.paramName = StringHelper.substring(value, 0, StringHelper.indexOf(value, ';') - 1 - 0);
            this.paramValue = StringHelper.substringFrom(value, StringHelper.indexOf(value, ';'));
        } else {
            this.paramValue = value;
        }
    }

    /**
     * Shared default built when the class loads, from a NamedValueList created with true and a
     * fixed text.
     */
    public static final VCardParameterValue DEFAULT_VALUE = new VCardParameterValue(new NamedValueList(true), StringDecoder.decode(new byte[]{}));

    private String paramName;

    private String paramValue;

    public final String getParamValue() {
        return paramValue;
    }

    public final String getParamName() {
        return paramName;
    }

    @Override
    protected void setValue(String value) {

        // Null is rejected before any splitting takes place.
        Checks.requireNonNull(value, StringDecoder.decode(new byte[]{}));

        // Without a ';', only paramValue is replaced and paramName keeps whatever it held before.
        if (StringHelper.indexOf(value, ';') >= 0) {
            this.paramName = StringHelper.substring(value, 0, StringHelper.indexOf(value, ';') - 1 - 0);
            this.paramValue = StringHelper.substringFrom(value, StringHelper.indexOf(value, ';'));
        } else {
            this.paramValue = value;
        }
    }

    /**
     * Either part may be null. A ';' is put between them only when both are set, and with both
     * null the result is an empty string.
     */
    @Override
    protected String getValue() {
        TextBuilder sb = new TextBuilder();
        if (this.getParamName() != null) {
            sb.append(this.getParamName());
            if (this.getParamValue() != null) {
                sb.appendChar(';');
            }
        }
        if (this.getParamValue() != null) {
            sb.append(this.getParamValue());
        }
        return sb.toString();
    }
}
