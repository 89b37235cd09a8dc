/*
 * Holds one counter-style rule: name, kind, order, selectors, namespace, language, a numeric
 * range, declarations, a fallback value and the resolver that caches it. Strings added through the
 * varargs methods pass through decodeEscapes first. resolveType follows the fallback name through
 * the resolver, so setCache must be called before it.
 */
package com.aspose.accessors;

import com.aspose.css.accessors.rules.ResolvedRule;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.runtime.system.text.regex.Regex;
import com.aspose.slides.runtime.system.text.regex.RegexMatch;

import java.util.Iterator;

public class StyleRule
{
    private String name;
    private ValueKind valueKind;
    private int order;
    private List<String> selectors;
    private String namespace;
    private String language;
    private float min;
    private float max;
    private List<RenderKind> declarations;
    private String value;
    private StyleResolver cache;
    /**
     * Matches a backslash followed by two to six characters, each a newline, carriage return, form
     * feed or hex digit.
     */
    private static Regex ESCAPE_PATTERN = new Regex("\\\\([\\n\\r\\f0-9a-fA-F]{2,6})", 0);

    /**
     * Defaults: order 1, a range from negative to positive infinity, and empty selector and
     * declaration lists; namespace, language, value and cache start null.
     */
    public StyleRule(String name) {
        valueKind = new ValueKind();
        this.name = name;
        order = 1;
        selectors = new List<String>();
        min = Float.NEGATIVE_INFINITY;
        max = Float.POSITIVE_INFINITY;
        declarations = new List<RenderKind>();
    }

    public void setCache(StyleResolver cache) {
        this.cache = cache;
    }

    public String getName() {
        return name;
    }

    public StyleResolver getCache() {
        return cache;
    }

    public ValueKind getValueKind() {
        return valueKind;
    }

    public void setValueKind(ValueKind value) {
        valueKind = value;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int value) {
        order = value;
    }

    public void addSelectors(String... values) {
        for (String value : values) {
            selectors.addItem(decodeEscapes(value));
        }
    }

    // Collects the characters of all hex escapes in the text; other text is not kept.
    private String decodeEscapes(String text) {
        TextBuilder result = new TextBuilder();
        Iterator iterator = ESCAPE_PATTERN.matches(text).iterator();
        while (iterator.hasNext()) {
            // Each match's text after its leading backslash is parsed to an integer, converted and
            // appended, so text with no escape gives an empty string.
            result.append(ValueConverter.castTo(IntConverter.parse(StringHelper.substring(((RegexMatch) iterator.next()).getValue(), 1), 515), 9));
        }
        return result.toString();
    }

    /**
     * The live list is returned; RuleCache clears and refills it directly, bypassing
     * decodeEscapes.
     */
    public List<String> getSelectors() {
        return selectors;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String value) {
        namespace = value;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String value) {
        language = value;
    }

    public float getMin() {
        return min;
    }

    public void setMin(float value) {
        min = value;
    }

    public float getMax() {
        return max;
    }

    public void setMax(float value) {
        max = value;
    }

    // Arguments come in pairs: an integer followed by an escaped string.
    public void addDeclarations(Object... declarations) {
        for (IEnumerator iterator = ArrayUtil2.asEnumerable(declarations).iterator(); iterator.hasNext(); ) {
            // Each pass takes two elements: the first must be a non-null integer key, and the next
            // is decoded as the paired string.
            int key = ValueConverter.requireNotNull(iterator.next(), int.class).intValue();
            iterator.hasNext();
            String value = decodeEscapes((String)iterator.next());
            this.declarations.addItem(new RenderKind(key, value));
        }
    }

    public List<RenderKind> getDeclarations() {
        return declarations;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public ResolvedRule toRule() {
        return ResolvedRule.create(this);
    }

    public ResolvedRule resolveType() {
        // A null or empty fallback resolves to the "decimal" rule; either way the lookup goes
        // through cache, which stays null until setCache is called.
        return StringHelper.isNullOrEmpty(value) ? cache.getRule("decimal").toRule() : cache.getRule(value).toRule();
    }
}
