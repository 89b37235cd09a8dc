package com.aspose.email;

import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.internal.core.AddressParser;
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

		AddressParser[] parser = new AddressParser[1];
		return AddressParser.parse(text, 1, parser)
			|| AddressParser.parse(text, 2, parser);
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

		AddressParser[] parser = new AddressParser[1];
		return AddressParser.parse(text, 1, parser)
			&& (parser[0].getKind().equals(AddressParser.KIND_FIRST) || parser[0].getKind()
			.equals(AddressParser.KIND_SECOND));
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
