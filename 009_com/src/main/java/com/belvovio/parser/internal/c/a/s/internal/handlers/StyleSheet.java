/*
 * Holds a style sheet's top-level rule list, together with the context and resource loader that
 * are supplied later through initialize. A parent sheet, base URL and owner rule are each set by
 * their own setter. The constructor creates the rule list bound to this sheet, a media list, and a
 * NameTable that is shared with an XmlNamespaceManager exposed by getWriter. getContext returns
 * null until initialize has run, so any code that reads the context needs initialize to be called
 * first. The string form of the sheet is the rule list's own string form.
 */
package com.belvovio.parser.internal.c.a.s.internal.handlers;

import com.belvovio.parser.internal.common.markup.styles.internal.cssom.ICssMediaList;
import com.belvovio.parser.internal.common.markup.styles.internal.cssom.ICssRule;
import com.belvovio.parser.internal.common.markup.styles.internal.cssom.ICssRuleList;
import com.belvovio.parser.internal.common.markup.styles.internal.cssom.ICssStyleSheet;
import com.belvovio.parser.internal.common.markup.styles.internal.resources.ResourceLoader;
import com.belvovio.parser.internal.common.markup.styles.ms.System.Xml.NameTable;
import com.belvovio.parser.internal.common.markup.styles.ms.System.Xml.XmlNamespaceManager;

/**
 * Represents a CSS style sheet.
 */
public class StyleSheet implements ICssStyleSheet {
    private EmailsProduct rules;
    private EndChunk context;
    private ResourceLoader resourceLoader;
    private ICssStyleSheet parent;
    private String baseUrl;
    private ICssRule rule;
    private ICssMediaList valueFormatter;
    private XmlNamespaceManager writer;
    private NameTable buffer;
    private int indent;

    /**
     * Initializes a new StyleSheet instance with no indent.
     */
    public StyleSheet() {
        this(0);
    }

    /**
     * Initializes a new StyleSheet instance with the given indentation.
     */
    public StyleSheet(int indent) {
        // The rule list receives this sheet as its owner, so this sheet is passed to it before
        // construction finishes.
        rules = new EmailsProduct(this);
        valueFormatter = new PixelSizeChunk();
        buffer = new NameTable();
        // The namespace manager is built over the same NameTable held in buffer, so both share one
        // set of names.
        writer = new XmlNamespaceManager(buffer);

        this.indent = indent;
    }

    public final void initialize(EndChunk context, ResourceLoader resourceLoader) {
        // Both values replace any earlier ones; calling initialize again rebinds the sheet to a
        // new context.
        this.context = context;
        this.resourceLoader = resourceLoader;
    }

    public final void setParent(ICssStyleSheet parent) {
        this.parent = parent;
    }

    public final void setBaseUrl(String value) {
        baseUrl = value;
    }

    public final void setRule(ICssRule value) {
        rule = value;
    }

    /**
     * Gets the list of CSS rules contained within this CSSStyleSheet object.
     */
    @Override
    public final ICssRuleList getRules() {
        return rules;
    }

    public final EndChunk getContext() {
        return context;
    }

    public final XmlNamespaceManager getWriter() {
        return writer;
    }

    /**
     * Gets the stylesheet source text.
     */
    @Override
    public String toString() {
        // The sheet adds nothing of its own around the text; the output is exactly what the rule
        // list produces.
        return rules.toString();
    }
}
