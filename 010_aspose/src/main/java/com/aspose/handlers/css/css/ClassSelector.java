/*
 * Matches the CSS .name form by scanning the class attribute for the name as a whole token bounded
 * by separators or the string's ends. The comparison mode comes from the document settings reached
 * through the context.
 */
package com.aspose.handlers.css.css;

import com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl;
import com.aspose.slides.p6a2feef8.convert.CharHelper;
import com.aspose.slides.runtime.convert.StringExtensions;

public class ClassSelector extends AttributeSelector {
    private static final String CLASS_ATTRIBUTE = "class";
    private static final String SPACE = " ";
    /**
     * Set once in the constructor, because a value holding a space can never equal a single class
     * token.
     */
    private boolean singleToken;

    public ClassSelector(String namespaceUri, String name)
    {
        super(namespaceUri, CLASS_ATTRIBUTE, name);
        this.singleToken = (getValue().indexOf(SPACE) == -1);
    }

    @Override
    public boolean isMatch(ElementImpl element, String pseudo)
    {
        // A multi-word name never matches any element.
        if (!this.singleToken)
        {
            return false;
        }

        if (!hasAttribute(element))
        {
            return false;
        }

        // the comparison mode depends on the document's quirks mode
        int sense = this.getContext().getSheet().getDocument().getSettings().getCompatibility().isQuirksMode() ? 3 : 2;

        String value = this.getAttributeValue(element);
        String curClass = getValue();
        int max = value.length();
        int len = curClass.length();
        int index = StringExtensions.indexOf(value, curClass, (short) sense);

        // A hit counts only when bounded on both sides. With class "xbtn btn" and name btn, the
        // hit at 1 follows the letter x and is rejected; the search resumes at 4, and the hit at 5
        // follows a space and reaches the end, so it matches.
        while (index != -1)
        {
            if ((index == 0 || CharHelper.isSeparator(value.charAt(index - 1))) &&
                    (index + len == max || CharHelper.isSeparator(value.charAt(index + len))))
            {
                return true;
            }

            // Searching resumes after the whole hit, so overlapping occurrences are not retried.
            index = StringExtensions.indexOfFrom(value, curClass, index + len, (short) sense);
        }

        return false;
    }

    @Override
    public String toCss()
    {
        return StringExtensions.concat(".", getValue());
    }

    @Override
    public short priority()
    {
        // A fixed priority of 9, one below the 10 used by pseudo-classes.
        return 9;
    }
}
