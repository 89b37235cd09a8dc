package com.aspose.email;

import com.belvovio.parser.internal.conversion.InternalStrings;

class StringValueItem extends PropertyBase implements Toggleable {
    private String value;
    private boolean enabled = false;

    ///// <summary> Creates instance of StringValueItem.</summary>
    public StringValueItem() {
        super(STRING_ITEM);
    }

    ///// <summary> Creates instance of StringValueItem.</summary>
    ///// <param name="stringValue">string value.</param>
    public StringValueItem(String stringValue) {
        super(STRING_ITEM);
        setValue(stringValue);
    }

    ///// <summary> Creates instance of StringValueItem.</summary>
    ///// <param name="node">Parent query node.</param>
    ///// <param name="stringValue">string value.</param>
    public StringValueItem(QueryNode node, String stringValue) {
        super(STRING_ITEM, node);
        setValue(stringValue);
    }

    ///// <summary>Sets the value, replacing text in it.</summary>
    @Override
    protected void setValue(String value) {
        this.value = value != null ? InternalStrings.replaceText(value, (StringDecoder.decode(new byte[] {})), (StringDecoder.decode(new byte[] {}))) : null;

    }

    @Override
    protected String getValue() {
        return this.value;
    }

    ///// <summary>Enable or disable node expression </summary>
    @Override
    public boolean getEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean value) {
        enabled = value;
    }
}
