/*
 * Header whose text is unquoted once at construction and returned unchanged by getValue
 * afterwards.
 */
package com.aspose.email;

class EncodedHeader extends HeaderField {
    private final String value;

    public EncodedHeader(String rawValue) {
        super(QUOTED_TEXT_KIND);
        this.value = CsvText.unquote(rawValue);
    }

    @Override
    protected String getValue() {
        return value;
    }
}
