/*
 * Keeps resources in a two-level map, first by category and then by key, and lets callers add,
 * look up, test, remove and search them by wildcard template. Each inner per-category map is
 * created when its category first receives a resource and is not dropped by remove, even once it
 * is empty. Lookups use one-element arrays as out parameters. Every public method rejects a null
 * or empty category, and a null or empty key or pattern, before it touches the map.
 */
package com.belvovio.parser.internal.resource;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.lib.impl.engine.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.lib.impl.engine.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.lib.impl.engine.regex.RegexUtil;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.lib.impl.system.collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.lib.impl.system.collections.Generic.DictionaryEntry;
import com.belvovio.parser.internal.core.lib.impl.system.collections.Generic.ItemList;

import java.util.Iterator;

public class ResourceStore {
    private final Dictionary<String, Dictionary<String, Object>> resources = new Dictionary<>();

    public final void add(String category, String key, Object resource) {
        if (StringHelper.isNullOrEmpty(category))
            throw new ArgumentException2("category");
        if (StringHelper.isNullOrEmpty(key))
            throw new ArgumentException2("key");
        if (resource == null)
            throw new ArgumentNullException2("resource");

        Dictionary[] categoryRef = new Dictionary[1];

        // When the category is missing, a new inner map is created and registered below, so the
        // key always lands in a map held by resources.
        var categoryMissing = !resources.tryGetValue(category, categoryRef);

        Dictionary<String, Object> resourcesByCategory = categoryRef[0];

        if (categoryMissing) {
            resourcesByCategory = new Dictionary<>();
            resources.addItem(category, resourcesByCategory);
        }

        resourcesByCategory.set_Item(key, resource);
    }

    public final boolean contains(String category, String key) {
        if (StringHelper.isNullOrEmpty(category))
            throw new ArgumentException2("category");
        if (StringHelper.isNullOrEmpty(key))
            throw new ArgumentException2("key");

        // The throwaway holder discards the found value, since only the boolean result matters
        // here.
        return tryGet(category, key, new Object[]{null});
    }

    public final boolean tryGet(String category, String key, Object[] resourceOut) {
        if (StringHelper.isNullOrEmpty(category))
            throw new ArgumentException2("category");
        if (StringHelper.isNullOrEmpty(key))
            throw new ArgumentException2("key");

        // The holder is cleared first so that a miss at the category level still leaves null in
        // it.
        resourceOut[0] = null;

        Dictionary[] categoryRef = new Dictionary[1];
        // When the category is missing, short-circuit evaluation skips the inner lookup and the
        // method returns false.
        return resources.tryGetValue(category, categoryRef) && categoryRef[0].tryGetValue(key, resourceOut);
    }

    public final ItemList<DictionaryEntry<String, Object>> find(String category, String pattern) {
        if (StringHelper.isNullOrEmpty(category))
            throw new ArgumentException2("category");
        if (StringHelper.isNullOrEmpty(pattern))
            throw new ArgumentException2("keyTemplate");

        Dictionary[] categoryRef = new Dictionary[1];
        if (resources.tryGetValue(category, categoryRef)) {
            var resourcesByCategory = (Dictionary<String, Object>) categoryRef[0];
            return findMatches(resourcesByCategory, pattern);
        }

        // A missing category yields an empty list rather than null.
        return new ItemList<>();
    }

    public final void remove(String category, String key) {
        if (StringHelper.isNullOrEmpty(category))
            throw new ArgumentException2("category");
        if (StringHelper.isNullOrEmpty(key))
            throw new ArgumentException2("key");

        Dictionary[] categoryRef = new Dictionary[1];

        var categoryFound = resources.tryGetValue(category, categoryRef);

        Dictionary<String, Object> resourcesByCategory = categoryRef[0];

        // Removing from an absent category does nothing, and an inner map emptied by removal stays
        // registered.
        if (categoryFound)
            resourcesByCategory.removeItemByKey(key);
    }

    // Turns a wildcard template ('?' = one character, '*' = any run) into an anchored regular expression
    private static String toRegex(String keyTemplate) {
        // Escaping comes first so that other regex metacharacters in the template match literally,
        // and the replacements then target the escaped forms of '?' and '*'. For example, if
        // escape emits "\?" and "\*", the template "F?nt*" becomes "^F.nt.*$".
        return StringHelper.concatAll(new String[]{"^",
                StringHelper.replaceString(StringHelper.replaceString(RegexUtil.escape(keyTemplate), "\\?", "."), "\\*", ".*"),
                "$"});
    }

    private static ItemList<DictionaryEntry<String, Object>> findMatches(Dictionary<String, Object> resources, String keyTemplate) {
        ItemList<DictionaryEntry<String, Object>> result = new ItemList<>();

        // The anchors make each match cover the whole key, so "Font*" matches "FontA" but not
        // "MyFontA".
        RegexUtil regex = new RegexUtil(toRegex(keyTemplate));

        Iterator iterator = resources.entryIterator();
        try {
            while (iterator.hasNext()) {
                DictionaryEntry entry = (DictionaryEntry) iterator.next();

                if (regex.isMatch((String) entry.getKey()))
                    result.addItem((DictionaryEntry<String, Object>) entry.copy());
            }
        } finally {
            // Disposal sits in finally, so the iterator is released even when matching throws, but
            // only when it implements Disposable.
            if (TypeHelper.isInstance(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }

        return result;
    }
}
