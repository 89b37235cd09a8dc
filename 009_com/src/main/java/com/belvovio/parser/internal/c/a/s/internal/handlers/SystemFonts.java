package com.belvovio.parser.internal.c.a.s.internal.handlers;

import com.belvovio.parser.internal.common.markup.styles.internal.cssom.Lazy;
import com.belvovio.parser.internal.common.markup.styles.internal.cssom.ValueFactory;
import com.belvovio.parser.internal.common.markup.styles.internal.drawing.Font;
import com.belvovio.parser.internal.common.markup.styles.internal.drawing.SystemFontFactory;
import com.belvovio.parser.internal.common.markup.styles.internal.maps.StringDictionary;

/**
 * Maps the six CSS system font keywords (caption, icon, menu, message-box, small-caption and
 * status-bar) to fonts from SystemFontFactory. Each font is wrapped in a Lazy built on a
 * ValueFactory, whose invoke calls the matching factory method. containsFont checks whether a name
 * is one of these keys, and getFont returns the font held by that key's Lazy.
 */
public class SystemFonts {
    /**
     * Filled only in the constructor and never changed afterward, so the set of known names stays
     * at these six keys.
     */
    private StringDictionary<Lazy<Font>> fonts;

    public SystemFonts() {
        fonts = new StringDictionary<Lazy<Font>>();

        // Each anonymous ValueFactory pairs a typed createFont, which makes one SystemFontFactory
        // call, with the Object-returning invoke that ValueFactory declares and that simply
        // forwards to createFont.
        fonts.add("caption", new Lazy<Font>(new ValueFactory() {
            public Font createFont() {
                return SystemFontFactory.getCaptionFont();
            }

            @Override
            public Object invoke() {
                return createFont();
            }
        }));

        fonts.add("icon", new Lazy<Font>(new ValueFactory() {
            public Font createFont() {
                return SystemFontFactory.getIconFont();
            }

            @Override
            public Object invoke() {
                return createFont();
            }
        }));

        fonts.add("menu", new Lazy<Font>(new ValueFactory() {
            public Font createFont() {
                return SystemFontFactory.getMenuFont();
            }

            @Override
            public Object invoke() {
                return createFont();
            }
        }));

        fonts.add("message-box", new Lazy<Font>(new ValueFactory() {
            public Font createFont() {
                return SystemFontFactory.getMessageBoxFont();
            }

            @Override
            public Object invoke() {
                return createFont();
            }
        }));

        fonts.add("small-caption", new Lazy<Font>(new ValueFactory() {
            public Font createFont() {
                return SystemFontFactory.getSmallCaptionFont();
            }

            @Override
            public Object invoke() {
                return createFont();
            }
        }));

        fonts.add("status-bar", new Lazy<Font>(new ValueFactory() {
            public Font createFont() {
                return SystemFontFactory.getStatusBarFont();
            }

            @Override
            public Object invoke() {
                return createFont();
            }
        }));
    }

    /**
     * getFont calls getValue on the lookup result without checking it, so names outside the six
     * keys should be filtered out with this method first.
     */
    public final boolean containsFont(String name) {
        return fonts.containsKey(name);
    }

    public final Font getFont(String name) {
        return fonts.get(name).getValue();
    }
}
