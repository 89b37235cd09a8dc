/*
 * Renders :nth-of-type( plus the argument text and ), passing ofType true and fromEnd false.
 */
package com.belvovio.parser.internal.css.selector;

import com.belvovio.parser.internal.c.a.s.internal.nth.NthArgument;

class NthOfTypePseudo extends NthSelector
{
    public NthOfTypePseudo(NthArgument argument)
    {
        super(argument, "nth-of-type(", true, false);
    }
}
