/*
 * Holds a URL under the name NAME_EIGHT, unquoted once by TextEncoder when constructed.
 */
package com.aspose.email;

class UrlValue extends NamedValue2 {
    public UrlValue(String value) {
        super(NAME_EIGHT);
        this.value = TextEncoder.unquote(value);
    }

    private final String value;

    @Override
    protected String getValue() {
        return value;
    }
}
