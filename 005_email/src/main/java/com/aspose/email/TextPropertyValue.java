/*
 * Property under key keyNameE whose value is a HeaderValueList. The text constructor unquotes its
 * input first, and getValue renders the list through its toString.
 */
package com.aspose.email;

class TextPropertyValue extends VProperty {
    public TextPropertyValue(String text) {
        this(new HeaderValueList(TextUtil.unquote(text)));
    }

    public TextPropertyValue(HeaderValueList needsQuoting) {
        super(keyNameE);
        this.needsQuoting = needsQuoting;
    }

    @Override
    protected String getValue() {
        return this.needsQuoting().toString();
    }

    private final HeaderValueList needsQuoting;

    public HeaderValueList needsQuoting() {
        return this.needsQuoting;
    }
}
