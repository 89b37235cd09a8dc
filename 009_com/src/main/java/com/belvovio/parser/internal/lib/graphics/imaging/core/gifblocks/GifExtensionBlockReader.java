/*
 * Common base of the GIF block readers, each of which is both a GifBlockFactory and a
 * ProgressOptionsView; getOptions is final and returns the ProgressTask field.
 */
package com.belvovio.parser.internal.lib.graphics.imaging.core.gifblocks;

import com.belvovio.parser.internal.lib.graphics.imaging.core.progress.ProgressOptionsView;
import com.belvovio.parser.internal.graphics.ProgressTask;
import com.belvovio.parser.internal.core.imaging.graphics.ff.gif.GifBlockFactory;

abstract public class GifExtensionBlockReader implements GifBlockFactory, ProgressOptionsView
{
	private ProgressTask blockInfo;

	@Override
	public final ProgressTask getOptions()
	{
		return blockInfo;
	}
}
