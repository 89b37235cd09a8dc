/*
 * Declares read-only text, font name, font style and language strings for one run.
 */
package com.belvovio.parser.internal.chart.render;

public interface TextRunInfo {
    String getText();

    String getFontName();

    String getFontStyle();

    String getLanguage();
}
