/*
 * Renders :nth-last-of-type( plus the argument text and ), passing false for both NthSelector
 * flags.
 */
package com.belvovio.parser.internal.css.selector;

import com.belvovio.parser.internal.c.a.s.internal.nth.NthArgument;

class NthLastOfTypePseudo extends NthSelector
{
    public NthLastOfTypePseudo(NthArgument argument)
    {
        super(argument, "nth-last-of-type(", false, false);
    }
}
