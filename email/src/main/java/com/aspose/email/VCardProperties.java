/*
 * Groups package-visible string constants under readable field names. Each constant gets the
 * result of StringDecoder.decode over its own byte array. All of them are computed once, in
 * declaration order, while the class is initialized, so later reads only fetch stored values.
 */
package com.aspose.email;

/**
 * Element names of the Google contact XML (hidden strings).
 */
class VCardProperties
{
	/**
	 * Being static final, each value is fixed after class initialization and shared by every
	 * caller. Changing one means changing its byte array here, since no code can reassign it.
	 */
	static final String ALTERNATE_EVENT = StringDecoder.decode(new byte[]{});
	static final String CITY = StringDecoder.decode(new byte[]{});
	static final String COMPANY_NAME = StringDecoder.decode(new byte[]{});
	static final String COUNTRY = StringDecoder.decode(new byte[]{});
	static final String DEPARTMENT = StringDecoder.decode(new byte[]{});
	static final String DISPLAY_NAME = StringDecoder.decode(new byte[]{});
	static final String EVENT = StringDecoder.decode(new byte[]{});
	static final String FORMATTED_ADDRESS = StringDecoder.decode(new byte[]{});
	static final String GIVEN_NAME = StringDecoder.decode(new byte[]{});
	static final String INSTANT_MESSENGER = StringDecoder.decode(new byte[]{});
	static final String JOB_TITLE = StringDecoder.decode(new byte[]{});
	static final String MIDDLE_NAME = StringDecoder.decode(new byte[]{});
	static final String NAME = StringDecoder.decode(new byte[]{});
	static final String NAME_PREFIX = StringDecoder.decode(new byte[]{});
	static final String NAME_SUFFIX = StringDecoder.decode(new byte[]{});
	static final String NOTES = StringDecoder.decode(new byte[]{});
	static final String ORGANIZATION = StringDecoder.decode(new byte[]{});
	static final String PHONE_NUMBER = StringDecoder.decode(new byte[]{});
	static final String POSTAL_ADDRESS = StringDecoder.decode(new byte[]{});
	static final String POSTAL_CODE = StringDecoder.decode(new byte[]{});
	static final String PO_BOX = StringDecoder.decode(new byte[]{});
	static final String PROFESSION = StringDecoder.decode(new byte[]{});
	static final String RELATION = StringDecoder.decode(new byte[]{});
	static final String STATE_OR_PROVINCE = StringDecoder.decode(new byte[]{});
	static final String STREET = StringDecoder.decode(new byte[]{});
	static final String SURNAME = StringDecoder.decode(new byte[]{});
	static final String WEBSITE = StringDecoder.decode(new byte[]{});
	static final String ROOT_ELEMENT = StringDecoder.decode(new byte[]{});
}
