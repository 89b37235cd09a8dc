/*
 * Pairs a fixed name with a replaceable byte array; isMatching tests a blob's name against the
 * NameTable.nameAt(8) entry through StringUtils.matches.
 */
package com.aspose.email;

class NamedBlob {
	public NamedBlob(String name, byte[] data) {
		this.name = name;
		this.data = data;
	}

	public final String getName() {
		return name;
	}

	private String name;

	public final byte[] getData() {
		return data;
	}

	public final void setData(byte[] value) {
		data = value;
	}

	private byte[] data;

	static boolean isMatching(NamedBlob post) {
		return com.aspose.email.internal.util.StringUtils.matches(post.getName(), NameTable.nameAt(8),
				(short) 5);
	}
}
