/*
 * Pairs a page size with page margins, both required to be non-null by their setters. The
 * constructors without margins add new all-auto Margins. The no-argument constructor also uses a
 * 210 by 297 millimeter size. deepCopy clones the object shallowly, then replaces both parts with
 * their own deep copies.
 */
package com.belvovio.parser.internal.pdf.html.drawing;

import com.belvovio.parser.internal.core.ported.pd.internal.guards.Guard;

/// <summary>
///     Represents the page setup of an object.
/// </summary>
public class PageSetup implements Cloneable {
    private Margins margins;
    private PageSize size;

    public PageSetup(PageSize size, Margins margins) {
        this.setSize(size);
        this.setMargins(margins);
    }

    public PageSetup(PageSize size) {
        this(size, new Margins());
    }

    /// <summary>
    ///     Initializes a new instance of the <see cref="PageSetup"/> class.
    /// </summary>
    public PageSetup() {
        this(defaultSize(), new Margins());
    }

    private static PageSize defaultSize() {
        // Millimeter lengths built with Dimension2.millimeters take the default 72 dpi resolution.
        return new PageSize(Dimension2.millimeters(210), Dimension2.millimeters(297));
    }

    /// <summary>
    ///     Gets the page size.
    /// </summary>
    public PageSize getSize() {
        return this.size;
    }

    public void setSize(PageSize value) {
        Guard.argumentNotNull(value, "value");

        this.size = value;
    }

    /// <summary>
    ///     Gets the page margins.
    /// </summary>
    public Margins getMargins() {
        return this.margins;
    }

    public void setMargins(Margins value) {
        Guard.argumentNotNull(value, "value");

        this.margins = value;
    }

    public PageSetup deepCopy() {
        final PageSetup copy = (PageSetup) this.memberwiseClone();
        // Both parts are deep-copied so that changes to the copy's size or margins leave this
        // instance unchanged.
        copy.setSize(this.getSize().deepCopy());
        copy.setMargins(this.getMargins().deepCopy());

        return copy;
    }

    protected Object memberwiseClone() {
        try {
            return this.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
