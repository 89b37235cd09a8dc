package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.types.TypeCast;

public final class ExchangeQueryBuilder extends MailQueryBuilder {
    /**
     * Gets the content class.
     *
     */
    private final StringComparisonField contentClass =
            new StringComparisonField(zbfa.a(new byte[]{}), this);
    /**
     * Gets the message unique id.
     *
     */
    private final StringComparisonField messageId =
            new StringComparisonField(zbfa.a(new byte[]{}), this);
    /**
     * Gets the status of the task.
     *
     */
    private final EnumComparisonField taskStatus;
    /**
     * Gets the extended properties.
     *
     */
    private final ExtendedPropertiesComparisonField extendedProperties;
    /**
     * Gets the size of the item.
     *
     */
    private final IntComparisonField itemSize = new IntComparisonField(zbfa.a(new byte[]{}), this);
    /**
     * Gets the appointment.
     *
     */
    private final AppointmentQueryBuilder appointment;

    /**
     * Initializes a new instance.
     */
    public ExchangeQueryBuilder() {
        {
            this.taskStatus = new EnumComparisonField(TypeCast.toType(ExchangeTaskStatus.class),
                    zbfa.a(new byte[]{}), this);
            this.extendedProperties = new ExtendedPropertiesComparisonField(this);
            this.appointment = new AppointmentQueryBuilder(this);
        }
    }

    /**
     * Gets the size of the item.
     *
     */
    public final IntComparisonField getItemSize() {
        return this.itemSize;
    }

    /**
     * Gets the status of the task.
     *
     */
    public final EnumComparisonField getTaskStatus() {
        return this.taskStatus;
    }

    /**
     * Gets the message unique id.
     *
     */
    public final StringComparisonField getMessageId() {
        return this.messageId;
    }

    /**
     * Gets the content class.
     *
     */
    public final StringComparisonField getContentClass() {
        return this.contentClass;
    }

    /**
     * Gets the extended properties.
     *
     */
    public final ExtendedPropertiesComparisonField getExtendedProperties() {
        return this.extendedProperties;
    }

    /**
     * Gets the appointment.
     *
     */
    public final AppointmentQueryBuilder getAppointment() {
        return this.appointment;
    }

    /**
     * Selects messages that have all of the specified flags.
     *
     * @param flags combination of ExchangeMessageFlag values
     */
    public final MailQuery hasFlags(int flags) {
        return buildFlagQuery(flags, true);
    }

    /**
     * Selects messages that have none of the specified flags.
     *
     * @param flags combination of ExchangeMessageFlag values
     */
    public final MailQuery hasNoFlags(int flags) {
        return buildFlagQuery(flags, false);
    }

    private MailQuery buildFlagQuery(int flags, boolean set) {
        String query = StringUtils.EMPTY;
        Iterable values = com.aspose.email.system.Enum.getValues(TypeCast.toType(ExchangeMessageFlag.class));
        int matchCount = 0;
        for (Long value : (Iterable<Long>) values) {
            long flag = value;
            if ((flags & flag) != 0L) {
                String q = StringUtils.format(zbfa.a(new byte[]{}),
                        new Object[]{com.aspose.email.system.Enum.getName(ExchangeMessageFlag.class, flag),
                                TypeCast.box(set), "="});
                getConditions().addItem(new MailQuery(q, false));
                query = StringUtils.concat(query,
                        StringUtils.isNullOrEmpty(query) ? q :
                                StringUtils.format(zbfa.a(new byte[]{}), new Object[]{"&", q}));
                matchCount++;
            }
        }
        // a single condition is returned without grouping
        if (matchCount == 1) {
            return new MailQuery(query, false);
        }
        return new MailQuery(StringUtils.format(zbfa.a(new byte[]{}), new Object[]{query}), false);
    }
}
