/*
 * A conditional part that compares the key's property with an expected value, given as the first
 * spec item, instead of testing whether the property is set.
 */
package com.aspose.internal.io.template;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.text.regex.CodecRegistry;

public class EqualsPart extends ConditionalPart {
    /**
     * Set by parseSpec while the superclass constructor runs; a field initializer here would run
     * afterwards and overwrite it.
     */
    private String expected;

    public EqualsPart(String key, String spec) {
        super(key, spec);
    }

    /**
     * The items are the expected value, the true text and an optional false text; a spec with only
     * one item throws. The expected value is not unescaped.
     */
    @Override
    protected void parseSpec(String spec) {
        String [] parts = CodecRegistry.split(spec, TemplateParser.separatorRegex);
        expected = parts[0];
        if (ArrayUtil2.length(parts).getValue() == 1) {
            throw new ArgumentException("'equals' format must have at least 2 parameters");
        }
        else if (ArrayUtil2.length(parts).getValue() >= 3) {
            trueText = TemplateParser.unescape(parts[1]);
            falseText = TemplateParser.unescape(parts[2]);
        }
        else {
            trueText = TemplateParser.unescape(parts[1]);
        }
    }

    @Override
    protected boolean isTrue(Hashtable aProperties) {
        boolean result = false;
        Object value = aProperties.get_Item(this.key);
        if (value != null) {
            // Uses the property's own equals, so an Integer 5 does not match the expected String
            // "5".
            result = value.equals(expected);
        }
        return result;
    }

    @Override
    public String toString() {
        return StringHelper.concat("{", key, ", equals ", expected, "}");
    }
}
