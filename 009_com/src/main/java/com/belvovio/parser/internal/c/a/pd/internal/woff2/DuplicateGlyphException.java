/*
 * Signals that a glyph ID was added to a named list a second time, building its message from the
 * ID's string form and the list name and passing the inner exception to TableException.
 */
package com.belvovio.parser.internal.c.a.pd.internal.woff2;

import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.SystemException2;

class DuplicateGlyphException extends TableException
{
    public DuplicateGlyphException(GlyphId glyphId, String listName, SystemException2 inner)
    {
        super(formatMessage(glyphId, listName), inner);
    }

    static String formatMessage(GlyphId glyphId, String listName)
    {
        // glyphId must not be null, since toString is called on it directly.
        return StringUtils.format("Glyph with ID = {0} already exists in {1} list",  new Object[] {glyphId.toString(), listName} );
    }
}
