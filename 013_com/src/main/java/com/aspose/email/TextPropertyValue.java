package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class TextPropertyValue extends NamedPropertyBase {

    //
    // Default constructor
    //
    public TextPropertyValue() {

        super(KIND_TEXT);
    }


    //
    // Constructor overloaded with name and  type.
    //
    public TextPropertyValue(PropertyName name, String type) {

        super(KIND_TEXT, name, type);

    }


    //Returns text based property value.
    @Override
    protected String formatValue() {

        if (
                value == null) {
            return "";
        }
        return StringHelper.replace(this.value,
                StringDecoder.decode(new byte[]{-24, 18}), StringHelper.EMPTY);
    }

}
