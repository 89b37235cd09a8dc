package com.aspose.email;

import com.aspose.email.internal.operators.Operators;
import com.aspose.email.internal.convert.StringUtil;

/**

  <p>Query builder provides helpers that allow generate query for filter the items in exchange folder.</p>
*/
public final  class ExchangeQueryBuilder extends MailQueryBuilder
{

    /**
       <p>The size of the item, including the size of any attachments that are part of the item.</p>
    */
    private final IntComparisonField itemSize = new IntComparisonField(StringDecoder.decode(new byte[]{}), this);
    /**
       <p>The status of a task.</p>
    */
    private final EnumComparisonField taskStatus;
    private final StringComparisonField messageId = new StringComparisonField(StringDecoder.decode(new byte[]{}), this);
    private final StringComparisonField contentClass = new StringComparisonField(StringDecoder.decode(new byte[]{}), this);
    private final ExtendedPropertiesComparisonField extendedProperties;
    private final StringComparisonField subject2;
    private final AppointmentQueryBuilder appointment;
    private final ContactQueryBuilder contact;

    public ExchangeQueryBuilder()
    {
        taskStatus = new EnumComparisonField(Operators.typeOf(ExchangeTaskStatus.class), StringDecoder.decode(new byte[]{}), this);
        extendedProperties = new ExtendedPropertiesComparisonField(this);
        subject2 = new StringComparisonField(StringDecoder.decode(new byte[]{}), this);
        appointment = new AppointmentQueryBuilder (this);
        contact = new ContactQueryBuilder (this);
    }

    public final IntComparisonField getItemSize()
    {
        return itemSize;
    }

    public final EnumComparisonField getTaskStatus()
    {
        return taskStatus;
    }

    /**

     The standard message ID that uniquely identifies an item. This value must be unique within a mailbox.

    */
    public final StringComparisonField getMessageId()
    {
        return messageId;
    }

    /**

     The item class.

    */
    public final StringComparisonField getContentClass()
    {
        return contentClass;
    }

    /**

     Extended Exchange properties.

    */
    public final ExtendedPropertiesComparisonField getExtendedProperties()
    {
        return extendedProperties;
    }

    /**

     Access to query options for appointments.

    */
    public final AppointmentQueryBuilder getAppointment()
    {
        return appointment;
    }

    /**

     Access to query options for contacts.

    */
    public final ContactQueryBuilder getContact()
    {
        return contact;
    }

    /**

     Builds query based on flags value and allows to filter only messages with specified flags values.

     @param flags - Flags combined with bitwise OR.
     @return Built query.

    */
    public final MailQuery hasFlags(int flags)
    {
        return buildFlagQuery(flags, true);
    }

    /**

     Builds query based on flags value and allows to filter only messages without specified flags values.

     @param flags - Flags combined with bitwise OR.
     @return Built query.

    */
    public final MailQuery hasNoFlags(int flags)
    {
        return buildFlagQuery(flags, false);
    }

    private MailQuery buildFlagQuery(int flags, boolean hasValue)
    {
        String query = StringUtil.empty;
        int count = 0;
        for (long value : (Iterable<Long>) com.aspose.email.system.Enum.getValues(Operators.typeOf(ExchangeMessageFlag.class)))
        {
            if ((flags & value) != 0)
            {
                String subQuery;
                subQuery = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.system.Enum.getName(ExchangeMessageFlag.class, value), Operators.box(hasValue), "="});
                getConditions().addItem(new MailQuery(subQuery, false));
                query = StringUtil.concat(query, StringUtil.isNullOrEmpty(query) ? subQuery : StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{"&", subQuery}));
                count++;
            }
        }
        return (count == 1) ? new MailQuery(query, false) : new MailQuery (StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{query}), false);
    }
}
