package com.aspose.email;

import com.aspose.email.internal.b.BooleanParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.nio.charset.Charset;

/**
 * IMAP mail query builder. Use it to form mail queries.
 * 
 */
public final class ImapQueryBuilder extends MailQueryBuilder
{
	private final IntComparisonField messageSizeField = new IntComparisonField(ResourceStringDecoder.decode(new byte[]{}), this);

	/**
	 * Message size search field
	 * 
	 */
	public final IntComparisonField getMessageSize() {
		return this.messageSizeField;
	}


	private final SequenceSetField uniqueIdField = new SequenceSetField(ResourceStringDecoder.decode(new byte[]{}), this);

	/**
	 * Unique id search field
	 * 
	 */
	public final SequenceSetField getUniqueId() {
		return this.uniqueIdField;
	}

	
	private ESearchOptions eSearchOptions;

	public final ESearchOptions getESearchParameters() {
		return this.eSearchOptions;
	}

	public final void setESearchParameters(ESearchOptions value) {
		this.eSearchOptions = value;
		this.eSearchOptions.createQuery(this);
	}


	private final ModificationSequenceField modSeqField = new ModificationSequenceField(this);

	/**
	 * Modification sequence field.
	 * 
	 */
	public final ModificationSequenceField getModSeq() {
		return this.modSeqField;
	}

	
	/**
	 * Builds query using standard IMAP 'hasFlag' condition.
	 * Standard IMAP flags are Seen, Answered, Flagged, Deleted, Draft and Recent.
	 * Imap user can define other flags, called keywords.
	 * @return Builded query. See {@link MailQuery} to figure out, how to group and combine such queries with others.
	 * @param flags Flag(s) to be used in search query. Can be combination of predefined and/or user-defined flags.
	 * @see #hasNoFlags(ImapMessageFlags)
	 */
	public final MailQuery hasFlags(ImapMessageFlags flags) {
		return buildFlagsQuery(flags, true);
	}

	/**
	 * Builds query using standard IMAP 'hasNoFlag' condition.
	 * Standard IMAP flags are Seen, Answered, Flagged, Deleted, Draft and Recent.
	 * Imap user can define other flags, called keywords.
	 * @return Builded query. See {@link MailQuery} to figure out, how to group and combine such queries with others.
	 * @param flags Flag(s) to be used in search query. Can be combination of predefined and/or user-defined flags.
	 * @see #hasFlags(ImapMessageFlags)
	 */
	public final MailQuery hasNoFlags(ImapMessageFlags flags) {
		return buildFlagsQuery(flags, false);
	}

	/**
	 * Builds query using custom IMAP search term.
	 * 
	 * @return Built query. See {@link MailQuery} to find out, how to group and combine such queries with others.
	 * @param fieldName Valid custom search term name.
	 * @param fieldValue Value to search in specific term.
	 * @see #customSearch(String)
	 */
	public final MailQuery hasHeader(String fieldName, String fieldValue) {
		if (StringHelper.isNullOrEmpty(fieldName)) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		String queryString = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{fieldName, fieldValue, "="});
		MailQuery query = new MailQuery(queryString, false);
		super.getConditions().addItem(query);
		return query;
	}

	/**
	 * Builds query using custom IMAP search formula.
	 * 
	 * @return Builded query. See {@link MailQuery} to figure out, how to group and combine such queries with others.
	 * @param fieldValue Value to search in specified term.
	 * @see #hasHeader(String, String)
	 */
	public final MailQuery customSearch(String fieldValue) {
		if (StringHelper.isNullOrEmpty(fieldValue)) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		MailQuery query = new MailQuery(ResourceStringDecoder.decode(new byte[]{}), fieldValue, "=");
		super.getConditions().addItem(query);
		return query;
	}

	// Adds one condition per system flag and keyword and returns their combination
	private MailQuery buildFlagsQuery(ImapMessageFlags flags, boolean exists) {
		String query = StringHelper.EMPTY;

		int counter = 0;
		for (ImapMessageFlags systemFlag : flags.getSystemFlags()) {
			String currentFlagQuery = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{ImapMessageFlags.op_BitwiseAnd(flags, systemFlag), BooleanParser.toText(exists), "="});
			super.getConditions().addItem(new MailQuery(currentFlagQuery, false));

			query = StringHelper.concat(query, StringHelper.isNullOrEmpty(query) ? currentFlagQuery : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{"&", currentFlagQuery}));
			counter++;
		}

		for (ImapMessageFlags keyword : flags.getKeywordFlags()) {
			String currentFlagQuery = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{ResourceStringDecoder.decode(new byte[]{}), exists ? "=" : "!=", ImapMessageFlags.op_BitwiseAnd(flags, keyword)});
			super.getConditions().addItem(new MailQuery(currentFlagQuery, false));

			query = StringHelper.concat(query, StringHelper.isNullOrEmpty(query) ? currentFlagQuery : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{"&", currentFlagQuery}));
			counter++;
		}

		if (counter == 1) {
			return new MailQuery(query, false);
		} else {
			return new MailQuery(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{query}), false);
		}
	}

	/**
	 * Initializes a new instance of the {@link ImapQueryBuilder} with specified default encoding. Default encoding is used to encode and decode any custom-encoded data, wether it's string or binary data.
	 * 
	 * @param defaultEncoding Default encoding to use.
	 * @see #ImapQueryBuilder()
	 */
	public ImapQueryBuilder(Charset defaultEncoding) {
		this(Encodings.fromCharset(defaultEncoding));
	}
	
	ImapQueryBuilder(Encodings defaultEncoding) {
		super(defaultEncoding);
	}

	/**
	 * Initializes a new instance of the {@link ImapQueryBuilder} without a default encoding.
	 * @see #ImapQueryBuilder(Charset)
	 */
	public ImapQueryBuilder() {
		this((Encodings)null);
	}		
}
