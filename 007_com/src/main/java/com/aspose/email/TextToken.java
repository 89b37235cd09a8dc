/*
 * Name/value pair of type TEXT_TOKEN_TYPE whose value is the constructor text after
 * CsvUtil.unquote.
 */
package com.aspose.email;

class TextToken
    extends NameValuePair
{

    @Override
    protected String getValue() {
        return text;
    }

    private final String text;

    public TextToken(String t) {
        super(TEXT_TOKEN_TYPE);
        this.text = CsvUtil.unquote(t);
    }
}
