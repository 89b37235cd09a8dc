package com.aspose.email;

class AlternateTextProperty extends ToggleableTextItem {

    public AlternateTextProperty()
    {
        super(ALTERNATE_TEXT_KIND);
    }

    public AlternateTextProperty(String value)
    {
        super(ALTERNATE_TEXT_KIND, value);
    }

    public AlternateTextProperty(HeaderCollection2 headers, String tag)
    {
        super(ALTERNATE_TEXT_KIND, headers, tag);
    }
}
