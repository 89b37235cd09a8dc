/*
 * Matches elements whose attribute, split on spaces, contains the selector's value as a whole
 * word, and serialises as [name~="value"].
 */
package com.aspose.handlers.css.css;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class AttributeWordSelector extends AttributeSelector {
    public AttributeWordSelector(String prefix, String name, String value) {
        super(prefix, name, value);
    }

    @Override
    public String toCss() {
        return StringHelper.concatAll(ValueConverter.cloneValue('['), getAttributeName(), "~=\"", getValue(), "\"]");
    }

    @Override
    public boolean matches(com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl element, String sheet) {
        // a value that is empty or contains a space never matches a single word
        if (!StringHelper.isNullOrEmpty(getValue()) && StringHelper.indexOf(getValue(), ' ') == -1) {
                // The attribute is looked up only after the selector value has passed the empty
                // and space checks.
                if (!hasAttribute(element)) {
                    return false;
                }

                String element_values = getAttributeValue(element);
                // Example: class "big red" with value red splits into big and red and matches,
                // while value re matches neither word, because each word is compared whole.
                String[] words = StringHelper.split(element_values, new char[] { ' ' }, (short)1);
                for (String word: words) {
                    if (StringHelper.areEqual(word, getValue())) {
                        return true;
                    }
                }
                // No word equal to the value means no match. This includes an attribute with no
                // spaces that differs from the value.
                return false;
        } else {
            return false;
        }
    }
}
