/*
 * Render state holding one Font2 built from Arial, 16.0 and 0, read through a getter only.
 */
package com.belvovio.parser.internal.graphics.rendering;

import com.belvovio.parser.internal.graphics.Font2;
import com.belvovio.parser.internal.graphics.RenderState;

public class DefaultFontHolder extends RenderState
{
	private Font2 font = new Font2("Arial", 16.0F, 0);

	public final Font2 getFont()
	{
		return font;
	}
}
