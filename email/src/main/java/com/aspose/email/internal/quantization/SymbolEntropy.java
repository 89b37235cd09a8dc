package com.aspose.email.internal.quantization;

import com.aspose.email.internal.valuecache.KeyValueComputer;
import com.aspose.email.internal.casting.TypeCaster;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.common.ObjectUtils;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.xmp.XmpFormatException;

/**
 Absolute Freq

*/
class SymbolEntropy extends KeyValueComputer {
	/**
	 Logarithm base
	*/
	private final double logBase = MathHelper.log(2.0);

	/**
	 Initializes new instance of <see cref="SymbolEntropy"/> class
	 from the absolute frequency and blocks count

	 @param frequency Absolute frequency
	 @param samples Number of blocks
	*/
	public SymbolEntropy(int frequency, int samples) {
		// Computes one entropy term -p*log2(p), with p = occurrences / totalBlocks. Instances
		// serve as keys for a value cache.
		super();
		this.occurrences = frequency;
		this.totalBlocks = samples;
		// Packs totalBlocks above bit 12 and occurrences below it. Pairs can share a packed value
		// once occurrences reach 4096; e.g. (1, 4096) and (2, 0) both give 8192.
		this.hash = (this.totalBlocks << 12) + this.occurrences;
	}

	/**
	 Computes collection key

	 @return Computed key
	*/
	@Override
	public Double compute() {
		// Example: 8 of 32 blocks gives p = 0.25 and a term of 0.5 bits. With totalBlocks 0, a
		// positive count gives Infinity and throws below, while 0/0 gives NaN, which returns 0.
		double p = (double) this.occurrences / this.totalBlocks;
		if (p > 1) {
			throw new XmpFormatException(StringUtil.format("Ocurrences number {0} could not be more than total blocks count {1}",
				new Object[]{Integer.valueOf(this.occurrences),
				Integer.valueOf(this.totalBlocks)}));
		}

		// p = 0 returns 0, the limit of p log p, because log(0) is negative infinity.
		return p > 0 ? (-p) * (MathHelper.log(p) / this.logBase) : 0;
	}

	/**
	 Cached hash code of symbol
	*/
	private final int hash;

	/**
	 In how many blocks this rate was seen
	*/
	private final int occurrences;

	/**
	 Total blocks count

	*/

	private final int totalBlocks;

	/**
	 Returns a hash code for this instance.

	 @return A hash code for this instance

	*/
	@Override
	public int hashCode() {
		return hash;
	}

	/**
	 Determines whether the specified object is equal to this instance.

	 @param o The object to compare with the current object
	 @return True if the specified object is equal to this instance, otherwise false
	*/
	@Override
	public boolean equals(Object o) {
		SymbolEntropy obj = TypeCaster.castAs(o, SymbolEntropy.class);
		return sameAs(obj);
	}

	/**
	 Determines whether if this <see cref="SymbolEntropy"/> is same as the specified <see cref="SymbolEntropy"/>

	 @param obj The object to compare with the current object
	 @return True if the specified object is equal to this instance, otherwise false
	*/
	public final boolean sameAs(SymbolEntropy obj) {
		if (ObjectUtils.referenceEquals(obj, null)) {
			return false;
		}

		if (ObjectUtils.referenceEquals(this, obj)) {
			return true;
		}

		// The exact runtime types must match; a subclass instance is never equal.
		if (ObjectUtils.getType(this) != ObjectUtils.getType(obj)) {
			return false;
		}

		// Equality rests only on the packed hash, so it agrees with hashCode.
		return this.hashCode() == obj.hashCode();
	}
}
