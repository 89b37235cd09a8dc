/*
 * Common base type for the GIF block readers, implementing IGifBlockReader without adding members.
 */
package com.belvovio.parser.internal.imaging.core.engine.formats.gifreaders;

import com.belvovio.parser.internal.imaging.core.engine.formats.gifdecoder.IGifBlockReader;

public abstract class GifBlockReader implements IGifBlockReader
{
}
