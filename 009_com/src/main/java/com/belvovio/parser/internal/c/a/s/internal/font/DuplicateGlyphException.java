/*
 * Exception for a glyph ID that already exists in a named list; its message gives the ID's text
 * and the list name, and the inner exception goes to the base as its cause.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.exceptions2.WrappedException;

class DuplicateGlyphException extends LibraryException
{
    public DuplicateGlyphException(Pen uid, String listName, WrappedException inner)
    {
        super(buildMessage(uid, listName), inner);
    }

    private static String buildMessage(Pen glyphID, String listName)
    {
        return StringHelper.format("Glyph with ID = {0} already exists in {1} list", glyphID.toString(), listName);
    }
}
