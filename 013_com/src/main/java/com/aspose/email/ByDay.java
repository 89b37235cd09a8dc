package com.aspose.email;

import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * Specifies a day for inclusion within a BYDAY rule.
 */
public class ByDay {
    /**
     * Gets or sets the nth occurrence to refine a FREQ rule part.
     */
    private int nthOccurrence;

	public final int getNthOccurrence() {
		return nthOccurrence;
	}

	public final void setNthOccurrence(int value) {
		// Must be between -53 and 53; 0 means all occurrences
		if (value < -53 || value > 53) {
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[] {}));
		}
		nthOccurrence = value;
	}
	/**
	 * Gets or sets the name of the weekday to refine BYDAY rule parts.
	 */
	private int dayOfWeek;

	public final int getDayOfWeek() {
		return dayOfWeek;
	}

	public final void setDayOfWeek(int value) {
		dayOfWeek = value;
	}

	public final boolean isAllOccurrences() {
		return this.getNthOccurrence() == 0;
	}

	/**
	 * Initializes a new instance of the ByDay class.
	 * 
	 * @param dayOfWeek The day of the week.
	 */
	public ByDay(int dayOfWeek) {
		this.setNthOccurrence(0);
		this.setDayOfWeek(dayOfWeek);
	}

	/**
	 * Initializes a new instance of the ByDay class.
	 * 
	 * @param nthOccurrence The occurrence of the day specified to use.
	 * @param dayOfWeek     The day of the week.
	 */
	public ByDay(int nthOccurrence, int dayOfWeek) {
		this.setNthOccurrence(nthOccurrence);
		this.setDayOfWeek(dayOfWeek);
	}

	protected boolean equals(ByDay other) {
		// Check similarity to null
		if (NullSafeEquality.referenceEquals(null, other)) {
			return false;
		}
		// Check similarity to reference
		if (NullSafeEquality.referenceEquals(this, other)) {
			return true;
		}
		return other.nthOccurrence == this.nthOccurrence
				&& NullSafeEquality.areEqual(Integer.valueOf(other.dayOfWeek), Integer.valueOf(this.dayOfWeek));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object obj) {
		// Check similarity to null
		if (NullSafeEquality.referenceEquals(null, obj)) {
			return false;
		}
		// Check similarity to reference
		if (NullSafeEquality.referenceEquals(this, obj)) {
			return true;
		}
		// Check types 
		if (NullSafeEquality.getType(obj) != NullSafeEquality.getType(this)) {
			return false;
		}
		return this.equals((ByDay)obj);
	}

	@Override
	public int hashCode() {
		int hash = 1;
		return hash;
	}
}
