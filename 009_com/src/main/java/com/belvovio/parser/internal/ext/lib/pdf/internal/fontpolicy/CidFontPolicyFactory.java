/*
 * Picks a font policy from a metrics source. A font reference that is a FontKey gets a
 * CidFontPolicy built on that key, and any other reference gets a DefaultPolicy.
 */
package com.belvovio.parser.internal.ext.lib.pdf.internal.fontpolicy;

import com.belvovio.parser.internal.c.a.pd.internal.fonts2.DefaultPolicy;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontFlagsProvider;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsSource;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontKey;
import com.belvovio.parser.internal.ext.lib.pdf.internal.interop.ContentOperatorSet;
import com.belvovio.parser.internal.ext.lib.pdf.internal.interop.Operators;

public class CidFontPolicyFactory {

    private static final ContentOperatorSet cidFontType = new ContentOperatorSet("CIDFontType2");

    public static FontFlagsProvider createPolicy(FontMetricsSource fontMetrics) {
        // The cast runs only after the type check succeeds; any reference failing the check falls
        // through to DefaultPolicy.
        if (Operators.isInstance(fontMetrics.getFontRef(), FontKey.class)) {
            return new CidFontPolicy(Operators.cast(fontMetrics.getFontRef(), FontKey.class));
        }

        return new DefaultPolicy();
    }
}
