/*
 * Exposes two public string constants, each decoded once when the class initializes.
 */
package com.aspose.email;

public class DispositionTypeNames
{
    public static final String ATTACHMENT = XorStringDecoder.decode(new byte[]{});
    public static final String INLINE = XorStringDecoder.decode(new byte[]{});
}
