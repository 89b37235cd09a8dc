/*
 * Forwards every write to writeMultiValue, so all fixed-size multi-valued types share one path.
 */
package com.aspose.email;

class MultiValueWriter extends PropertyWriter {
	@Override
	public void writeProperty(StorageNode sl, com.aspose.email.system.io.Stream ms, MessageObjectProperty source, EncodingHolder cp) {
		writeMultiValue(sl, ms, source, cp);
	}

}
