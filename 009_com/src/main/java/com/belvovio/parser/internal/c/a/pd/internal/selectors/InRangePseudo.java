/*
 * Decides whether the integer value of a number-type form control lies within its min and max
 * attributes. A missing or unparsable value counts as in range. A missing or unparsable bound
 * falls back to the int extreme, so only a bound that is present and parses can reject a value.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IntParser;

public class InRangePseudo extends PseudoClassSelector2 {

    public InRangePseudo() {
        super("in-range");
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {

        if (!this.isFormControl(element)) {
            return false;
        }
        if (!this.matchesAttribute(element, "type", "number")) {
            return false;
        }
        if (!element.hasAttribute("value")) {
            return true;
        }

        int value;

        String valueStr = element.getAttribute("value");
        // IntParser writes its result into this one-slot array, and its return value says whether
        // parsing worked.
        int[] tmp1 = new int[]{0};
        boolean success = IntParser.tryParse(valueStr, tmp1);
        value = tmp1[0];
        if (!success) {
            return true;
        }

        int min;
        if (element.hasAttribute("min")) {
            valueStr = element.getAttribute("min");
            int[] tmp2 = new int[]{0};
            success = IntParser.tryParse(valueStr, tmp2);
            min = tmp2[0];
            if (!success) {
                // An unreadable min leaves the lower side open.
                min = Integer.MIN_VALUE;
            }
        } else {
            min = Integer.MIN_VALUE;
        }

        int max;
        if (element.hasAttribute("max")) {
            valueStr = element.getAttribute("max");
            int[] tmp3 = new int[]{0};
            success = IntParser.tryParse(valueStr, tmp3);
            max = tmp3[0];
            if (!success) {
                max = Integer.MAX_VALUE;
            }

        } else {
            max = Integer.MAX_VALUE;
        }

        // Both bounds are inclusive: min 1 and max 10 accept 1 and 10 but not 11. If min is
        // greater than max, no value matches.
        return min <= value && value <= max;
    }

}
