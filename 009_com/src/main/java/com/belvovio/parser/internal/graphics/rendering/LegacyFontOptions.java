/*
 * Deprecated render state whose only value, a bold flag, is always false.
 */
package com.belvovio.parser.internal.graphics.rendering;

import com.belvovio.parser.internal.graphics.RenderState;

@Deprecated
public class LegacyFontOptions extends RenderState
{
	private boolean bold = false;

	@Deprecated
	public boolean isBold()
	{
		return bold;
	}

}
