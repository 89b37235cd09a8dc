package com.aspose.email;

/// <summary>
/// Represents specialized content line such,
/// which contain text line values.
/// </summary>
class StringValueRecord extends ReadOnlyComponent
{
    public StringValueRecord()
    {
        super(textLineName);
    }

    public StringValueRecord(ContentLineParameters properties, String value)
    {
        super(textLineName, properties);
		setValue(value);
    }
}
