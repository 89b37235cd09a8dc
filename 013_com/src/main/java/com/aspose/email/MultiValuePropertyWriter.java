/*
 * Sends fixed-size multi-value properties to writeMultiValue, which packs all items into one
 * stream.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class MultiValuePropertyWriter<T>  extends PropertyWriter2
{
	@Override
	public void writeProperty(PropertyNode parent, Stream output, MessageObjectProperty property, ResultHolder stringEncoding)
	{
		writeMultiValue(parent, output, property, stringEncoding);
	}
}
