/*
 * Decides whether the integer value of a number-type form control falls outside its min or max
 * attributes. Unlike the in-range check, a missing or unparsable value is not out of range, so
 * such an element matches neither check.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IntParser;

public class OutOfRangePseudo extends PseudoClassSelector2 {

    public OutOfRangePseudo() {
        super("out-of-range");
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
            return false;
        }

        int value;

        String valueStr = element.getAttribute("value");
        // The one-slot array receives the parsed int, and the boolean tells whether that int is
        // valid.
        int[] tmp = new int[]{0};
        boolean success = IntParser.tryParse(valueStr, tmp);
        value = tmp[0];
        if (!success) {
            return false;
        }

        int min;
        if (element.hasAttribute("min")) {
            valueStr = element.getAttribute("min");
            int[] tmp2 = new int[]{0};
            success = IntParser.tryParse(valueStr, tmp2);
            min = tmp2[0];
            if (!success) {
                // An unparsable bound is replaced by the int extreme, which no value can fall
                // below or above.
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

        // Strict comparisons keep the bounds themselves in range: min 1 and max 10 reject 0 and 11
        // but not 10.
        return value < min || max < value;
    }
}
