/*
 * Collects mail search conditions and combines them into one MailQuery. Each comparison field is
 * created with a reference to this builder, and the conditions list is the shared state that or
 * and getQuery read and change. or replaces its two operands in the list with their | combination;
 * getQuery then joins whatever remains with & and, when a charset was given, adds its upper-case
 * name as a prefix.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.nio.charset.Charset;

/**
 * Constructs mail query based on flowing conditions under And operation.
 */
public class MailQueryBuilder {
	/**
	 * Holds MailQuery entries; getQuery throws when the list is empty.
	 */
	private final List conditions = new List();
	private final StringComparisonField to = new StringComparisonField("", this);
	private final StringComparisonField text = new StringComparisonField(StringDecoder.decode(new byte[] {}), this);
	private final StringComparisonField bcc = new StringComparisonField(StringDecoder.decode(new byte[] {}), this);
	private final StringComparisonField body = new StringComparisonField(StringDecoder.decode(new byte[] {}), this);
	private final StringComparisonField cc = new StringComparisonField("", this);
	private final StringComparisonField from = new StringComparisonField(StringDecoder.decode(new byte[] {}), this);
	private final StringComparisonField subject = new StringComparisonField(StringDecoder.decode(new byte[] {}),
			this);
	private final DateComparisonField internalDate = new DateComparisonField(StringDecoder.decode(new byte[] {}), this);
	private final DateComparisonField sentDate = new DateComparisonField(StringDecoder.decode(new byte[] {}), this);
	/**
	 * Null unless a charset was supplied; it decides whether getQuery adds a charset prefix.
	 */
	private final TextEncoding charsetHolder;

	public MailQueryBuilder() {
		this((TextEncoding) null);
	}

	MailQueryBuilder(TextEncoding aCharset) {
		charsetHolder = aCharset;
	}

	/**
	 * Creates new instance of MailQueryBuilder with specified charset value.
	 * 
	 * @param charset charset value representing the charset value of the query.
	 */
	public MailQueryBuilder(Charset charset) {
		this(TextEncoding.fromCharset(charset));
	}

	public StringComparisonField getTo() {
		return to;
	}

	public StringComparisonField getText() {
		return text;
	}

	public StringComparisonField getBcc() {
		return bcc;
	}

	public StringComparisonField getBody() {
		return body;
	}

	public StringComparisonField getCc() {
		return cc;
	}

	public StringComparisonField getFrom() {
		return from;
	}

	public StringComparisonField getSubject() {
		return subject;
	}

	TextEncoding getCharsetHolder() {
		return charsetHolder;
	}

	/**
	 * Gets the default encoding of this query builder.
	 */
	public Charset getDefaultEncoding() {
		return TextEncoding.toCharset(getCharsetHolder());
	}

	public DateComparisonField getInternalDate() {
		return internalDate;
	}

	public DateComparisonField getSentDate() {
		return sentDate;
	}

	List getConditions() {
		return conditions;
	}

	public MailQuery or(MailQuery left, MailQuery right) {
		if (left == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (right == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		// Removing the operands first means they appear in the final query only through the
		// combined condition, so calls can be nested, as in or(or(a, b), c).
		getConditions().removeItem(left);
		getConditions().removeItem(right);
		// Built with validation off, so the combined text is stored exactly as formatted.
		MailQuery mailQuery = new MailQuery(
				StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { left, right, "|" }), false);
		getConditions().addItem(mailQuery);
		return mailQuery;
	}

	public MailQuery getQuery() {
		if (getConditions() == null || getConditions().size() == 0) {
			throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
		}
		String text = StringHelper.EMPTY;
		String value = StringHelper.EMPTY;
		// A single condition is returned as the same object, and when a charset is set, its text
		// is rewritten in place.
		if (getConditions().size() == 1) {
			if (getCharsetHolder() != null) {
				MailQuery mailQuery = (MailQuery) getConditions().get_Item(0);
				mailQuery.setQueryText(StringHelper.format(StringDecoder.decode(new byte[] {}),
						new Object[] { StringHelper.toUpper(EncodingResolver.getCharsetName(getCharsetHolder())),
								mailQuery.getQueryText() }));
				return mailQuery;
			}
			return (MailQuery) getConditions().get_Item(0);
		} else {
			// The first condition gets an empty separator and each later one gets &; for example,
			// three conditions get empty, &, &.
			for (MailQuery mailQuery : (Iterable<MailQuery>) getConditions()) {
				if (!StringHelper.isNullOrEmpty(text)) {
					value = "&";
				}
				text = StringHelper.concat(text,
						StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { value, mailQuery }));
			}
			if (getCharsetHolder() != null) {
				text = StringHelper.format(StringDecoder.decode(new byte[] {}),
						new Object[] { StringHelper.toUpper(EncodingResolver.getCharsetName(getCharsetHolder())), text });
			} else {
				text = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { text });
			}
			return new MailQuery(text, false);
		}
	}
}
