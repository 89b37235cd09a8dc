/*
 * Holds a period parsed from text of the form start/end, where the end part is a date-time or,
 * when that fails to parse, a duration. type is the start, subtype the end when given, and
 * fallback the duration otherwise; getParsedValue and getSubtype derive whichever half is missing.
 * Instances order by start, then stored end, then duration. They compare equal only to objects of
 * the same runtime class with equal parts.
 */
package com.aspose.email;

import com.aspose.email.internal.b.EncodingComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

class MediaType implements Comparable {
	private final DateTimeWithZone type;
	private DateTimeWithZone subtype;
	private Duration2 fallback;

	public Duration2 getParsedValue() {
		if (subtype != null) {
			return new Duration2(type.getDateTime().Clone(), subtype.getDateTime().Clone());
		} else {
			return fallback;
		}
	}

	public DateTimeWithZone getSubtype() {
		if (subtype == null) {
			// With no stored end, the end is computed by adding the duration to the start; a new
			// object is built on each call, carrying the start's UTC flag.
			DateTimeWithZone fallbackValue = new DateTimeWithZone(
					fallback.addTo(type.getDateTime().Clone()).Clone());
			fallbackValue.setUtc(type.isUtc());
			return fallbackValue;
		} else {
			return subtype;
		}
	}

	public DateTimeWithZone getType() {
		return type;
	}

	public void setNormalized(boolean value) {
		type.setUtc(value);
		// The guard makes getSubtype return the stored end, so the change persists; a computed end
		// would be discarded.
		if (subtype != null) {
			getSubtype().setUtc(value);
		}
	}

	public void setParameter(ClientSession timeZone) {
		type.setUtc(false);
		type.setTimeZone(timeZone);
		if (subtype != null) {
			getSubtype().setUtc(false);
			getSubtype().setTimeZone(timeZone);
		}
	}

	public MediaType(String value) {
		ArgumentGuard.notNull(value,
				ResourceStringDecoder.decode(new byte[]{}));
		// The text is split at its first '/': everything before is the start and everything after
		// is the end or the duration.
		type = new DateTimeWithZone(StringHelper.substring(value, 0, StringHelper.indexOf(value, '/') - 0));
		try {
			subtype = new DateTimeWithZone(StringHelper.substringFrom(value, StringHelper.indexOf(value, '/') + 1));
		} catch (FormatException err) {
			// A FormatException from the end part leaves subtype null and stores the same text as
			// a duration instead.
			fallback = new Duration2(StringHelper.substringFrom(value, StringHelper.indexOf(value, '/') + 1));
		}
	}

	@Override
	public String toString() {
		MessageBuilder stringBuilder = new MessageBuilder();
		stringBuilder.appendObject(type);
		stringBuilder.appendChar('/');
		if (subtype != null) {
			stringBuilder.appendObject(subtype);
		} else {
			stringBuilder.appendObject(fallback);
		}
		return stringBuilder.toString();
	}

	public final int compareMedia(MediaType other) {
		if (other == null)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		// Starts are compared first; the ends are compared only when this instance stores one, and
		// the durations settle any remaining tie.
		int result = getType().getDateTime().compareTo(other.getType().getDateTime().Clone());
		if (result != 0)
			return result;
		if (subtype != null) {
			result = subtype.getDateTime().compareTo(other.getSubtype().getDateTime().Clone());
			if (result != 0)
				return result;
		}
		return getParsedValue().compareValue(other.getParsedValue());
	}

	protected boolean isEqualTo(MediaType other) {
		return DateTimeValue.areEqual(type, other.type)
				&& DateTimeValue.areEqual(subtype, other.subtype)
				&& Duration2.areEqual(fallback, other.fallback);
	}

	@Override
	public boolean equals(Object obj) {
		if (EncodingComparer.referenceEquals(null, obj))
			return false;
		if (EncodingComparer.referenceEquals(this, obj))
			return true;
		if (EncodingComparer.getType(obj) != EncodingComparer.getType(this))
			return false;
		return isEqualTo((MediaType) obj);
	}

	@Override
	public int hashCode() {
		return getType().hashCode() + getSubtype().hashCode() + getParsedValue().hashCode();
	}

	@Override
	public int compareTo(Object obj) {
		return compareMedia((MediaType) obj);
	}

}
