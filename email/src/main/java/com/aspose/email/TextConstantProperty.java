/*
 * NameValuePair carrying fixed text, with two shared preset instances. The constructor unquotes
 * its argument with CsvUtil once, and getValue returns that stored result on every call.
 */
package com.aspose.email;

class TextConstantProperty extends NameValuePair {

    public static final TextConstantProperty FIRST = new TextConstantProperty(
            StringDecoder.decode(new byte[] {}));

    public static final TextConstantProperty SECOND = new TextConstantProperty(StringDecoder.decode(
            new byte[] {}));

    private final String text;

    public TextConstantProperty(String text) {
        super(preserveBody);
        this.text = CsvUtil.unquote(text);
    }

    @Override
    protected String getValue() {
        return text;
    }
}
