/*
 * Factory registered by PackedVersion's static block. newInstance returns a new PackedVersion with
 * value 0 through create.
 */
package com.aspose.email;

final class PackedVersionFactory implements com.aspose.email.internal.runtime.Factory {
	public final PackedVersion create() {
		return new PackedVersion();
	}

	@Override
	public final Object newInstance() {
		return create();
	}
}
