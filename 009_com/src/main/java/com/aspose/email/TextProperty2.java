/*
 * Stores a header-property value as a ParameterizedHeader. setText reparses incoming text into a
 * new header, getText renders it back through toString, and the no-argument constructor starts
 * from the default value.
 */
package com.aspose.email;

// Property whose value is a ParameterizedHeader parsed from text
class TextProperty2 extends PropertyBase
{
    public ParameterizedHeader getTextValue()
    {
        return textValue;
    }
    
    private ParameterizedHeader textValue;
    
    public TextProperty2()
    {

        super(PropertyBase.HEADER_PROPERTY);
        textValue = new ParameterizedHeader(ParameterizedHeader.DEFAULT_VALUE, 1);
    }
    
    public TextProperty2(PropertyInfo info, String value)
    {
        super(PropertyBase.HEADER_PROPERTY, info);
        // Calling setText rather than assigning the field keeps construction on the same parsing
        // path.
        setText(value);

    }
    
    @Override
    protected void setText(String value)
    {
        textValue = new ParameterizedHeader(value);
    }
    
    @Override
    protected String getText() {
        return getTextValue().toString();
    }
}
