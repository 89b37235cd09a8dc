package com.aspose.email.private_.locale;

import java.util.Locale;

/**
 * Utility class for locales
 */
public class Locales {
    /**
     * No language, country or variant; equal to Locale.ROOT.
     */
    public static final Locale ROOT = new Locale("", "", "");
}
