/*
 * Holds one private static ContentOperatorSet built from the strings None, none, P and paragraph.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.core.engine.pd.internal.conversion.ContentOperatorSet;

public class LineBreakModeNames {

    private static final ContentOperatorSet noneEntry =
        new ContentOperatorSet("None", "none", "P", "paragraph");
}
