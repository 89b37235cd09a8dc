package com.belvovio.parser.internal.c.a.s.internal.handlers;

import com.belvovio.parser.internal.common.markup.styles.internal.cssom.ICssStyleSheet;

/**
 * Loads style sheets.
 */
public interface StyleSheetLoader
{
    /**
     * Loads a style sheet from the given URL.
     * 
     * @param url           URL to load from.
     */
    ICssStyleSheet loadStyleSheet(String url);
}
