/*
 * Parses a semicolon-separated list of key=value pairs into typed fields and writes those fields
 * back out in the same form. The constructor looks up each key in KEY_PARSER and uses the matching
 * index to choose the field that receives the value. Keys that match nothing go into extras. The
 * nine list accessors create their list on first use. toString relies on them, so every list
 * exists after it runs. A count or size of -1 means "unset", and toString writes neither unless it
 * is at least 1.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GenderHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

class ParameterizedHeader {

	/**
	 * Creates the list on first call, so callers always get a non-null, possibly empty collection.
	 * The eight ValueList accessors below follow the same rule.
	 */
	public TagList getTokenSet() {
		if (tokenSet == null) {
			tokenSet = new TagList();
		}
		return tokenSet;
	}

	public ValueList getTertiaryList() {
		if (tertiaryList == null) {
			tertiaryList = new ValueList();
		}
		return tertiaryList;
	}

	public ValueList getSecondaryList() {
		if (secondaryList == null) {
			secondaryList = new ValueList();
		}
		return secondaryList;
	}

	public ValueList getQuaternaryList() {
		if (quaternaryList == null) {
			quaternaryList = new ValueList();
		}
		return quaternaryList;
	}

	public ValueList getSeptenaryList() {
		if (septenaryList == null) {
			septenaryList = new ValueList();
		}
		return septenaryList;
	}

	public ValueList getPrimaryList() {
		if (primaryList == null) {
			primaryList = new ValueList();
		}
		return primaryList;
	}

	public ValueList getOctonaryList() {
		if (octonaryList == null) {
			octonaryList = new ValueList();
		}
		return octonaryList;
	}

	public ValueList getSenaryList() {
		if (senaryList == null) {
			senaryList = new ValueList();
		}
		return senaryList;
	}

	public ValueList getQuinaryList() {
		if (quinaryList == null) {
			quinaryList = new ValueList();
		}
		return quinaryList;
	}

	public int getCount() {
		return count;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int value) {
		size = value;
	}

	public TimestampBase getSource() {
		return source;
	}

	/**
	 * Replacing the source marks count as unset again. As a result, a count parsed earlier is
	 * dropped from toString output.
	 */
	public void setSource(TimestampBase value) {
		source = value;
		count = -1;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String value) {
		label = value;
	}

	public ParameterizedHeader(String text) {
		// Tokens are split at both ';' and '='. The loop therefore reads them in pairs, a key and
		// then its value. For example, "a=1;b=2" yields a, 1, b, 2.
		CharTokenizer tokens = new CharTokenizer(text, ";=");
		while (tokens.hasMore()) {
			String key = tokens.next();
			String strValue;
			// The index of the key in KEY_PARSER chooses the case. Any index outside 0 to 13 falls
			// through to default. Each case consumes exactly one value token before continuing.
			switch (KEY_PARSER.indexOf(key)) {
			case 0:
				value = tokens.next();
				continue;
			case 1:
				strValue = tokens.next();
				// Depending on the text, source becomes either a TimestampBase built from a copy
				// of the parsed DateTimeValue, or a DateTimeValue built from the text and marked
				// UTC.
				if (strValue == null || StringHelper.indexOf(strValue, "") < 0)
					source = new TimestampBase(DateTimeValue.parse(strValue).Clone());
				else {
					source = new DateTimeValue(strValue);
					((DateTimeValue) source).setUtc(true);
				}
				continue;
			case 2:
				// The text is passed straight to GenderHelper.parseInt, with no check in this
				// class for a missing value token.
				count = GenderHelper.parseInt(tokens.next());
				continue;
			case 3:
				size = GenderHelper.parseInt(tokens.next());
				continue;
			case 4:
				primaryList = new ValueList(tokens.next());
				continue;
			case 5:
				secondaryList = new ValueList(tokens.next());
				continue;
			case 6:
				tertiaryList = new ValueList(tokens.next());
				continue;
			case 7:
				tokenSet = new TagList(tokens.next());
				continue;
			case 8:
				quaternaryList = new ValueList(tokens.next());
				continue;
			case 9:
				quinaryList = new ValueList(tokens.next());
				continue;
			case 10:
				senaryList = new ValueList(tokens.next());
				continue;
			case 11:
				septenaryList = new ValueList(tokens.next());
				continue;
			case 12:
				octonaryList = new ValueList(tokens.next());
				continue;
			case 13:
				label = tokens.next();
				continue;
			default:
				// Keeps the raw value of an unrecognised key. A later pair with the same key goes
				// through set_Item again.
				extras.set_Item(key, tokens.next());
				continue;
			}
		}
	}

	/**
	 * Builds a header with only its value and count set. The lists stay null until an accessor or
	 * toString creates them.
	 */
	public ParameterizedHeader(String item, int count2) {
		value = item;
		count = count2;
	}

	@Override
	public String toString() {
		// The output always starts with the value pair. Each optional pair follows only when it is
		// set. The lists are written in a fixed order that differs from the order in KEY_PARSER.
		com.aspose.email.internal.ae.StringBuilder text = new com.aspose.email.internal.ae.StringBuilder();
		text.append(KEY_VALUE);
		text.append('=');
		text.append(value);
		if (label != null) {
			text.append(';');
			text.append(KEY_LABEL);
			text.append('=');
			text.append(label);
		}
		// A size of 0 or the unset -1 is left out. For example, size 3 appends ";" + KEY_SIZE +
		// "=3".
		if (size >= 1) {
			text.append(';');
			text.append(KEY_SIZE);
			text.append('=');
			text.appendInt(size);
		}
		if (source != null) {
			text.append(';');
			text.append(KEY_SOURCE);
			text.append('=');
			text.append(source);
		}
		if (count >= 1) {
			text.append(';');
			text.append(KEY_COUNT);
			text.append('=');
			text.appendInt(count);
		}
		// Calling the accessor rather than the field guarantees a non-null list before size() is
		// read. This is why toString creates every list.
		if (getSenaryList().size() != 0) {
			text.append(';');
			text.append(KEY_SENARY);
			text.append('=');
			text.append(senaryList);
		}
		if (getQuinaryList().size() != 0) {
			text.append(';');
			text.append(KEY_QUINARY);
			text.append('=');
			text.append(quinaryList);
		}
		if (getQuaternaryList().size() != 0) {
			text.append(';');
			text.append(KEY_QUATERNARY);
			text.append('=');
			text.append(quaternaryList);
		}
		if (getTokenSet().size() != 0) {
			text.append(';');
			text.append(KEY_TOKENS);
			text.append('=');
			text.append(tokenSet);
		}
		if (getSeptenaryList().size() != 0) {
			text.append(';');
			text.append(KEY_SEPTENARY);
			text.append('=');
			text.append(septenaryList);
		}
		if (getTertiaryList().size() != 0) {
			text.append(';');
			text.append(KEY_TERTIARY);
			text.append('=');
			text.append(tertiaryList);
		}
		if (getSecondaryList().size() != 0) {
			text.append(';');
			text.append(KEY_SECONDARY);
			text.append('=');
			text.append(secondaryList);
		}
		if (getPrimaryList().size() != 0) {
			text.append(';');
			text.append(KEY_PRIMARY);
			text.append('=');
			text.append(primaryList);
		}
		if (getOctonaryList().size() != 0) {
			text.append(';');
			text.append(KEY_OCTONARY);
			text.append('=');
			text.append(octonaryList);
		}
		return text.toString();
	}

	/**
	 * Key names written by toString. Each must equal the KEY_PARSER entry whose index selects the
	 * same field, or output will not parse back.
	 */
	private static final String KEY_VALUE = StringDecoder.decode(new byte[] {});
	private static final String KEY_SOURCE = StringDecoder.decode(new byte[] {});
	private static final String KEY_COUNT = StringDecoder.decode(new byte[] {});
	private static final String KEY_SIZE = StringDecoder.decode(new byte[] {});
	private static final String KEY_PRIMARY = StringDecoder.decode(new byte[] {});
	private static final String KEY_SECONDARY = StringDecoder.decode(new byte[] {});
	private static final String KEY_TERTIARY = StringDecoder.decode(new byte[] {});
	private static final String KEY_TOKENS = StringDecoder.decode(new byte[] {});
	private static final String KEY_QUATERNARY = StringDecoder.decode(new byte[] {});
	private static final String KEY_QUINARY = StringDecoder.decode(new byte[] {});
	private static final String KEY_SENARY = StringDecoder.decode(new byte[] {});
	private static final String KEY_SEPTENARY = StringDecoder.decode(new byte[] {});
	private static final String KEY_OCTONARY = StringDecoder.decode(new byte[] {});
	private static final String KEY_LABEL = StringDecoder.decode(new byte[] {});

	final static String TOKEN_A = StringDecoder.decode(new byte[] {});

	final static String TOKEN_B = StringDecoder.decode(new byte[] {});

	final static String TOKEN_C = StringDecoder.decode(new byte[] {});

	final static String TOKEN_D = StringDecoder.decode(new byte[] {});

	final static String TOKEN_E = StringDecoder.decode(new byte[] {});

	final static String TOKEN_F = StringDecoder.decode(new byte[] {});

	final static String TOKEN_G = StringDecoder.decode(new byte[] {});

	private String value;

	private TimestampBase source;

	/**
	 * -1 is the unset marker shared with setSource and the toString guard.
	 */
	private int count = -1;

	private int size = -1;

	private ValueList primaryList;

	private ValueList secondaryList;

	private ValueList tertiaryList;

	private TagList tokenSet;

	private ValueList quaternaryList;

	private ValueList quinaryList;

	private ValueList senaryList;

	private ValueList septenaryList;

	private ValueList octonaryList;

	private String label;

	/**
	 * Receives pairs whose key is unknown to KEY_PARSER.
	 */
	private final Dictionary<String, String> extras = new Dictionary<String, String>();

	/**
	 * The position of each name is its case number in the constructor's switch, fourteen names for
	 * cases 0 to 13. Reordering entries changes which field a key fills.
	 */
	private static final com.aspose.email.internal.collections.CategoryMapping KEY_PARSER = new com.aspose.email.internal.collections.CategoryMapping(
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));
}
