/*
 * Registers column-rule-color under its name and PropertyId. Parsing is left entirely to the
 * inherited CssColorParser, since no parse method or keyword table is defined here.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.core.markup.engine.css.metadata.PropertyId;
import com.belvovio.parser.internal.css.base.CssColorParser;

/**
 * CSS PROPERTY DESCRIPTOR:: column-rule-color Syntax: <color>
 */
public class ColumnRuleColorProperty extends CssColorParser
{
    @Override
    public String getName()
    {
        return "column-rule-color";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.COLUMN_RULE_COLOR;
    }
}
