/*
 * Base for the four nth pseudo-classes that stores the argument plus the ofType and fromEnd flags;
 * only the argument and name reach the text.
 */
package com.belvovio.parser.internal.css.selector;

import com.belvovio.parser.internal.c.a.s.internal.nth.NthArgument;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

public abstract class NthSelector extends PseudoSelector
{
    private NthArgument argument;
    private boolean ofType;
    private boolean fromEnd;

    protected NthSelector(NthArgument argument, String name, boolean ofType, boolean fromEnd)
    {
        super(name);
        this.argument = argument;
        this.ofType = ofType;
        this.fromEnd = fromEnd;
    }

    @Override
    public String toPseudoText()
    {
        // The name already ends with (, so nth-child( with argument text 2n+1 renders
        // :nth-child(2n+1).
        return StringHelper.concatObjects(
                ':',
                getName(),
                argument.getText(),
                ")");
    }
}
