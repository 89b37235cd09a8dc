/*
 * Writes one of two texts depending on a property. The true text is used when the key maps to
 * Boolean true or to any other non-null value; otherwise an optional false text is used. The
 * constructor calls parseSpec, which subclasses override to read their own spec formats.
 */
package com.aspose.internal.io.template;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.internal.convert.text.regex.CodecRegistry;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class ConditionalPart implements KeyEnumerator {
    protected String trueText;
    protected String falseText;

    protected String key;

    public ConditionalPart(String key, String spec) {
        this.key = key;
        parseSpec(spec);
    }

    /**
     * Splits on unescaped commas. With two or more items, the first two become the true and false
     * texts; otherwise the whole spec is the true text and falseText stays null.
     */
    protected void parseSpec(String spec) {
        String [] parts = CodecRegistry.split(spec, TemplateParser.separatorRegex);
        if (ArrayUtil2.length(parts).getValue() >= 2) {
            trueText = TemplateParser.unescape(parts[0]);
            falseText = TemplateParser.unescape(parts[1]);
        }
        else {
            trueText = TemplateParser.unescape(spec);
        }
    }

    @Override
    public void appendTo(TextBuilder aResult, Hashtable properties) {
        if (isTrue(properties)) {
            aResult.append(trueText);
        }
        else if (falseText != null) {
            aResult.append(falseText);
        }
    }

    protected boolean isTrue(Hashtable aProperties) {
        Object value = aProperties.get_Item(this.key);
        if (ValueConverter.isInstanceOf(value, Boolean.class)) {
            return ValueConverter.requireNotNull(value, boolean.class).booleanValue();
        }
        return value != null;
    }

    /**
     * False only when the key is not true and there is no false text, so a group can skip a part
     * that would write nothing.
     */
    @Override
    public boolean matches(Hashtable aProperties) {
        return isTrue(aProperties) || falseText != null;
    }

    @Override
    public String toString() {
        return StringHelper.concat("{", key, ", if...}");
    }
}
