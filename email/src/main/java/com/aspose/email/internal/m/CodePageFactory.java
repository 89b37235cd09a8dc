package com.aspose.email.internal.m;

/**
 * Same culture accessors as {@link com.aspose.email.internal.globalization.CodePageFactory}, under the package some
 * callers import.
 */
public class CodePageFactory extends com.aspose.email.internal.globalization.CodePageFactory
{
    private CodePageFactory(int lcid)
    {
        super(lcid);
    }
}
