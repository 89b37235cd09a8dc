package com.aspose.email;

class NamedValue
{

    private final String name;
    private final ExchangeRange value;

    public NamedValue(String name, ExchangeRange value)
    {
        this.name = name;
        this.value = value;
    }

    public final ExchangeRange getValue()
    {
        return value;
    }

    public final String getName()
    {
        return name;
    }
}
