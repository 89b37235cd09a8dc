package com.aspose.email.internal.regex;

import java.util.regex.Matcher;

/**
 * A match of an HtmlTagScanner pattern (a tag in HTML text, its captured groups as its attributes).
 */
public class HtmlTag extends Match {
    private static final HtmlTag NOT_FOUND = new HtmlTag();

    HtmlTag() {
        super();
    }

    HtmlTag(Matcher m, String input) {
        super(m, input);
    }

    static HtmlTag notFound() {
        return NOT_FOUND;
    }

    public boolean isFound() {
        return isSuccess();
    }

    /**
     * The matched text.
     */
    public String getContent() {
        return getValue();
    }

    /**
     * The tag itself, whose groups (getGroup) are the captured attributes.
     */
    public HtmlTag getAttributes() {
        return this;
    }
}
