/*
 * Holds two shared string constants naming disposition types, ATTACHMENT and INLINE.
 */
package com.aspose.email;

public class DispositionTypeNames {

    public static final String ATTACHMENT = zbpi.a(new byte[]{});
    public static final String INLINE = zbpi.a(new byte[]{});
}
