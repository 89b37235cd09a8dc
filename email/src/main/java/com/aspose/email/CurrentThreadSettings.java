package com.aspose.email;

import java.util.Locale;

public class CurrentThreadSettings
{
    /** 
     Return current Locale.
     
     @return current Locale.
     */
    public static Locale getLocale()
    {
        return com.aspose.email.internal.globalization.CultureInfo.toLocale(com.aspose.email.internal.threading.ThreadContext.getCurrent().getCurrentCulture());
    }
    
    /** 
     Set Locale.
     
     @param locale The Locale.
     */
    public static void setLocale(Locale locale)
    {
        com.aspose.email.internal.threading.ThreadContext.getCurrent().setCurrentCulture(com.aspose.email.internal.globalization.CultureInfo.fromLocale(locale));
    }
    
    /** 
     Set Locale.
     
     @param localeName The Locale name.
     */
    public static void setLocale(String localeName)
    {
        com.aspose.email.internal.threading.ThreadContext.getCurrent().setCurrentCulture(new com.aspose.email.internal.globalization.CultureInfo(localeName));
    }

}
