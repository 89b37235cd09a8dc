/*
 * Represents a signed length of time as weeks, days, hours, minutes and seconds plus a sign flag,
 * built from tokenized text, from four counts of one sign, or from the gap between two DateTime
 * values. addTo applies it to a DateTime, toString writes a P-prefixed form, and the compare and
 * equality methods go field by field.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.b.IntegerHelper;
import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;

class Duration2 implements Comparable {
	/**
	 * Indexes 0 and 1 set the sign; applyToken maps indexes 3, 4, 6, 7 and 8 to weeks, days,
	 * hours, minutes and seconds.
	 */
	private static final FieldMap signNames = new FieldMap("+", "-", "", "", "", "", "", "", "");

	public int getDays() {
		return this.days;
	}

	public int getHours() {
		return this.hours;
	}

	public int getMinutes() {
		return this.minutes;
	}

	private boolean negative;

	public boolean isNegative() {
		return this.negative;
	}

	public int getSeconds() {
		return this.seconds;
	}

	private int weeks;

	public int getWeeks() {
		return this.weeks;
	}

	private int days;

	private int hours;

	private int minutes;

	private int seconds;

	public Duration2(String value) {
		this.negative = false;
		this.weeks = 0;
		this.days = 0;
		this.hours = 0;
		this.minutes = 0;
		this.seconds = 0;
		String previousToken = null;
		// Each token is applied with the token read before it, so a number followed by its unit
		// token sets that unit; the first token has no predecessor and sets no field.
		ValueTokenizer tokenizer = new ValueTokenizer(value, ResourceStringDecoder.decode(new byte[] { }), true);
		while (tokenizer.hasMoreTokens()) {
			String token = previousToken;
			previousToken = tokenizer.nextToken();
			applyToken(previousToken, token);
		}

	}

	public Duration2(int days, int hours, int minutes, int seconds) {
		// Mixed signs such as (1, -1, 0, 0) throw; all zeros counts as non-negative, and the flag
		// is set when any count is below zero.
		if ((days >= 0 && hours >= 0 && minutes >= 0 && seconds >= 0) || (days <= 0 && hours <= 0 && minutes <= 0 && seconds <= 0)) {
			this.weeks = 0;
			this.days = IntegerHelper.validate(days);
			this.hours = IntegerHelper.validate(hours);
			this.minutes = IntegerHelper.validate(minutes);
			this.seconds = IntegerHelper.validate(seconds);
			this.negative = days < 0 || hours < 0 || minutes < 0 || seconds < 0;
		} else {
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}));
		}

	}

	public Duration2(DateTime value1, DateTime value2) {
		// When value1 is later the two are swapped through CloneTo, so the subtraction runs from
		// earlier to later and the order lives in the flag; 1 day 2 hours apart gives days 1,
		// hours 2.
		this.negative = value1.compareTo(value2.Clone()) > 0;
		if (this.negative) {
			DateTime temp = value1.Clone();
			value2.CloneTo(value1);
			temp.CloneTo(value2);
		}

		TimeSpan timeSpan = DateTime.op_Subtraction(value2, value1).Clone();
		this.days = timeSpan.getDays();
		this.hours = timeSpan.getHours();
		this.minutes = timeSpan.getMinutes();
		this.seconds = timeSpan.getSeconds();
		this.weeks = 0;
	}

	/**
	 * nextToken holds the token read before this one and is parsed as the value; with no earlier
	 * token the field stays unchanged.
	 */
	private void applyToken(String token, String nextToken) {
		switch (signNames.indexOf(token)) {
			case 0:
				this.negative = false;
				break;
			case 1:
				this.negative = true;
				break;
			case 3:
				if (nextToken != null) {
					this.weeks = NumberFormatter.parse(nextToken);
				}

				break;
			case 4:
				if (nextToken != null) {
					this.days = NumberFormatter.parse(nextToken);
				}

				break;
			case 6:
				if (nextToken != null) {
					this.hours = NumberFormatter.parse(nextToken);
				}

				break;
			case 7:
				if (nextToken != null) {
					this.minutes = NumberFormatter.parse(nextToken);
				}

				break;
			case 8:
				if (nextToken != null) {
					this.seconds = NumberFormatter.parse(nextToken);
				}

				break;
			default:
				break;
		}

	}

	final DateTime addTo(DateTime value) {
		// Weeks fold into days, so 2 weeks 3 days give a 17-day offset; a negative duration
		// subtracts it.
		TimeSpan offset = new TimeSpan(this.weeks * 7 + this.days, this.hours, this.minutes, this.seconds);
		if (this.isNegative()) {
			return DateTime.op_Subtraction(value, offset);
		}

		return DateTime.op_Addition(value, offset);
	}

	@Override
	public String toString() {
		TextBuffer buffer = new TextBuffer();
		if (this.negative) {
			buffer.append('-');
		}

		buffer.append('P');
		// A positive week count is written alone and ends the output, dropping the other fields.
		if (this.weeks > 0) {
			buffer.appendInt(this.weeks);
			buffer.append('W');
			return buffer.toString();
		}

		if (this.days > 0) {
			buffer.appendInt(this.days);
			buffer.append('D');
		}

		// The T part appears only when a time field is positive: days 1, hours 2, seconds 5 give
		// P1DT2H5S.
		if (this.hours > 0 || this.minutes > 0 || this.seconds > 0) {
			buffer.append('T');
			if (this.hours > 0) {
				buffer.appendInt(this.hours);
				buffer.append('H');
			}

			if (this.minutes > 0) {
				buffer.appendInt(this.minutes);
				buffer.append('M');
			}

			if (this.seconds > 0) {
				buffer.appendInt(this.seconds);
				buffer.append('S');
			}

		}

		if (this.hours + this.minutes + this.seconds + this.days + this.weeks == 0) {
			buffer.append(ResourceStringDecoder.decode(new byte[] {}));
		}

		return buffer.toString();
	}

	public int compareValue(Duration2 value) {
		if (value == null) {
			return 1;
		}

		if (this.isNegative() != value.isNegative()) {
			if (this.isNegative()) {
				return Integer.MAX_VALUE;
			}

			return Integer.MIN_VALUE;
		}

		// Fields are compared from weeks down and the first difference is returned, so 1 week
		// against 7 days gives 1, not 0.
		if (this.getWeeks() != value.getWeeks()) {
			return this.getWeeks() - value.getWeeks();
		}

		if (this.getDays() != value.getDays()) {
			return this.getDays() - value.getDays();
		}

		if (this.getHours() != value.getHours()) {
			return this.getHours() - value.getHours();
		}

		if (this.getMinutes() != value.getMinutes()) {
			return this.getMinutes() - value.getMinutes();
		}

		return this.getSeconds() - value.getSeconds();
	}

	protected boolean equalsValue(Duration2 value) {
		return this.negative == value.negative && this.days == value.days && this.weeks == value.weeks && this.hours == value.hours
				&& this.minutes == value.minutes && this.seconds == value.seconds;
	}

	@Override
	public boolean equals(Object value) {
		if (NullSafeEquality.areEqual(null, value)) {
			return false;
		}

		if (NullSafeEquality.areEqual(this, value)) {
			return true;
		}

		if (NullSafeEquality.classOf(value) != NullSafeEquality.classOf(this)) {
			return false;
		}

		return equalsValue((Duration2) value);
	}

	/**
	 * The sign is left out of the hash, which still agrees with equals since equal values share
	 * every field.
	 */
	@Override
	public int hashCode() {
		return NumberFormatter.hash(getWeeks()) + NumberFormatter.hash(getDays()) + NumberFormatter.hash(getHours())
				+ NumberFormatter.hash(getMinutes()) + NumberFormatter.hash(getSeconds());
	}

	/**
	 * Two nulls are equal, one null is not, otherwise the six fields decide.
	 */
	public static boolean areEqual(Duration2 x, Duration2 y) {
		if (NullSafeEquality.areEqual(x, null)) {
			return NullSafeEquality.areEqual(y, null);
		}

		if (NullSafeEquality.areEqual(y, null)) {
			return NullSafeEquality.areEqual(x, null);
		}

		return x.equalsValue(y);
	}

	@Override
	public int compareTo(Object value) {
		return compareValue((Duration2) value);
	}
}
