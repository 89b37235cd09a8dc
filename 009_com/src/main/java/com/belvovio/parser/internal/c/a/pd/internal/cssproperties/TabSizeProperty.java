/*
 * Declares tab-size as an inherited simple property whose initial value is the INITIAL_TAB_SIZE
 * constant. All parsing and resolving is done by the SimpleProperty superclass.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.SimpleProperty;

public class TabSizeProperty extends SimpleProperty {
    
    @Override
    public String getName() {
        return "tab-size";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.TAB_SIZE;
    }

    @Override
    public boolean isInherited() {
        // Inherited, like most properties in this group.
        return true;
    }

    @Override
    public CssValueBase getInitialValue() {
        // Returns the shared constant itself, so callers receive the same object on every call.
        return CssKeywords.NamedColors.INITIAL_TAB_SIZE;
    }
    
}
