package com.aspose.email;

/**
 * The IMAP SEARCH keywords (RFC 3501, 6.4.4) the search task writes the query with.
 */
final class ImapSearchKeywords
{
	private ImapSearchKeywords()
	{
	}

	/** Negates the key that follows. */
	static final String NOT_KEYWORD = "NOT";

	/** The prefix that turns the internal-date keys into the Date: header keys (SENTON, SENTBEFORE, SENTSINCE). */
	static final String OTHER_DATE_MARKER = "SENT";

	/** Internal date earlier than the date. */
	static final String BEFORE_KEYWORD = "BEFORE";

	/** Date: header earlier than the date. */
	static final String OTHER_DATE_BEFORE_KEYWORD = "SENTBEFORE";

	/** Internal date within or later than the date. */
	static final String SINCE_KEYWORD = "SINCE";

	/** Date: header within or later than the date. */
	static final String OTHER_DATE_SINCE_KEYWORD = "SENTSINCE";

	/** Size smaller than the number of octets. */
	static final String LESS_KEYWORD = "SMALLER";

	/** Size larger than the number of octets. */
	static final String GREATER_KEYWORD = "LARGER";

	/** Header field that contains the string. */
	static final String HEADER_KEYWORD = "HEADER";
}
