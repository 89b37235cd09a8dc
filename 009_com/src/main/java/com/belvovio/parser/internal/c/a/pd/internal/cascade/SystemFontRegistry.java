/*
 * Maps six system font keywords (caption, icon, menu, message-box, small-caption, status-bar) to
 * deferred loaders, each calling the matching SystemFonts getter. hasFont tests whether a keyword
 * is registered, and getFont unwraps the loader for one. No font is loaded at construction; each
 * getter runs only when getFont asks for its keyword.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cascade;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Condition;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Lazy;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.Font2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.SystemFonts;

/**
 * Реестр системных шрифтов
 *
 */
public class SystemFontRegistry {

    /**
     * Keys are the keyword strings, and values wrap font creation so SystemFonts is queried only
     * on demand.
     */
    private KeywordMap<Lazy<Font2>> systemFonts;

    public SystemFontRegistry() {
        systemFonts = new KeywordMap<Lazy<Font2>>(Lazy.class);
        // Each entry follows the same pattern: create calls one SystemFonts getter, and invoke,
        // the method the Condition interface overrides, forwards to create.
        systemFonts.put("caption", new Lazy<Font2>(new Condition() {

            public Font2 create() {
                return SystemFonts.getCaptionFont();
            }

            @Override
            public Object invoke() {
                return create();
            }
        }));

        systemFonts.put("icon", new Lazy<Font2>(new Condition() {

            public Font2 create() {
                return SystemFonts.getIconFont();
            }

            @Override
            public Object invoke() {
                return create();
            }
        }));

        systemFonts.put("menu", new Lazy<Font2>(new Condition() {

            public Font2 create() {
                return SystemFonts.getMenuFont();
            }

            @Override
            public Object invoke() {
                return create();
            }
        }));

        systemFonts.put("message-box", new Lazy<Font2>(new Condition() {

            public Font2 create() {
                return SystemFonts.getMessageBoxFont();
            }

            @Override
            public Object invoke() {
                return create();
            }
        }));

        systemFonts.put("small-caption", new Lazy<Font2>(new Condition() {

            public Font2 create() {
                return SystemFonts.getSmallCaptionFont();
            }

            @Override
            public Object invoke() {
                return create();
            }
        }));

        systemFonts.put("status-bar", new Lazy<Font2>(new Condition() {

            public Font2 create() {
                return SystemFonts.getStatusBarFont();
            }

            @Override
            public Object invoke() {
                return create();
            }
        }));
    }

    public boolean hasFont(String name) {
        return systemFonts.containsKey(name);
    }

    public Font2 getFont(String name) {
        // Dereferences the lookup result directly, so the name must be a registered keyword. Check
        // hasFont first rather than calling this with an unknown name.
        return systemFonts.get(name).getValue();
    }
}
