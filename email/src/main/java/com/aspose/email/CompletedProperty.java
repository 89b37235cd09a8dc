package com.aspose.email;

/** /summary/
          Represents the "COMPLETED" property.
    
          /summary/
*/
final class CompletedProperty extends CalendarProperty
{
    /** /summary/
              Initializes a new instance of the CompletedProperty class.
    
              /summary/
    */
    public CompletedProperty()
    {
        // Only the property name is set here; no value is assigned.
        super("COMPLETED");
    }

    /** /summary/
              Initializes a new instance of the CompletedProperty class.
        param name="parameterList"
              A AddressAttributes Object that represents the list of parameter name-value pairs for a property.
        param name="text"
              The property text.
    
              /summary/
    */
    public CompletedProperty(AddressAttributes parameterList, String text)
    {
        // The base class receives the name and parameters before setValue stores the raw text.
        super("COMPLETED", parameterList);
        setValue(text);
    }

    private String text;

    protected final String getValue()
    {
        return text;
    }

    protected final void setValue(String value)
    {
        text = value;
    }
}
