/*
 * Contract for font directory lists and a fallback font name.
 */
package com.belvovio.parser.internal.c.a.i.t.opentype;

public interface FontFolderProvider
{
    String[] getFontDirectories();
    
    String getDefaultFontName();
}
