package com.aspose.email.internal.regex;

/**
 * The successive matches of an HtmlTagScanner pattern, under the name HtmlTagScanner.scan's callers use.
 */
public class HtmlTagCollection extends HtmlTagList {
    HtmlTagCollection() {
    }
}
