/*
 * Converts between the Exchange web-service item model and MAPI messages and properties, using
 * only static methods and no shared state. When reading an item, toMapiMessageWithContext hands
 * appointments, contacts, distribution lists, custom items and tasks to dedicated converters and
 * sends every other item to toMapiMessage. toMapiMessage copies fixed fields and flag bits, adds
 * attachments through addAttachment and finishes with addPropertiesTo. When writing an item,
 * convertRecurrence maps each MAPI recurrence pattern class to a service recurrence object,
 * addCustomProperties turns message properties into extended properties on the item, and
 * toStreamedItems wraps raw data as a single MIME-content change.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.K;
import com.belvovio.parser.internal.conversion.ab;
import com.belvovio.parser.internal.conversion.g;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.V;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.aC;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.aQ;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.aR;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.aS;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.aT;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ai;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.an;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bA;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bU;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bX;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bj;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bp;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bw;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.c;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cD;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cF;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cG;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cf;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cg;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cl;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.dN;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.dV;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.dv;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.eJ;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.eP;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ee;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ef;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.eg;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.fB;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.fC;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.fG;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.fh;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.fs;
import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.collections.generic.h;
import com.belvovio.parser.internal.collections.generic.i;

class MapiConverter2
{
    
    /**
     * Converts the recurrence pattern.
     *
     * @param recurrence the recurrence
     * @return {@link dV}
     */
    static dV convertRecurrence(RecurrencePattern recurrence) {
        // The checks run from yearly down to task-regenerating, and the first pattern class for
        // which b.a gives a non-null result decides the conversion, so the order matters if one
        // pattern class extends another.
        YearlyRecurrencePattern yearly = b.a(recurrence, YearlyRecurrencePattern.class);
        if (yearly != null) {
            return convertYearly(yearly);
        }

        MonthlyRecurrencePattern monthly = b.a(recurrence, MonthlyRecurrencePattern.class);
        if (monthly != null) {
            return convertMonthly(monthly);
        }

        WeeklyRecurrencePattern weekly = b.a(recurrence, WeeklyRecurrencePattern.class);
        if (weekly != null) {
            return convertWeekly(weekly);
        }

        DailyRecurrencePattern daily = b.a(recurrence, DailyRecurrencePattern.class);
        if (daily != null) {
            return convertDaily(daily);
        }

        // convertTaskRegenerating returns null for an unknown regenerating type, so besides
        // throwing, this method can also return null.
        TaskRegeneratingPattern taskRegeneratingPattern = b.a(recurrence, TaskRegeneratingPattern.class);
        if (taskRegeneratingPattern != null) {
            return convertTaskRegenerating(taskRegeneratingPattern);
        }


        // Reached only when none of the five pattern checks matched.
        throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", g.av(recurrence).toString());
    }

    /**
     * Convert daily.
     *
     * @param dailyRecurrencePattern the daily recurrence pattern
     * @return {@link dV}
     */
    private static dV convertDaily(DailyRecurrencePattern dailyRecurrencePattern) {
        aQ dailyPattern = new aQ();
        // An interval of -1 is treated as unset and becomes 1; any other value, for example 3, is
        // copied unchanged.
        dailyPattern.setInterval(dailyRecurrencePattern.getInterval() != -1 ? dailyRecurrencePattern.getInterval() : 1);
        return dailyPattern;
    }

    /**
     * Convert monthly.
     *
     * @param monthlyRecurrencePattern the monthly recurrence pattern
     * @return {@link dV}
     */
    private static dV convertMonthly(MonthlyRecurrencePattern monthlyRecurrencePattern) {
        // get relative recurrence
        if (monthlyRecurrencePattern.getStartOffset() == 0) {
            // A start offset of 0 selects the relative form, built from a position plus a day; any
            // other offset selects the absolute form, where the offset itself is passed to sD.
            ef relativeMonthlyRecurrencePattern = new ef();
            relativeMonthlyRecurrencePattern.setInterval(monthlyRecurrencePattern.getInterval() != -1 ? monthlyRecurrencePattern.getInterval() : 1);
            if (monthlyRecurrencePattern.getStartPosition() != -1) {
                // Positions are 1-based: position 1 picks element 0 of aS.btv(), and a position of
                // 0 or one larger than the array length throws ArrayIndexOutOfBoundsException.
                relativeMonthlyRecurrencePattern.a(aS.btv()[monthlyRecurrencePattern.getStartPosition() - 1]);
            }

            // Day codes follow toDayOfWeek's numbering, where 1 is MONDAY, 7 is SUNDAY and 8 to 10
            // are DAY, WEEKDAY and WEEKEND_DAY. Unlike toDayOfWeek, this switch has no default, so
            // any other code leaves the day unset instead of throwing.
            if (monthlyRecurrencePattern.getStartDay() != -1) {
                switch (monthlyRecurrencePattern.getStartDay()) {
                    case 1:
                        relativeMonthlyRecurrencePattern.c(aT.MONDAY);
                        break;
                    case 2:
                        relativeMonthlyRecurrencePattern.c(aT.TUESDAY);
                        break;
                    case 3:
                        relativeMonthlyRecurrencePattern.c(aT.WEDNESDAY);
                        break;
                    case 4:
                        relativeMonthlyRecurrencePattern.c(aT.THURSDAY);
                        break;
                    case 5:
                        relativeMonthlyRecurrencePattern.c(aT.FRIDAY);
                        break;
                    case 6:
                        relativeMonthlyRecurrencePattern.c(aT.SATURDAY);
                        break;
                    case 7:
                        relativeMonthlyRecurrencePattern.c(aT.SUNDAY);
                        break;
                    case 8:
                        relativeMonthlyRecurrencePattern.c(aT.DAY);
                        break;
                    case 9:
                        relativeMonthlyRecurrencePattern.c(aT.WEEKDAY);
                        break;
                    case 10:
                        relativeMonthlyRecurrencePattern.c(aT.WEEKEND_DAY);
                        break;
                }
            }
            return relativeMonthlyRecurrencePattern;
        } else {
            // get absolute monthly recurrence
            com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.b absoluteMonthly = new com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.b();
            // The same -1-to-1 interval rule applies as in the relative branch.
            absoluteMonthly.setInterval(monthlyRecurrencePattern.getInterval() != -1 ? monthlyRecurrencePattern.getInterval() : 1);
            absoluteMonthly.sD(monthlyRecurrencePattern.getStartOffset());
            return absoluteMonthly;
        }
    }

    /**
     * Convert weekly.
     *
     * @param weeklyRecurrencePattern the weekly recurrence pattern
     * @return {@link dV}
     */
    private static dV convertWeekly(WeeklyRecurrencePattern weeklyRecurrencePattern) {
        fB weeklyPattern = new fB();
        // The same -1-to-1 interval rule applies as in convertDaily.
        weeklyPattern.setInterval(weeklyRecurrencePattern.getInterval() != -1 ? weeklyRecurrencePattern.getInterval() : 1);
        // Days are copied only when getWeekStart() is nonzero; when it is 0, no days are added,
        // whatever getStartDays() holds.
        if (weeklyRecurrencePattern.getWeekStart() != 0) {
            for (int weekday : weeklyRecurrencePattern.getStartDays()) {
                // Each day goes through toDayOfWeek, so a code outside 1 to 10 aborts the whole
                // conversion with IllegalArgumentException.
                weeklyPattern.bAz().add(toDayOfWeek(weekday));
            }
        }
        return weeklyPattern;
    }

    /**
     * Convert yearly.
     *
     * @param yearlyRecurrencePattern the yearly recurrence pattern
     * @return {@link dV}
     */
    private static dV convertYearly(YearlyRecurrencePattern yearlyRecurrencePattern) {
        // get relative recurrence
        if (yearlyRecurrencePattern.getStartOffset() == 0) {
            // Unlike the daily, weekly and monthly converters, neither yearly branch sets an
            // interval.
            eg relativeYearlyPattern = new eg();
            // Here a position of 0, not -1, means unset; set positions are 1-based, as in
            // convertMonthly.
            if (yearlyRecurrencePattern.getStartPosition() != 0) {
                relativeYearlyPattern.a(aS.btv()[yearlyRecurrencePattern.getStartPosition() - 1]);
            }

            // Day 0 means unset; any other code goes through toDayOfWeek and throws if it is
            // outside 1 to 10.
            if (yearlyRecurrencePattern.getStartDay() != 0) {
                relativeYearlyPattern.c(toDayOfWeek(yearlyRecurrencePattern.getStartDay()));
            }

            // Months are 1-based, so startMonth 1 selects element 0 of cF.bvK(). Both branches
            // read the month, and a startMonth of 0 throws ArrayIndexOutOfBoundsException.
            relativeYearlyPattern.a(cF.bvK()[yearlyRecurrencePattern.getStartMonth() - 1]);
            return relativeYearlyPattern;
        } else {
            c absoluteYearlyPattern = new c();
            absoluteYearlyPattern.sD(yearlyRecurrencePattern.getStartOffset());
            absoluteYearlyPattern.a(cF.bvK()[yearlyRecurrencePattern.getStartMonth() - 1]);
            return absoluteYearlyPattern;
        }
    }

    /**
     * Converts day to enum value.
     *
     * @param dayOfWeek the day of the week
     * @return {@link aT}
     */
    protected static aT toDayOfWeek(int dayOfWeek) {
        // This numbering starts the week on Monday: 1 to 7 run from MONDAY to SUNDAY, and 8, 9 and
        // 10 give DAY, WEEKDAY and WEEKEND_DAY.
        switch (dayOfWeek) {
            case 1:
                return aT.MONDAY;
            case 2:
                return aT.TUESDAY;
            case 3:
                return aT.WEDNESDAY;
            case 4:
                return aT.THURSDAY;
            case 5:
                return aT.FRIDAY;
            case 6:
                return aT.SATURDAY;
            case 7:
                return aT.SUNDAY;
            case 8:
                return aT.DAY;
            case 9:
                return aT.WEEKDAY;
            case 10:
                return aT.WEEKEND_DAY;
            default:
                // Any code outside 1 to 10, including 0, is rejected.
                throw new IllegalArgumentException(com.aspose.email.StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Converts week day.
     *
     * @param dayOfWeek the day of the week
     * @return {@link aT}
     */
    protected static aT toWeekDay(int dayOfWeek) {
        // This numbering starts at 0 for SUNDAY, so 1 to 6 match toDayOfWeek but 0 is valid only
        // here and 7 only in toDayOfWeek; the two methods are not interchangeable.
        switch (dayOfWeek) {
            case 0:
                return aT.SUNDAY;
            case 1:
                return aT.MONDAY;
            case 2:
                return aT.TUESDAY;
            case 3:
                return aT.WEDNESDAY;
            case 4:
                return aT.THURSDAY;
            case 5:
                return aT.FRIDAY;
            case 6:
                return aT.SATURDAY;
            default:
                throw new IllegalArgumentException(com.aspose.email.StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Converts a week day flag.
     *
     * @param dayOfWeek the day of the week
     * @return {@link aT}
     */
    protected static aT toWeekDayFlag(int dayOfWeek) {
        // The input must be exactly one bit: 1 << n maps to the n-th day counted from SUNDAY, so
        // 16 = 1 << 4 gives THURSDAY. A combined mask such as 3 falls to the default and throws,
        // so callers must split masks first.
        switch (dayOfWeek) {
            case 1:
                return aT.SUNDAY;
            case 2:
                return aT.MONDAY;
            case 4:
                return aT.TUESDAY;
            case 8:
                return aT.WEDNESDAY;
            case 16:
                return aT.THURSDAY;
            case 32:
                return aT.FRIDAY;
            case 64:
                return aT.SATURDAY;
            default:
                throw new IllegalArgumentException(com.aspose.email.StringDecoder.decode(new byte[]{}));
        }
    }
    /**
     * Regenerating types 0 to 3 each pick one of four result classes; any other type returns null,
     * which convertRecurrence passes on to its caller.
     */
    private static dV convertTaskRegenerating(TaskRegeneratingPattern taskRegeneratingPattern) {
        ee result = null;
        switch (taskRegeneratingPattern.getRegeneratingType()) {
            case 0:
                result = new aR();
                break;
            case 1:
                result = new fC();
                break;
            case 2:
                result = new cG();
                break;
            case 3:
                result = new fG();
                break;
            default:
                return null;
        }
        // The interval is copied as-is, with none of the -1-to-1 defaulting the other converters
        // apply.
        result.setInterval(taskRegeneratingPattern.getInterval());
        return result;
    }

    /**
     * Add custom properties.
     *
     * @param replyToMessage the reply to message
     * @param additionalProperties the additional properties
     */
    static void addCustomProperties(final MapiMessageItemBase replyToMessage, final a_2<PropertyDescriptor, Object> additionalProperties, final cl item, final PropertyPredicate objectPredicate) {
        // Two sources feed one result list: the source message's properties first, then
        // additionalProperties. distinctDescriptions records every descriptor already taken, so
        // when both sources hold the same descriptor the message's value wins. objectPredicate
        // excludes the descriptors it matches rather than selecting them.
        i propertyDescriptions = new i<>();
        i properties = new i<>();
        a_2 distinctDescriptions = new a_2<>();

        // Copy properties from the source replyToMessage
        if (replyToMessage != null) {
            // A null replyToMessage leaves the first loop with nothing to do, so only
            // additionalProperties contribute.
            propertyDescriptions.addRange(replyToMessage.getProperties().getValues());
        }

        // Convert them all to extended properties
        int propertyIndex = 0;
        for (MapiProperty dbpr : (i<MapiProperty>) propertyDescriptions) {
            propertyIndex++;

            PropertyDescriptor pd = dbpr.getDescriptor();
            Object value = dbpr.getValue();
            PidTagPropertyDescriptor tagDescriptor = b.a(pd, PidTagPropertyDescriptor.class);

            // Skip ignored tag properties
            if ((tagDescriptor != null && ExtendedPropertyConverter.isIgnored(tagDescriptor))
                    ||
                    // skip null values
                    value == null
                    // remove duplicated properties
                    || distinctDescriptions.containsKey(pd)
                    // Do not replicate the MESSAGE_CLASS
                    || PropertyDescriptor.op_Equality(pd, KnownPropertyList.MESSAGE_CLASS)
                    // Do not replicate TASK_ACCEPTANCE_STATE
                    || PropertyDescriptor.op_Equality(pd, KnownPropertyList.TASK_ACCEPTANCE_STATE)
                    // Do not copy OBJECT_URI
                    || PropertyDescriptor.op_Equality(pd, KnownPropertyList.OBJECT_URI)
                    // Do not copy HOME_TELEPHONE_NUMBER
                    || PropertyDescriptor.op_Equality(pd, KnownPropertyList.HOME_TELEPHONE_NUMBER)
                    // Apply the property predicate if set
                    || (objectPredicate != null && objectPredicate.matches(pd))
            )
            {
                continue;
            }

            // The descriptor is recorded before conversion, so any later entry with the same
            // descriptor, in this loop or the next, is skipped.
            distinctDescriptions.addItem(pd, value);
            properties.addItem(ExtendedPropertyConverter.toExtendedProperty(pd, value));
        }

        if (additionalProperties != null) {
            // This loop applies a shorter skip list than the first, so TASK_ACCEPTANCE_STATE,
            // OBJECT_URI and HOME_TELEPHONE_NUMBER are kept when they come from here.
            for (h dbpr : additionalProperties) {
                final PropertyDescriptor pd = (PropertyDescriptor) dbpr.getKey();
                Object value = dbpr.getValue();
                PidTagPropertyDescriptor tagDescriptor = b.a(pd, PidTagPropertyDescriptor.class);

                if ((tagDescriptor != null && ExtendedPropertyConverter.isIgnored(tagDescriptor))
                        ||
                        // skip null values
                        value == null
                        // remove duplicated properties
                        || distinctDescriptions.containsKey(pd)
                        // Do not replicate the MESSAGE_CLASS
                        || PropertyDescriptor.op_Equality(pd, KnownPropertyList.MESSAGE_CLASS)
                        // Apply the property predicate if set
                        || (objectPredicate != null && objectPredicate.matches(pd))
                )
                {
                    continue;
                }

                distinctDescriptions.addItem(pd, value);
                properties.addItem(ExtendedPropertyConverter.toExtendedProperty(pd, value));
            }
        }

        // item.a is called only when at least one property survived the filters, so an empty
        // result leaves item unchanged.
        if (properties.size() > 0) {
            item.a((bw[]) properties.toArray(new bw[0]));
        }
    }

    /**
     * Copies MSG properties to MAPI message.
     *
     * @param item the item
     * @param message the message
     */
    static void copyPropertiesTo(final cl item, final MapiMessageItemBase message)
    {
        // Returns silently when the message, the item or the item's property list is missing.
        if (message == null || item == null || item.brL() == null) {
            return;
        }


        for (bw value : item.brL()) {
            final PropertyDescriptor descriptor = ExtendedPropertyConverter.toPropertyDescriptor(value.bud());
            Object objValue = ExtendedPropertyConverter.toPropertyValue(descriptor, value.getItem(), null);
            // Both global object id descriptors get special handling: their byte value is passed
            // through ExchangeAppointmentAdapter.bytesToText and then BinaryEncoder.encodeBodyText
            // before being stored, while every other value is stored as converted.
            if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.GLOBAL_OBJECT_ID)
                    || PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.CLEAN_GLOBAL_OBJECT_ID)) {
                byte[] bytesVal = b.a(objValue, byte[].class);
                objValue = BinaryEncoder.encodeBodyText(ExchangeAppointmentAdapter.bytesToText(bytesVal));
            }
            message.setProperty(descriptor, objValue);
        }

    }

    /**
     * Converts Exchange importance to MAPI importance.
     *
     * @param importance the importance
     * @return int
     */
    static int toImportance(bU importance) {
        // HIGH, NORMAL and LOW map to 2, 1 and 0. A null importance makes the switch throw
        // NullPointerException, which toMapiMessage avoids by checking for null first.
        switch (importance) {
            case HIGH:
                return 2;
            case LOW:
                return 0;
            case NORMAL:
                return 1;
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Converts Exchange Sensitivity to MAPI Sensitivity.
     *
     * @param sensitivity the sensitivity
     * @return int
     */
    static int toSensitivity(eJ sensitivity) {
        // CONFIDENTIAL maps to 3, PRIVATE to 2, PERSONAL to 1 and NORMAL to 0; as with
        // toImportance, the caller guards against null.
        switch (sensitivity) {
            case CONFIDENTIAL:
                return 3;
            case NORMAL:
                return 0;
            case PERSONAL:
                return 1;
            case PRIVATE:
                return 2;
            default:
                throw new IllegalArgumentException(com.aspose.email.StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Copies properties from an Exchange item to a MAPI message.
     *
     * @param item the Exchange item
     * @return MapiMessage
     */
    static MapiMessage toMapiMessage(final cl item)
    {
        // copy properties to mapi message
        final MapiMessage message = new MapiMessage(true);

        // Message class and subject are copied unconditionally, and item.buE() must be non-null
        // because both its value and its format are read.
        message.setMessageClass(item.buC());
        message.setSubject(item.getSubject());
        String text = item.buE().getValue();
        // A null body text is replaced by r.a before setBodyContent is called.
        if (text == null) {
            text = r.a;
        }
        // The body format is 1 for HTML and 0 for every other body type.
        message.setBodyContent(text, item.buE().brW() == ai.HTML ? 1 : 0);

        // Each optional field below is copied only when present, so absent fields leave the new
        // message's defaults in place.
        if (item.buD() != null) {
            message.setProperty(KnownPropertyList.SENSITIVITY, toSensitivity(item.buD()));
        }

        if (item.bts() != null) {
            message.setProperty(KnownPropertyList.IMPORTANCE, toImportance(item.bts()));
        }

        if (item.buO() != null) {
            message.setProperty(KnownPropertyList.CREATION_TIME, DateTimeConverter.dateToXmlCalendar(item.buO()));
        }

        if (item.buN() != null) {
            message.setProperty(KnownPropertyList.CLIENT_SUBMIT_TIME, DateTimeConverter.dateToXmlCalendar(item.buN()));
        }

        if (item.buF() != null) {
            message.setProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, DateTimeConverter.dateToXmlCalendar(item.buF()));
        }

        // The last modifier name is skipped when r.a returns true for it, unlike the plain null
        // checks used for the other fields.
        if (!r.a(item.buR())) {
            message.setProperty(KnownPropertyList.LAST_MODIFIER_NAME, item.buR());
        }

        if (item.brF() != null) {
            message.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, DateTimeConverter.dateToXmlCalendar(item.brF()));
        }

        if (item.btf() != null) {
            message.setProperty(KnownPropertyList.KEYWORDS, item.btf().brv());
        }

        if (item.getDisplayTo() != null) {
            message.setProperty(KnownPropertyList.DISPLAY_TO, item.getDisplayTo());
        }

        if (item.getDisplayCc() != null) {
            message.setProperty(KnownPropertyList.DISPLAY_CC, item.getDisplayCc());
        }

        if (item.buG() != null) {
            message.setProperty(KnownPropertyList.IN_REPLY_TO_ID, item.buG());
        }

        // Headers are gathered into a HeaderCollection and stored as one TRANSPORT_MESSAGE_HEADERS
        // value; an empty header list stores nothing.
        if (item.buM() != null && item.buM().bvV().size() > 0) {
            HeaderCollection headers = new HeaderCollection();
            for (bX header : item.buM().bvV()) {
                headers.add(header.getHeaderName(), header.getValue());
            }
            message.setProperty(KnownPropertyList.TRANSPORT_MESSAGE_HEADERS, headers.a());
        }

        // Flags start from the new message's current value and are changed bit by bit. Each
        // nullable boolean touches only its own bit, so a missing value keeps the existing bit.
        // For example, starting at 0, buI true gives 8, and buL false then leaves 8 because bit 2
        // was never set.
        long flags = message.getFlags();

        if (item.buI() != null) {
            flags = setFlag(item.buI(), 8L, flags);
        }

        if (item.buJ() != null) {
            flags = setFlag(item.buJ(), 32L, flags);
        }

        if (item.buK() != null) {
            flags = setFlag(item.buK(), 128L, flags);
        }

        if (item.buH() != null) {
            flags = setFlag(item.buH(), 4L, flags);
        }

        if (item.buL() != null) {
            flags = setFlag(item.buL(), 2L, flags);
        }

        if (item.buS() != null) {
            flags = setFlag(item.buS(), 64L, flags);
        }

        if (item.brE() != null) {
            message.setProperty(KnownPropertyList.MESSAGE_SIZE, item.brE());
        }

        // The flags are written once, after all six updates.
        message.setMessageFlags(flags);

        // Attachments are added only when btj() is non-null; a null btj() skips bpD() even if it
        // holds attachments.
        if (item.btj() != null) {
            message.setProperty(KnownPropertyList.HAS_ATTACHMENTS, item.btj());
            if (item.bpD() != null) {
                for (int k = 0; k < item.bpD().bqX().size(); k++) {
                    // Attachment numbers are 1-based: the k-th list entry gets number k + 1.
                    addAttachment((V) item.bpD().bqX().get(k), k + 1, message);
                }
            }
        }
        if (item.brL() != null) {
            // Extended properties are applied after the fixed fields, so each one is set later
            // than any fixed field with the same descriptor.
            addPropertiesTo(item.brL(), message);
        }

        // Passes bpM's id, or null when bpM is absent.
        message.a(item.bpM() != null ? item.bpM().getId() : null);

        return (message);
    }

    /**
     * Calculates all streamed items all together.
     *
     * @param item the item
     * @return cg[]
     */
    static cg[] toStreamedItems(final ExchangeStreamedItem item) {
        // Null data is rejected before any work; otherwise the result always holds exactly one
        // change, which sets the item's MIME content.
        if (item.getData() == null) {
            throw new IllegalArgumentException(com.aspose.email.StringDecoder.decode(new byte[]{}));
        } else {
            i chgList = new i<>();
            //set mime content which used to create item
            String s = K.a(item.getData());

            cl message = new cl();
            cD mimeContent = new cD();
            // encoding value of MIME content, value of CharacterSet was converted to string name
            mimeContent.setCharacterSet(ab.b(item.a().d()));
            mimeContent.setValue(s);
            message.b(mimeContent);
            dv fieldUri = new dv();
            // The field URI names ITEM_MIME_CONTENT, so the change targets only that field of
            // message.
            fieldUri.c(fs.ITEM_MIME_CONTENT);
            eP setField = new eP();
            setField.a(fieldUri);
            setField.d(message);
            chgList.addItem(setField);

            return ((cg[]) chgList.toArray(new cg[0]));
        }

    }

    /**
     * Add properties to MapiMessage from MSG message.
     *
     * @param values the values
     * @param message the message
     */
    static void addPropertiesTo(final Iterable<bw> values, final MapiMessageItemBase message)
    {
        // Unlike copyPropertiesTo, values are stored with no special cases, and a null values
        // argument throws NullPointerException when the loop starts.
        for (bw value : values) {
            final PropertyDescriptor descriptor = ExtendedPropertyConverter.toPropertyDescriptor(value.bud());
            message.setProperty(descriptor, ExtendedPropertyConverter.toPropertyValue(descriptor, value.getItem(), null));
        }
    }

    /**
     * Adds MapiAttachment to Mail Message.
     *
     * @param attachmentBase the attachment base
     * @param attachNum the attach num
     * @param exchangeMessage the exchange message
     */
    static void addAttachment(final V attachmentBase, final int attachNum, final MapiMessageItemBase exchangeMessage) {
        // The file and item checks are separate ifs rather than else-if; an attachmentBase that
        // matches neither class adds nothing.
        bA fileAttachment = b.a(attachmentBase, bA.class);
        if (fileAttachment != null) {
            // The attachment is built from the file attachment's id, name and bug() value plus the
            // caller's 1-based attachNum.
            MapiAttachment attachment = new MapiAttachment(fileAttachment.brD().getId(), fileAttachment.getName(), fileAttachment.bug(), attachNum);
            attachment.a(exchangeMessage);
            if (!r.a(fileAttachment.getContentType())) {
                attachment.setProperty(KnownPropertyList.ATTACH_MIME_TAG, fileAttachment.getContentType());
            }
            if (fileAttachment.buf() != null) {
                // A non-null buf() is written both to the attachment and, as HAS_PICTURE, to the
                // parent message.
                attachment.setProperty(KnownPropertyList.ATTACHMENT_CONTACT_PHOTO, fileAttachment.buf());
                exchangeMessage.setProperty(KnownPropertyList.HAS_PICTURE, fileAttachment.buf());
            }
            if (!r.a(fileAttachment.getContentId())) {
                attachment.setProperty(KnownPropertyList.ATTACH_CONTENT_ID, fileAttachment.getContentId());
            }
            if (!r.a(fileAttachment.getContentLocation())) {
                attachment.setProperty(KnownPropertyList.ATTACH_CONTENT_LOCATION, fileAttachment.getContentLocation());
            }
            if (fileAttachment.brF() != null) {
                attachment.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, DateTimeConverter.dateToXmlCalendar(fileAttachment.brF()));
            }
            if (fileAttachment.brE() != null) {
                attachment.setProperty(KnownPropertyList.ATTACH_SIZE, fileAttachment.brE());
            }
            exchangeMessage.getAttachments().addMapiAttachment(attachment);
        }

        cf itemAttachment = b.a(attachmentBase, cf.class);
        if (itemAttachment != null) {
            // Embedded items go through toMapiMessage, not toMapiMessageWithContext, so they
            // always get the generic conversion, which can recurse into their own attachments.
            MapiMessage message = toMapiMessage(itemAttachment.buy());
            exchangeMessage.getAttachments().add(itemAttachment.getName(), message);
        }
    }

    static MapiMessage toMapiMessageWithContext(final cl item, final AbstractExchangeClient client)
    {
        // Type checks run in a fixed order: appointment, contact, distribution list, custom item,
        // task, then the generic toMapiMessage. client is read only in the appointment and task
        // branches.
        an appointment = b.a(item, an.class);
        if (appointment != null) {
            return (new ExchangeAppointmentAdapter(appointment, client.getExchangeType()).getMapiMessage());
        }
        aC contact = b.a(item, aC.class);
        if (contact != null) {
            return (new ContactConverter(contact).toMapiMessage());
        }
        bj distributionList = b.a(item, bj.class);
        if (distributionList != null) {
            return (new ContactMessageConverter(distributionList).toMapiMessage());
        }

        // Custom items are matched with b.b against either CustomExchangeItem or dN, and both are
        // handled by CustomItemConverter.
        if (b.b(item, CustomExchangeItem.class) || b.b(item, dN.class)) {
            return (new CustomItemConverter(item).getMapiMessage());
        }

        fh task = b.a(item, fh.class);
        if (task != null) {
            return (new TaskConverter(task, client.getTimezoneId()).toMapiMessage());
        }

        return toMapiMessage(item);
    }

    /**
     * Sets the flag bits in source when flagValue is true and clears them when it is false.
     *
     * @param flagValue the flag value
     * @param messageFlag the message flag
     * @param source the source
     * @return long
     */
    static long setFlag(boolean flagValue, final long messageFlag, long source)
    {
        // Bits are set or cleared only when needed, so repeated calls give the same result. For
        // example, source 10 (binary 1010) with flag 8 and false gives 2, and true on 2 gives 10
        // again.
        if (flagValue) {
            if ((source & messageFlag) != messageFlag) {
                source |= messageFlag;
            }
        } else {
            // XOR clears the bits here because the check above guarantees they are all set; for a
            // multi-bit flag that is only partly set, nothing is cleared.
            if ((source & messageFlag) == messageFlag) {
                source ^= messageFlag;
            }
        }
        return source;
    }

    /**
     * Serializes a recipient's address, name and routing type into bytes.
     *
     * @param recipient the recipient
     * @return byte[]
     */
    static byte[] serializeRecipient(final bp recipient) {
        // The address, name and routing type are passed to buildHeaderBytes in that order.
        return (BinaryEncoder.buildHeaderBytes(recipient.getEmailAddress(), recipient.getName(), recipient.getRoutingType()));
    }
}
