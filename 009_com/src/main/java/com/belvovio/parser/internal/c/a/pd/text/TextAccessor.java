/*
 * Static helpers that forward to text-package members, including package-private ones such as a
 * tracker's track and a character map's symbolic flag; they track a font, fetch or create a
 * context's tracker, and read or write a text object's font.
 */
package com.belvovio.parser.internal.c.a.pd.text;

import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsSource;
import com.belvovio.parser.internal.c.a.pd.internal.objects.SecurityContext;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontDescriptor;

public class TextAccessor {
    public static void track(BatchTracker tracker, FontMetricsSource font) {
        tracker.track(font);
    }

    public static BatchTracker getTracker(SecurityContext securityContext) {
        return BatchTracker.getOrCreate(securityContext);
    }

    public static FontDescriptor getFont(TextBase textBase) {
        return textBase.getFont();
    }

    public static void setFont(TextBase textBase, FontDescriptor value) {
        textBase.setFont(value);
    }

    public static boolean isSymbolic(CharacterMap characterMap) {
        return characterMap.isSymbolic();
    }
}
