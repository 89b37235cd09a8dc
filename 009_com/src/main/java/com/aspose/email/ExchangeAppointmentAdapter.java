/*
 * Converts calendar data in both directions between Appointment or MapiCalendar objects and the
 * `an` item type held in exchangeItem. The constructor sets sourceType, and each overridden
 * resolve or load method switches on it: sourceType 1 parses exchangeItem's stored content through
 * ConversionResult, and the other values defer to the superclass. buildCalendarFromAppointment
 * runs the other way and builds an `an` item from whichever source was supplied. The mode field
 * chooses how time zones are written. Modes 0 and 1 write one offset with the start zone's name,
 * and any other mode writes full start and end zone definitions through buildTimeZone. The static
 * text helpers return a fallback instead of throwing when conversion fails.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.conversion.H;
import com.belvovio.parser.internal.conversion.K;
import com.belvovio.parser.internal.conversion.W;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.m.b;
import com.belvovio.parser.internal.c.a.e.i.m.o;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.P;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.Q;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.aQ;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ah;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ai;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.an;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bp;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bq;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bw;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.c;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cJ;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ci;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cq;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.dV;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.dX;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.dZ;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.dl;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.dm;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.dw;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.eR;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ef;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.eg;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.fB;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.fl;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.fm;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.fn;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.fo;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.fp;
import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.c.a.e.system.g;
import com.belvovio.parser.internal.system.io.d;
import com.belvovio.parser.internal.c.a.e.system.k;
import com.belvovio.parser.internal.c.a.e.system.x;

/// <summary>
/// The Exchange adapter of the AppointmentConverter entity.
/// </summary>
class ExchangeAppointmentAdapter extends AppointmentConverter {

    /**
     * Source item used only when sourceType is 1. The appointment constructor and both calendar
     * constructors leave it null, and buildCalendarFromAppointment returns this same instance for
     * sourceType 1.
     */
    private an exchangeItem;

    /**
     * Defaults to 1, which is also what the single-argument calendar constructor keeps. Modes 0
     * and 1 take the same branch in every switch here: loading applies the local time zone and
     * writing emits a single offset. Any other value writes full zone definitions.
     */
    private int mode = 1;

    /// <summary>
    /// Constructor for Exchange adapter.
    /// </summary>
    /// <param name="appointment">The appointment.</param>
    /// <param name="mode">The mode.</param>
    public ExchangeAppointmentAdapter(Appointment appointment, int mode) {
        // sourceType 0 makes buildCalendarFromAppointment convert the stored appointment through
        // convertToCalendar.
        sourceType = 0;
        this.appointment = appointment;
        this.setMode(mode);
    }

    /// <summary>
    /// Constructor for Exchange adapter.
    /// </summary>
    /// <param name="exchangeItem">The exchange item.</param>
    /// <param name="mode">The mode.</param>
    public ExchangeAppointmentAdapter(an exchangeItem, int mode) {
        // sourceType 1 makes resolveAppointment, loadAppointmentReader, resolveMapiCalendar and
        // getMapiMessage all read from exchangeItem instead of the superclass.
        sourceType = 1;
        this.exchangeItem = exchangeItem;
        this.setMode(mode);
    }

    /// <summary>
    /// Constructor for Exchange adapter.
    /// </summary>
    /// <param name="calendar">The calendar.</param>
    public ExchangeAppointmentAdapter(MapiCalendar calendar) {
        // sourceType 2 makes buildCalendarFromAppointment call exportCalendar. This constructor
        // leaves mode at its default of 1.
        sourceType = 2;
        this.calendar = calendar;
    }

    /// <summary>
    /// Constructor for Exchange adapter.
    /// </summary>
    /// <param name="calendar">The calendar.</param>
    /// <param name="mode">The mode.</param>
    public ExchangeAppointmentAdapter(MapiCalendar calendar, int mode) {
        // Same as the single-argument calendar constructor, but the caller chooses the mode, so
        // values other than 0 and 1 make exportCalendar write full zone definitions.
        sourceType = 2;
        this.calendar = calendar;
        this.setMode(mode);
    }

    /// <summary>
    /// Gets the mode.
    /// </summary>
    final int getMode() {
        return mode;
    }

    /// <summary>
    /// Sets the mode.
    /// </summary>
    final void setMode(int value) {
        mode = value;
    }

    /// <summary>
    /// Decodes the text.
    /// </summary>
    /// <param name="value">The value.</param>
    /// <returns>The decoded string.</returns>
    static String decodeText(String value) {
        // Any RuntimeException from either conversion step returns the input string unchanged, so
        // a bad value passes through instead of failing.
        try {
            byte[] buffer = K.dz(value);
            return bytesToText(buffer);
        } catch (RuntimeException e) {
            return value;
        }
    }

    /// <summary>
    /// Converts the byte array to string.
    /// </summary>
    /// <param name="buffer">The buffer.</param>
    /// <returns>The string.</returns>
    static String bytesToText(byte[] buffer) {
        // The text comes from MessageUtils.readEmbeddedText, and the r.b and r.c checks choose
        // whether the last character is cut and replaced through r.a.
        try {
            String result = MessageUtils.readEmbeddedText(buffer);
            if (r.b(result, "") && r.c(result, "")) {
                result =
                        r.a(r.a(result, result.length() - 1, 1), "", "");
            }
            return result;
        } catch (RuntimeException e) {
            // On a RuntimeException from the embedded-text path, the same bytes are decoded
            // through l.r() instead.
            return l.r().a(buffer);
        }
    }

    /// <summary>
    /// Converts the string text to byte array.
    /// </summary>
    /// <param name="inputText">The input the text.</param>
    /// <returns>The converted bytes.</returns>
    static byte[] stringToBytes(String inputText) {
        try {
            // A conversion failure gives null rather than an exception, and callers must handle
            // that null.
            return MessageUtils.firstNonNullDecoded(g.dRe.bAZ(), r.a("", new Object[]{inputText}));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /// <summary>
    /// Encodes the text.
    /// </summary>
    /// <param name="text">The text.</param>
    /// <returns>The encoded string.</returns>
    static String encodeText(String text) {
        // Returns null whenever a RuntimeException escapes the byte conversion or K.a, mirroring
        // stringToBytes.
        try {
            byte[] data = stringToBytes(text);
            return K.a(data);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /// <summary>
    /// Resolves the appointment, reading it from the exchange item when that is the source.
    /// </summary>
    @Override
    Appointment resolveAppointment() {
        // Only sourceType 1 builds the appointment from exchangeItem's content. Every other source
        // uses the superclass resolution.
        return (sourceType == 1) ? buildCalendarFromMessage() : super.resolveAppointment();
    }

    /**
     * Parses exchangeItem's content into an Appointment through a separate AppointmentConverter.
     * It then overlays the item's extended properties, UID, flags and formatted item id. Throws
     * ExchangeException when buB() is null or its value fails the r.a check.
     */
    private Appointment buildCalendarFromMessage() {
        if (exchangeItem.buB() != null && !r.a(exchangeItem.buB().getValue())) {
            byte[] mailData = K.dz(exchangeItem.buB().getValue());
            d stream = new d(mailData);
            try {
                AppointmentLoadOptions options = new AppointmentLoadOptions();
                // Modes 0 and 1 ask the loader to apply the local time zone. Other modes keep the
                // default load options.
                switch (getMode()) {
                    case 0:
                    case 1:
                        options.setApplyLocalTZ(true);
                        break;
                }
                ConversionResult reader = ConversionResult.read(stream, options.getDetectEncoding());
                // A plain AppointmentConverter is used here, not this adapter, so its
                // resolveAppointment takes the base path and does not come back into this method.
                AppointmentConverter adapter = new AppointmentConverter(reader, options);
                Appointment appointment = adapter.resolveAppointment();
                // Each extended property becomes a PropertyDescriptor key with its converted value
                // in the custom properties. convertToCalendar later writes these keys back as
                // extended properties.
                if (exchangeItem.brL() != null && exchangeItem.brL().size() > 0) {
                    for (bw property : exchangeItem.brL()) {
                        PropertyDescriptor descriptor = EWSClientImpl.toPropertyDescriptor(property.bud());
                        Object value = EWSClientImpl.convertPropertyValue(descriptor, property.getItem(), null);
                        appointment.getCustomProperties().addItem(descriptor, value);
                    }
                }
                if (!r.a(exchangeItem.bsd())) {
                    String uid;
                    // A value that splits on '-' into exactly five tokens is used as the UID
                    // unchanged. Any other value goes through the hex-pair branch below.
                    if (isUniqueIdFormat(exchangeItem.bsd())) {
                        uid = exchangeItem.bsd();
                    } else {
                        // The UID is stored as a hex string.
                        byte[] uidData = new byte[exchangeItem.bsd().length() / 2];
                        for (int i = 0; i < exchangeItem.bsd().length() / 2; i++) {
                            uidData[i] =
                                    H.a(r.b(exchangeItem.bsd(), i * 2, 2), 0x200);
                        }
                        uid = MessageUtils.readEmbeddedText(uidData);
                    }
                    appointment.setUniqueId(uid);
                }
                // Flags are written only when bsm() is true. The value is 1 when bsg() is true and
                // 0 otherwise, and convertToCalendar reads bit 1 back when setting N.
                if (exchangeItem.bsm()) {
                    appointment.setFlags(exchangeItem.bsg() ? 1 : 0);
                }
                // The formatted item id is stored on the appointment so that a later
                // convertToCalendar can parse it back into the outgoing item's id.
                appointment.getItemIdInfo().setEWSId(EWSClientImpl.formatItemId(exchangeItem.bpM()));
                return appointment;
            } finally {
                // Disposal sits in finally, so the stream is released whether parsing succeeds or
                // throws. The appointment has been fully built before this point.
                if (null != stream) {
                    stream.dispose();
                }
            }
        } else {
            throw new ExchangeException("Object(s) retrieving failed.");
        }
    }

    /**
     * Examples: "a-b-c-d-e" gives 5 tokens and returns true, and "abcd" gives 1 and returns false.
     * String.split drops trailing empty strings, so "a-b-c-d-" gives 4 tokens and returns false.
     */
    private boolean isUniqueIdFormat(String value) {
        String[] tokens = value.split("-");
        return tokens.length == 5;
    }

    /// <summary>
    /// Builds the exchange calendar item from the current source.
    /// </summary>
    public final an buildCalendarFromAppointment() {
        // sourceType 0 converts the stored appointment, 1 returns exchangeItem itself, 2 exports
        // the MAPI calendar, and 3 converts the result of loadAppointment(). Any other value
        // throws an argument-out-of-range exception that includes the value's name.
        switch (sourceType) {
            case 0:
                return getAppointmentCalendar();
            case 1:
                return exchangeItem;
            case 2:
                return exportCalendar();
            case 3:
                return loadAppointmentFromCalendar();
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        k.toString(OperationKind.class, sourceType));
        }
    }

    /// <summary>
    /// Builds the time zone.
    /// </summary>
    /// <param name="tz">The time zone.</param>
    /// <param name="date">The date.</param>
    static fl buildTimeZone(TimeZoneRules tz, g date) {
        // The first rule in tz whose window contains date is chosen, and later rules are ignored.
        // The window runs from the first pattern's date to the second's, tested with g.c and g.d.
        // Window dates come from getUtcDate when date.bAK() is 1L, and from the local dates
        // otherwise.
        RecurrenceState recurrence = null;
        boolean isUtcDate = date.bAK() == 1L;
        for (int i = 0; i < tz.getRules().size(); i++) {
            RecurrenceState r = (RecurrenceState) tz.getRules().get_Item(i);
            g from, to;
            if (isUtcDate) {
                from = r.getFirstPattern().getUtcDate();
                to = r.getSecondPattern().getUtcDate();
            } else {
                from = r.getFirstPattern().getLocalDate().bAZ();
                to = r.getSecondPattern().getLocalDate().bAZ();
            }
            if (g.c(date, from) && g.d(date, to)) {
                recurrence = r;
                break;
            }
        }

        // The list starts empty when no rule matched or when the matched rule's description has no
        // entry in getRulesByName. That sends the code into the single-period branches below.
        i<RecurrenceRule> rules =
                recurrence != null && ZoneResolver.getRulesByName().containsKey(recurrence.getDescription())
                        ? (i<RecurrenceRule>) ZoneResolver.getRulesByName().get_Item(recurrence.getDescription())
                        : new i<RecurrenceRule>();
        i<RecurrenceRule> filtered = new i<RecurrenceRule>();
        for (RecurrenceRule rule : rules) {
            // Start year is inclusive and end year exclusive. A rule with start 5 and end 8 is
            // kept for years 5, 6 and 7 but not for year 8.
            if (date.getYear() >= rule.getStartYear() && date.getYear() < rule.getEndYear()) {
                filtered.addItem(rule);
            }
        }
        fl fz = new fl();
        fz.setId(tz.getName());
        fz.setName(r.a(StringDecoder.decode(new byte[]{}), new Object[]{tz.getName()}));
        // Records each kept rule's period id so the recurring transitions below can point at the
        // period that carries that rule's offset.
        a_2<RecurrenceRule, String> periodIds = new a_2<RecurrenceRule, String>();
        if (filtered.size() > 0) {
            // One period per kept rule. The name depends on whether the offset passes x.e against
            // x.dRm. The bias is recurrence.getStartDate() combined with the rule's offset through
            // x.c.
            fz.a(new dw[filtered.size()]);
            for (int i = 0; i < filtered.size(); i++) {
                RecurrenceRule rule = filtered.get_Item(i);
                dw p = fz.bAh().a(new dw());
                p.setName(x.e(rule.getOffset(), x.dRm)
                        ? StringDecoder.decode(new byte[]{})
                        : StringDecoder.decode(new byte[]{}));
                p.setId(r.a(StringDecoder.decode(new byte[]{}), new Object[]{tz.getName(), p.getName()}));
                p.a(DateTimeConverter.toDuration(x.c(recurrence.getStartDate(), rule.getOffset()).bBj(), true));
                periodIds.addItem(rule, p.getId());
            }
        } else {
            // With no kept rules a single period is written, with its bias taken from
            // recurrence.getStartDate() alone.
            fz.a(new dw[1]);
            dw p = fz.bAh().a(new dw());
            p.setName(StringDecoder.decode(new byte[]{}));
            p.setId(r.a(StringDecoder.decode(new byte[]{}), new Object[]{tz.getName(), p.getName()}));
            p.a(DateTimeConverter.toDuration(recurrence.getStartDate().bBj(), true));
        }
        // The recurring or absolute transitions are grouped under this id. The final transitions
        // list at the end also points to it with a GROUP reference.
        String rootId = "0";
        if (filtered.size() > 0) {
            fz.a(new Q[1]);
            Q transitions = fz.bAi().a(new Q());
            transitions.setId(rootId);
            // Each kept rule adds one transition that references its own period, using the rule's
            // time of day and month.
            for (int i = 0; i < filtered.size(); i++) {
                RecurrenceRule rule = filtered.get_Item(i);
                dZ transition = new dZ();
                transitions.bry().add(dm.bwh().a(transition));
                transition.a(new fo());
                transition.bAk().a(fn.PERIOD);
                transition.bAk().setValue((String) periodIds.get_Item(rule));
                transition.b(DateTimeConverter.toDuration(rule.getTime().bBj(), false));
                transition.setMonth(rule.getMonth());
                // Kind 1 writes the rule's weekday with occurrence -1. Other kinds compute a
                // concrete day in date's year and derive an occurrence number from it.
                if (rule.getDayRule().getKind() == 1) {
                    transition.b(MapiConverter2.toWeekDay(rule.getDayRule().getDayOfWeek()));
                    transition.sM(-1);
                } else {
                    g value;
                    // A day of zero or less is applied through bT to a value derived from the
                    // first of the month by sU(1). A positive day names the day of the month
                    // directly.
                    if (rule.getDayRule().getDay() <= 0) {
                        value = new g(date.getYear(), rule.getMonth(), 1).sU(1);
                        value = value.bT(rule.getDayRule().getDay());
                    } else {
                        value = new g(date.getYear(), rule.getMonth(), rule.getDayRule().getDay());
                    }
                    // For kinds 2 and 3 the loop repeats with a step of 1.0 or -1.0 until value's
                    // day of week equals the rule's day of week.
                    if (rule.getDayRule().getKind() == 3
                            || rule.getDayRule().getKind() == 2) {
                        while (value.getDayOfWeek() != rule.getDayRule().getDayOfWeek()) {
                            value.bT(rule.getDayRule().getKind() == 2
                                    ? 1.0d
                                    : -1.0d).F(value);
                        }
                    }
                    o calendar = b.c().bmX();
                    int dayOfWeekValue = value.getDayOfWeek();
                    g base = new g(date.getYear(), rule.getMonth(), 1);
                    // Occurrence number is the difference between the calendar.a results for value
                    // and for the first of the month, both computed with value's weekday.
                    int weeks = calendar.a(value.bAZ(), 0, dayOfWeekValue)
                            - calendar.a(base.bAZ(), 0, dayOfWeekValue);

                    // A difference of 0 is raised to 1. Then any result of 5 or more is written as
                    // -1. Examples: 0 becomes 1, 3 stays 3, and 5 becomes -1.
                    if (weeks == 0) {
                        weeks++;
                    }

                    transition.b(MapiConverter2.toWeekDay(dayOfWeekValue));
                    transition.sM(weeks < 5 ? weeks : -1);
                }
            }
        } else {
            // Without kept rules, one transition points at the single period. Its date is the
            // first pattern's UTC date, or g.bAM() when recurrence has no first pattern.
            fz.a(new P());
            Q transitions = new Q();
            fz.bAi().brx().add(transitions);
            transitions.setId(rootId);
            com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.a_2 transition =
                    new com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.a_2();
            transitions.bry().add(dm.bwh().a(transition));
            transition.a(new fo());
            transition.bAk().a(fn.PERIOD);
            transition.bAk().setValue(((dw) fz.bAh().bwa().get(0)).getId());
            transition.d(DateTimeConverter.toXmlCalendar(recurrence.getFirstPattern() == null
                    ? g.bAM()
                    : recurrence.getFirstPattern().getUtcDate().bAZ()));
        }
        // The final transitions list has id "0" and holds one GROUP transition that refers to
        // rootId.
        fz.b(new Q());
        fz.bAj().setId("0");
        fp transition = new fp();
        fz.bAj().bry().add(dm.bwh().a(transition));
        transition.a(new fo());
        transition.bAk().a(fn.GROUP);
        transition.bAk().setValue(rootId);
        return fz;
    }

    /**
     * Dispatches on the pattern's runtime type to the matching overload of recurrence.b. A pattern
     * of any type not listed leaves the recurrence without a pattern.
     */
    private static void setRecurrencePattern(dX recurrence, dV recurrencePattern) {
        if (recurrencePattern instanceof com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.b) {
            recurrence.b((com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.b) recurrencePattern);
        } else if (recurrencePattern instanceof c) {
            recurrence.b((c) recurrencePattern);
        } else if (recurrencePattern instanceof aQ) {
            recurrence.b((aQ) recurrencePattern);
        } else if (recurrencePattern instanceof ef) {
            recurrence.b((ef) recurrencePattern);
        } else if (recurrencePattern instanceof eg) {
            recurrence.b((eg) recurrencePattern);
        } else if (recurrencePattern instanceof fB) {
            recurrence.b((fB) recurrencePattern);
        }
    }

    /// <summary>
    /// Creates the recurrence.
    /// </summary>
    /// <param name="pattern">The pattern.</param>
    /// <param name="startTime">The start time.</param>
    static dX createRecurrence(RecurrencePattern pattern, g startTime) {
        // Builds a recurrence whose pattern comes from MapiConverter2.convertRecurrence. The range
        // checks run in order and the first match wins. An end-date range is used when g.i holds
        // for the end date against g.dRe. Otherwise a numbered range is used when getOccurs is
        // non-zero, and otherwise a no-end range when g.h holds. Each range starts at startTime.
        dX result = new dX();

        setRecurrencePattern(result, MapiConverter2.convertRecurrence(pattern));

        (g.h(startTime, g.dRe) ? g.bAP() : startTime).F(startTime);
        if (g.i(pattern.getEndDateValue(), g.dRe)) {
            bq rangeEnd = new bq();
            rangeEnd.n(DateTimeConverter.toXmlCalendarViaDate(pattern.getEndDateValue().bAZ()));
            rangeEnd.m(DateTimeConverter.toXmlCalendarViaDate(startTime.bAZ()));
            result.a(rangeEnd);
        } else if (pattern.getOccurs() != 0) {
            dl nr = new dl();
            nr.m(DateTimeConverter.toXmlCalendarViaDate(startTime.bAZ()));
            // The occurrence count is copied unchanged from the pattern. This branch is reached
            // only when the end-date check did not match.
            nr.sL(pattern.getOccurs());
            result.a(nr);
        } else if (g.h(pattern.getEndDateValue(), g.dRe)) {
            cJ rangeNoEnd = new cJ();
            rangeNoEnd.m(DateTimeConverter.toXmlCalendarViaDate(startTime.bAZ()));
            result.a(rangeNoEnd);
        }
        return result;
    }

    /**
     * Used for sourceType 3. The appointment from loadAppointment() goes through the same
     * convertToCalendar path as sourceType 0.
     */
    private an loadAppointmentFromCalendar() {
        return convertToCalendar(loadAppointment());
    }

    /**
     * Builds an `an` item straight from the MAPI calendar. It resolves the start and end zones and
     * converts both times. It then fills the organizer, subject, body, UID, zone data, location,
     * all-day flag, attendees and recurrence, and copies the remaining MAPI properties last.
     */
    private an exportCalendar() {
        // Zone lookup tries findZone on the key name, then findZoneFallback, then the default
        // zone. The default is also used when the calendar has no start zone. The end zone below
        // follows the same order.
        TimeZoneRules startZone = ZoneResolver.getDefaultZone();
        if (calendar.getStartDateTimeZone() != null) {
            String name = calendar.getStartDateTimeZone().getKeyName();

            TimeZoneRules zone = ZoneResolver.findZone(name);
            if (null == zone) {
                zone = ZoneResolver.findZoneFallback(name);
            }
            if (null == zone) {
                zone = ZoneResolver.getDefaultZone();
            }
            startZone = zone;
        }

        TimeZoneRules endZone = ZoneResolver.getDefaultZone();
        if (calendar.getEndDateTimeZone() != null) {
            String name = calendar.getEndDateTimeZone().getKeyName();

            TimeZoneRules zone = ZoneResolver.findZone(name);
            if (null == zone) {
                zone = ZoneResolver.findZoneFallback(name);
            }
            if (null == zone) {
                zone = ZoneResolver.getDefaultZone();
            }
            endZone = zone;
        }

        // The second argument is 1L when bAK() is 1L and 2L for any other value. The rebuilt start
        // is then converted with startZone.
        g start = new g(calendar.getStartDateValue().bAN(),
                calendar.getStartDateValue().bAK() == 1L ? 1L : 2L);
        g end = new g(calendar.getEndDateValue().bAN(),
                calendar.getEndDateValue().bAK() == 1L ? 1L : 2L);

        start = startZone.convertTime(start.bAZ()).bAZ();
        end = endZone.convertTime(end.bAZ()).bAZ();
        // Bias is the difference, computed by g.j, between the calendar's original start and the
        // zone-converted start. Modes 0 and 1 write it as the item's single offset.
        x bias = g.j(calendar.getStartDateValue(), start).bBj();

        i<bw> extendedProperties = new i<bw>();
        an xmlCalendar = new an();
        xmlCalendar.mR(StringDecoder.decode(new byte[]{}));
        xmlCalendar.a(new eR());
        xmlCalendar.bsh().i(new bp());
        xmlCalendar.bsh().bzf().setEmailAddress(calendar.getOrganizer().getEmailAddress());
        xmlCalendar.setSubject(calendar.getSubject());
        xmlCalendar.a(new ah());
        // Body type 1 selects the HTML body and the HTML kind. Any other body type uses the plain
        // body and the TEXT kind.
        xmlCalendar.buE().setValue(calendar.getBodyType() == 1
                ? calendar.getBodyHtml()
                : calendar.getBody());
        xmlCalendar.buE().b(calendar.getBodyType() == 1 ? ai.HTML : ai.TEXT);
        xmlCalendar.g(DateTimeConverter.toXmlCalendar(start.bAZ()));
        xmlCalendar.h(DateTimeConverter.toXmlCalendar(end.bAZ()));
        String uid = null;
        // UID sources in order: the GLOBAL_OBJECT_ID named property, then the plain property, read
        // through readEmbeddedText. If r.a holds for the result, CALENDAR_UID is tried the same
        // two ways, and failing that W.baQ() supplies a value.
        MapiProperty guidProperty = calendar.getNamedProperties().get_Item(KnownPropertyList.GLOBAL_OBJECT_ID);
        if (guidProperty == null) {
            guidProperty = calendar.getProperties().get_Item(KnownPropertyList.GLOBAL_OBJECT_ID);
        }
        if (guidProperty != null) {
            uid =
                    MessageUtils.readEmbeddedText(com.belvovio.parser.internal.c.a.e.i.ht.b.c(guidProperty.getValue(),
                            byte[].class));
        }
        if (r.a(uid)) {
            MapiProperty cuidProperty = calendar.getNamedProperties().get_Item(KnownPropertyList.CALENDAR_UID);
            if (cuidProperty == null) {
                cuidProperty = calendar.getProperties().get_Item(KnownPropertyList.CALENDAR_UID);
            }
            uid = cuidProperty != null ? cuidProperty.getString() : W.baQ().toString();
        }
        // Modes 0 and 1 write one offset with the start zone's name and build a GLOBAL_OBJECT_ID
        // extended property from the UID. Other modes write separate start and end definitions
        // from buildTimeZone, using the converted start and end times.
        switch (getMode()) {
            case 0:
            case 1:
                xmlCalendar.a(new fm());
                xmlCalendar.bsl().c(DateTimeConverter.toDuration(bias, true));
                xmlCalendar.bsl().mY(startZone.getName());
                extendedProperties.addItem(EWSClientImpl.createExtendedProperty(KnownPropertyList.GLOBAL_OBJECT_ID,
                        MessageUtils.toEmbeddedBytes(uid)));
                break;
            default:
                xmlCalendar.a(buildTimeZone(startZone, start.bAZ()));
                xmlCalendar.b(buildTimeZone(endZone, end.bAZ()));
                break;
        }
        xmlCalendar.mB(uid);
        xmlCalendar.setLocation(calendar.getLocation());
        xmlCalendar.N(calendar.isAllDay());
        xmlCalendar.b(new com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.W[calendar
                .getAttendees().getAppointmentRecipients().size()]);
        // An attendee whose OBJECT_URI property passes the r.a check is written by email address.
        // Otherwise the attendee is written as a PRIVATE_DL reference carrying that value as an
        // item id.
        for (MapiRecipient recipient : calendar.getAttendees().getAppointmentRecipients()) {
            com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.W attendee =
                    new com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.W();
            attendee.b(new bp());
            MapiProperty pr = recipient.getProperty(KnownPropertyList.OBJECT_URI);
            String guid = pr != null ? (String) pr.getValue() : null;
            if (r.a(guid)) {
                attendee.bpy().setEmailAddress(recipient.getEmailAddress());
            } else {
                attendee.bpy().a(cq.PRIVATE_DL);
                ci itemId = new ci();
                itemId.setId(guid);
                attendee.bpy().c(itemId);
            }
            xmlCalendar.bsi().bvO().add(attendee);
        }
        // Recurrence comes from the calendar's ICS form. The code takes the first item of type
        // NamedElement.typeKey and casts its RECURRENCE value to RecurrenceConverter. A null
        // result skips recurrence.
        if (calendar.getRecurrence() != null) {
            NamedItemCollection mapiProperties =
                    calendar.toIcsComponent(MapiCalendarSaveOptions.getDefaultIcs()).getItems(NamedElement.typeKey);
            if (null == mapiProperties) {
                mapiProperties = new NamedItemCollection();
            }
            NamedItem item = (NamedItem) mapiProperties.get_Item(0);
            RecurrenceConverter converter = com.belvovio.parser.internal.c.a.e.i.ht.b.a(
                    item.getValue(PropertyBase.RECURRENCE), RecurrenceConverter.class);
            if (converter != null) {
                xmlCalendar.a(createRecurrence(RecurrenceConverter.toPattern(converter),
                        calendar.getStartDateValue().bAZ()));
            }
        }
        // Remaining MAPI properties are copied after every explicit field has been set.
        MapiConverter2.copyPropertiesTo(calendar, null, xmlCalendar, null);
        return xmlCalendar;
    }

    /**
     * Used for sourceType 0, converting the appointment given to the constructor.
     */
    private an getAppointmentCalendar() {
        return convertToCalendar(appointment);
    }

    /**
     * Throws an argument exception when the appointment has no organizer. Missing start or end
     * zones fall back to the default zone. When r.a holds for the unique id, a new one from
     * W.baQ() is written back to the appointment, so later calls reuse that same UID.
     */
    private an convertToCalendar(Appointment appointment) {
        if (appointment.getOrganizer() == null) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        TimeZoneRules startZone = appointment.getStartTimeZoneRules();
        if (startZone == null) {
            startZone = ZoneResolver.getDefaultZone();
        }
        TimeZoneRules endZone = appointment.getEndTimeZoneRules();
        if (endZone == null) {
            endZone = ZoneResolver.getDefaultZone();
        }
        g start = new g(appointment.getStartDateValue().bAN(),
                appointment.getStartDateValue().bAK() == 1L ? 1L : 2L);
        g end = new g(appointment.getEndDateValue().bAN(),
                appointment.getEndDateValue().bAK() == 1L ? 1L : 2L);

        start = startZone.convertTime(start.bAZ()).bAZ();
        end = endZone.convertTime(end.bAZ()).bAZ();
        x bias = g.j(appointment.getStartDateValue(), start).bBj();
        i<bw> extendedProperties = new i<bw>();
        an item = new an();
        item.mR(StringDecoder.decode(new byte[]{}));
        item.a(new eR());
        item.bsh().i(toEmailAddress(appointment.getOrganizer()));
        item.setSubject(appointment.getSummary());
        item.a(new ah());
        item.buE().setValue(appointment.getDescription());
        item.buE().b(
                !r.a(appointment.getHtmlDescription()) ? ai.HTML : ai.TEXT);
        item.g(DateTimeConverter.toXmlCalendar(start.bAZ()));
        item.h(DateTimeConverter.toXmlCalendar(end.bAZ()));
        // Only a non-null EWS id is parsed into the item id, so an appointment without one
        // produces an item with no id.
        String id = appointment.getItemIdInfo().getEWSId();
        if (id != null) {
            item.c(EWSClientImpl.parseItemId(id));
        }
        String uid = r.a(appointment.getUniqueId())
                ? W.baQ().toString()
                : appointment.getUniqueId();
        appointment.setUniqueId(uid);
        item.mB(uid);
        switch (getMode()) {
            case 0:
            case 1:
                item.a(new fm());
                item.bsl().c(DateTimeConverter.toDuration(bias, true));
                item.bsl().mY(startZone.getName());
                break;
            default:
                // Unlike the offset branch, the zone definitions here are built from the
                // appointment's original start and end values, not the zone-converted ones.
                item.a(buildTimeZone(startZone, appointment.getStartDateValue().bAZ()));
                item.b(buildTimeZone(endZone, appointment.getEndDateValue().bAZ()));
                break;
        }
        item.setLocation(appointment.getLocation());
        // Only bit 1 of the flags is read: flags of 3 give true, and 2 gives false.
        if ((appointment.getFlags() & 1) == 1) {
            item.N(true);
        } else {
            item.N(false);
        }
        // Required attendees go into bsi() and optional attendees into bsj(). Each list is written
        // only when it has entries, and the optional list is also null-checked.
        if (appointment.getAttendees().size() > 0) {
            item.b(new com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.W[appointment
                    .getAttendees().size()]);
            for (MailAddress s : appointment.getAttendees()) {
                item.bsi().bvO().add(toRecipient(s));
            }
        }
        if (appointment.getOptionalAttendees() != null && appointment.getOptionalAttendees().size() > 0) {
            item.a(new com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.W[appointment
                    .getOptionalAttendees().size()]);
            for (MailAddress s : appointment.getOptionalAttendees()) {
                item.bsj().bvO().add(toRecipient(s));
            }
        }
        if (appointment.getRecurrence() != null) {
            item.a(createRecurrence(appointment.getRecurrence(), appointment.getStartDateValue().bAZ()));
        }
        // Only keys that pass the ht.b.b check against PropertyDescriptor are exported as extended
        // properties, with their values taken from the custom properties.
        for (Object o : appointment.getCustomProperties().getKeys()) {
            if (com.belvovio.parser.internal.c.a.e.i.ht.b.b(o, PropertyDescriptor.class)) {
                PropertyDescriptor descriptor = (PropertyDescriptor) o;
                extendedProperties.addItem(EWSClientImpl.createExtendedProperty(descriptor,
                        appointment.getCustomProperties().get_Item(descriptor)));
            }
        }
        // The extended properties are set on the item only when at least one was collected.
        if (extendedProperties.size() > 0) {
            item.a((bw[]) extendedProperties.toArray(new bw[0]));
        }

        return item;
    }

    /**
     * Wraps the address from toEmailAddress in a new attendee object.
     */
    private static com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.W toRecipient(
            MailAddress address) {
        com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.W a =
                new com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.W();
        a.b(toEmailAddress(address));
        return a;
    }

    /**
     * An address with an EWS id is written as a PRIVATE_DL reference carrying that id. When r.a
     * holds for the id, the plain address string is written instead.
     */
    private static bp toEmailAddress(MailAddress address) {
        bp adr = new bp();
        if (r.a(address.getId().getEWSId())) {
            adr.setEmailAddress(address.getAddress());
        } else {
            adr.a(cq.PRIVATE_DL);
            ci itemId = new ci();
            itemId.setId(address.getId().getEWSId());
            adr.c(itemId);
        }
        return adr;
    }

    /// <summary>
    /// Loads the appointment reader.
    /// </summary>
    @Override
    ConversionResult loadAppointmentReader() {
        // For sourceType 1 the reader comes from exchangeItem's content. Other sources use the
        // superclass loader.
        return (sourceType == 1) ? loadReader() : super.loadAppointmentReader();
    }

    /**
     * Uses the same guard and ExchangeException as buildCalendarFromMessage, but reads with
     * encoding detection off instead of the options' setting.
     */
    private ConversionResult loadReader() {
        if (exchangeItem.buB() != null && !r.a(exchangeItem.buB().getValue())) {

            byte[] mailData = K.dz(exchangeItem.buB().getValue());

            d stream = new d(mailData);
            try {
                return ConversionResult.read(stream, false);
            } finally {
                if (null != stream) {
                    stream.dispose();
                }
            }
        }
        throw new ExchangeException("Object(s) retrieving failed.");
    }

    /// <summary>
    /// Imports the MAPI calendar.
    /// </summary>
    @Override
    MapiCalendar resolveMapiCalendar() {
        // For sourceType 1 the calendar is built from exchangeItem's content. Other sources use
        // the superclass.
        return (sourceType == 1) ? loadCalendar() : super.resolveMapiCalendar();
    }

    /// <summary>
    /// Gets the mapi message.
    /// </summary>
    @Override
    final MapiMessage getMapiMessage() {
        // Sources other than 1 take the superclass's resolved calendar and convert it to a
        // message.
        return (sourceType == 1) ? buildMessage() : super.resolveMapiCalendar().toMapiMessage();
    }

    /**
     * Starts from MapiConverter2's message for the item. The organizer is written into both the
     * sent-representing and the sender property sets with the same values, and its email fills
     * both the email and SMTP address properties. Both attendee lists are then appended as
     * recipients.
     */
    private MapiMessage buildMessage() {
        MapiMessage message = MapiConverter2.toMapiMessage(exchangeItem);
        if (exchangeItem.bsh() != null) {
            bp organizer = exchangeItem.bsh().bzf();
            message.setProperty(KnownPropertyList.SENT_REPRESENTING_ADDRESS_TYPE, organizer.getRoutingType());
            message.setProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS, organizer.getEmailAddress());
            message.setProperty(KnownPropertyList.SENT_REPRESENTING_SMTP_ADDRESS, organizer.getEmailAddress());
            message.setProperty(KnownPropertyList.SENT_REPRESENTING_NAME, organizer.getName());
            message.setProperty(KnownPropertyList.SENT_REPRESENTING_ENTRY_ID, MapiConverter2.serializeRecipient(organizer));
            message.setProperty(KnownPropertyList.SENDER_ADDRESS_TYPE, organizer.getRoutingType());
            message.setProperty(KnownPropertyList.SENDER_EMAIL_ADDRESS, organizer.getEmailAddress());
            message.setProperty(KnownPropertyList.SENDER_SMTP_ADDRESS, organizer.getEmailAddress());
            message.setProperty(KnownPropertyList.SENDER_NAME, organizer.getName());
            message.setProperty(KnownPropertyList.SENDER_ENTRY_ID, MapiConverter2.serializeRecipient(organizer));
        }
        if (exchangeItem.bsi() != null) {
            addRecipients(exchangeItem.bsi().bvO(), message);
        }
        if (exchangeItem.bsj() != null) {
            addRecipients(exchangeItem.bsj().bvO(), message);
        }
        return message;
    }

    /**
     * Each attendee becomes a MapiRecipient whose index is the current recipient count. Indexes
     * therefore keep rising across both calls: 3 required then 2 optional get 0, 1, 2 then 3, 4.
     */
    private void addRecipients(
            Iterable<com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.W> attendees,
            MapiMessage message) {
        for (com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.W a : attendees) {
            bp address = a.bpy();
            MapiRecipient r =
                    new MapiRecipient(address.getEmailAddress(), address.getRoutingType(), address.getName(), -1,
                            message.getRecipients().size(), 1, message.getCodePage());
            message.getRecipients().addMapiRecipient(r);
        }
    }

    /**
     * Parses exchangeItem's content using loadOptions' encoding setting and copies the item's
     * properties onto the message. It then sets the UID from bsd() as given, without the hex
     * decoding used in buildCalendarFromMessage. The formatted item id is stored as OBJECT_URI.
     */
    private MapiCalendar loadCalendar() {
        if (exchangeItem.buB() != null && !r.a(exchangeItem.buB().getValue())) {

            byte[] mailData = K.dz(exchangeItem.buB().getValue());

            d stream = new d(mailData);
            try {
                ConversionResult reader = ConversionResult.read(stream, loadOptions.getDetectEncoding());
                MapiMessage mapiMessage = MapiMessage.fromConversionResult(reader, 1, r.a);
                MapiConverter2.copyPropertiesTo(exchangeItem, mapiMessage);
                MapiCalendar calendar = new MapiCalendar(mapiMessage);
                if (!r.a(exchangeItem.bsd())) {
                    calendar.setUid(exchangeItem.bsd());
                }
                String id = EWSClientImpl.formatItemId(exchangeItem.bpM());
                calendar.setProperty(KnownPropertyList.OBJECT_URI, id);
                return calendar;
            } finally {
                // The stream is disposed in finally, on success and on failure alike, after the
                // calendar has been built from the parsed content.
                if (null != stream) {
                    stream.dispose();
                }
            }
        }
        throw new ExchangeException("Object(s) retrieving failed.");
    }
}
