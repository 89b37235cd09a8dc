package com.belvovio.parser.internal.shaded.vendor.pd.internal.html.io;

/**
 * Represents the interface of contents.
 */
public interface IContentSource {
}
