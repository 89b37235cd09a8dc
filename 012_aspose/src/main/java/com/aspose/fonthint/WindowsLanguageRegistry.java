/*
 * Pairs each of the five WindowsLanguage constants with a string through do__2, after passing the
 * enum class and the Integer raw type to cj. "English_NewZealand" drops the underscore that its
 * constant name has.
 */
package com.aspose.fonthint;

final class WindowsLanguageRegistry extends com.aspose.slides.p6a2feef8.pbdb106a0.cj
{
    WindowsLanguageRegistry(Class enumType, Class rawType)
    {
        super(enumType, rawType);
                
        do__2("English_American", WindowsLanguage.ENGLISH_AMERICAN);
        do__2("English_British",WindowsLanguage.ENGLISH_BRITISH);
        do__2("English_Australian", WindowsLanguage.ENGLISH_AUSTRALIAN);
        do__2("English_Canadian", WindowsLanguage.ENGLISH_CANADIAN);
        do__2("English_NewZealand",WindowsLanguage.ENGLISH_NEW_ZEALAND);
    }
}
