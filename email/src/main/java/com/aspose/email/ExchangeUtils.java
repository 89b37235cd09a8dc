/*
 * Static conversions between the library's DateTime and TimeSpan and the javax.xml.datatype types
 * used by the generated web-service schema classes, plus small lookups over those classes. The
 * calendar and duration helpers ask a new DatatypeFactory for each result and rethrow a failure as
 * IllegalArgumentException. The getResponseMessage overloads give one access path to a
 * ResponseMessageType for each response type. No state is kept, so the methods can be called in
 * any order.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;

import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.Duration;
import javax.xml.datatype.XMLGregorianCalendar;
import com.aspose.email.system.DateTimeKind;

class ExchangeUtils
{
    /**
     * Uses timeZone.toUtc to get UTC fields, then writes them with a zero offset so the result
     * reads as UTC.
     */
    public static XMLGregorianCalendar convertToXmlCalendar(DateTime value, TimeZoneInfo timeZone)
    {
        try{
            DateTime utc = timeZone.toUtc(value.Clone());
            // The last argument is the offset in minutes; 0 marks the calendar as UTC.
            XMLGregorianCalendar xmlCal = DatatypeFactory.newInstance().newXMLGregorianCalendar(
                utc.getYear(), utc.getMonth(), utc.getDay(), utc.getHour(), utc.getMinute(), utc.getSecond(),
                utc.getMillisecond(), 0);
            return xmlCal;
        }
        catch (DatatypeConfigurationException e)
        {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Copies the fields without conversion. A value of Unspecified kind gets an undefined time
     * zone, so no offset is written; any other kind is labelled with offset zero.
     */
    public static XMLGregorianCalendar toXmlCalendar(DateTime value)
    {
        try{
            XMLGregorianCalendar xmlCal = DatatypeFactory.newInstance().newXMLGregorianCalendar(
                value.getYear(), value.getMonth(), value.getDay(), value.getHour(), value.getMinute(), value.getSecond(),
                value.getMillisecond(), 0);
            if (value.getKind() == DateTimeKind.Unspecified)
            {
                xmlCal.setTimezone(DatatypeConstants.FIELD_UNDEFINED);
            }
            return xmlCal;
        }
        catch (DatatypeConfigurationException e)
        {
            throw new IllegalArgumentException(e);
        }    
    }

    /**
     * Goes through java.util.Date and GregorianCalendar instead of copying fields, so the result
     * carries the JVM default zone's offset for that instant.
     */
    public static XMLGregorianCalendar toXmlCalendarViaDate(DateTime value)
    {
        return dateToXmlCalendar(DateTime.toJava(value));
    }

    private static XMLGregorianCalendar dateToXmlCalendar(Date value)
    {
        // A default GregorianCalendar uses the JVM default time zone; setTime keeps the instant of
        // value.
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(value);
        try{
            return DatatypeFactory.newInstance().newXMLGregorianCalendar(cal);
        }
        catch (DatatypeConfigurationException e)
        {
            throw new IllegalArgumentException(e);
        }    
    }

    /**
     * Copies year to second only; fractional seconds and any offset in value are ignored, so
     * 08:30:15.500+02:00 becomes 08:30:15.
     */
    public static DateTime toDateTime(XMLGregorianCalendar value)
    {
        return new DateTime(
            value.getYear(), value.getMonth(), value.getDay(), value.getHour(), value.getMinute(), value.getSecond());
    }

    /**
     * Builds a duration from days, hours, minutes and seconds, using absolute values and carrying
     * the sign separately; years and months stay 0 and milliseconds are dropped. reverse flips the
     * sign.
     */
    public static Duration toDuration(TimeSpan timeSpan, boolean reverse)
    {   
        try
        {
            boolean positive;
            // A total of zero milliseconds counts as not positive, so a zero span is marked
            // negative unless reverse is set.
            if (reverse)
            {
                positive = !(timeSpan.getTotalMilliseconds() > 0);
            }
            else
            {
                positive = timeSpan.getTotalMilliseconds() > 0;
            }
            // Example: a span of -1 day -2 hours has a negative total, so positive is false and
            // the fields become 1 and 2, giving a negative duration of 1 day 2 hours; with reverse
            // the same fields give a positive one.
            return DatatypeFactory.newInstance().newDuration(positive,
            	0, 
            	0, 
            	(timeSpan.getDays() < 0 ? -timeSpan.getDays() : timeSpan.getDays()), 
            	(timeSpan.getHours() < 0 ? -timeSpan.getHours() : timeSpan.getHours()), 
            	(timeSpan.getMinutes() < 0 ? -timeSpan.getMinutes() : timeSpan.getMinutes()), 
            	(timeSpan.getSeconds() < 0 ? -timeSpan.getSeconds() : timeSpan.getSeconds()));
        }
        catch(Exception e)
        {
            // Any failure, including one from newDuration, is rethrown as
            // IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Compares case-insensitively against the string value of each distinguished folder constant;
     * folderName must not be null, as toLowerCase is called on it.
     */
    public static boolean isDistinguishedFolderName(String folderName)
    {
        for (DistinguishedFolderIdNameType enumVal : DistinguishedFolderIdNameType.values())
        {
            if (enumVal.value().toLowerCase().equals(folderName.toLowerCase()))
            {
                return true;
            }
        }
        return false;
    }
    
    public static boolean hasMajorVersion(ServerVersionInfo vi)
    {
        // The version is an Integer that may be absent; present and non-negative counts as known.
        return vi.getMajorVersion() != null && vi.getMajorVersion() >= 0;
    }
    
    public static boolean hasMinorVersion(ServerVersionInfo vi)
    {
        // Same rule for the minor version.
        return vi.getMinorVersion() != null && vi.getMinorVersion() >= 0;
    }      
    
    /**
     * Each overload reads the index-th entry of the response's message list, unwraps its value and
     * casts it to ResponseMessageType; the list accessor has the same name in every response type.
     * index must lie within the list.
     */
    public static ResponseMessageType getResponseMessage(GetFolderResponseType response, int index)
    {
        return (ResponseMessageType)response.getResponseMessages()
            .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
            .get(index)
            .getValue();    
    }
    
    public static ResponseMessageType getResponseMessage(FindFolderResponseType response, int index)
    {
        return (ResponseMessageType)response.getResponseMessages()
            .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
            .get(index)
            .getValue();    
    } 
    
    public static ResponseMessageType getResponseMessage(CreateFolderResponseType response, int index)
    {
        return (ResponseMessageType)response.getResponseMessages()
            .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
            .get(index)
            .getValue();    
    }      

    public static ResponseMessageType getResponseMessage(MoveItemResponseType response, int index)
    {
        return (ResponseMessageType)response.getResponseMessages()
            .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
            .get(index)
            .getValue();    
    }

    /**
     * Same access path for item creation responses; the index selects which entry's result is
     * returned.
     */
    public static ResponseMessageType getResponseMessage(CreateItemResponseType response, int index)
    {
        return (ResponseMessageType)response.getResponseMessages()
            .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
            .get(index)
            .getValue();    
    }

    public static ResponseMessageType getResponseMessage(CreateAttachmentResponseType response, int index)
    {
        return (ResponseMessageType)response.getResponseMessages()
            .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
            .get(index)
            .getValue();    
    }

    public static ResponseMessageType getResponseMessage(GetItemResponseType response, int index)
    {
        return (ResponseMessageType)response.getResponseMessages()
            .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
            .get(index)
            .getValue();    
    }
    
    public static ResponseMessageType getResponseMessage(UpdateItemResponseType response, int index)
    {
        return (ResponseMessageType)response.getResponseMessages()
            .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
            .get(index)
            .getValue();    
    }
    
    public static ResponseMessageType getResponseMessage(SubscribeResponseType response, int index)
    {
        return (ResponseMessageType)response.getResponseMessages()
            .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
            .get(index)
            .getValue();    
    }
    
    public static ResponseMessageType getResponseMessage(GetEventsResponseType response, int index)
    {
        return (ResponseMessageType)response.getResponseMessages()
            .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
            .get(index)
            .getValue();    
    }
    
    public static ResponseMessageType getResponseMessage(DeleteAttachmentResponseType response, int index)
    {
        return (ResponseMessageType)response.getResponseMessages()
            .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
            .get(index)
            .getValue();    
    }
    
    public static ResponseMessageType getResponseMessage(EmptyFolderResponseType response, int index)
    {
        return (ResponseMessageType)response.getResponseMessages()
            .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
            .get(index)
            .getValue();    
    }
    
    public static ResponseMessageType getResponseMessage(CreateUserConfigurationResponseType response, int index)
    {
        return (ResponseMessageType)response.getResponseMessages()
            .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
            .get(index)
            .getValue();    
    }
    
    public static ResponseMessageType getResponseMessage(UpdateUserConfigurationResponseType response, int index)
    {
        return (ResponseMessageType)response.getResponseMessages()
            .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
            .get(index)
            .getValue();    
    }
    
    public static ResponseMessageType getResponseMessage(GetUserConfigurationResponseType response, int index)
    {
        return (ResponseMessageType)response.getResponseMessages()
            .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
            .get(index)
            .getValue();    
    }
    
    public static ResponseMessageType getResponseMessage(DeleteUserConfigurationResponseType response, int index)
    {
        return (ResponseMessageType)response.getResponseMessages()
            .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
            .get(index)
            .getValue();    
    }
    
    /**
     * Last overload of the set; as with the others, an entry whose value is not a
     * ResponseMessageType fails the cast with ClassCastException.
     */
    public static ResponseMessageType getResponseMessage(ApplyConversationActionResponseType response, int index)
    {
        return (ResponseMessageType)response.getResponseMessages()
            .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
            .get(index)
            .getValue();    
    }    
    
}
