/*
 * Adds a byte array to a directory entry that has an id and a version; getBytes returns the stored
 * array itself.
 */
package com.aspose.email;

class TaggedBytes extends OlmDirectoryEntry {

	private final byte[] bytes;

	TaggedBytes(String id, byte[] bytes, int version) {
		super(id, version);
		this.bytes = bytes;
	}

	final byte[] getBytes() {
		return this.bytes;
	}

}
