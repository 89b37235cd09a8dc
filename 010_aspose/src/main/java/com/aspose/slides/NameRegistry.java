/*
 * Keeps per-render lookup tables keyed by string for a RenderContext and hands out generated
 * names. generateId issues "clp_" plus a running counter and records which value each id was made
 * for. getOrCreateName gives each key one stable name, numbered separately for each prefix. All
 * counters and maps live on the instance, so two registries never share numbering.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Specialized.ListDictionary;

final class NameRegistry
{ 
    /**
     * All public lookup tables start empty. The counters and the shared-name map are set up by
     * their field initializers instead.
     */
    public NameRegistry(RenderContext ownerContext)
    {
        owner = ownerContext;
        clipPaths = new Dictionary<String, ClipPathEntry>();
        gradients = new Dictionary<String, GradientEntry>();
        generatedIds = new Dictionary<String, String>();
        patterns = new Dictionary<String, PatternEntry>();
        filters = new Dictionary<String, FilterEntry>();
        markers = new Dictionary<String, MarkerEntry>();
        symbols = new Dictionary<String, MarkerEntry>();
        images = new Dictionary<String, ImageEntry>();
        attributes = new Dictionary<String, Object>();
    }

    public String generateId(String value)
    {
        // The counter is post-incremented, so the first id uses 0, the next uses 1, and so on. Two
        // calls with the same value still get different ids.
        String id = com.aspose.slides.p6a2feef8.convert.StringHelper.concat("clp_", com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cloneValue(counter++));
        generatedIds.addItem(id, value);
        return id;
    }

    /**
     * Example: ("k1", "g") finds no entry, raises the count for "g" from 0 to 1 and stores the
     * name joined from "g" and "1". Calling again with "k1" returns that stored name. Calling with
     * ("k2", "g") gets the count 2. The key lookup ignores the prefix, so a key already named
     * under one prefix keeps that name when asked for under another.
     */
    String getOrCreateName(String key, String prefix)
    {
        // A one-element array serves as the out slot that tryGetValue fills.
        String[] found = { null };
        boolean missing = !sharedNames.tryGetValue(key, found);
        String name = found[0];
        if (missing)
        {
            // A missing prefix reads as null, so numbering for a new prefix starts from 0 and the
            // first name gets 1.
            Object stored = counters.get_Item(prefix);
            int count = 0;
            if (stored != null)
            {
                count = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.requireNotNull(stored, int.class).intValue();
            }

            counters.set_Item(prefix, com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cloneValue(++count));
            name = com.aspose.slides.p6a2feef8.convert.StringHelper.join(prefix, com.aspose.slides.p6a2feef8.convert.IntConverter.toText(count));
            sharedNames.set_Item(key, name);
        }

        return name;
    }

    Dictionary<String, ClipPathEntry> clipPaths;
    Dictionary<String, GradientEntry> gradients;
    Dictionary<String, PatternEntry> patterns;
    Dictionary<String, FilterEntry> filters;
    Dictionary<String, MarkerEntry> markers;
    Dictionary<String, MarkerEntry> symbols;
    Dictionary<String, ImageEntry> images;
    Dictionary<String, Object> attributes;
    RenderContext owner;
        
    private int counter;
    private ListDictionary counters = new ListDictionary();
    private Dictionary<String, String> sharedNames = new Dictionary<String, String>();
    private Dictionary<String, String> generatedIds;
}
