package com.aspose.email;

class NamedExchangeRange extends ExchangeRange
{
    public NamedExchangeRange(int begin, int length, String name) 
    {
        super(begin, length);
        this.name = name;
    }
    
    /**
     Gets the name of the exchange range.
     
    */
    public final String getName() 
    {
        return name;
    }
    private final String name;
}
