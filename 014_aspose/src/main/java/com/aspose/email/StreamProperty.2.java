package com.aspose.email;

import com.aspose.email.system.io.Stream;

class StreamProperty extends MapiProperty {
	Stream stream;

	public Stream getStream() {
		return this.stream;
	}

	@Override
	int getDataSize() {
		return (int) this.stream.getLength();
	}
}
