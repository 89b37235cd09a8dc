package com.aspose.email;

import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Action;
import com.aspose.email.system.DateTime;

/** 
 Serialises appointments, addresses and dates as bracketed property blocks.
 */
class ICalendarWriter extends PropertyWriter
{
    /** 
     Writes an address property
        
     @param writer The StringBuilder to write into
     @param baseIndent The current indentation level
     @param id The name to use for the enclosing property
     @param address The address to write
    */
    public final void writeAddress(final TextBuilder writer, int baseIndent, String id, final MailAddress address)
    {
        writeAddressField(writer, baseIndent, true, id, address);
    }
        
    /** 
     Writes an address property field
        
     @param writer The StringBuilder to write into
     @param baseIndent The current indentation level
     @param addComma Whether a separator is written with the property
     @param contactName The name to use for the enclosing property
     @param address The address to write
    */
    public final void writeAddressField(final TextBuilder writer, int baseIndent, boolean addComma, String contactName, final MailAddress address)
    {
        writeObject(writer, baseIndent, addComma, StringUtils.isNullOrEmpty(contactName) ? "{" : StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{ contactName }), "}", new Action()
        {
            public void writeContent(Integer i)
            {
                if (!StringUtils.isNullOrEmpty(address.getAddress()))
                {
                    ICalendarWriter.super.writeValue(writer, i, false, ByteStringDecoder.decode(new byte[]{}), address.getAddress());
                }

                if (!StringUtils.isNullOrEmpty(address.getDisplayName()))
                {
                    ICalendarWriter.super.writeValue(writer, i, !StringUtils.isNullOrEmpty(address.getAddress()), ByteStringDecoder.decode(new byte[]{}), address.getDisplayName());
                }
            }

            @Override
            public void invoke(Object obj)
            {
                writeContent((Integer)obj);
            }
        });
    }
        
    /** 
     Writes a date time

     @param writer The StringBuilder to write into
     @param baseIndent The current indentation level
     @param contactName The name to use for the enclosing property
     @param dateTime The date time to write
     @param midnight Passed on as the time zone flag of the field
     @param timeZoneName The name of the time zone (if present)
        
    */
    public final void writeDateTime(final TextBuilder writer, int baseIndent, String contactName, final DateTime dateTime, boolean midnight, String timeZoneName)
    {
        writeDateTimeField(writer, baseIndent, true, contactName, dateTime.Clone(), midnight, timeZoneName);
    }
        
    /** 
     Writes a date time field

     @param writer The StringBuilder to write into
     @param baseIndent The current indentation level
     @param addSemicolon Whether a separator is written with the property
     @param contactName The name to use for the enclosing property

     @param dateTime The date time to write
     @param addTimeZone Indicates whether to add the timezone
     @param timeZone The name of the timezone (if present)
    */
    public final void writeDateTimeField(final TextBuilder writer, int baseIndent, boolean addSemicolon, String contactName, final DateTime dateTime, final boolean addTimeZone, String timeZone)
    {
        final String timeZoneName = StringUtils.isNullOrEmpty(timeZone) ? DefaultSettings.getInstance().getTimeZoneName() : timeZone;

        // UTC values are written in local time
        if (dateTime.getKind() == 1L)
        {
            dateTime.toLocalTime().CloneTo(dateTime);
        }

        writeObject(writer, baseIndent, addSemicolon, StringUtils.isNullOrEmpty(contactName) ? "{" : StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{ contactName }), "}", new Action()
        {
            public void writeContent(Integer i)
            {
                if (addTimeZone)
                {
                    ICalendarWriter.super.writeValue(writer, i, false, ByteStringDecoder.decode(new byte[]{}), dateTime.toString(ByteStringDecoder.decode(new byte[]{})));
                }
                else
                {
                    ICalendarWriter.super.writeValue(writer, i, false, ByteStringDecoder.decode(new byte[]{}), dateTime.toString(ByteStringDecoder.decode(new byte[]{})));
                }

                ICalendarWriter.super.writeValue(writer, i, ByteStringDecoder.decode(new byte[]{}), timeZoneName);
            }

            @Override
            public void invoke(Object obj)
            {
                writeContent((Integer)obj);
            }
        });
    }
        
        
    /** 
     Writes an address collection
        
     @param writer The StringBuilder to write into
     @param baseIndent The current indentation level
     @param contactName The name to use for the enclosing property
     @param addresses The addresses to write
    */
    public final void writeAddresses(final TextBuilder writer, int baseIndent, String contactName, final MailAddressCollection addresses)
    {
        writeAddressList(writer, baseIndent, true, contactName, addresses);
    }
        
    /** 
     Writes an address collection
        
     @param writer The StringBuilder to write into
     @param baseIndent The current indentation level
     @param addSemicolon Whether a separator is written with the property
     @param contactName The name to use for the enclosing property
     @param addresses The addresses to write
    */
    public final void writeAddressList(final TextBuilder writer, int baseIndent, boolean addSemicolon, String contactName, final MailAddressCollection addresses)
    {
        writeObject(writer, baseIndent, addSemicolon, StringUtils.isNullOrEmpty(contactName) ? "[" : StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{ contactName }), "]", new Action()
        {
            public void writeContent(Integer i)
            {
                for (int k = 0; k < addresses.size(); k++)
                {
                    ICalendarWriter.this.writeAddressField(writer, baseIndent, (k > 0), null, (MailAddress)addresses.get_Item(k));
                }
            }

            @Override
            public void invoke(Object obj)
            {
                writeContent((Integer)obj);
            }
        });
    }
        
    /** 
     Writes the appointment into the writer
        
     @param writer The StringBuilder to write into
     @param baseIndent The current indentation level
     @param skipClassAndVersion Not used
     @param contactName The name for the enclosing contact property
     @param appointment The appointment to be serialised
    */
    public final void writeAppointment(final TextBuilder writer, int baseIndent, boolean skipClassAndVersion, String contactName, final Appointment appointment)
    {
        final boolean[] addAllDayParameter = new boolean[]{ (appointment.getFlags() & 1) == 1 };

        TextBuilder workingVal_writer = writer;
        int workingVal_baseIndent = baseIndent;
        boolean workingValNoIndent = false;
        String workingVal_name = StringUtils.isNullOrEmpty(contactName) ? "{" : StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{ contactName });
            
        String workingVal_indents = "}";
        Action workingVal_action = new Action()
        {
            public void writeContent(Integer i)
            {
                ICalendarWriter.super.writeValue(writer, i, false, ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
                if (!StringUtils.isNullOrEmpty(appointment.getUniqueId()))
                {
                    ICalendarWriter.super.writeValue(writer, i, "", StringUtils.split(appointment.getUniqueId(), '@')[0]);
                }

                if (!StringUtils.isNullOrEmpty(appointment.getSummary()))
                {
                    ICalendarWriter.super.writeValue(writer, i, ByteStringDecoder.decode(new byte[]{}), appointment.getSummary());
                }

                if (!StringUtils.isNullOrEmpty(appointment.getDescription()))
                {
                    ICalendarWriter.super.writeValue(writer, i, ByteStringDecoder.decode(new byte[]{}), appointment.getDescription());
                }

                if (!StringUtils.isNullOrEmpty(appointment.getLocation()))
                {
                    ICalendarWriter.super.writeValue(writer, i, ByteStringDecoder.decode(new byte[]{}), appointment.getLocation());
                }

                if (appointment.getOrganizer() != null)
                {
                    ICalendarWriter.this.writeAddress(writer, i, ByteStringDecoder.decode(new byte[]{}), appointment.getOrganizer());
                }

                if (DateTime.op_Inequality(appointment.getStartDateValue(), DateTime.MinValue))
                {
                    ICalendarWriter.this.writeDateTime(writer, i, ByteStringDecoder.decode(new byte[]{}), appointment.getStartDateValue().Clone(), addAllDayParameter[0], appointment.getStartTimeZone());
                }

                if (DateTime.op_Inequality(appointment.getEndDateValue(), DateTime.MinValue))
                {
                    ICalendarWriter.this.writeDateTime(writer, i, ByteStringDecoder.decode(new byte[]{}), appointment.getEndDateValue().Clone(), addAllDayParameter[0], appointment.getEndTimeZone());
                }

                if (!StringUtils.isNullOrEmpty(appointment.getUniqueId()))
                {
                    ICalendarWriter.super.writeValue(writer, i, ByteStringDecoder.decode(new byte[]{}), appointment.getUniqueId());
                }

                int[] outResult0 = new int[]{ 0 };
                    
                boolean convSuccess0 = !StringUtils.isNullOrEmpty(appointment.getSequenceId()) && IntParser.tryParse(appointment.getSequenceId(), outResult0);
                int seq = outResult0[0];
                if (convSuccess0)
                {
                    ICalendarWriter.this.writeInteger(writer, i, ByteStringDecoder.decode(new byte[]{}), seq);
                }

                if ((appointment.getAttendees() != null) && (appointment.getAttendees().size() > 0))
                {
                    ICalendarWriter.this.writeAddresses(writer, i, ByteStringDecoder.decode(new byte[]{}), appointment.getAttendees());
                }
            }

            @Override
            public void invoke(Object obj)
            {
                this.writeContent((Integer)obj);
            }
        };

        writeObject(workingVal_writer, workingVal_baseIndent, workingValNoIndent, workingVal_name, workingVal_indents, workingVal_action);
    }
        
    public final String serialize(final Appointment appointment)
    {
        TextBuilder writer = new TextBuilder();
        writeAppointment(writer, 0, false, null, appointment);
        return writer.toString();
    }
}
