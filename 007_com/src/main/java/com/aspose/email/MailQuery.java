/*
 * Holds the text of a mail search query and turns it into an XML schema. The public constructor
 * checks the text with isValidQuery, which walks quotes and parentheses, and then rewrites it with
 * normalizeQuery; the package constructors can store text unchecked. fillSchema calls buildSchema,
 * which walks queryText, nests an element for each parenthesis group, records operators as
 * attributes and hands each group's text to addCondition to split into field, comparison,
 * parameter and value attributes. parseParameters is shared by validation and addCondition, and
 * equality depends only on queryText.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.CharHelper;
import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.RegexHelper;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.internal.xml.ContactConditionField;
import com.aspose.email.internal.xml.ContactContext;
import com.aspose.email.internal.xml.ContactPropertyBag;
import com.aspose.email.internal.xml.SchemaWriter;
import com.aspose.email.internal.xml.SearchKey;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * Represents a mail query.
 */
public final class MailQuery {
	/**
	 * The query text that every method reads; buildSchema replaces a null value here with an empty
	 * string before walking it.
	 */
	private String queryText;

	private static final String fieldPrefix = StringDecoder.decode(new byte[] {});
	private static final String fieldFormat = StringDecoder.decode(new byte[] {});
	/**
	 * Maps a parameter key to an index; addCondition writes only the keys found at index 0.
	 */
	private static final KeywordLookup keyIndexer = new KeywordLookup(StringDecoder.decode(new byte[] {}));

	/**
	 * Creates new instance of MailQuery with specified query text.
	 * 
	 * @param query String value representing the query.
	 */
	public MailQuery(String query) {
		this(query, true);
	}

	/**
	 * Leaves queryText null, which buildSchema treats as empty text.
	 */
	MailQuery() {
	}

	/**
	 * With validate false the text is stored exactly as given, as MailQueryBuilder does for text
	 * it assembles itself; with true it must pass isValidQuery and is stored in normalized form,
	 * otherwise InvalidOperationException is thrown.
	 */
	MailQuery(String queryText, boolean validate) {
		if (StringHelper.isNullOrEmpty(queryText)) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (!validate) {
			this.queryText = queryText;
		} else {
			if (isValidQuery(queryText)) {
				this.queryText = normalizeQuery(queryText);
			} else {
				throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
			}
		}
	}

	/**
	 * Only fieldName and comparison are checked; value goes into fieldFormat unchecked, after
	 * fieldName and comparison in that order.
	 */
	MailQuery(String fieldName, String value, String comparison) {
		if (StringHelper.isNullOrEmpty(fieldName)) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (StringHelper.isNullOrEmpty(comparison)) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		queryText = StringHelper.format(fieldFormat, new Object[] { fieldName, comparison, value });
	}

	/**
	 * Gets the schema of this query.
	 * 
	 * @return always null.
	 */
	public final SearchKey getSchema() {
		return null;
	}

	/**
	 * Writes the root element's attributes first and then its inner XML, so the writer's current
	 * element takes the root's attributes instead of a nested copy of the root.
	 */
	final void fillSchema(SchemaWriter writer) {
		if (writer == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		ContactContext schema, root;

		if ((schema = buildSchema()) != null) {
			for (ContactConditionField attribute : (Iterable<ContactConditionField>) (root = schema
					.selectSingleNode(StringConstants.stringSeven)).getAttributes()) {
				writer.writeAttribute(attribute.getName(), attribute.getValue());
			}

			writer.writeRaw(root.getInnerXml());
		}
	}

	final String getQueryText() {
		return queryText;
	}

	/**
	 * Replaces the text without validation or normalization; MailQueryBuilder.getQuery uses this
	 * to add a charset prefix.
	 */
	final void setQueryText(String value) {
		queryText = value;
	}

	/**
	 * Compares current instance and specified instance of MailQuery.
	 * 
	 * @param query Query to compare with.
	 * @return returns false if values are not equal and true otherwise.
	 */
	public final boolean equals(MailQuery query) {
		if (ObjectHelper.referenceEquals(null, query)) {
			return false;
		}

		if (ObjectHelper.referenceEquals(this, query)) {
			return true;
		}

		// Compares the stored text only, so two queries built in different ways but holding the
		// same text are equal.
		return StringHelper.areEqual(queryText, query.queryText);
	}

	/**
	 * Returns hash code for this mail query.
	 * 
	 * @return an integer hash code for this value of MailQuery.
	 */
	@Override
	public final int hashCode() {
		// A constant stays consistent with both equals overloads, because any two equal queries
		// get the same value.
		return 1;
	}

	/**
	 * Returns the string representation of the Mail Query.
	 * 
	 * @return string representation of the mail query.
	 */
	@Override
	public final String toString() {
		return queryText;
	}

	/**
	 * Compares current object and specified object.
	 * 
	 * @param obj value to be compared.
	 * @return true if current object and specified object has same value
	 *         considering type also.
	 */
	@Override
	public final boolean equals(Object obj) {
		if (ObjectHelper.referenceEquals(null, obj)) {
			return false;
		}

		if (ObjectHelper.referenceEquals(this, obj)) {
			return true;
		}

		MailQuery query;

		// safeCast yields null for an object that is not a MailQuery, and that case falls through
		// to false.
		query = (MailQuery) ResponseCodeFormatter.safeCast(obj, MailQuery.class);
		if ((query != null) && equals(query)) {
			return true;
		}

		return false;
	}

	/**
	 * Accepts text made of conditions with four unescaped quotes each (quoted field, comparison,
	 * quoted value), joined by & or | and with balanced parentheses. The buffer gathers characters
	 * other than quotes and parentheses and is reset at each even quote, so at an odd quote it
	 * holds either a comparison or the text between two conditions.
	 */
	static boolean isValidQuery(String query) {
		Checks.checkNotNull(query, StringDecoder.decode(new byte[] {}));
		// depth counts open parentheses and must never go negative; quoteCount counts only
		// unescaped quotes.
		int depth = 0;
		int quoteCount = 0;
		ItemTarget buffer = new ItemTarget();
		char current;

		for (int i = 0; i < query.length(); i++) {
			switch (current = query.charAt(i)) {
			case '\'':
				// a doubled quote is an escaped quote
				if ((i + 1 < query.length()) && (query.charAt(i + 1) == '\'')) {
					i++;
					buffer.appendChar(current);
					break;
				}
				// Every even count closes a quoted field or value, so the text gathered inside it
				// is thrown away.
				if (++quoteCount != 0 && (quoteCount % 2 == 0 || quoteCount % 4 == 0)) {
					buffer = new ItemTarget(StringHelper.EMPTY);
					break;
				}
				// text before the first quote of a following condition must be a logical operator
				if (quoteCount != 1 && (quoteCount - 1) % 4 == 0) {
					buffer.replace("(", StringHelper.EMPTY);
					buffer.replace(")", StringHelper.EMPTY);
					// This runs at counts 5, 9, 13 and so on, the opening quote of each condition
					// after the first; an empty result, as with two conditions side by side, is
					// rejected.
					String operator = StringHelper.trim(buffer.toString());
					if (!"&".equals(operator) && !"|".equals(operator)) {
						return false;
					}
					buffer = new ItemTarget();
					break;
				}
				// text between the two quoted parts of a condition holds the comparison
				if (quoteCount != 1 && (quoteCount - 1) % 2 == 0) {
					String condition;
					String[] parts;

					// The comparison text may split into at most three pieces, and a third piece
					// must be empty.
					if ((parts = RegexHelper.split((condition = StringHelper.trim(buffer.toString())),
							StringDecoder.decode(new byte[] {}))).length > 3) {
						return false;
					}

					if ((parts.length == 3) && !StringHelper.areEqual(parts[2], StringHelper.EMPTY)) {
						return false;
					}

					// The first piece must be one of the accepted comparison operators.
					String comparison = StringHelper.trim(parts[0]);

					if (!MapiMessageClassNames.messageClassB.equals(comparison)
							&& !MapiMessageClassNames.messageClassD.equals(comparison) && !"=".equals(comparison)
							&& !">".equals(comparison) && !">=".equals(comparison) && !"<".equals(comparison)
							&& !"<=".equals(comparison) && !MapiMessageClassNames.messageClassC.equals(comparison)
							&& !MapiMessageClassNames.messageClassE.equals(comparison) && !"!=".equals(comparison)) {
						return false;
					}

					String value;

					// For =, != and the messageClassB and messageClassC operators, a trailing
					// value is a parameter list that must parse, must contain the stringThree key,
					// and must have that key's value start with one of two required prefixes; for
					// any other operator, a trailing value makes the query invalid.
					if (!StringHelper.isNullOrEmpty(value = ((parts.length > 1) ? StringHelper.trim(StringHelper.trimEnd(
							StringHelper.trimStart(parts[1], new char[] {}), new char[] {})) : StringHelper.EMPTY))
							&& ("=".equals(comparison) || MapiMessageClassNames.messageClassB.equals(comparison)
									|| MapiMessageClassNames.messageClassC.equals(comparison) || "!="
										.equals(comparison))) {
						Dictionary parameters = new Dictionary();

						if (!parseParameters(value, parameters)) {
							return false;
						}

						if (!parameters.containsKey(StringConstants.stringThree)) {
							return false;
						}
						String parameter;

						// A null parameter value is treated as empty before the prefix checks.
						if ((parameter = (String) parameters.get_Item(StringConstants.stringThree)) == null) {
							parameter = StringHelper.EMPTY;
						}
						if (!StringHelper.startsWithCulture(parameter, StringDecoder.decode(new byte[] {}),
								EncodingResolver.comparisonCulture())
								&& !StringHelper.startsWithCulture(parameter, StringDecoder.decode(new byte[] {}),
										EncodingResolver.comparisonCulture())) {
							return false;
						}
					} else if (!StringHelper.areEqual(value, StringHelper.EMPTY)) {
						return false;
					}

					buffer = new ItemTarget();
				}

				break;
			case '(':
				depth++;
				break;
			case ')':
				// A closing parenthesis with no matching open one rejects the query at once.
				if (--depth < 0) {
					return false;
				}

				break;
			default:
				buffer.appendChar(current);
				break;
			}
		}
		// The query is valid only with balanced parentheses and a whole, nonzero number of
		// four-quote conditions; for example, 6 quotes or no quotes at all fail.
		if ((depth == 0) && (quoteCount != 0) && (quoteCount % 4 == 0)) {
			return true;
		}

		return false;
	}

	/**
	 * Splits text into pairs, each of which must split into exactly a key and a value, and adds
	 * the trimmed pair to parameters. Null or empty text succeeds with nothing added, and a bad
	 * pair returns false but leaves the earlier pairs in place.
	 */
	private static boolean parseParameters(String text, Dictionary parameters) {
		if (StringHelper.isNullOrEmpty(text)) {
			return true;
		}

		String[] pairs = StringHelper.split(text, new char[] {}, (short) 1);
		for (String pair : pairs) {
			String[] keyValue;

			if ((keyValue = StringHelper.split(StringHelper.trim(pair), new char[] {}, (short) 1)).length != 2) {
				return false;
			}

			parameters.addItem(StringHelper.trim(keyValue[0]), StringHelper.trim(keyValue[1]));
		}

		return true;
	}

	/**
	 * Normalizes the query by adding required logical operations.
	 * 
	 * @param text query text.
	 * @return returns string representing normalized query.
	 */
	static String normalizeQuery(String text) {
		ItemTarget buffer = new ItemTarget(StringHelper.EMPTY);
		ItemTarget textB = new ItemTarget(StringHelper.EMPTY);
		// nah counts unescaped quotes; collect is true while a condition is being gathered, and
		// collected is true while a gathered condition waits to be written.
		int nah = 0;
		boolean collect = false;
		boolean collected = false;
		// Text not already enclosed in parentheses is wrapped by a format before scanning.
		if (!StringHelper.startsWith(text = StringHelper.trim(text), "(")
				|| !StringHelper.endsWith(text, ")")) {
			text = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { text });
		}
		for (int i = 0; i < text.length(); i++) {
			char current;
			switch (current = text.charAt(i)) {
			case '\'':
				// A doubled quote outside a condition is dropped entirely; inside a condition
				// being gathered, one quote is kept for the pair.
				if ((i + 1) < text.length() && text.charAt(i + 1) == '\'') {
					if (!collect) {
						i++;
						break;
					}

					if (!collected) {
						textB.appendChar(current);
					}

					i++;
					break;
				}

				nah++;

				if (collect && !collected) {
					textB.appendChar(current);
				}

				// For example, the 1st and 5th quotes start a condition, and the 4th and 8th end
				// one.
				if (!collect && (nah - 1) % 4 == 0) {
					collect = true;
					textB = new ItemTarget(CharHelper.charToString(current));
				}

				if (nah != 0 && nah % 4 == 0 && collect) {
					collect = false;
					collected = true;
				}
				break;
			case '(':
				buffer.appendChar(current);
				break;
			case ')':
				// On ')' a pending condition is appended as gathered, unless it follows an
				// operator, in which case it goes through the format.
				if (collected && !collect) {

					if (!(StringHelper.endsWith(buffer.toString(), "&") || StringHelper.endsWith(buffer.toString(), "|"))) {
						buffer.append(textB.toString());
					} else {
						buffer.append(StringHelper.format(StringDecoder.decode(new byte[] {}),
								new Object[] { textB.toString() }));
					}

					collected = false;
				}

				buffer.appendChar(current);
				break;
			case '&':
			case '|':
				// A condition still pending before an operator is always appended through the
				// format.
				if (collected && !collect) {
					buffer.append(StringHelper.format(StringDecoder.decode(new byte[] {}),
							new Object[] { textB.toString() }));
					collected = false;
				}

				buffer.appendChar(current);
				break;
			default:
				if (collect && !collected) {
					textB.appendChar(current);
				}
				break;
			}
		}
		// A condition still pending at the end is appended only when nothing comes before it or it
		// follows an operator.
		if ((collected && !collect)
				&& (StringHelper.areEqual(buffer.toString(), StringHelper.EMPTY) || StringHelper.endsWith(buffer
						.toString(), "&") || StringHelper.endsWith(buffer.toString(), "|"))) {
			buffer.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { textB.toString() }));
		}
		return buffer.toString();
	}

	/**
	 * Builds an XML document with a stringSeven root, one stringEight child for each parenthesis
	 * group, and the attributes written by addCondition and by each operator. The current element
	 * moves down on '(' and back up on ')', so nesting in the text becomes nesting in the XML.
	 */
	private ContactContext buildSchema() {
		ContactPropertyBag bag;

		(bag = new ContactPropertyBag()).addDeclaration(StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}), StringHelper.EMPTY);

		ContactContext context;
		context = bag.appendChild((ContactContext) bag.createElement(StringConstants.stringSeven));

		ItemTarget buffer = new ItemTarget(StringHelper.EMPTY);
		int skip = 0;
		char current;

		// A null queryText is replaced with empty text, which changes the field itself.
		if ((queryText = ((queryText != null) ? queryText : "")) != null
				&& StringHelper.startsWith(queryText, fieldPrefix)) {
			// The second space-separated token is taken as the prefix's value.
			String value = StringHelper.splitByChar(queryText, ' ')[1];
			ContactConditionField attribute;

			(attribute = bag.createAttribute(fieldPrefix)).setValue(value);
			context.getAttributes().append(attribute);
			// skip covers the prefix, the value and one character after each; for example, a
			// 7-character prefix and a 5-character value skip 14 characters.
			skip = fieldPrefix.length() + value.length() + 2;
		}
		int inQuote = 0;
		int position = 0;
		int quoteCount = 0;
		for (int i = 0; i < queryText.length(); i++) {
			current = queryText.charAt(i);
			// position counts every character, so the first skip characters are ignored.
			if (position++ < skip) {
				continue;
			}
			switch (current) {
			case '(':
				if (inQuote == 0) {
					if (context != null) {
						// Outside quotes, '(' opens a nested element that becomes the current one;
						// inside quotes it is kept as text.
						context = context.appendChild(bag.createElement(StringConstants.stringEight));
					}
				} else {
					buffer.appendChar(current);
				}

				break;
			case ')':
				if (inQuote == 0) {
					if (context != null) {
						// The text gathered since the last group boundary is the condition of the
						// group being closed; after it is added, the parent becomes current again.
						addCondition(context, bag, StringHelper.trim(buffer.toString()));
						context = context.getParentNode();
					}

					buffer = new ItemTarget(StringHelper.EMPTY);
				} else {
					buffer.appendChar(current);
				}

				break;
			case '&':
			case '|':
				if (inQuote == 0) {
					if (context != null && context.getAttributes() != null) {
						(context.getAttributes().append(bag.createAttribute(StringConstants.stringFive)))
								.setValue((current == '&') ? StringConstants.stringSix : "");
					}
				} else {
					buffer.appendChar(current);
				}

				break;
			default:
				if (current == '\'') {
					quoteCount++;
					// A quote opens a quoted region unless it is the last character, and closes
					// one only where isQuoteBoundary allows; quote characters stay in buffer so
					// that addCondition can split on them.
					if ((inQuote == 0 && i + 1 < queryText.length())
							|| (inQuote != 0 && isQuoteBoundary(queryText, i, quoteCount))) {
						inQuote = (inQuote == 0) ? 1 : 0;
						if (inQuote == 0) {
							quoteCount = 0;
						}
					}
				}

				buffer.appendChar(current);
				break;
			}
		}
		return bag;
	}

	/**
	 * Decides whether a quote inside a quoted region ends it; it is only called inside a quote, so
	 * index is at least 1. A quote followed by another belongs to an escaped pair, a quote at the
	 * end or after a non-quote closes the region, and a quote after a quote closes it only when
	 * quoteCount is even.
	 */
	private boolean isQuoteBoundary(String text, int index, int quoteCount) {
		if (index + 1 >= text.length()) {
			return true;
		}

		if (index + 1 < text.length() && text.charAt(index + 1) == '\'') {
			return false;
		}

		if (text.charAt(index - 1) != '\'') {
			return true;
		}

		if (index - 1 >= 0 && text.charAt(index - 1) == '\'' && quoteCount % 2 == 0) {
			return true;
		}

		return false;
	}

	/**
	 * Splits the condition on unescaped quotes into trimmed, non-empty pieces: field, comparison
	 * with optional parameters, and value. For example, 'a' = 'b' gives [a, =, b], while 'a' = ''
	 * gives [a, =], so the value attribute is left empty.
	 */
	private void addCondition(ContactContext context, ContactPropertyBag bag, String condition) {
		if (context == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (bag == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (StringHelper.isNullOrEmpty(condition)) {
			return;
		}
		List parts = new List();
		ItemTarget buffer = new ItemTarget();
		char current;

		boolean inQuote = false;
		for (int i = 0; i < condition.length(); i++) {
			if ((current = condition.charAt(i)) == '\'') {
				// A quote toggles the quoted state, except for a doubled quote inside a quoted
				// part: there the pair is skipped and one quote is kept.
				if (i + 1 >= condition.length() || condition.charAt(i + 1) != '\'' || !inQuote) {
					inQuote = !inQuote;
					String part;

					if (!StringHelper.isNullOrEmpty(part = StringHelper.trim(buffer.toString()))) {
						parts.addItem(part);
					}

					buffer.setLength(0);
					continue;
				} else {
					i++;
				}
			}

			buffer.appendChar(current);
		}
		String[] items;

		items = (String[]) parts.toArray(new String[0]);
		// Without an attribute collection, nothing is written for this condition.
		if (context.getAttributes() == null) {
			return;
		}
		ContactConditionField field;
		(field = context.getAttributes().append(bag.createAttribute(StringConstants.stringOne))).setValue(items[0]);

		ContactConditionField comparison;
		comparison = context.getAttributes().append(bag.createAttribute(StringConstants.stringTwo));

		String[] comparisonParts;
		// Text after the first separator in the comparison piece is a parameter list; only keys
		// that keyIndexer maps to 0 are written, as stringThree.
		comparisonParts = StringHelper.split(StringHelper.trim(items[1]), new char[] {}, (short) 1);
		comparison.setValue(StringHelper.trim(comparisonParts[0]));
		if (comparisonParts.length > 1) {
			Dictionary parameters = new Dictionary();
			parseParameters(StringHelper.trim(comparisonParts[1]), parameters);
			for (KeyValuePair pair : (Iterable<KeyValuePair>) parameters) {
				switch (keyIndexer.indexOf((String) pair.getKey())) {
				case 0:
					ContactConditionField parameter;
					(parameter = context.getAttributes().append(bag.createAttribute(StringConstants.stringThree)))
							.setValue((String) pair.getValue());
					break;
				default:
					break;
				}
			}
		}

		ContactConditionField value;
		value = context.getAttributes().append(bag.createAttribute(StringConstants.stringFour));

		// Exactly two pieces mean the quoted value was empty.
		value.setValue((items.length != 2) ? items[2] : StringHelper.EMPTY);
	}
}
