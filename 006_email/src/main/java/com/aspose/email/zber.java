/*
 * Holds a two-character label with an integer level, parsed from text or written as the level
 * digits followed by the label. equals and hashCode combine label and level. c() and d() turn the
 * label into small integers through the lookup table j.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.FormatException;

class zber {
	public static final zber a = new zber("", 0);
	public static final zber b = new zber("", 0);
	public static final zber c = new zber("", 0);
	public static final zber d = new zber("", 0);
	public static final zber e = new zber("", 0);
	public static final zber f = new zber("", 0);
	public static final zber g = new zber("", 0);

	private final String h;

	public int a() {
		return i;
	}

	private final int i;

	public zber(String source) {
		zamk.a(source, zbfa.a(new byte[] {}));
		// A leading number before the last two characters is the level.
		this.i = source.length() > 2
				? com.aspose.email.internal.b.zz
						.a(com.aspose.email.internal.b.zar.b(source, 0, source.length() - 2))
				: 0;
		// The label is the final two characters: "3XY" gives level 3 and label "XY", while "XY"
		// alone gives level 0.
		this.h = com.aspose.email.internal.b.zar.b(source, source.length() - 2);
	}

	public zber(String label, int level) {
		this.h = label;
		this.i = level;
	}

	/**
	 * Only the label is taken from source; the level comes from the argument.
	 */
	public zber(zber source, int level) {
		this.h = source.b();
		this.i = level;
	}

	public final String b() {
		return h;
	}

	// ------------------------------------------------------------------------
	// Operators
	// ------------------------------------------------------------------------

	@Override
	public String toString() {
		com.aspose.email.internal.ae.zt result = new com.aspose.email.internal.ae.zt();

		// Levels other than zero come as digits.

		if (this.a() != 0) {
			// Writing the level before the label mirrors the string constructor, so "3XY" parses
			// back to level 3 and label "XY".
			result.c(this.a());
		}

		result.a(b());
		return result.toString();
	}

	@Override
	public boolean equals(Object obj) {
		zber other;

		// Reject null references.

		if (obj == null) {
			return false;
		}

		if (!(obj instanceof zber)) {
			return false;
		}

		// Compare the labels and the levels.

		other = (zber) obj;
		if (com.aspose.email.internal.b.zar.e(other.b(), this.b())
				&& (other.a() == this.a())) {
			return true;
		}

		return false;
	}

	@Override
	public int hashCode() {
		String temp;

		// The hash text is the label followed by the level digits, so tags equal in both give
		// equal hashes; a null label hashes like an empty text.
		temp = (this.h == null)
				? ""
				: com.aspose.email.internal.b.zar
						.a(new String[] { this.h, com.aspose.email.internal.b.zz.b(this.i) });
		return temp.hashCode();
	}

	// ------------------------------------------------------------------------
	// Conversions
	// ------------------------------------------------------------------------

	final int c() {
		if (this.h == null) {
			throw new AsposeInvalidOperationException(
					zbfa.a(new byte[] {}));
		}

		// The label, passed through zar.h, is looked up in j; a match at index n from 0 to 9 gives
		// n + 1, and any other result throws FormatException.
		switch (j.a(com.aspose.email.internal.b.zar.h(this.h))) {
		case 0:
			return 1;
		case 1:
			return 2;
		case 2:
			return 3;
		case 3:
			return 4;
		case 4:
			return 5;
		case 5:
			return 6;
		case 6:
			return 7;
		case 7:
			return 8;
		case 8:
			return 9;
		case 9:
			return 10;
		}

		throw new FormatException(com.aspose.email.internal.b.zar.a(
				new String[] {}));
	}

	final int d() {
		if (this.h == null) {
			throw new AsposeInvalidOperationException(
					zbfa.a(new byte[] {}));
		}

		// Same lookup as c(), but indices 0 to 5 give 1 to 6 and index 6 gives 0; any other result
		// throws FormatException.
		switch (j.a(com.aspose.email.internal.b.zar.h(this.h))) {
		case 0:
			return 1;
		case 1:
			return 2;
		case 2:
			return 3;
		case 3:
			return 4;
		case 4:
			return 5;
		case 5:
			return 6;
		case 6:
			return 0;
		}

		throw new FormatException(com.aspose.email.internal.b.zar.a(
				new String[] {}));
	}

	/**
	 * The lookup table shared by c() and d(); its entry order fixes the numbers they return.
	 */
	private static final com.aspose.email.internal.hu.ze j = new com.aspose.email.internal.hu.ze(
			"", "", "", "", "", "", "", zbfa.a(new byte[] {}),
			zbfa.a(new byte[] {}), zbfa.a(new byte[] {}));
}
