package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * This class library query builder exchange server additional properties.
 */
public final class ExchangeQueryBuilder extends MailQueryBuilder {

    private final StringComparisonField contentClassField;

    private final StringComparisonField messageIdField;
    private final EnumComparisonField taskStatusField;
    private final ExtendedPropertiesComparisonField extendedPropertiesField;
    private final IntComparisonField itemSizeField;
    private final AppointmentQueryBuilder appointmentBuilder;

    public ExchangeQueryBuilder() {
        this.contentClassField = new StringComparisonField(StringDecoder.decode(new byte[]{}), this);
        this.messageIdField = new StringComparisonField(StringDecoder.decode(new byte[]{}), this);
        this.itemSizeField = new IntComparisonField(StringDecoder.decode(new byte[]{}), this);
        this.taskStatusField = new EnumComparisonField(com.aspose.email.internal.core.TypeInfo.typeOf(ExchangeTaskStatus.class), StringDecoder.decode(new byte[]{}), this);
        this.extendedPropertiesField = new ExtendedPropertiesComparisonField(this);
        this.appointmentBuilder = new AppointmentQueryBuilder(this);
    }

    /**
     * This property is used to get query builder fields for Item size.
     */
    public final IntComparisonField getItemSize() {
        return this.itemSizeField;
    }

    /**
     * This property is used to get query builder fields for Task status.
     */
    public final EnumComparisonField getTaskStatus() {
        return this.taskStatusField;
    }

    /**
     * This property is used to get query builder fields for Message id.
     */
    public final StringComparisonField getMessageId() {
        return this.messageIdField;
    }

    /**
     * This property is used to get query builder fields for Content class.
     */
    public final StringComparisonField getContentClass() {
        return this.contentClassField;
    }

    /**
     * This property is used to get query builder fields for Extended properties.
     */
    public final ExtendedPropertiesComparisonField getExtendedProperties() {
        return this.extendedPropertiesField;
    }

    /**
     * This property is used to get query builder for Appointment.
     */
    public final AppointmentQueryBuilder getAppointment() {
        return this.appointmentBuilder;
    }

    /**
     * Returns query for messages which has all the flags.
     *
     * @param flags Combination of enumerations {@link ExchangeMessageFlag}.
     * @return New MailQuery.
     */
    public final MailQuery hasFlags(int flags) {
        return this.buildFlagQuery(flags, true);
    }

    /**
     * Returns query for messages which has no the flags.
     *
     * @param flags Combination of enumerations {@link ExchangeMessageFlag}.
     * @return New MailQuery.
     */
    public final MailQuery hasNoFlags(int flags) {
        return this.buildFlagQuery(flags, false);
    }

    private MailQuery buildFlagQuery(int value, boolean isSet) {
        String query = StringHelper.Empty;
        Iterable values = com.aspose.email.system.Enum.getValues(com.aspose.email.internal.hu.ResponseCodeFormatter.typeOf(ExchangeMessageFlag.class));
        int count = 0;
        for (Long flagValue : (Iterable<Long>) values) {
            long flag = flagValue;
            if ((value & flag) != 0L) {
                String name = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.system.Enum.getName(ExchangeMessageFlag.class, flag), com.aspose.email.internal.hu.ResponseCodeFormatter.box(isSet), "="});
                this.getQueries().addItem(new MailQuery(name, false));
                query = StringHelper.concat(query, StringHelper.isNullOrEmpty(query) ? name : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{"&", name}));
                count++;
            }
        }
        return (count == 1) ? new MailQuery(query, false) : new MailQuery(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{query}), false);
    }
}
