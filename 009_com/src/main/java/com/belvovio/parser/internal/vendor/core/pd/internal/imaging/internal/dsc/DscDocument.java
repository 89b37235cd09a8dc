/*
 * Holds a PostScript document split into DSC sections as plain strings: header comments, defaults,
 * prolog, setup, page, page trailer and EOF text. Only the comments can be replaced after
 * construction, which is how bounding-box updates are kept; every other section is fixed.
 * forEachSection passes the body sections to a callback in document order.
 */
package com.belvovio.parser.internal.vendor.core.pd.internal.imaging.internal.dsc;

import com.belvovio.parser.internal.vendor.core.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.vendor.core.pd.internal.imaging.internal.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.vendor.core.pd.internal.imaging.internal.common.Callback;
import com.belvovio.parser.internal.vendor.core.pd.internal.imaging.internal.common.Strings;

import java.util.Arrays;
import java.util.List;

/// <summary>
/// PostScript document
/// </summary>
public class DscDocument {
    private final String defaults;
    private final String prolog;
    private final String setup;
    private final String page;
    private final String pageTrailer;
    private final String eof;
    /**
     * This field is not final because setComments replaces it when header values are rewritten.
     */
    private String comments;

    /**
     * Gets the DSC comments.
     */
    public final String getComments() {
        return comments;
    }

    /**
     * Sets the DSC comments.
     */
    public final void setComments(String value) {
        this.comments = value;
    }

    /**
     * Gets the document defaults.
     */
    public final String getDefaults() {
        return this.defaults;
    }

    /**
     * Comments and page must be non-empty and prolog must be non-null. Defaults, setup,
     * pageTrailer and eof may be null or empty.
     */
    public DscDocument(String comments, String defaults, String prolog, String setup, String page, String pageTrailer, String eof) {
        if (Strings.isNullOrEmpty(comments)) {
            throw new ArgumentException2("comments");
        }

        if (prolog == null) {
            throw new ArgumentNullException2("prolog");
        }

        if (Strings.isNullOrEmpty(page)) {
            throw new ArgumentException2("page");
        }

        this.comments = comments;
        this.defaults = defaults;
        this.prolog = prolog;
        this.setup = setup;
        this.page = page;
        this.pageTrailer = pageTrailer;
        this.eof = eof;
    }

    /**
     * Invokes the action for each document section.
     *
     * @param action The action.
     */
    public final void forEachSection(Callback<String> action) {
        if (action == null) {
            throw new ArgumentNullException2("action");
        }

        // Null or empty sections are skipped, so the action only receives non-empty text. Comments
        // and defaults are never passed to it.
        for (String section : getSections()) {
            if (!Strings.isNullOrEmpty(section)) {
                action.invoke(section);
            }
        }
    }

    /**
     * The order of this list sets the callback order. Arrays.asList accepts the null entries that
     * forEachSection filters out.
     */
    private List<String> getSections() {
        return Arrays.asList(
                prolog,
                setup,
                page,
                pageTrailer,
                eof
        );
    }
}
