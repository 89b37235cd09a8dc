package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

///  <summary>
///  Holds three strings.
///  </summary>
class NamedStringTriple
{
    NamedStringTriple()
    {
    }

    NamedStringTriple(String mechanism, String info)
    {
        setFirst(mechanism);
        setSecond(info);
    }

    ///  <summary>
    ///  Gets the first string.
    ///  </summary>
    private String first;

    final String getFirst()
    {
        return first;
    }

    ///  <summary>
    ///  Sets the first string.
    ///  </summary>
    final void setFirst(String value)
    {
        first = value;
    }

    ///  <summary>
    ///  Gets the second string.
    ///  </summary>
    private String second;

    final String getSecond()
    {
        return second;
    }

    ///  <summary>
    ///  Sets the second string.
    ///  </summary>
    final void setSecond(String value)
    {
        second = value;
    }

    ///  <summary>
    ///  Gets third string.
    ///  </summary>
    private String third;

    final String getThird()
    {
        return third;
    }

    ///  <summary>
    ///  Sets third string.
    ///  </summary>
    final void setThird(String value)
    {
        third = value;
    }

    ///  <summary>
    ///  Formats the three strings into one.
    ///  </summary>
    @Override
    public String toString()
    {
        return StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{getSecond(), getFirst(), getThird()});
    }
}
