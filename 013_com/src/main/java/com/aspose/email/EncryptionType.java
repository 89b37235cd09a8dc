/*
 * Holds one header field value that must be one of eight names, and converts between that value
 * and a numeric code from 1 to 8. setValue checks a non-empty value, ignoring case, against
 * NAME_CODES. toCode turns the index found there into a code. fromCode turns a code back into one
 * of the shared constants. The constructors store the given value directly and skip setValue's
 * check.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CodeMap;

class EncryptionType extends HeaderField2 {
	/**
	 * Every constructor passes this as the field kind to the base header field.
	 */
	static final String fieldKind = StringDecoder.decode(new byte[]{});
	/**
	 * These shared instances are what fromCode returns, one per code from 1 to 8.
	 */
	public static final EncryptionType FIRST = new EncryptionType(StringDecoder.decode(new byte[]{}));
	
	public static final EncryptionType SECOND = new EncryptionType(StringDecoder.decode(new byte[]{}));
	
	public static final EncryptionType THIRD = new EncryptionType(StringDecoder.decode(new byte[]{}));
	
	public static final EncryptionType FOURTH = new EncryptionType(StringDecoder.decode(new byte[]{}));
	
	public static final EncryptionType FIFTH = new EncryptionType(StringDecoder.decode(new byte[]{}));
	
	public static final EncryptionType SIXTH = new EncryptionType(StringDecoder.decode(new byte[]{}));
	
	public static final EncryptionType SEVENTH = new EncryptionType(StringDecoder.decode(new byte[]{}));
	
	public static final EncryptionType EIGHTH = new EncryptionType(StringDecoder.decode(new byte[]{}));

    /**
     * Kept exactly as given, case included; stays null after the no-argument constructor, so
     * toCode then gives 0.
     */
    private String name2;
	
	public EncryptionType() {
		super(fieldKind);
	}

    public EncryptionType(String value) {
        super(fieldKind);
        name2 = value;
    }

    public EncryptionType(HeaderList headers, String value) {
        super(fieldKind, headers);
        name2 = value;
    }

    @Override
    protected String getValue() {
        return name2;
    }

    @Override
    protected void setValue(String value) {
        // Null or empty values skip the check and are stored; any other lookup result throws
        // before name2 changes.
        if (!StringHelper.isNullOrEmpty(value)) {
			switch (NAME_CODES.lookup(StringHelper.getLower(value))) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
					break;
				default:
					throw new AsposeException(StringHelper.format("Unexpected value is discovered: {0}", new Object[]{value}));

			}
        }

        name2 = value;
    }

	/**
	 * Code 0, which toCode uses for empty or unknown values, and any code outside 1 to 8 give
	 * null.
	 */
	static EncryptionType fromCode(int code) {
		switch (code) {
			case 1:
				return FIRST;
			case 2:
				return SECOND;
			case 3:
				return THIRD;
			case 4:
				return FOURTH;
			case 5:
				return FIFTH;
			case 6:
				return SIXTH;
			case 7:
				return SEVENTH;
			case 8:
				return EIGHTH;

			default:
				return null;

		}
	}

	public static int toCode(EncryptionType value) {
		if (value == null || StringHelper.isNullOrEmpty(value.getValue())) {
			return 0;
		}

		String s = value.getValue();
		if (s == null) {
			s = "";
		}
		// The index is remapped rather than shifted by one: a value whose lower-cased name sits at
		// index 2 gives 7, and fromCode(7) gives SEVENTH.
		switch (NAME_CODES.lookup(StringHelper.getLower(s))) {
			case 0:
				return 4;
			case 1:
				return 5;
			case 2:
				return 7;
			case 3:
				return 8;
			case 4:
				return 1;
			case 5:
				return 6;
			case 6:
				return 3;
			case 7:
				return 2;

		}
		return 0;
	}

    /**
     * The order of these entries fixes the indexes used by setValue and toCode, so reordering them
     * changes every code.
     */
    private static final CodeMap NAME_CODES = new CodeMap(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
