package com.aspose.email;

import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.internal.core.RequestContext;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

/**
 * Provides methods for address validation.
 * 
 */
class AddressValidator

{
	/**
	 * Determines whether the string matches the pattern.
	 * 
	 * @param value
	 *        The text.
	 * @param expr
	 *        The regular expression.
	 */
	public static boolean matchesPattern(String value, String expr) {
		return PatternMatcher.isMatch(value,
			StringHelper.concat(new String[] {}),
			66);
	}

	/**
	 * Determines whether the string matches any of the pattern.
	 * 
	 * @param value
	 *        The text.
	 * @param exprList
	 *        The regular expression list splitted by the '|' symbol.
	 */
	public static boolean matchesAnyPattern(String value, String exprList)

	{
		List<String> okExpressions = new List<String>();
		for (String expr : StringHelper.split(exprList, '|')) {
			if (matchesPattern(value, expr)) {
				okExpressions.addItem(expr);
			}
		}

		return okExpressions.size() > 0;
	}

	/**
	 * Determines whether the string matches any of the default patterns.
	 * 
	 * @param value
	 *        The text.
	 */
	public static boolean matchesDefault(String value)

	{
		String patterns =
			com.aspose.email.ResourceStringReader.decodeString(new byte[] {});
		return matchesAnyPattern(value, patterns);
	}

	/**
	 * Validates the text whether it is ASCII address.
	 * 
	 * @param text
	 *        The text.
	 */
	public static boolean isAddress(String text) {
		if (StringHelper.isNullOrEmpty(text.trim())) {
			return false;
		}

		if (!isPrintableAscii(text)) {
			return false;
		}

		RequestContext[] parser = new RequestContext[1];
		return RequestContext.tryCreate(text, 1, parser)
			|| RequestContext.tryCreate(text, 2, parser);
	}

	/**
	 * Validates the address does not contain display name.
	 * 
	 * @param text
	 *        The text.
	 */
	public static boolean isPlainAddress(String text) {
		if (StringHelper.isNullOrEmpty(text.trim())) {
			return false;
		}

		RequestContext[] parser = new RequestContext[1];
		return RequestContext.tryCreate(text, 1, parser)
			&& (parser[0].getScheme().equals(RequestContext.PRIMARY_SCHEME) || parser[0].getScheme()
			.equals(RequestContext.SECONDARY_SCHEME));
	}

	private static boolean isPrintableAscii(String text) {
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if ((c < 32) || c > 126) {
				return false;
			}
		}

		return true;
	}
}
