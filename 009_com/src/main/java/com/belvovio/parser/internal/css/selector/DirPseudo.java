/*
 * Represents :dir() with a direction that is checked at construction.
 */
package com.belvovio.parser.internal.css.selector;

import com.belvovio.parser.internal.c.a.s.internal.errors.InvalidValueException;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

public class DirPseudo extends StatePseudo
{
    private String direction;

    public DirPseudo(String direction)
    {
        super("dir(");
        // Any value other than ltr, rtl or auto, null included, throws InvalidValueException, so
        // no instance holds another value.
        if (!"ltr".equals(direction) && !"rtl".equals(direction) && !"auto".equals(direction))
            throw new InvalidValueException(direction);

        this.direction = direction;
    }

    @Override
    public String toPseudoText()
    {
        // The name already ends in (, so rtl renders :dir(rtl).
        return StringHelper.format(":{0}{1})", new Object[]{this.getName(), this.direction});
    }
}
