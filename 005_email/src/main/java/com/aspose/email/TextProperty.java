/*
 * An OptionBase of kind TEXT that wraps its text in a BaseUriHandle on set and returns its
 * toString on get; an unset value reads as null.
 */
package com.aspose.email;

import com.aspose.email.BaseUriHandle;

class TextProperty extends OptionBase {

    public TextProperty() {
        super(TEXT);
    }

    public TextProperty(HeaderList headers, String value) {
        super(TEXT, headers);
        setValue(value);
    }


    @Override
    protected void setValue(String text) {
        this.value = new BaseUriHandle(text);
    }

    @Override
    protected String getValue() {
        if (value == null) {
            return null;
        }
        return value.toString();
    }

    private BaseUriHandle value;
}
