/*
 * A text filter that never supplies a replacement: filter ignores its options, clears the caller's
 * first font slot and reports false.
 */
package com.belvovio.parser.internal.c.a.pd.text;

import com.belvovio.parser.internal.pdf.annotations.Font2;

/**
 * Internal class for text filtering.
 */
public class TextFilter extends TextBase {

    /**
     * Filter options.
     */
    public static final class FilterOptions
    {
        /**
         * Font name.
         */
        private String fontName;
        /**
         * Bold.
         */
        private boolean bold;
        /**
         * Italic.
         */
        private boolean italic;

        public FilterOptions(String fontName, boolean bold, boolean italic)
        {
            this.fontName = fontName;
            this.bold = bold;
            this.italic = italic;
        }
    }

    /**
     * fonts must be non-null with at least one element, or the write to slot 0 throws.
     */
    public boolean filter(FilterOptions options, Font2[] fonts) {
        // never replace with fonts
        fonts[0] = null;
        return false;
    }
}
