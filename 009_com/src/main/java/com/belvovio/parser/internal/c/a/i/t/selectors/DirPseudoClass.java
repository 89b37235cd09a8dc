/*
 * Pseudo-class for a text direction, with the argument checked once in the constructor. It renders
 * through the pattern ":{0}{1})" with dir( and the direction.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.values2.CssSyntaxException;

class DirPseudoClass extends StatePseudoClass {
    private String direction;

    public DirPseudoClass(String direction) {
        super("dir(");
        // Only ltr, rtl or auto are accepted; any other value, including null, throws
        // CssSyntaxException carrying that value.
        if (!"ltr".equals(direction) && !"rtl".equals(direction) && !"auto".equals(direction)) {
            throw new CssSyntaxException(direction);
        }

        this.direction = direction;
    }

    @Override
    public String toCssText() {
        return StringHelper.formatWithArgs(":{0}{1})", new Object[] {"dir(", direction });
    }
}
