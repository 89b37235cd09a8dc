/*
 * Immutable NameValuePair carrying a text constant under the kind TEXT_TRIPLE_KIND. The
 * constructor strips quoting with CsvUtil.unquote, and getValue returns the stored result. Three
 * shared presets, FIRST through THIRD, are created when the class loads.
 */
package com.aspose.email;

class TextConstantPropertyTriple extends NameValuePair {

    public static final TextConstantPropertyTriple FIRST = new TextConstantPropertyTriple(
            StringDecoder.decode(new byte[] {}));

    public static final TextConstantPropertyTriple SECOND = new TextConstantPropertyTriple(StringDecoder.decode(
            new byte[] {}));

    public static final TextConstantPropertyTriple THIRD = new TextConstantPropertyTriple(StringDecoder.decode(
            new byte[] {}));

    private final String text;

    public TextConstantPropertyTriple(String text) {
        super(TEXT_TRIPLE_KIND);
        this.text = CsvUtil.unquote(text);
    }

    @Override
    protected String getValue() {
        return text;
    }
}
