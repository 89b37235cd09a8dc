/*
 * Immutable id that splits the low 32 bits of a raw value into a 5-bit slot and the remaining page
 * bits; for example, 69 gives page 2 and slot 5. It can also rebuild a raw value from a slot and a
 * page. Equality uses only the raw value.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectUtils;

class PstPageId {
  private final short slot;
  private final long page;
  private final long raw;

  public PstPageId(long pageId) {
    this.raw = pageId;
    //  Store the "rest" bits
    this.page = (pageId & 0xFFFFFFFFL) >> 5;
    this.slot = (short) ((pageId & 0xFFFFFFFFL) & 31 /* 0x0000001F */);
  }
  
  public PstPageId(short slot, long page) {
    this.slot = slot;
    this.page = page;
    // Page 2 shifted left 5 gives 64, kept to 32 bits, and slot 5 fills the low bits, so the
    // result is 69.
    this.raw = ((page << 5) & 0xFFFFFFFFL) | ((byte) this.slot);
  }
  
  public final long getRaw() {
    return this.raw;
  }
  
  public final short getSlot() {
    return this.slot;
  }
  
  public final long getPage() {
    return this.page;
  }

  protected final boolean sameRaw(PstPageId other) {
  	return (this.raw == other.raw);
  }

  @Override
  public boolean equals(Object obj) {
		if (ObjectUtils.referenceEquals(null, obj))
			return false;
		if (ObjectUtils.referenceEquals(this, obj))
			return true;
		if (ObjectUtils.getType(obj) != ObjectUtils.getType(this))
			return false;
		PstPageId other = (PstPageId) obj;

		return sameRaw(other);
	}
	
	@Override
	public int hashCode() {
		// The hash is the low 32 bits of raw, consistent with equality on raw.
		return (int)raw;
	}
}
