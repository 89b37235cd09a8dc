/*
 * Implements :out-of-range for number inputs. It parses the value, min and max attributes as
 * integers and matches when the value lies outside the inclusive range those bounds give.
 */
package com.aspose.handlers.css.css;

import com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl;
import com.aspose.slides.p6a2feef8.convert.IntConverter;

public class OutOfRangeSelector extends FormSelector {
    public OutOfRangeSelector()
    {
        super(PseudoClassSelector.OUT_OF_RANGE);
    }

    @Override
    public boolean isMatch(ElementImpl element, String pseudo)
    {
        // Only input elements of type number that carry a value attribute are considered; all
        // others never match.
        if (!isInputElement(element))
        {
            return false;
        }

        if (!hasAttributeValue(element, "type", "number"))
        {
            return false;
        }

        if (!element.hasAttribute("value"))
        {
            return false;
        }

        int min;
        int max;
        int[] value = {0};
        // A value that does not parse as an integer makes the element not match.
        if (!IntConverter.tryParse(element.getAttribute("value"), value))
        {
            return false;
        }

        // a missing or unparsable bound leaves the range open on that side
        if (element.hasAttribute("min"))
        {
            int[] parsedMin = {0};
            if (IntConverter.tryParse(element.getAttribute("min"), parsedMin))
            {
                min = parsedMin[0];
            }
            else
            {
                min = Integer.MIN_VALUE;
            }
        }
        else
        {
            min = Integer.MIN_VALUE;
        }

        if (element.hasAttribute("max"))
        {
            int[] parsedMax = {0};
            if (IntConverter.tryParse(element.getAttribute("max"), parsedMax))
            {
                max = parsedMax[0];
            }
            else
            {
                max = Integer.MAX_VALUE;
            }
        }
        else
        {
            max = Integer.MAX_VALUE;
        }

        // Bounds are inclusive. With min 1 and max 10, the values 1 and 10 are in range while 0
        // and 11 match. If only max 10 is given, min becomes Integer.MIN_VALUE, so only values
        // above 10 match.
        return !(value[0] >= min && max >= value[0]);
    }

}
