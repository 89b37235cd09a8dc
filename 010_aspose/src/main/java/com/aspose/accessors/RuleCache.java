/*
 * Caches StyleRule objects by name and creates missing ones through a StyleRuleFactory, setting
 * itself as each new rule's resolver so rules can look up others. updateRule copies a
 * CounterStyleRule2's settings into a cached or new rule.
 */
package com.aspose.accessors;

import com.aspose.css.internal.HandlerRegistry;
import com.aspose.handlers.CounterStyleRule2;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class RuleCache implements StyleResolver
{
    private Dictionary<String, StyleRule> rules;
    private StyleRuleFactory factory;

    public RuleCache(StyleRuleFactory factory) {
        rules = new Dictionary<>();
        this.factory = factory;
    }

    @Override
    public StyleRule getRule(String name) {
        // A null or empty name falls back to "decimal"; names are then lower-cased, so "Roman" and
        // "roman" share one entry.
        if (StringHelper.isNullOrEmpty(name)) {
            name = "decimal";
        }
        name = StringHelper.toLower(name);
        if (rules.containsKey(name)) {
            return rules.get_Item(name);
        }
        StyleRule rule = factory.create(name);
        // The created rule may carry a name other than the requested key; if that name is already
        // cached, the cached rule is returned and the new one dropped.
        if (rules.containsKey(rule.getName())) {
            return rules.get_Item(rule.getName());
        }
        rule.setCache(this);
        rules.addItem(rule.getName(), rule);
        return rule;
    }

    public void updateRule(CounterStyleRule2 rule) {
        String key = StringHelper.toLower(rule.getName());
        if (rules.containsKey(key)) {
            StyleRule key0 = rules.get_Item(key);
            // A cached rule is changed in place, so holders of it see the update; selectors are
            // cleared first so no old glyphs remain.
            key0.setValueKind((ValueKind)HandlerRegistry.getHandler(ValueKind.class).parse(rule.getType()));
            key0.setLanguage(rule.getPrefix());
            key0.setNamespace(rule.getSuffix());
            key0.setValue(rule.getFallback());
            key0.getSelectors().clear();
            key0.getSelectors().addRange(rule.getGlyphList());
        }
        else {
            // The new rule keeps the name's original case but is stored under the lower-cased key.
            StyleRule key0 = new StyleRule(rule.getName());
            key0.setValueKind((ValueKind)HandlerRegistry.getHandler(ValueKind.class).parse(rule.getType()));
            key0.setLanguage(rule.getPrefix());
            key0.setNamespace(rule.getSuffix());
            key0.setValue(rule.getFallback());
            key0.getSelectors().addRange(rule.getGlyphList());
            key0.setCache(this);
            rules.addItem(key, key0);
        }
    }
}
