/*
 * Public interface that extends PaletteChunk and declares no members of its own.
 */
package com.belvovio.parser.internal.c.a.pd.internal.content;

public interface ContentTag extends PaletteChunk {
}
