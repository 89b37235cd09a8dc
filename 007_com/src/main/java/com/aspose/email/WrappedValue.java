package com.aspose.email;

class WrappedValue extends NameValuePair
{
	private final EncodedValue2 needsQuoting;
	
    @Override
	protected String getValue()
	{
		return value().toString();
	}

	public EncodedValue2 value()
	{
		return needsQuoting;
	}
	
    public WrappedValue( String value )
        	
    {    		
        this(new EncodedValue2(CsvUtil.unquote(value)));			    
    }

    public WrappedValue( EncodedValue2 wrappedValue )            
    {
    	super(DEFAULT_TYPE);
    	needsQuoting = wrappedValue;
    }
}
