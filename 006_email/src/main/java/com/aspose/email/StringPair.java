package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

///  <summary>
///  Exchange String Pair is a class that stores two strings.
///  </summary>
class StringPair
{
    StringPair()
    {
    }

    StringPair(String first, String second)
    {
        this.first = first;
        this.second = second;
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
    ///  Gets the second string.
    ///  </summary>
    private String second;

    final String getSecond()
    {
        return second;
    }

    ///  <summary>
    ///  Determine whether two instances of this class are equal.
    ///  </summary>
    ///  <param name="obj">An object to compare.</param>
    ///  <returns>Return true if objects are equal.</returns>
    @Override
    public boolean equals(Object obj)
    {
        StringPair that = (StringPair) obj;

        if (obj != null
                && StringUtils.areEqual(this.getFirst(), that.getFirst())
                && StringUtils.areEqual(this.getSecond(), that.getSecond()))
        {
            return true;
        }
        else
            return false;
    }

    ///  <summary>
    ///  Gets hash code of this object.
    ///  </summary>
    ///  <returns>Returns hash code.</returns>
    @Override
    public int hashCode()
    {
        return StringUtils.concat(new String[]{getSecond(), getFirst()}).hashCode();
    }
}
