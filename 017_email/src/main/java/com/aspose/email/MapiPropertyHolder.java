/*
 * Pairs a MAPI property id with its raw byte data and converts the pair to a MapiProperty when
 * needed.
 */
package com.aspose.email;

/**
 * Contains information about <see cref="MapiProperty"/>
 */
class MapiPropertyHolder {
	private final long id;
	private final byte[] data;

	MapiPropertyHolder(long id, byte[] data) {
		this.id = id;
		this.data = data;
	}

	public long getId() {
		return id;
	}

	public byte[] getData() {
		return data;
	}

	/**
	 * Each call builds a new MapiProperty from the stored id and data.
	 */
	MapiProperty toMapiProperty(){
		return new MapiProperty(id, data);
	}
}
