/*
 * Holds a time period parsed from text of the form start/end or start/duration, split at the first
 * '/'. The constructor tries to read the part after the slash as a date-time and falls back to an
 * ISO duration on a format error, so normally one of end or duration is stored. Getters derive the
 * missing one on demand, and ordering compares start, then end, then duration.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.b.ObjectHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

class MediaType implements Comparable {

	private final DateTimeValue start;
	private DateTimeValue end;


	public IsoDuration getDuration() {
		// With a stored end, the duration is rebuilt from start and end on each call rather than
		// cached.
		if (end != null) {
			return new IsoDuration(start.getDateTime().Clone(), end.getDateTime().Clone());
		} else {
			return duration;
		}
	}


	public DateTimeValue getEnd() {
		// A derived end is a new object on each call, so it copies start's UTC flag here, and
		// changes made to it are not kept.
		if (end == null) {
			DateTimeValue timedValue = new DateTimeValue(duration.addTo(start.getDateTime().Clone()).Clone());
			timedValue.setUtc(start.isUtc());

			return timedValue;
		} else {
			return end;
		}
	}


	public DateTimeValue getStart() {
		return start;
	}


	public void setUtc(boolean utc) {
		start.setUtc(utc);

		// The end is only updated when one is stored; a derived end picks up start's settings when
		// it is next built.
		if (end != null) {
			getEnd().setUtc(utc);
		}
	}


	public void setTimeZone(ContentType2 timeZone) {
		start.setUtc(false);
		start.setTimeZone(timeZone);

		if (end != null) {
			getEnd().setUtc(false);
			getEnd().setTimeZone(timeZone);
		}
	}

	private IsoDuration duration;

	public MediaType(String value) {
		Preconditions.requireNonNull(value, StringDecoder.decodeString(new byte[] {}));

		start = new DateTimeValue(StringHelper.substring(value, 0, StringHelper.indexOf(value, '/') - 0));

		try {
			// If the text after the slash is not a date-time, FormatException is thrown and the
			// duration branch runs.
			end = new DateTimeValue(StringHelper.substringFrom(value, StringHelper.indexOf(value, '/') + 1));
		} catch (FormatException e) {
			duration = new IsoDuration(StringHelper.substringFrom(value, StringHelper.indexOf(value, '/') + 1));
		}
	}


	@Override
	public String toString() {
		TextBuilder builder = new TextBuilder();

		builder.append(start);
		builder.append('/');

		if (end != null) {
			builder.append(end);
		} else {
			builder.append(duration);
		}

		return builder.toString();
	}


	/**
	 * Метод сравнения периодов.
	 * 
	 * @param other Объект для сравнения.
	 * 
	 * @return Ноль, если периоды равны; отрицательное число, если текущий меньше указанного; положительное, если больше.
	 * 
	 * @throws ArgumentNullException Ссылка на объект для сравнения равна null.
	 */
	public final int compareValues(MediaType other) {
		if (other == null) {
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
		}
		int compareStart = getStart().getDateTime().compareTo(other.getStart().getDateTime().Clone());

		if (compareStart != 0) {
			return compareStart;
		}
		// This step runs only when this period stores an end, while the other period's end may be
		// derived from its duration.
		if (end != null) {
			int compareEnd = end.getDateTime().compareTo(other.getEnd().getDateTime().Clone());

			if (compareEnd != 0) {
				return compareEnd;
			}
		}

		return getDuration().compareValue(other.getDuration());
	}


	protected boolean valuesEqual(MediaType other) {
		// Compares the stored fields rather than derived ones, so which form was parsed matters.
		return	TimedValue.areEqual(start, other.start) &&
				TimedValue.areEqual(end, other.end) &&
				IsoDuration.areEqual(duration, other.duration);
	}


	/**
	 * Сравнение на равенство с другим объектом.
	 * 
	 * @param obj Объект, с которым сравнивается текущий.
	 * 
	 * @return True, если указанный объект равен текущему.
	 */
	@Override
	public boolean equals(Object obj) {
		if (ObjectHelper.referenceEquals(null, obj)) {
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj)) {
			return true;
		}
		// Requires the exact same runtime class, so instances of a subclass are never equal to
		// this one.
		if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) {
			return false;
		}

		return valuesEqual((MediaType) obj);
	}


	@Override
	public int hashCode() {
		// Uses the derived end and duration, so either stored form adds all three parts.
		return getStart().hashCode() + getEnd().hashCode() + getDuration().hashCode();
	}


	/**
	 * Метод, позволяющий сравнивать экземпляры класса MediaType.
	 */
	@Override
	public int compareTo(Object other) {
		// An argument that is not a MediaType fails the cast with ClassCastException.
		return compareValues((MediaType) other);
	}

}
