/*
 * Represents a signed duration as non-negative week, day, hour, minute and second counts plus a
 * negative flag. A duration can be built by tokenizing text, from four signed integers, or as the
 * difference between two DateTime values. It prints back as P...W or P...DT...H...M...S text.
 * addTo applies it to a DateTime, and equals, compareTo and hashCode work on the stored fields.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.StringBuilder;
import com.aspose.email.internal.b.GenderHelper;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;

class Duration2 implements Comparable {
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
	/**
	 * Lookup table for applyToken. Index 0 sets the sign positive and index 1 sets it negative.
	 * Indices 3, 4, 6, 7 and 8 assign weeks, days, hours, minutes and seconds, and any other index
	 * is ignored.
	 */
	private static final CategoryMapping TOKEN_MAP = new CategoryMapping(
		"+",
		"-",
		"",
		"",
		"",
		"",
		"",
		"",
		"");

	public Duration2(String value) {
		this.negative = false;
		this.weeks = 0;
		this.days = 0;
		this.hours = 0;
		this.minutes = 0;
		this.seconds = 0;
		String par = null;
		String src = null;
		// Each pass keeps the previous token in par, so a unit token takes the number that came
		// right before it. A unit token at the very start has a null par and is skipped.
		CharTokenizer tk = new CharTokenizer(value, StringDecoder.decode(new byte[]{}), true);
		while (tk.hasMore()) {
			par = src;
			src = tk.next();
			applyToken(src, par);
		}
	}

	// applies a token, using the preceding token as the number for unit tokens
	private void applyToken(String value, String param) {
		switch (TOKEN_MAP.indexOf(value)) {
		case 0:
			this.negative = false;
			break;
		case 1:
			this.negative = true;
			break;
		case 3:
			if (param != null)
				this.weeks = GenderHelper.parseInt(param);
			break;
		case 4:
			if (param != null)
				this.days = GenderHelper.parseInt(param);
			break;
		case 6:
			if (param != null)
				this.hours = GenderHelper.parseInt(param);
			break;
		case 7:
			if (param != null)
				this.minutes = GenderHelper.parseInt(param);
			break;
		case 8:
			if (param != null)
				this.seconds = GenderHelper.parseInt(param);
			break;
		}
	}

	public Duration2(int days, int hours, int mins, int secs) {
		// Mixed signs are rejected. For example, (1, -2, 0, 0) throws, while (-1, -2, 0, 0) stores
		// days 1 and hours 2 with negative set.
		if ((days < 0 || hours < 0 || mins < 0 || secs < 0) && (days > 0 || hours > 0 || mins > 0 || secs > 0))
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		
		this.weeks = 0;
		this.days = MathHelper.abs(days);
		this.hours = MathHelper.abs(hours);
		this.minutes = MathHelper.abs(mins);
		this.seconds = MathHelper.abs(secs);
		this.negative = days < 0 || hours < 0 || mins < 0 || secs < 0;
	}

	public Duration2(DateTime begin, DateTime end) {
		// When begin is later than end, the two are exchanged through CloneTo so the subtraction
		// below yields the positive span and the sign is kept only in the flag.
		this.negative = begin.compareTo(end.Clone()) > 0;
		if (this.negative) {
			DateTime src = begin.Clone();
			end.CloneTo(begin);
			src.CloneTo(end);
		}

		// The TimeSpan components split the whole difference, so a 26-hour gap gives days 1 and
		// hours 2; weeks stays 0.
		TimeSpan state = DateTime.op_Subtraction(end, begin).Clone();
		this.days = state.getDays();
		this.hours = state.getHours();
		this.minutes = state.getMinutes();
		this.seconds = state.getSeconds();
		this.weeks = 0;
	}

	final DateTime addTo(DateTime start) {
		// Weeks fold into days, so weeks 1 and days 2 become a 9-day span. When negative is set,
		// that span is subtracted instead of added.
		TimeSpan span = new TimeSpan(weeks * 7 + days, hours, minutes, seconds);
		if (isNegative())
			return DateTime.op_Subtraction(start, span);

		return DateTime.op_Addition(start, span);
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		if (this.negative)
			sb.append('-');
		sb.append('P');
		// A nonzero week count ends the text at once, so any day or time fields are left out.
		if (this.weeks > 0) {
			sb.append(this.weeks);
			sb.append('W');
			return sb.toString();
		}

		if (this.days > 0) {
			sb.append(this.days);
			sb.append('D');

		}

		// The 'T' separator appears only when a time part is present. For example, days 1 and
		// hours 2 give P1DT2H, or -P1DT2H when negative.
		if ((this.hours > 0) || (this.minutes > 0) || (this.seconds > 0)) {
			sb.append('T');

			if (this.hours > 0) {
				sb.append(this.hours);
				sb.append('H');
			}

			if (this.minutes > 0) {
				sb.append(this.minutes);
				sb.append('M');
			}

			if (this.seconds > 0) {
				sb.append(this.seconds);
				sb.append('S');
			}

		}
		if ((this.hours + this.minutes + this.seconds + this.days + this.weeks) == 0) {
			sb.append(StringDecoder.decode(new byte[]{}));
		}

		return sb.toString();
	}

	protected boolean equalsFields(Duration2 obj) {
		return this.negative == obj.negative && this.days == obj.days && this.weeks == obj.weeks && this.hours == obj.hours && this.minutes == obj.minutes && this.seconds == obj.seconds;
	}

	/**
	 * A null argument sorts lower, and a sign difference returns an extreme value. Otherwise the
	 * first differing field, checked from weeks down to seconds, decides the result by the
	 * difference of the two magnitudes.
	 */
	public int compareFields(Duration2 that) {
		if (that == null) {
			return 1;
		}
		if (this.isNegative() != that.isNegative()) {
			if (this.isNegative())
				return Integer.MAX_VALUE;
			
				return Integer.MIN_VALUE;
			
		}
		if (this.getWeeks() != that.getWeeks()) {
			return this.getWeeks() - that.getWeeks();
		}
		if (this.getDays() != that.getDays()) {
			return this.getDays() - that.getDays();
		}
		if (this.getHours() != that.getHours()) {
			return this.getHours() - that.getHours();
		}
		if (this.getMinutes() != that.getMinutes()) {
			return this.getMinutes() - that.getMinutes();
		}
		return this.getSeconds() - that.getSeconds();
	}

	@Override
	public boolean equals(Object that) {
		if (ObjectComparer.referenceEquals(null, that))
			return false;

		if (ObjectComparer.referenceEquals(this, that))
			return true;

		if (ObjectComparer.typeOf(that) != ObjectComparer.typeOf(this))
			return false;
		return this.equalsFields((Duration2)that);
	}

	@Override
	public int hashCode() {
		int result = (int)this.days;
		result = (int)((result * 397) ^ this.hours);
		result = (int)((result * 397) ^ this.minutes);
		result = (int)((result * 397) ^ this.seconds);
		return (int)result;
	}

	@Override
	public int compareTo(Object obj) {
		return compareFields((Duration2)obj);
	}
}
