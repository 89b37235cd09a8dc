package com.belvovio.parser;

import com.belvovio.parser.internal.compat.api.ms.System.StringUtils;

/**
 * One run in a singly linked chain. Each run holds text with one style and one optional link, and
 * append grows the chain from its last run.
 */
final class TextRun {
    // region Properties
    private final TextStyle4 style;

    /**
     * Hyperlink address.
     */
    private final String link;

    /**
     * Gets text.
     */
    private String text;


    // region Navigation

    /**
     * Gets or sets next text row.
     */
    private TextRun next;

    // endregion

    // endregion

    // region Constructors

    public TextRun(String text) {
        this(text, null, TextStyle4.PLAIN);
    }

    public TextRun(String text, String link, TextStyle4 style) {
        this.text = text;
        this.link = link;
        this.style = style;
    }

    // endregion

    // region TextItemRow

    /**
     * Gets text.
     */
    public final String getText() {
        return this.text;
    }

    /**
     * Gets section link.
     */
    public final String getLink() {
        return this.link;
    }

    /**
     * Checks if section is a hyperlink.
     */
    public final boolean isHyperlink() {
        // A null link and an empty link both mean the run is not a hyperlink.
        return !StringUtils.isNullOrEmpty(this.getLink());
    }

    /**
     * Gets the next text row.
     */
    public final TextRun getNext() {
        return this.next;
    }

    /**
     * Gets whether this item is last in row.
     */
    public final boolean isLast() {
        return this.getNext() == null;
    }

    /**
     * Gets text style.
     */
    public final TextStyle4 getStyle() {
        return style;
    }

    /**
     * Append text and return last text row (current).
     *
     * @param text  Text to append.
     * @param style Apply font.
     * @return TextRun
     */
    public final TextRun append(String text, TextStyle4 style) {
        return append(text, null, style);
    }

    /**
     * Append text and return last text row (current).
     *
     * @param text  Text to append.
     * @param link  Apply link (pass null for no link).
     * @param style Apply font.
     * @return TextRun
     */
    public final TextRun append(String text, String link, TextStyle4 style) {
        // Only the last run may be appended to. Linking a new run from a middle run would cut off
        // every run after it.
        if (!this.isLast()) {
            throw new UnsupportedOperationException();
        }
        // Text with an equivalent style and the same link is merged into this run. Otherwise a new
        // run is chained on and returned, so callers must keep the returned run. For example,
        // appending "a" in BOLD to a plain run "x" returns a new run "a", and appending "b" in
        // BOLD to that run makes it "ab".
        if (!(TextStyle4.areEquivalent(this.getStyle(), style) && StringUtils.equals(this.getLink(), link))) {
            this.next = new TextRun(text, link, style);
            return this.next;
        }
        this.text = StringUtils.concat(this.text, text);
        return this;
    }

    // endregion

}
