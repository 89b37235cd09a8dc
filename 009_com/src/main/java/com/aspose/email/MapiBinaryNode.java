/*
 * Copies a binary property's stream from storage into the container as a MapiProperty carrying the
 * entry's name, this node's tag and 6L.
 */
package com.aspose.email;

import com.belvovio.parser.internal.system.io.d;

class MapiBinaryNode extends MapiPropertyNode {
	@Override
	public void apply(MapiPropertyContainer container, PropertyEntry property, PropertyStorage storage) {
			ArgumentGuard.requireNonNull(storage, StringExtensions.decode(new byte[]{}));
			d memory = storage.getStream(property.getName());
			if (memory != null) {
				// When storage has no stream for the name, nothing is set; otherwise getSize() is
				// cast to int for both the buffer length and the read count.
				byte[] buffer = new byte[(int) property.getSize()];
				memory.read(buffer, 0, (int) property.getSize());
				container.setProperty(new MapiProperty(property.getName(), getPropertyTag(), 6L, buffer));
			}
	}

	@Override
	public long getPropertyTag() {
		return 9223372036854774808L;
	}
}
