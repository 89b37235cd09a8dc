/*
 * Holds a raw property tag with its byte payload, splits the tag into its upper and lower 16-bit
 * halves, and turns itself into a MapiProperty, routing three particular low-half values to
 * MessageFilters.create instead.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class MapiPropertyTag {
	private final long propertyTag;
	private final byte[] data;

	MapiPropertyTag(long tag, byte[] bytes, boolean reportMeteredDataSize) {
		propertyTag = tag;
		data = bytes;

		// Usage is reported only when asked for and only for a non-empty payload, as its length
		// plus 8: a 10-byte payload reports 18.
		if (reportMeteredDataSize) {
			if ((data != null) && (data.length > 0)) {
				Metered.reportConsumption((8 + data.length));
			}
		}
	}

	public final long getPropertyTag() {
		return propertyTag;
	}

	/**
	 * For tag 0x37010102 this yields 0x3701, while getPropertyId yields 0x0102.
	 */
	public final int getPropertyType() {
		return (int) ((propertyTag & 0xFFFFFFFFL & 0xFFFF0000L) >> 16);
	}

	public final long getPropertyId() {
		return propertyTag & 0xFFFF;
	}

	public final byte[] getData() {
		return this.data;
	}

	final MapiProperty toMapiProperty() {
		return buildMapiProperty(StringUtils.defaultName, 6);
	}

	final MapiProperty buildMapiProperty(String name, long dispId) {
		if ((this.getPropertyId() == 0x1102) ||
				(this.getPropertyId() == 0x101F) ||
				(this.getPropertyId() == 0x101E)) {
			return MessageFilters.create(propertyTag, this.getData());
		} else {
			if ((data == null) && (propertyTag == 0x37010102L)) {
				return new MapiProperty(name, propertyTag, dispId, new byte[] {});
			} else {
				return new MapiProperty(name, propertyTag, dispId, data);
			}
		}
	}
}
