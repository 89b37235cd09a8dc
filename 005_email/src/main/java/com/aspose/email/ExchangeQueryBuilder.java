package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeCast;

/**
 * Used for constructing queries for Exchange server fetch operations.
*/

public final class ExchangeQueryBuilder extends MailQueryBuilder {
    
    private final StringComparisonField contentClass = new StringComparisonField(ResourceStringDecoder.decode(new byte[]{}), this);
    private final StringComparisonField messageId = new StringComparisonField(ResourceStringDecoder.decode(new byte[]{}), this);
    private final EnumComparisonField taskStatus;
    private final ExtendedPropertiesComparisonField extendedProperties;
    private final IntComparisonField itemSize = new IntComparisonField(ResourceStringDecoder.decode(new byte[]{}), this);
    private final AppointmentQueryBuilder appointment;

    /**
    * Initializes a new instance of the ExchangeQueryBuilder class.
    */
    public ExchangeQueryBuilder() {
        this.taskStatus = new EnumComparisonField(TypeCast.typeOf(ExchangeTaskStatus.class), ResourceStringDecoder.decode(new byte[]{}), this);
        this.extendedProperties = new ExtendedPropertiesComparisonField(this);
        appointment = new AppointmentQueryBuilder(this);
    }

    /**
     * Gets the itemSize query field.
     *
     * @return IntComparisonField
     */
    public final IntComparisonField getItemSize() {
        return this.itemSize;
    }

    /**
     * Gets the taskStatus query field.
     *
     * @return EnumComparisonField
     */
    public final EnumComparisonField getTaskStatus() {
        return this.taskStatus;
    }

    /**
     * Gets the messageId query field.
     *
     * @return StringComparisonField
     */
    public final StringComparisonField getMessageId() {
        return this.messageId;
    }

    /**
     * Gets the contentClass query field.
     *
     * @return StringComparisonField
     */
    public final StringComparisonField getContentClass() {
        return this.contentClass;
    }

    /**
     * Gets the extendedProperties query field.
     *
     * @return ExtendedPropertiesComparisonField
     */
    public final ExtendedPropertiesComparisonField getExtendedProperties() {
        return this.extendedProperties;
    }

    /**
     * Gets the appointment query field.
     *
     * @return AppointmentQueryBuilder
     */
    public final AppointmentQueryBuilder getAppointment() {
        return this.appointment;
    }

    /**
    * Constructs a query that checks all specified flags are set.
    * @param flags The message flags.
    * @return The MailQuery for using in list personal messages API.
    */
    public final MailQuery hasFlags(int flags) {
        return buildFlagsQuery(flags, true);
    }

    /**
    * Constructs a query that checks all specified flags are NOT set.
    * @param flags The message flags.
    * @return The MailQuery for using in list personal messages API.
    */
    public final MailQuery hasNoFlags(int flags) {
        return buildFlagsQuery(flags, false);
    }

    private MailQuery buildFlagsQuery(int flags, boolean value) {
        String query = StringHelper.EMPTY;
        Iterable values = com.aspose.email.system.Enum.getValues(TypeCast.typeOf(ExchangeMessageFlag.class));
        int cnt = 0;
        for (Long flagValue : (Iterable<Long>) values)
        {
            long flag = flagValue;
            if ((flags & flag) == 0)
                continue;

            String queryPart = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] {com.aspose.email.system.Enum.getName(ExchangeMessageFlag.class, flag), TypeCast.box(value), "=" });
            getQueries().addItem(new MailQuery(queryPart, false));

            query = StringHelper.concat(query, (StringHelper.isNullOrEmpty(query) ? queryPart : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { "&", queryPart })));
            cnt++;
        }

        return cnt == 1 ? new MailQuery(query, false) : new MailQuery(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { query }), false);
    }
}
