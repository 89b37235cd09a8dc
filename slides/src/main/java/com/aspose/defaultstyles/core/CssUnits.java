/*
 * Holds CSS length unit suffixes, including '%' for percentages; EM is the suffix the EM_ lengths
 * in CssValues end with. The private constructor blocks instantiation.
 */
package com.aspose.defaultstyles.core;

/**
 * Contains CSS unit strings.
 */
public final class CssUnits
{
    public static final String PT = "pt";
    public static final String EM = "em";
    public static final String EX = "ex";
    public static final String PERCENT = "%";
    public static final String PX = "px";
    public static final String IN = "in";
    public static final String CM = "cm";
    public static final String MM = "mm";
    public static final String PC = "pc";

    private CssUnits()
    {
    }
}
