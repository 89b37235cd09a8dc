/*
 * Reads 'border-image-width' as a list. readValue walks the token chain and reads each token
 * through the ObjectValueReader base, whose only keyword here is 'auto'. resolveValue passes a
 * list that does not hold exactly four entries through toTypedList before handing it to the base
 * resolver. The default is a fresh one-item list.
 */
package com.aspose.css.properties;

import com.aspose.accessors.JavaToken;
import com.aspose.css.Context2;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.ValueList;
import com.aspose.css.util.KeywordMap;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.ObjectValueReader;
import com.aspose.css.handlers.values.PageRuleBlock;
import com.aspose.pf4dd765c.css.Token;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;

/**
 Defines the border image width.
 */
public class BorderImageWidthProperty extends ObjectValueReader {

    /**
     * Only 'auto' is registered; any other keyword text is left to the base reader.
     */
    private static KeywordMap<StyleValue> values = new KeywordMap<StyleValue>();

    static {
        values.put("auto", CssKeywords.autoValue);
    }

    @Override
    public String getName() {
        return "border-image-width";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.LENGTH_LIST;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public StyleValue getDefault() {
        // A new ValueList is built on each call, so callers never share the default list.
        return new ValueList(CssKeywords.token1);
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return values;
    }

    @Override
    public StyleValue readValue(Token token, StyleResolver resolver) {
        // This local list shadows the static keyword map of the same name inside this method.
        ValueList values = new ValueList();
        // Follows getNext links until null, so a null first token gives an empty list. Each token
        // is read on its own; for example, three tokens give a three-item list.
        for (; token != null; token = token.getNext()) {
            values.add(super.readValue(token, resolver));
        }

        return values;
    }

    @Override
    public StyleValue resolveValue(Context2 context, StyleResolver resolver, String baseUri, PageRuleBlock parent, StyleValue value, int propertyIndex) {
        // The cast assumes the value came from readValue or getDefault, which both produce a
        // ValueList.
        ValueList one = (ValueList) value;
        // lists that do not hold four values are normalized first
        if (one.size() != 4) {
            IGenericList<StyleValue> collection = toTypedList(new List<StyleValue>(one), StyleValue.class);
            one = new ValueList(collection);
        }

        return super.resolveValue(context, resolver, baseUri, parent, one, propertyIndex);
    }
}
