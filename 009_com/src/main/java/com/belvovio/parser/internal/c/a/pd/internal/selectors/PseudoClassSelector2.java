/*
 * Abstract base for named pseudo-classes that adds static helpers for form-related checks: two tag
 * lists, one for form fields and a wider one that also admits form, label and legend, plus an
 * attribute-value test.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

public abstract class PseudoClassSelector2 extends PseudoSelectorBase {
    protected PseudoClassSelector2(String name) {
        super(name);
    }

    // Checks the element's tag name against the form-related tag list
    protected static boolean isFormControl(HtmlElement element) {
        return FormElements.FormElementChecks.isLabelable(element.getTagName());
    }

    /**
     * Returns false when the attribute is absent; when StringUtils.we accepts the expected value,
     * the result is StringUtils.we on the actual value; otherwise StringUtils.y with mode 5
     * compares the two.
     */
    protected static boolean matchesAttribute(HtmlElement element, String attributeName, String attributeValue) {
        if (!element.hasAttribute(attributeName)) {
            return false;
        }

        String value = element.getAttribute(attributeName);
        if (StringUtils.we(attributeValue)) {
            // The value of an attribute can be empty string ( "" )
            //that means empty value
            return StringUtils.we(value);
        }
        return StringUtils.y(attributeValue, value, (short) 5);
    }

    protected static class FormElements {
        public static class FormElementChecks {
            public static boolean isFormField(String tagName) {
                // Each list literal is lowercase and compared with String.equals, so a tag counts
                // only when the string that Hk returns equals one of them exactly.
                tagName = StringUtils.Hk(tagName);

                return "input".equals(tagName) || "textarea".equals(tagName) || "fieldset".equals(tagName) || "select".equals(tagName) ||
                        "optgroup".equals(tagName) || "option".equals(tagName) || "button".equals(tagName);
            }

            // Return true if the element is one of "form", "input", "textarea", "label", "fieldset", etc.
            public static boolean isLabelable(String tagName) {
                tagName = StringUtils.Hk(tagName);

                // These ten tags are the seven isFormField tags plus form, label and legend;
                // DisabledSelector and isFormControl use this list, while EnabledSelector uses the
                // narrower one.
                return "form".equals(tagName) || "input".equals(tagName) || "textarea".equals(tagName) || "label".equals(tagName) ||
                        "fieldset".equals(tagName) || "legend".equals(tagName) || "select".equals(tagName) ||
                        "optgroup".equals(tagName) || "option".equals(tagName) || "button".equals(tagName);
            }
        }
    }
}
