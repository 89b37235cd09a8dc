/*
 * Package-private marker interface that extends PaletteChunk and adds no members.
 */
package com.belvovio.parser.internal.c.a.pd.internal.content;

interface ContentMarker extends PaletteChunk {
}
