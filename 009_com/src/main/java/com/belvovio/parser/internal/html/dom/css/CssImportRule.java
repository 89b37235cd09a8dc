/*
 * Import rule contract giving the href, media list and imported sheet.
 */
package com.belvovio.parser.internal.html.dom.css;

/**
 * Rules of type import.
 */
public interface CssImportRule extends CssRule {
    String getHref();

    CssMediaList getMedia();

    CssStyleSheet getStyleSheet();
}
