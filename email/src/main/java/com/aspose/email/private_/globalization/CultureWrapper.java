/*
 * Holds a Culture behind a getter; the static invariant instance wraps Culture.invariantCulture
 * when the class is initialized.
 */
package com.aspose.email.private_.globalization;

public class CultureWrapper
{
    private Culture culture;
    public static CultureWrapper invariant = new CultureWrapper(Culture.invariantCulture);


    public CultureWrapper(Culture culture)
    {
        this.culture = culture;
    }

    public Culture getCulture()
    {
        return culture;
    }
}
