/*
 * Extends the mail query builder with Exchange fields: item size, task status, message id, content
 * class and extended properties. It also supplies nested appointment and contact builders, and
 * each field and builder is created with this builder as its owner. hasFlags and hasNoFlags both
 * hand off to buildFlagQuery, which turns ExchangeMessageFlag bits into query clauses.
 */
package com.aspose.email;

public final class ExchangeQueryBuilder extends MailQueryBuilder {
	private final StringComparisonField contentClass = new StringComparisonField(zbpi.a(new byte[]{}), this);
	private final StringComparisonField messageId = new StringComparisonField(zbpi.a(new byte[]{}), this);

	public final IntComparisonField getItemSize() {
		return itemSize;
	}

	private final EnumComparisonField taskStatus;

	public final EnumComparisonField getTaskStatus() {
		return taskStatus;
	}

	public final StringComparisonField getMessageId() {
		return messageId;
	}

	public final StringComparisonField getContentClass() {
		return contentClass;
	}

	private final ExtendedPropertiesComparisonField extendedProperties;

	public final ExtendedPropertiesComparisonField getExtendedProperties() {
		return extendedProperties;
	}

	public final AppointmentQueryBuilder getAppointment() {
		return appointment;
	}

	public final ContactQueryBuilder getContact() {
		return contact;
	}

	/*
	 Filter by flag(s). Flags should be bitwise 'ORed'.
	*/
	public final MailQuery hasFlags(int flags) {
		return buildFlagQuery(flags, true);
	}

	/*
	 Filter by absence of specified flag(s). Flags should be bitwise 'ORed'.
	*/
	public final MailQuery hasNoFlags(int flags) {
		return buildFlagQuery(flags, false);
	}

	/**
	 * Walks the registered ExchangeMessageFlag values (1, 2, 4). For each bit set in flags, it
	 * formats a clause from the flag name, flagState and "=", appends that clause to getQueries(),
	 * and joins it to the running text with "&". For example, flags 5 gives IsRead and IsSubmitted
	 * clauses, so flagCount is 2 and the joined text is wrapped by the outer format. With one flag
	 * the single clause is returned unwrapped. Bits outside 1, 2 and 4 are ignored, and flags 0
	 * gives a wrapped empty string.
	 */
	private MailQuery buildFlagQuery(int flags, boolean flagState) {
		String currentQuery = com.aspose.ms.System.StringHelper.Empty;

		int flagCount = 0;

		for (final Long flag : (Iterable<Long>) com.aspose.email.system.Enum.getValues(com.aspose.email.internal.types.TypeHelper.typeOf(ExchangeMessageFlag.class))) {
			if ((flags & flag) != 0L) {
				String curFlagQuery = com.aspose.ms.System.StringHelper.format(zbpi.a(new byte[]{}), new Object[] { com.aspose.email.system.Enum.getName(ExchangeMessageFlag.class, flag), com.aspose.email.internal.types.TypeHelper.box(flagState), "=" });
				getQueries().addItem(new MailQuery(curFlagQuery, false));

				currentQuery = com.aspose.ms.System.StringHelper.concat(currentQuery, (com.aspose.ms.System.StringHelper.isNullOrEmpty(currentQuery)) ? curFlagQuery : com.aspose.ms.System.StringHelper.format(zbpi.a(new byte[]{}), new Object[] { "&", curFlagQuery }));

				flagCount++;
			}
		}

		return (flagCount == 1) ? new MailQuery(currentQuery, false) : new MailQuery(com.aspose.ms.System.StringHelper.format(zbpi.a(new byte[]{}), new Object[] { currentQuery }), false);
	}

	private final IntComparisonField itemSize;
	private final StringComparisonField subject2;

	public ExchangeQueryBuilder() {
		itemSize = new IntComparisonField(zbpi.a(new byte[]{}), this);
		taskStatus = new EnumComparisonField(com.aspose.email.internal.types.TypeHelper.typeOf(ExchangeTaskStatus.class), zbpi.a(new byte[]{}), this);
		extendedProperties = new ExtendedPropertiesComparisonField(this);

		subject2 = new StringComparisonField(zbpi.a(new byte[]{}), this);

		this.appointment = new AppointmentQueryBuilder(this);
		this.contact = new ContactQueryBuilder(this);
	}

	private final AppointmentQueryBuilder appointment;
	private final ContactQueryBuilder contact;
}
