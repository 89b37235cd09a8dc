/*
 * Renders :nth-last-child( plus the argument text and ), passing ofType false and fromEnd true.
 */
package com.belvovio.parser.internal.css.selector;

import com.belvovio.parser.internal.c.a.s.internal.nth.NthArgument;

class NthLastChildPseudo extends NthSelector
{
    public NthLastChildPseudo(NthArgument argument)
    {
        super(argument, "nth-last-child(", false, true);
    }
}
