/*
 * Class selector stored as the attribute class and rendered as a dot plus the value.
 */
package com.belvovio.parser.internal.css.selector;

import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

public class ClassSelector extends AttributeSelectorBase
{
    private boolean singleWord;

    public ClassSelector(String prefix, String className)
    {
        super(prefix, "class", className);
    // singleWord is true when the class name has no space, so it is true for a and false for a b.
    this.singleWord = StringHelper.indexOfString(this.getValue(), " ") == -1;
    }

    @Override
    public String toPseudoText()
    {
        return StringHelper.concatAll(".", this.getValue());
    }
}
