/*
 * A Keyed record whose key is its id, paired with a Chunk. Mode 0 decodes 24 bytes as an 8-byte
 * id, 8-byte offset and 8-byte length. Other modes decode 12 bytes as three unsigned 4-byte
 * values. setKey changes the id itself.
 */
package com.aspose.email;

class Node implements Keyed {
	private long id;

	public final long getId() {
		return id;
	}

	private Chunk info;

	public final Chunk getInfo() {
		return info;
	}

	public final void setInfo(Chunk value) {
		info = value;
	}

	public Node(byte[] nodeBytes, int mode) {
		if (mode == 0) {
			id = com.aspose.email.ms.System.BitConverterHelper.readInt64(nodeBytes, 0);
			info = new Chunk(com.aspose.email.ms.System.BitConverterHelper.readInt64(nodeBytes, 8),
					com.aspose.email.ms.System.BitConverterHelper.readUInt64(nodeBytes, 16), mode);
		} else {
			id = com.aspose.email.ms.System.BitConverterHelper.readUInt32(nodeBytes, 0) & 0xFFFFFFFFL;
			info = new Chunk(com.aspose.email.ms.System.BitConverterHelper.readUInt32(nodeBytes, 4),
					(com.aspose.email.ms.System.BitConverterHelper.readUInt32(nodeBytes, 8)) & 0xFFFFFFFFL, mode);
		}
	}

	public Node(long id, Chunk info) {
		this.id = id;
		this.info = info;
	}

	@Override
	public int getKeyType() {
		// Every node reports key type 0.
		return 0;
	}

	@Override
	public long getKey() {
		return id;
	}

	@Override
	public void setKey(long value) {
		id = value;
	}

}
