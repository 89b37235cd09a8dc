/*
 * Registers text-indent by its name and PropertyId only; every value goes through the parsing
 * inherited from InheritHandler.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.core.markup.engine.css.identifiers.PropertyId;
import com.belvovio.parser.internal.css.base.InheritHandler;

public class TextIndentProperty extends InheritHandler
{
    @Override
    public String getName()
    {
        return "text-indent";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.TEXT_INDENT;
    }
}
