/*
 * Stores stylesheet rules as selector text mapped to declaration text, and returns the
 * declarations of class rules that name any class in a space-separated list. parseRules must run
 * first to fill the table. findMatchingValues then scans every stored rule and joins the matches,
 * ending each with a semicolon.
 */
package com.belvovio.parser.internal.c.a.i.t.svgpath;

import com.belvovio.parser.internal.core.lib.impl.runtime.collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.lib.impl.runtime.collections.Generic.DictionaryEntry;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

import java.util.Iterator;

public class CssRuleTable {
    /**
     * Keyed by the trimmed selector text; the value is the trimmed text after the opening brace.
     */
    private Dictionary<String, String> rules = new Dictionary<>();

    public void parseRules(String cellStyle) {
        // Each '}' ends a rule, so ".a{color:red}" yields a piece like ".a{color:red" that is then
        // split at its brace.
        String[] ruleTexts = StringHelper.splitChar(cellStyle, '}');

        for (String rule : ruleTexts) {
            String[] components = StringHelper.splitChar(rule, '{');
            // Pieces without a '{' are skipped. A selector that is already stored keeps its first
            // declarations, so later duplicates are ignored.
            if (components.length > 1 && !this.rules.containsKey(StringHelper.trimWhitespace(components[0]))) {
                this.rules.addItem(StringHelper.trimWhitespace(components[0]), StringHelper.trimWhitespace(components[1]));
            }
        }

    }

    public String findMatchingValues(String selector) {
        // Each space-separated token is treated as a bare class name and compared as ".name".
        String[] classes = StringHelper.splitChar(selector, ' ');
        StringBuilder matchedValues = new StringBuilder();
        Iterator entries = this.rules.entryIterator();

        while (entries.hasNext()) {
            DictionaryEntry rule = (DictionaryEntry) entries.next();
            String key = (String) rule.getKey();
            String[] keys = StringHelper.splitChar(key, ',');
            // only class selectors are matched
            if (StringHelper.startsWithCurrent(key, ".")) {
                for (String cellClass : classes) {
                    String className = StringHelper.formatWithArgs(".{0}", new Object[]{StringHelper.trimWhitespace(cellClass)});

                    // Example: key ".a, .b" with declarations "color:red" and input "b" appends
                    // "color:red;". A class named twice in the input appends the rule twice.
                    for (String s : keys) {
                        if (StringHelper.trimWhitespace(StringHelper.replaceString(s, ",", "")).equals(className)) {
                            matchedValues.append((String) rule.getValue()).append(";");
                        }
                    }
                }
            }
        }

        return matchedValues.toString();
    }
}
