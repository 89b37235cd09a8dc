package com.aspose.ms.System;

/**
 * The kind of a URI string (System.UriKind). Only "relative or absolute" is taken by Uri; DEFAULT and
 * RelativeOrAbsolute are the names other callers give the same kind.
 */
public enum UriKind {
    RELATIVE_OR_ABSOLUTE;

    public static final UriKind DEFAULT = RELATIVE_OR_ABSOLUTE;

    public static final UriKind RelativeOrAbsolute = RELATIVE_OR_ABSOLUTE;
}
