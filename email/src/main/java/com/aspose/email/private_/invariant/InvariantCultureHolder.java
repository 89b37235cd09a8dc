package com.aspose.email.private_.invariant;

import java.util.Locale;

/** The locale of the invariant culture: no language, no country. */
public final class InvariantCultureHolder {
    public static final Locale invariantLocale = Locale.ROOT;

    private InvariantCultureHolder() {
    }
}
