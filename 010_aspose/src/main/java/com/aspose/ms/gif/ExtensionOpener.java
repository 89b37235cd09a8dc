package com.aspose.ms.gif;

import com.aspose.ms.palette.Palette;
import com.aspose.ms.palette.SubStream;

import java.io.IOException;

/** 
 Opener and type information descriptor for extension.
*/
public interface ExtensionOpener
{
	/** 
	 Tests whether stream contains properly formatted data.
	 
	 @param streamContainer StreamContainer structure.
	 @return Returns true, if stream contains properly formatted data of requested type.
	*/
	boolean matches(SubStream streamContainer);

	/** 
	 Reads object of requested type from given stream.
	 
	 @param streamContainer Stream containing encoded data.
	 @param prevPalette Palette from previous block.
	 @return GifBlock or null in case of failure.
	*/
	GifBlock read(SubStream streamContainer, Palette prevPalette) throws IOException;
}
