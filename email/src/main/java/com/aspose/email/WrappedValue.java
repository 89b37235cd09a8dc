/*
 * Stores a Uri as the value of a name-value pair under DEFAULT_TYPE, and getValue renders it with
 * toString. The string constructor first unquotes its input with CsvUtil, then parses the result
 * as a Uri.
 */
package com.aspose.email;

class WrappedValue extends NameValuePair
{
	private final com.aspose.ms.System.Uri needsQuoting;
	
    @Override
	protected String getValue()
	{
		return value().toString();
	}

	public com.aspose.ms.System.Uri value()
	{
		return needsQuoting;
	}
	
    public WrappedValue( String value )
        	
    {    		
        this(new com.aspose.ms.System.Uri(CsvUtil.unquote(value)));			    
    }

    public WrappedValue( com.aspose.ms.System.Uri wrappedValue )            
    {
    	super(DEFAULT_TYPE);
    	needsQuoting = wrappedValue;
    }
}
