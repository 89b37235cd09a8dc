package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class StringPair
{
    ///
    //// Gets the first.
    ////
    //// <value>The first.</value>
    private String first;

    final String getFirst()
    {
        return first;
    }

    ///
    //// Gets the second.
    ////
    //// <value>The second.</value>
    private String second;

    final String getSecond()
    {
        return second;
    }

    ///
    //// Initializes a new instance of the <see cref="StringPair" /> class.
    ////
    StringPair()
    {
    }

    ///
    //// Initializes a new instance of the <see cref="StringPair" /> class.
    ////
    //// <param name="first">The first.</param>
    //// <param name="second">The second.</param>
    StringPair(String first, String second)
    {
        this.first = first;
        this.second = second;
    }

    ///
    //// Determines whether the specified <see cref="Object" />, is equal to this instance.
    ////
    //// <param name="obj">The <see cref="Object" /> to compare with this instance.</param>
    //// <returns>
    ////   <c>true</c> if the specified <see cref="Object" /> is equal to this instance; otherwise, <c>false</c>.
    //// </returns>
    @Override
    public boolean equals(Object obj)
    {
        StringPair item = (StringPair)obj;

        return obj != null &&
            StringHelper.areEqual(getFirst(), item.getFirst()) &&
            StringHelper.areEqual(getSecond(), item.getSecond());
    }

    ///
    //// Returns a hash code for this instance.
    ////
    //// <returns>
    //// A hash code for this instance, suitable for use in hashing algorithms and data structures like a hash table. 
    //// </returns>
    @Override
    public int hashCode()
    {
        return StringHelper.concat(new String[]{getSecond(), getFirst()}).hashCode();
    }
}
