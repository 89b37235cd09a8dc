/*
 * Builds IMAP search conditions on top of MailQueryBuilder, adding message size, UID,
 * mod-sequence, ESEARCH, flag and header criteria. The size, UID and mod-sequence fields are
 * created once per builder and each receives the builder itself. hasFlags, hasNoFlags and
 * hasHeader add clauses to the shared list from getConditions and also return a MailQuery to the
 * caller.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.BooleanHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class ImapQueryBuilder extends MailQueryBuilder {
	private final IntComparisonField messageSize;
	private final SequenceSetField uniqueId;
	private ESearchOptions eSearchOptions;
	private final ModificationSequenceField modSeq;

	public ImapQueryBuilder(java.nio.charset.Charset encoding) {
		// Converts the Charset to the library's TextEncoding and delegates to the package
		// constructor.
		this(TextEncoding.fromCharset(encoding));
	}

	ImapQueryBuilder(TextEncoding encoding) {
		super(encoding);
		this.messageSize = new IntComparisonField(StringDecoder.decode(new byte[] {}), this);
		this.uniqueId = new SequenceSetField(StringDecoder.decode(new byte[] {}), this);
		this.modSeq = new ModificationSequenceField(this);
	}

	public ImapQueryBuilder() {
		// Passes a null encoding up to MailQueryBuilder.
		this((TextEncoding) null);
	}

	public final IntComparisonField getMessageSize() {
		return this.messageSize;
	}

	public final SequenceSetField getUniqueId() {
		return this.uniqueId;
	}

	public final ESearchOptions getESearchParameters() {
		return this.eSearchOptions;
	}

	public final void setESearchParameters(ESearchOptions value) {
		this.eSearchOptions = value;
		// The new options receive this builder through createQuery as soon as they are stored, so
		// a null value cannot be passed here.
		this.eSearchOptions.createQuery(this);
	}

	public final ModificationSequenceField getModSeq() {
		return modSeq;
	}

	public final MailQuery hasFlags(ImapMessageFlags flags) {
		return buildFlagQuery(flags, true);
	}

	public final MailQuery hasNoFlags(ImapMessageFlags flags) {
		return buildFlagQuery(flags, false);
	}

	public final MailQuery hasHeader(String fieldName, String text) {
		// Only fieldName is checked; text goes into the clause exactly as given.
		if (StringHelper.isNullOrEmpty(fieldName)) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		String imapFlag = StringHelper.format(StringDecoder.decode(new byte[] {}),
				new Object[] { fieldName, text, "=" });
		MailQuery result = new MailQuery(imapFlag, false);
		this.getConditions().addItem(result);
		return result;
	}

	/**
	 * Turns each set bit of flags into its own clause, first over the system flags and then over
	 * the keyword flags. Each clause is added to the conditions, and from the second clause on it
	 * is joined to the text with "&". For example, two matching flags give numFlags 2, so the
	 * joined text goes through the wrapping format at the end, while a single match is returned
	 * bare. Any other count, including zero, also takes the wrapping path.
	 */
	private final MailQuery buildFlagQuery(final ImapMessageFlags flags, boolean set) {
		int numFlags = 0;
		String imapFlag = StringHelper.EMPTY;

		// System-Defined types
		for (ImapMessageFlags f : ImapMessageFlags.getSystemFlagList()) {
			if (ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, f),
					ImapMessageFlags.to_ImapMessageFlags(0L))) {
				String ruleClause = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {
						ImapMessageFlags.op_BitwiseAnd(flags, f), (BooleanHelper.toString(set)), "=" });
				this.getConditions().addItem(new MailQuery(ruleClause, false));
				imapFlag = StringHelper.concat(imapFlag,
						(StringHelper.isNullOrEmpty(imapFlag) ? ruleClause
								: StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { "&", ruleClause })));
				++numFlags;
			}
		}

		// User-Defined types
		for (ImapMessageFlags f : ImapMessageFlags.getKeywordFlagList()) {
			if (ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, f),
					ImapMessageFlags.to_ImapMessageFlags(0L))) {
				// Keyword clauses express set as "=" or "!=", while the system clauses above pass
				// set as a boolean string.
				String ruleClause = StringHelper
						.format(StringDecoder.decode(new byte[] {}),
								new Object[] { StringDecoder.decode(new byte[] {}), (set ? "=" : "!="),
										ImapMessageFlags.op_BitwiseAnd(flags, f) });
				this.getConditions().addItem(new MailQuery(ruleClause, false));
				imapFlag = StringHelper.concat(imapFlag,
						(StringHelper.isNullOrEmpty(imapFlag) ? ruleClause
								: StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { "&", ruleClause })));
				++numFlags;
			}
		}

		if (numFlags == 1) {
			return new MailQuery(imapFlag, false);
		}

		return new MailQuery(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { imapFlag }), false);
	}
}
