/*
 * Keeps a private static ContentOperatorSet of the four icon names, PushPin, Graph, Paperclip and
 * Tag.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.utils.ContentOperatorSet;

public class AnnotationIconNames
{
    private static final ContentOperatorSet iconNames = new ContentOperatorSet("PushPin", "Graph", "Paperclip", "Tag");

    public AnnotationIconNames()
    {
    }
}
