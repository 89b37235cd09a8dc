/*
 * Property wrapping a ParameterizedHeader value. The default constructor builds it from the
 * disposition key, the parsing constructor builds it from the name through setText, and getText
 * renders it back with toString.
 */
package com.aspose.email;

class TextProperty4 extends PropertyBase {

    private ParameterizedHeader value;
    public ParameterizedHeader getValue()

    {
        return this.value;
    }


    public TextProperty4() {

        super(PARAMETERIZED_TEXT);

        value = new ParameterizedHeader(ParameterizedHeader.dispositionKey, 1);

    }

    public TextProperty4(HeaderCollection2 parentCollection, String name) {

        super(PARAMETERIZED_TEXT, parentCollection);

        setText(name);

    }

    @Override
    protected void setText(String name) {

        this.value = new ParameterizedHeader(name);

    }

    @Override
    protected String getText() {

        return getValue().toString();

    }


}
