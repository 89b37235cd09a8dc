/*
 * Stores three version components and a kind in the low 32 bits of one long and reads them back
 * with shifts and masks. The static block registers a PackedVersionFactory with TypeCast, so the
 * runtime can create instances. Equality and hashing use the packed value alone.
 */
package com.aspose.email;

import com.aspose.email.system.Struct;

class PackedVersion extends Struct {
	static {
		PackedVersionFactory factory = new PackedVersionFactory();
		com.aspose.email.internal.runtime.TypeCast.registerFactory(PackedVersion.class, factory);
	}

	public PackedVersion() {
	}

	// kind occupies bits 24-26, first bits 16-23, second bits 8-15, third bits 0-7
	PackedVersion(long first, long second, long third) {
		// Components must be 0-255 to stay within their own byte, because only the 32-bit mask is
		// applied. For example, 1, 2 and 3 pack to 0x010203, which is 66051.
		value = ((first << 16) & 0xFFFFFFFFL) | ((second << 8) & 0xFFFFFFFFL) | ((third) & 0xFFFFFFFFL);
	}

	PackedVersion(long first, long second, long third, long kind) {
		// With kind 1, the same parts pack to 0x01010203, which is 16843267.
		value = ((first << 16) & 0xFFFFFFFFL) | ((second << 8) & 0xFFFFFFFFL) | ((third) & 0xFFFFFFFFL)
				| ((kind << 24) & 0xFFFFFFFFL);
	}

	PackedVersion(long packedValue) {
		// The raw value is stored as given; the getters mask it to 32 bits before extracting
		// fields.
		value = packedValue;
	}

	final long getValue() {
		return value;
	}

	private long value;

	final boolean isWildcard() {
		// Kind 7, the largest value that the three kind bits hold, counts as a wildcard, and
		// toString then returns a single decoded string.
		if (((getKind()) & 0xFFFFFFFFL) == 7) {
			return !false;
		}
		return false;
	}

	final long getKind() {
		// For example, 0x07010203 gives kind 7, first 1, second 2 and third 3.
		return (((value) & 0xFFFFFFFFL) >> 24) & 0x07;
	}

	final long getFirst() {
		return (((value) & 0xFFFFFFFFL) >> 16) & 0xFF;
	}

	final long getSecond() {
		return (((value) & 0xFFFFFFFFL) >> 8) & 0xFF;
	}

	final long getThird() {
		return ((value) & 0xFFFFFFFFL) & 0xFF;
	}

	@Override
	public String toString() {
		if (!isWildcard()) {
			// Joins a decoded prefix, the three parts separated by ", ", a closing ")", and then
			// the kind only when it is nonzero.
			return com.aspose.email.internal.util.StringUtils.concat(
					new String[] {
							StringDecoder.decode(new byte[] {}),
							com.aspose.email.internal.core.LongArrayMatcher.toString(getFirst()),
							", ",
							com.aspose.email.internal.core.LongArrayMatcher.toString(getSecond()),
							", ",
							com.aspose.email.internal.core.LongArrayMatcher.toString(getThird()),
							")",
							(((getKind()) & 0xFFFFFFFFL) != 0 ? com.aspose.email.internal.util.StringUtils
									.concat(new String[] { "", com.aspose.email.internal.core.LongArrayMatcher
											.toString(getKind()) })
									: "") });
		}
		return StringDecoder
				.decode(new byte[] {});
	}

	public void copyTo(PackedVersion arg) {
		arg.value = this.value;
	}

	public PackedVersion copy() {
		PackedVersion result = new PackedVersion();
		this.copyTo(result);
		return result;
	}

	@Override
	public Object clone() {
		return this.copy();
	}

	private boolean sameValue(PackedVersion arg) {
		if (arg.value == value) {
			return !false;
		}
		return false;
	}

	@Override
	public int hashCode() {
		int hash = 31;
		// XORs the high 32 bits into the low 32 bits and adds 31; for example, value 66051 hashes
		// to 66082.
		hash = hash + ((int) value ^ ((int) ((value) >>> 32)));
		return hash;
	}

	@Override
	public boolean equals(Object alien) {
		// The assert rejects null only when assertions are enabled; otherwise the reference check
		// below returns false.
		assert alien != null;
		if (com.aspose.email.internal.b.ReferenceComparer.referenceEquals(null, alien)) {
			return false;
		}
		if (com.aspose.email.internal.b.ReferenceComparer.referenceEquals(this, alien)) {
			return !false;
		}
		if (!(alien instanceof PackedVersion)) {
			return false;
		}
		return sameValue((PackedVersion) alien);
	}

	@Override
	public Object Clone() {
		return this.copy();
	}

	@Override
	public void CloneTo(Object other) {
		this.copyTo((PackedVersion) other);
	}
}
