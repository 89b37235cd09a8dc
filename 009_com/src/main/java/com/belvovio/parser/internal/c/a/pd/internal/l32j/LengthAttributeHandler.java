package com.belvovio.parser.internal.c.a.pd.internal.l32j;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.c.a.pd.internal.l31n.CharClassifier;
import com.belvovio.parser.internal.c.a.pd.internal.attributes.HtmlAttributeHandler;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

/**
 * Copies length attributes of an element into a style declaration.
 */
public class LengthAttributeHandler implements HtmlAttributeHandler {
    /**
     * Creates a new handler for the given attributes.
     * 
     * @param attributes
     *            The attributes in question.
     */
    public LengthAttributeHandler(String... attributes) {
        // The varargs array is kept by reference, so later changes to a caller-supplied array
        // alter which attributes are applied.
        this.attributeNames = attributes;
    }

    /**
     * Sets each non-empty attribute of the element as a style property,
     * appending "px" to values that end in a digit.
     * 
     * @param element
     *            The element to use.
     * @param style
     *            The style declaration to use.
     */
    @Override
    public void apply(HtmlElement element, CssStyleDeclaration style) {
        for (String name : attributeNames) {
            if (element.hasAttribute(name)) {
                String value = element.getAttribute(name);

                if (!StringUtils.isNullOrEmpty(value)) {
                    // Only the last char is tested: "100" becomes "100px", while "50%" and "10em"
                    // stay as written. The empty check above keeps the index from reaching -1.
                    if (CharClassifier.isDigit(value.charAt(value.length() - 1)))
                        value = StringUtils.concat(value, "px");

                    // The attribute name is used unchanged as the style property name.
                    style.setProperty(name, value, null);
                }
            }
        }
    }

    private final String[] attributeNames;
}
