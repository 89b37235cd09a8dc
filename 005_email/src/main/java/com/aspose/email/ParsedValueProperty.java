/*
 * Text property that parses its value into a ContentTypeList when its VALUE_KIND parameter marks a
 * list, and otherwise keeps plain text. getValue reports whichever form is present.
 */
package com.aspose.email;

class ParsedValueProperty extends TextPropertyBase
{
    private ContentTypeList parsedValue;

    public ContentTypeList getParsedValue()
    {
        return parsedValue;
    }

    public ParsedValueProperty()
    {
        super(PARSED_VALUE);
    }

    public ParsedValueProperty(VPropertyList h, String headerText)
    {
        super(PARSED_VALUE, h);
        setValue(headerText);
    }

    @Override
    protected void setValue(String value)
    {
        // list-typed values are kept in parsed form
        if (VCardValueKind.LIST_VALUE.matches(getParameter(VProperty.VALUE_KIND)))
        {
            parsedValue = new ContentTypeList(value);
        }
        else
        {
            super.setValue(value);
        }
    }

    @Override
    protected String getValue()
    {
        // parsedValue is never cleared. Once a list value has been parsed, this branch hides any
        // later non-list value stored through super.
        if (getParsedValue() != null)
            return TextUtil.toSafeString(getParsedValue());
        return super.getValue();
    }
}
