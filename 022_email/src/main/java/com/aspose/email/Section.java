/*
 * Holds an expanded flag, a header and a value, and renders them as AMP HTML or as plain HTML.
 * Both renderers write the header line first, from the registered name of the header type and the
 * header text. They then put the value's own rendering on the next line. The header and the value
 * must be set before either renderer runs, because both are dereferenced without a null check.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.EnumExtensions;

/**
 * Represents a section of AMP content.
 * 
 */
public class Section {
    /**
     * Whether the section is expanded.
     * 
     */
    private boolean expanded;

    public final boolean getExpanded() {
        return expanded;
    }

    public final void setExpanded(boolean value) {
        expanded = value;
    }

    /**
     * The header of the section.
     * 
     */
    private SectionHeader header;

    public final SectionHeader getHeader() {
        return header;
    }

    public final void setHeader(SectionHeader value) {
        header = value;
    }

    /**
     * The value shown inside the section.
     * 
     */
    private SectionValue value;

    public final SectionValue getValue() {
        return value;
    }

    public final void setValue(SectionValue value) {
        this.value = value;
    }

    /**
     * Creates amp-html from the Section instance.
     * 
     */
    public final String toAmpHtml() {
        TextBuilder builder = new TextBuilder(zbny.a(new byte[]{}));
        // An expanded section adds a fixed string before the '>' that closes the opening line. A
        // collapsed one adds the empty string.
        builder.append(this.getExpanded() ? zbny.a(new byte[]{}) : StringUtil.EMPTY);
        builder.appendLine(">");

        // The header type is turned into its name registered in SectionHeaderType and formatted
        // together with the header text.
        builder.appendFormat(zbny.a(new byte[]{}), new Object[]{EnumExtensions.toString(SectionHeaderType.class, this.getHeader().getType()), this.getHeader().getValue()});
        builder.appendLine("");

        // The value's markup goes on its own line between the header and the closing line that
        // only the AMP form writes.
        builder.appendLine(this.getValue().toAmpHtml());
        builder.appendLine(zbny.a(new byte[]{}));
        return builder.toString();
    }

    /**
     * Creates HTML from the Section instance.
     * 
     */
    public final String toHtml() {
        TextBuilder builder = new TextBuilder();
        // Same header formatting as toAmpHtml, but with no opening or closing wrapper and no use
        // of the expanded flag.
        builder.appendFormat(zbny.a(new byte[]{}), new Object[]{EnumExtensions.toString(SectionHeaderType.class, this.getHeader().getType()), this.getHeader().getValue()});
        builder.appendLine("");

        builder.appendLine(this.getValue().toHtml());
        return builder.toString();
    }
}
