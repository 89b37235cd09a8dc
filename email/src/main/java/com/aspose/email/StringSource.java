/*
 * Represents a signed duration as counts of weeks, days, hours, minutes and seconds, with the sign
 * kept in a separate flag. It can be parsed from tokens, built from four counts or from the gap
 * between two dates, added to a date, written in a P...W or P..DT..H..M..S form, compared field by
 * field, and tested for equality.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.core.ObjectUtil;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;

class StringSource implements Comparable {
	private boolean negative;
	private int weeks;
	private int days;
	private int hours;
	private int minutes;
	private int seconds;

	public int getDays() {
		return days;
	}

	public int getHours() {
		return hours;
	}

	public int getMinutes() {
		return minutes;
	}

	public boolean isNegative() {
		return negative;
	}

	public int getSeconds() {
		return seconds;
	}

	public int getWeeks() {
		return weeks;
	}

	public StringSource(String value) {
		negative = false;
		weeks = 0;
		days = 0;
		hours = 0;
		minutes = 0;
		seconds = 0;

		// Each token is looked up in SIGNS; a unit token takes the token just before it as its
		// number, so the number must come before its unit, and a token whose index matches no case
		// changes nothing.
		String key = null;
		TokenReader reader = new TokenReader(value, StringDecoder.decode(new byte[] {}), true);
		while (reader.hasMoreTokens()) {
			String prevKey = key;

			// prevKey keeps the previous token, which applyField parses only when the current
			// token turns out to be a unit.
			key = reader.nextToken();

			applyField(key, prevKey);
		}
	}

	public StringSource(int days, int hours, int minutes, int seconds) {
		// All four counts must share one sign, zeros fitting either; mixing, such as days 1 with
		// hours -2, throws.
		if (!((days >= 0 && hours >= 0 && minutes >= 0 && seconds >= 0) || (days <= 0 && hours <= 0 && minutes <= 0 && seconds <= 0))) {
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		this.weeks = 0;
		// Counts are stored as magnitudes and the sign goes to negative: (-1, -2, 0, 0) stores
		// days 1, hours 2 and negative true.
		this.days = MathHelper.abs(days);
		this.hours = MathHelper.abs(hours);
		this.minutes = MathHelper.abs(minutes);
		this.seconds = MathHelper.abs(seconds);
		this.negative = days < 0 || hours < 0 || minutes < 0 || seconds < 0;
	}

	public StringSource(DateTime startDate, DateTime endDate) {
		negative = startDate.compareTo(endDate.Clone()) > 0;

		// When start is after end the two dates are exchanged through CloneTo, so the subtraction
		// below is taken from the earlier date to the later one.
		if (negative) {
			DateTime temp = startDate.Clone();

			endDate.CloneTo(startDate);
			temp.CloneTo(endDate);
		}

		TimeSpan value = DateTime.op_Subtraction(endDate, startDate).Clone();

		// Weeks stay 0 here, so a gap of 9 days gives days 9, not weeks 1.
		days = value.getDays();
		hours = value.getHours();
		minutes = value.getMinutes();
		seconds = value.getSeconds();
		weeks = 0;
	}

	private static final CodeMap SIGNS = new CodeMap("+", "-", "", "", "", "", "", "", "");

	private void applyField(String key, String value) {
		// Index 2 and index 5 of SIGNS have no case, so those tokens are ignored.
		switch (SIGNS.indexOf(key)) {
		case 0: {
			negative = false;
			break;
		}

		case 1: {
			negative = true;
			break;
		}

		case 3: {
			if (value != null)
				weeks = IntFormatter.parse(value);

			break;
		}

		case 4: {
			if (value != null)
				days = IntFormatter.parse(value);

			break;
		}

		case 6: {
			if (value != null)
				hours = IntFormatter.parse(value);

			break;
		}

		case 7: {
			if (value != null)
				minutes = IntFormatter.parse(value);

			break;
		}

		case 8: {
			if (value != null)
				seconds = IntFormatter.parse(value);

			break;
		}
		}
	}

	final DateTime addTo(DateTime date) {
		TimeSpan span = new TimeSpan(this.days, this.hours, this.minutes, this.seconds);

		// The sign decides between subtracting and adding the same span built from the magnitudes.
		if (isNegative())
			return DateTime.op_Subtraction(date, span);

		return DateTime.op_Addition(date, span);
	}

	@Override
	public String toString() {
		StringBuilderWrapper ret = new StringBuilderWrapper();

		if (this.negative)
			ret.appendChar('-');

		ret.appendChar('P');
		// Positive weeks are written alone and every other field is skipped: weeks 2 with days 3
		// prints "P2W".
		if (this.weeks > 0) {
			ret.appendInt(this.weeks);
			ret.appendChar('W');
		} else {
			if (this.days > 0) {
				ret.appendInt(this.days);
				ret.appendChar('D');
			}

			// The T separator appears only when a time part is non-zero: days 1 and minutes 30
			// give "P1DT30M", or "-P1DT30M" with negative set.
			if (this.hours > 0 || this.minutes > 0 || this.seconds > 0) {
				ret.appendChar('T');

				if (this.hours > 0) {
					ret.appendInt(this.hours);
					ret.appendChar('H');
				}

				if (this.minutes > 0) {
					ret.appendInt(this.minutes);
					ret.appendChar('M');
				}

				if (this.seconds > 0) {
					ret.appendInt(this.seconds);
					ret.appendChar('S');
				}
			}

			// With every count zero, a fixed text from the decoder is appended after the P.
			if ((this.hours + this.minutes + this.seconds + this.days + this.weeks) == 0)
				ret.append(StringDecoder.decode(new byte[] {}));
		}

		return ret.toString();
	}

	public int compare(StringSource other) {
		if (other == null)
			return 1;

		// Differing signs decide at once with extreme values: a negative this returns
		// Integer.MAX_VALUE, so it ranks above a positive one.
		if (this.isNegative() != other.isNegative()) {
			if (this.isNegative())
				return Integer.MAX_VALUE;
			else
				return Integer.MIN_VALUE;
		}

		// With equal signs, fields are compared from weeks down to seconds and the first
		// difference is returned as is, without the sign applied: days 2 against days 5 gives -3.
		if (this.getWeeks() != other.getWeeks())
			return this.getWeeks() - other.getWeeks();

		if (this.getDays() != other.getDays())
			return this.getDays() - other.getDays();

		if (this.getHours() != other.getHours())
			return this.getHours() - other.getHours();

		if (this.getMinutes() != other.getMinutes())
			return this.getMinutes() - other.getMinutes();

		return this.getSeconds() - other.getSeconds();
	}

	protected boolean equalsFields(StringSource other) {
		return this.negative == other.negative && this.days == other.days && this.weeks == other.weeks && this.hours == other.hours && this.minutes == other.minutes && this.seconds == other.seconds;
	}

	@Override
	public boolean equals(Object obj) {
		if (ObjectUtil.referenceEquals(null, obj))
			return false;

		if (ObjectUtil.referenceEquals(this, obj))
			return true;

		// The runtime types must match exactly, so a subclass instance never equals a plain
		// StringSource with the same fields.
		if (ObjectUtil.getType(obj) != ObjectUtil.getType(this))
			return false;

		return equalsFields((StringSource) obj);
	}

	@Override
	public int hashCode() {
		// The sign is left out of the hash, so a duration and its negation hash alike, which
		// equals allows.
		return IntFormatter.hash(getWeeks()) + IntFormatter.hash(getDays()) + IntFormatter.hash(getHours()) + IntFormatter.hash(getMinutes()) + IntFormatter.hash(getSeconds());
	}

	public static boolean equal(StringSource obj1, StringSource obj2) {
		// Two nulls are equal and one null is not; otherwise the fields are compared without
		// checking the types.
		if (ObjectUtil.referenceEquals(obj1, null)) {
			if (ObjectUtil.referenceEquals(obj2, null))
				return true;

			return false;
		}

		if (ObjectUtil.referenceEquals(obj2, null)) {
			if (ObjectUtil.referenceEquals(obj1, null))
				return true;

			return false;
		}

		return obj1.equalsFields(obj2);
	}

	@Override
	public int compareTo(Object obj) {
		// An argument that is not a StringSource fails the cast; null reaches compare and gives 1.
		return compare((StringSource) obj);
	}
}
