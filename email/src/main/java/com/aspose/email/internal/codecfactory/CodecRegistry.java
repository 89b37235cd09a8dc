/*
 * Maps the numeric data type ids 1 through 13 to factories and builds a new tag value of the
 * matching kind for a requested count. The static block fills one shared dictionary once, when the
 * class loads. After that, createCodec only reads it: it looks the id up and hands the count to
 * that factory. Each id is set exactly once, so the order of the set_Item calls has no effect.
 */
package com.aspose.email.internal.codecfactory;

import com.aspose.email.internal.codecimpl.Codec2Factory;
import com.aspose.email.internal.codecimpl.Codec1Factory;
import com.aspose.email.internal.codecimpl.Codec12Factory;
import com.aspose.email.internal.codecimpl.Codec11Factory;
import com.aspose.email.internal.codecimpl.Codec13Factory;
import com.aspose.email.internal.codecimpl.Codec4Factory;
import com.aspose.email.internal.codecimpl.Codec5Factory;
import com.aspose.email.internal.codecimpl.Codec6Factory;
import com.aspose.email.internal.codecimpl.Codec9Factory;
import com.aspose.email.internal.codecimpl.Codec10Factory;
import com.aspose.email.internal.codecimpl.Codec8Factory;
import com.aspose.email.internal.codecimpl.Codec3Factory;
import com.aspose.email.internal.codecimpl.Codec7Factory;
import com.aspose.email.internal.tiff2.TiffTagValue;
import com.aspose.email.system.collections.generic.Dictionary;

/** 
 Creates tag values by their data type id.
*/
public class CodecRegistry
{
	/**
	 * Keys are type ids and values are stateless factories. The dictionary is shared by all
	 * callers and is never written after static initialisation.
	 */
	private static final Dictionary<Integer, CodecFactory> factories = new Dictionary<Integer, CodecFactory>();
	static {
		factories.set_Item(2, new Codec2Factory());
		factories.set_Item(1, new Codec1Factory());
		factories.set_Item(12, new Codec12Factory());
		factories.set_Item(11, new Codec11Factory());
		factories.set_Item(4, new Codec4Factory());
		factories.set_Item(5, new Codec5Factory());
		factories.set_Item(6, new Codec6Factory());
		factories.set_Item(3, new Codec3Factory());
		factories.set_Item(9, new Codec9Factory());
		factories.set_Item(10, new Codec10Factory());
		factories.set_Item(8, new Codec8Factory());
		factories.set_Item(7, new Codec7Factory());
		factories.set_Item(13, new Codec13Factory());

	}

	public static TiffTagValue createCodec(int typeId, int count)
	{
		// Ids with no entry, such as 0 or 14, return null instead of throwing, so callers must
		// check the result. The count is passed on unchanged.
		if (factories.containsKey(typeId))
			return factories.get_Item(typeId).create(count);
		else
			return null;
	}
}
