/*
 * Gives callers a primary slide content and a secondary layout content.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

public interface ContentSource
{
    ContentSlide getPrimaryContent();

    ContentLayout getSecondaryContent();
}
