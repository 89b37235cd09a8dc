/*
 * Abstract base that redeclares both ExtensionOpener methods, which each concrete block opener
 * must implement.
 */
package com.aspose.ms.gif;

import com.aspose.ms.palette.Palette;
import com.aspose.ms.palette.SubStream;

import java.io.IOException;

/** 
 GifBlock opener base class.
*/
abstract class ExtensionOpenerBase implements ExtensionOpener
{
	@Override
	public abstract boolean matches(SubStream streamContainer);

	@Override
	public abstract GifBlock read(SubStream streamContainer, Palette prevPalette) throws IOException;
}
