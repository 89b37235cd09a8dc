/*
 * Validates the requested direction at construction, then matches by resolving each element's
 * direction through a recursive walk up its element ancestors and comparing the result with the
 * stored direction.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.NamedCssValue;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

// The :dir() pseudo-class: matches elements by the direction taken from their own
// dir attribute or, failing that, from the nearest element ancestor.
public class DirSelector extends PseudoClassSelector2 {
    private String direction;

    public DirSelector(String direction) {
        super("dir");

        // Any value other than the three keywords, null included, throws NamedCssValue, so a
        // constructed selector holds only ltr, rtl or auto.
        if (!"ltr".equals(direction) && !"rtl".equals(direction) && !"auto".equals(direction)) {
            throw new NamedCssValue(direction);
        }
        this.direction = direction;
    }

    private static String resolveDirection(HtmlElement element) {
        if (element.hasAttribute("dir")) {
            final String dir = element.getAttribute("dir");
            // A dir attribute with any other value, such as "up", is ignored, and the lookup moves
            // on to the parent as if the attribute were absent.
            if ("ltr".equals(dir) || "rtl".equals(dir) || "auto".equals(dir)) {
                return dir;
            }
        }

        // Node type 1 is the DOM element type, so the walk stops with "auto" at a document or
        // other non-element parent, or at a detached element; for example, a p without dir inside
        // a div with dir="rtl" resolves to rtl.
        if (element.getParentNode() != null && element.getParentNode().getNodeType() == 1) {
            return resolveDirection(ValueConverter.w(element.getParentNode(), HtmlElement.class));
        } else {
            return "auto";
        }
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        final String dir = resolveDirection(element);
        if (StringUtils.ek(dir, direction)) {
            return true;
        } else if (StringUtils.ek(dir, "auto") && StringUtils.ek(direction, "ltr")) {
            // An unresolved "auto" direction is treated as ltr
            return true;
        }
        return false;
    }

    @Override
    public String describe() {
        return StringUtils.w(":{0}({1})", new Object[]{"dir", direction});
    }
}
