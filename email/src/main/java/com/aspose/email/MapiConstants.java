/*
 * Defines string constants, each produced by StringDecoder.decode from a byte array when the class
 * is initialized. Forty-six numbered keys come first, then seven named constants for address
 * parts: street, post office box, city, state or province, postal code, country and address.
 * Because each value comes from a method call, none is a compile-time constant, so none can serve
 * as a switch case label or be inlined into callers. Reading any one of them triggers decoding of
 * all of them during class initialization.
 */
package com.aspose.email;

class MapiConstants
{
	/**
	 * The numbered keys carry no meaning in their names, so callers depend on which name holds
	 * which decoded value; renaming or reordering them changes what every caller reads.
	 */
	public static final String KEY_01 = StringDecoder.decode(new byte[]{});
	public static final String KEY_02 = StringDecoder.decode(new byte[]{});
	public static final String KEY_03 = StringDecoder.decode(new byte[]{});
	public static final String KEY_04 = StringDecoder.decode(new byte[]{});
	public static final String KEY_05 = StringDecoder.decode(new byte[]{});
	public static final String KEY_06 = StringDecoder.decode(new byte[]{});
	public static final String KEY_07 = StringDecoder.decode(new byte[]{});
	public static final String KEY_08 = StringDecoder.decode(new byte[]{});
	public static final String KEY_09 = StringDecoder.decode(new byte[]{});
	public static final String KEY_10 = StringDecoder.decode(new byte[]{});

	public static final String KEY_11 = StringDecoder.decode(new byte[]{});
	public static final String KEY_12 = StringDecoder.decode(new byte[]{});
	public static final String KEY_13 = StringDecoder.decode(new byte[]{});
	public static final String KEY_14 = StringDecoder.decode(new byte[]{});
	public static final String KEY_15 = StringDecoder.decode(new byte[]{});
	public static final String KEY_16 = StringDecoder.decode(new byte[]{});
	public static final String KEY_17 = StringDecoder.decode(new byte[]{});
	public static final String KEY_18 = StringDecoder.decode(new byte[]{});
	public static final String KEY_19 = StringDecoder.decode(new byte[]{});
	public static final String KEY_20 = StringDecoder.decode(new byte[]{});
	public static final String KEY_21 = StringDecoder.decode(new byte[]{});
	public static final String KEY_22 = StringDecoder.decode(new byte[]{});
	public static final String KEY_23 = StringDecoder.decode(new byte[]{});
	public static final String KEY_24 = StringDecoder.decode(new byte[]{});
	public static final String KEY_25 = StringDecoder.decode(new byte[]{});
	public static final String KEY_26 = StringDecoder.decode(new byte[]{});
	public static final String KEY_27 = StringDecoder.decode(new byte[]{});
	public static final String KEY_28 = StringDecoder.decode(new byte[]{});
	public static final String KEY_29 = StringDecoder.decode(new byte[]{});
	public static final String KEY_30 = StringDecoder.decode(new byte[]{});
	public static final String KEY_31 = StringDecoder.decode(new byte[]{});
	public static final String KEY_32 = StringDecoder.decode(new byte[]{});
	public static final String KEY_33 = StringDecoder.decode(new byte[]{});
	public static final String KEY_34 = StringDecoder.decode(new byte[]{});
	public static final String KEY_35 = StringDecoder.decode(new byte[]{});
	public static final String KEY_36 = StringDecoder.decode(new byte[]{});
	public static final String KEY_37 = StringDecoder.decode(new byte[]{});
	public static final String KEY_38 = StringDecoder.decode(new byte[]{});
	public static final String KEY_39 = StringDecoder.decode(new byte[]{});
	public static final String KEY_40 = StringDecoder.decode(new byte[]{});
	public static final String KEY_41 = StringDecoder.decode(new byte[]{});
	public static final String KEY_42 = StringDecoder.decode(new byte[]{});
	public static final String KEY_43 = StringDecoder.decode(new byte[]{});
	public static final String KEY_44 = StringDecoder.decode(new byte[]{});
	public static final String KEY_45 = StringDecoder.decode(new byte[]{});
	public static final String KEY_46 = StringDecoder.decode(new byte[]{});
	/**
	 * The address-part constants are decoded the same way as the keys and are initialized in
	 * declaration order after them.
	 */
	public static final String STREET = StringDecoder.decode(new byte[]{});
	public static final String POST_OFFICE_BOX = StringDecoder.decode(new byte[]{});
	public static final String CITY = StringDecoder.decode(new byte[]{});
	public static final String STATE_OR_PROVINCE = StringDecoder.decode(new byte[]{});
	public static final String POSTAL_CODE = StringDecoder.decode(new byte[]{});
	public static final String COUNTRY = StringDecoder.decode(new byte[]{});
	public static final String ADDRESS = StringDecoder.decode(new byte[]{});
}
