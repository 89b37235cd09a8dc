/*
 * Writes fixed-size multi-valued properties through writeMultiValue; the type parameter does not
 * change behavior.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class MultiValuePropertyWriter<T> extends PropertyWriter
{
	@Override
	public void writeProperty(StorageNode propertiesMap, Stream stream, MessageObjectProperty property, EncodingHolder encodingHolder)
	{
		writeMultiValue(propertiesMap, stream, property, encodingHolder);
	}
}
