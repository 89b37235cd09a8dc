package com.aspose.email;

/**
 * Provides fields that define different disposition type names.
 */
public class DispositionTypeNames {
    /**
     * Disposition type for content delivered as an attachment.
     */
    public static final java.lang.String ATTACHMENT = zbny.a(new byte[]{});
    /**
     * Disposition type for content displayed inline as part of the enclosing document.
     */
    public static final java.lang.String INLINE = zbny.a(new byte[]{});
}
