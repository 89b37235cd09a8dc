/*
 * Serializes appointments and mail data into a structured text form through a shared
 * MessageBuilder, indenting by the given depth. Each append method opens a block with a bracket or
 * a name-based header, closes it with the matching bracket, and passes the block body to an Action
 * object that writes the fields. formatAppointment is the entry point that starts at indent 0 with
 * no leading comma and no name. The short append overloads always ask for a leading comma.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.DateTime;

class AppointmentFormatter extends JsonWriterHelper
{
    public final void appendAddress(MessageBuilder writer, int indent, String name, MailAddress address)
    {        
        // Always passes true for the comma flag, so this overload suits any field after the first
        // in a block.
        appendAddressWithFlag(writer, indent, true, name, address);
    }

    public final void appendAddressWithFlag(MessageBuilder writer, int indent, boolean hasComma, String name, MailAddress address)
    {
        // A null or empty name opens an unnamed object with a bare brace; otherwise the name is
        // formatted into the block header.
        writeObjectBlockWithComma(writer, indent, hasComma, com.aspose.email.internal.util.StringUtils.isNullOrEmpty(name) ? "{" : com.aspose.email.internal.util.StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] { name }), "}", new MailAddressAction(this, address, writer));
    }

    public final void appendDate(MessageBuilder writer, int indent, String name, DateTime value, boolean ignoreTime, String timeZone)
    {
        appendDateWithFlag(writer, indent, true, name, value.Clone(), ignoreTime, timeZone);
    }

    public final void appendDateWithFlag(MessageBuilder writer, int indent, boolean hasComma, String name, DateTime value, boolean ignoreTime, String timeZone)
    {
        String tz = timeZone;
        // A null or empty zone falls back to the standard name of the local zone from
        // TimeZoneMapper.
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(timeZone))
        {
            tz = TimeZoneMapper.findLocalZone().getStandardName();
        }

        String tzCopy = tz;
        // A UTC value is turned into local time in place, so the action always receives the local
        // form.
        if (value.getKind() == 1L/*DateTimeKind.Utc*/)
        {
            value.toLocalTime().CloneTo(value);
        }

        writeObjectBlockWithComma(writer, indent, hasComma, com.aspose.email.internal.util.StringUtils.isNullOrEmpty(name) ? "{" : com.aspose.email.internal.util.StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] { name }), "}", new DateValueAction(this, ignoreTime, writer, value, tzCopy));
    }

    public final void appendAddresses(MessageBuilder writer, int indent, String name, MailAddressCollection addresses)
    {
        appendAddressesWithFlag(writer, indent, true, name, addresses);
    }

    public final void appendAddressesWithFlag(MessageBuilder writer, int indent, boolean hasComma, String name, MailAddressCollection addresses)
    {
        // A list block uses square brackets, and its action also gets the indent for the entries
        // it writes.
        writeObjectBlockWithComma(writer, indent, hasComma, com.aspose.email.internal.util.StringUtils.isNullOrEmpty(name) ? "[" : com.aspose.email.internal.util.StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] { name }), "]", new MailAddressListAction(this, addresses, writer, indent));
    }

    public final void appendAppointment(MessageBuilder writer, int indent, boolean hasComma, String name, Appointment value)
    {
        // Bit 1 of the appointment flags sets ignoreTime, which is held in a one-element array
        // passed to the action.
        boolean[] ignoreTime = { (value.getFlags() & 1) == 1 };
        writeObjectBlockWithComma(writer, indent, false, com.aspose.email.internal.util.StringUtils.isNullOrEmpty(name) ? "{" : com.aspose.email.internal.util.StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] { name }), "}", new AppointmentWriteAction(this, writer, value, ignoreTime));
    }

    public final String formatAppointment(Appointment value)
    {
        MessageBuilder writer = new MessageBuilder();
        appendAppointment(writer, 0, false, null, value);
        return writer.toString();
    }
}
