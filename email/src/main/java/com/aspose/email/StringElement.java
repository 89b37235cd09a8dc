package com.aspose.email;

/** 
 <p>String element.</p>
*/
class StringElement extends HeaderField
{
    private static final String STRING_ELEMENT_NAME = StringDecoder.decode(new byte[]{});
    private Duration2 value;
    /** 
     <p>Initializes new instance of a blank <see cref="StringElement"/></p>
    */
    public StringElement()
    {
        super(STRING_ELEMENT_NAME);
    }

    /** 
     <p>Initializes new instance with parameters and a value.</p>
     @param parms Header parameters.
     @param context Element value.
    */
    public StringElement(NamedValueList parms, String context)
    {
        super(STRING_ELEMENT_NAME, parms);
        setValue(context);

    }

    public StringElement(Duration2 holder)
    {
        super(STRING_ELEMENT_NAME);
        value = holder;
    }

    /** 
     <p>Gets string element value holder.</p>
     @return String element value holder.
    */
    final Duration2 getValueHolder()
    {
        return value;
    }

    public final Duration2 getHolder()
    {
        return getValueHolder();
    }

    /** 
     <p>Sets value of the header field's element.</p>
     
     @param value The field's element value.
    */
    @Override
    protected void setValue(String value)
    {
        this.value = new Duration2(value);
    }

    @Override
    protected String getValue()
    {
        return value == null ? null : value.toString();
    }
}
