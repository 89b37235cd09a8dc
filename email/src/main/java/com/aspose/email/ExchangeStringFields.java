package com.aspose.email;

class ExchangeStringFields
{
    ///  <summary>
    ///  Gets the value 1.
    ///  </summary>
    private String value1;

    public final String getValue1()
    {
        return value1;
    }

    ///  <summary>
    ///  Sets the value 1.
    ///  </summary>
    public final void setValue1(String value)
    {
        value1 = value;
    }

    ///  <summary>
    ///  Gets the value 2.
    ///  </summary>
    private String value2;

    public final String getValue2()
    {
        return value2;
    }

    ///  <summary>
    ///  Sets the value 2.
    ///  </summary>
    public final void setValue2(String value)
    {
        value2 = value;
    }

    ///  <summary>
    ///  Gets the value3.
    ///  </summary>
    private String value3;

    public final String getValue3()
    {
        return value3;
    }

    ///  <summary>
    ///  Sets the value3.
    ///  </summary>
    public final void setValue3(String value)
    {
        value3 = value;
    }

    ///  <summary>
    ///  Gets the value4.
    ///  </summary>
    private String value4;

    public final String getValue4()
    {
        return value4;
    }

    ///  <summary>
    ///  Sets the value4.
    ///  </summary>
    public final void setValue4(String value)
    {
        value4 = value;
    }

    ///  <summary>
    ///  Gets the value5.
    ///  </summary>
    private String value5;

    public final String getValue5()
    {
        return value5;
    }

    ///  <summary>
    ///  Sets the value5.
    ///  </summary>
    public final void setValue5(String value)
    {
        value5 = value;
    }

    ///  <summary>
    ///  Gets the value6.
    ///  </summary>
    private String value6;

    public final String getValue6()
    {
        return value6;
    }

    ///  <summary>
    ///  Sets the value6.
    ///  </summary>
    public final void setValue6(String value)
    {
        value6 = value;
    }

    ///  <summary>
    ///  Gets the value7.
    ///  </summary>
    private String value7;

    public final String getValue7()
    {
        return value7;
    }

    ///  <summary>
    ///  Sets the value7.
    ///  </summary>
    public final void setValue7(String value)
    {
        value7 = value;
    }

    ///  <summary>
    ///  Gets the value8.
    ///  </summary>
    private String value8;

    public final String getValue8()
    {
        return value8;
    }

    ///  <summary>
    ///  Sets the value8.
    ///  </summary>
    public final void setValue8(String value)
    {
        value8 = value;
    }

    ///  <summary>
    ///  Gets the value9.
    ///  </summary>
    private String value9;

    public final String getValue9()
    {
        return value9;
    }

    ///  <summary>
    ///  Sets the value9.
    ///  </summary>
    public final void setValue9(String value)
    {
        value9 = value;
    }

    ///  <summary>
    ///  Gets the value10.
    ///  </summary>
    private String value10;

    public final String getValue10()
    {
        return value10;
    }

    ///  <summary>
    ///  Sets the value10.
    ///  </summary>
    public final void setValue10(String value)
    {
        value10 = value;
    }

    ///  <summary>
    ///  Gets the value11.
    ///  </summary>
    private String value11;

    public final String getValue11()
    {
        return value11;
    }

    ///  <summary>
    ///  Sets the value11.
    ///  </summary>
    public final void setValue11(String value)
    {
        value11 = value;
    }
}
