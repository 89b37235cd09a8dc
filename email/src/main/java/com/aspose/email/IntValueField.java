package com.aspose.email;

import com.aspose.email.internal.b.ByteArrayHelper;
import com.aspose.email.internal.b.GenderHelper;

/** 
 Represents a field that contains int value.
 
*/
class IntValueField extends HeaderField2
{
    static final String CONSTANT_U = StringDecoder.decode(new byte[]{});
    // Field value.
    private int value;

    /** 
     Initializes a new instance of the  class.
    
     @param parameters The parameters.
     @param value The value.
    */
    public IntValueField(HeaderCollection parameters, String value)
    {
        super(CONSTANT_U, parameters);

        setValue(value);
    }

    /** 
     Initializes a new instance of the  class.
    
     @param _value The value.
    */
    public IntValueField(int _value)
    {
        super(CONSTANT_U);

        this.value = _value;
    }

    /** 
     Initializes a new instance of the  class.
    */
    public IntValueField()
    {
        super(CONSTANT_U);

        this.value = 0;
    }

    /** 
     Sets field value from string.
    */
    @Override
    protected void setValue(String s)
    {
        value = GenderHelper.parseInt(s);
    }

    /** 
     Gets string value of the field.
    
     @return Returns string value of int field value.
    */
    @Override
    protected String getValue()
    {
        return GenderHelper.toStringValue(getIntValue());
    }

    public int getIntValue()
    {
        return value;
    }
}
