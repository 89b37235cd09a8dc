/*
 * Maps the six CSS system font keywords to fonts from SystemFonts. Each entry is a Lazy wrapping a
 * supplier. hasFont tests whether a name is registered. getFont dereferences the matching entry
 * and returns the result of its get.
 */
package com.belvovio.parser.internal.css.rules;

import com.belvovio.parser.internal.css.values.Lazy;
import com.belvovio.parser.internal.css.values.Supplier;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.bitmap.Font2;
import com.belvovio.parser.internal.bitmap.SystemFonts;

public class SystemFontRegistry {
    /**
     * Every key is lowercase, as written in the constructor. Each value holds the supplier for
     * that keyword's font.
     */
    private final StringDictionary<Lazy<Font2>> fonts = new StringDictionary<Lazy<Font2>>();

    public SystemFontRegistry()
    {
        // The Supplier here is raw, so get must return Object. createFont gives the typed Font2
        // that get forwards.
        this.fonts.put("caption", new Lazy<Font2>(new Supplier() {
            public Font2 createFont()
            {
                return SystemFonts.getCaptionFont();
            }

            @Override
            public Object get() { return createFont(); }
        }));

        this.fonts.put("icon", new Lazy<Font2>(new Supplier() {
            public Font2 createFont()
            {
                return SystemFonts.getIconTitleFont();
            }

            @Override
            public Object get() { return createFont(); }
        }));

        this.fonts.put("menu", new Lazy<Font2>(new Supplier() {
            public Font2 createFont()
            {
                return SystemFonts.getMenuFont();
            }

            @Override
            public Object get() { return createFont(); }
        }));

        this.fonts.put("message-box", new Lazy<Font2>(new Supplier() {
            public Font2 createFont()
            {
                return SystemFonts.getMessageBoxFont();
            }

            @Override
            public Object get() { return createFont(); }
        }));

        this.fonts.put("small-caption", new Lazy<Font2>(new Supplier() {
            public Font2 createFont()
            {
                return SystemFonts.getSmallCaptionFont();
            }

            @Override
            public Object get() { return createFont(); }
        }));

        this.fonts.put("status-bar", new Lazy<Font2>(new Supplier() {
            public Font2 createFont()
            {
                return SystemFonts.getStatusFont();
            }

            @Override
            public Object get() { return createFont(); }
        }));
    }

    /**
     * This is true only for the six keys put in the constructor. Lookup follows StringDictionary's
     * key matching.
     */
    public boolean hasFont(String name)
    {
        return this.fonts.containsKey(name);
    }

    public Font2 getFont(String name)
    {
        // The name must be one of the registered keys, because the entry returned by the
        // dictionary is used with no check.
        return this.fonts.get(name).get();
    }
}
