/*
 * Five integer codes for English language variants, each with 0x09 as its low byte. The static
 * block passes a WindowsLanguageRegistry for this class to cd.register.
 */
package com.aspose.fonthint;

public final class WindowsLanguage extends com.aspose.slides.p6a2feef8.pbdb106a0.cd
{
    public static final int ENGLISH_AMERICAN = 0x409;
    public static final int ENGLISH_BRITISH = 0x809;
    public static final int ENGLISH_AUSTRALIAN = 0xc09;
    public static final int ENGLISH_CANADIAN = 0x1009;
    public static final int ENGLISH_NEW_ZEALAND = 0x1409;

    private WindowsLanguage()
    {
    }

    static
    {
        com.aspose.slides.p6a2feef8.pbdb106a0.cd.register(new WindowsLanguageRegistry(WindowsLanguage.class, Integer.class));
    }
}
