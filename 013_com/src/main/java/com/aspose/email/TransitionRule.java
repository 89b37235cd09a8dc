/*
 * Adds an integer index to RuleBase that can be set only within the package, and toString formats
 * it together with the base class's text.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;

class TransitionRule extends RuleBase
{
    public final int getIndex()
    {
        return index;
    }

    final void setIndex(int value)
    {
        index = value;
    }

    private int index;

    @Override
    public String toString()
    {
        return StringExtensions.format(EncodedStrings.decode(new byte[]{}), new Object[]{super.toString(), Integer.valueOf(getIndex())});
    }
}
