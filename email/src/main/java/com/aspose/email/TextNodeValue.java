/*
 * getText returns the raw text; getValue returns it through TextEncoder.stripSeparators,
 * recomputed on each call.
 */
package com.aspose.email;

class TextNodeValue extends NamedValue2 {
    public TextNodeValue(String text) {
        super(NAME_TWENTY);
        this.text = text;
    }

    private final String text;

    String getText() {
        return text;
    }

    @Override
    protected String getValue() {
        return TextEncoder.stripSeparators(text);
    }
}
