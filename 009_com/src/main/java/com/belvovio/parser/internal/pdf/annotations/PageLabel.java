package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;

/// <summary>
/// Represents a page label.
/// </summary>
public final class PageLabel extends ExplicitDestination {
    /// <summary>
    /// Initializes a new instance of the <see cref="PageLabel"/> class.
    /// </summary>
    /// <param name="arr">The source array.</param>
    PageLabel(PdfArray arr) {
        super(arr);
    }

    /// <summary>
    /// Returns a <see cref="string" /> that represents this instance.
    /// </summary>
    /// <returns>
    /// A <see cref="string" /> that represents this instance.
    /// </returns>
    @Override
    public String toString() {
        // This gives the page number followed by a trailing space, for example "5 ".
        return StringUtils.format(factory, "{0} ", Integer.valueOf(getPageNumber()));
    }
}
