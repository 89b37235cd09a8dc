/*
 * Holds a single private operator set containing the key "Text" and declares nothing else.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.vendor.pdf.annotations.internal.util.ContentOperatorSet;

public final class TextDefaults
{
    private static final ContentOperatorSet textKey = new ContentOperatorSet("Text");
}
