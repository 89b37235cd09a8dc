/*
 * NameValuePair of the KEYWORD_KIND kind whose value is the constructor argument after
 * CsvUtil.unquote, so enclosing double quotes are dropped. The five shared constants are built the
 * same way.
 */
package com.aspose.email;

class KeywordOption extends NameValuePair {

    public static final KeywordOption FIRST = new KeywordOption(beg.a(new byte[]{}));
    public static final KeywordOption SECOND = new KeywordOption(beg.a(new byte[]{}));
    public static final KeywordOption THIRD = new KeywordOption(beg.a(new byte[]{}));
    public static final KeywordOption FOURTH = new KeywordOption(beg.a(new byte[]{}));
    public static final KeywordOption FIFTH = new KeywordOption(beg.a(new byte[]{}));

    private final String value;

    public KeywordOption(String name) {
        super(KEYWORD_KIND);
        value = CsvUtil.unquote(name);
    }

    @Override
    protected String getValue() {
        return value;
    }
}
