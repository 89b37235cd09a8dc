/*
 * Parses a serialized byte buffer into an ordered list of key/value property entries once, in the
 * constructor, and then maps those entries onto a new Appointment each time toAppointment is
 * called. Each field is found by scanning the list for a key: dates, text fields, method type,
 * sequence, start and end time zones, recurrence and an optional reminder. The entry list is the
 * only state, and no method changes it after construction. Dates and the sequence number come from
 * text run through parseTicks; fromTicks then treats that count as milliseconds since 1970.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.af.d;
import com.belvovio.parser.internal.c.a.e.i.af.f;
import com.belvovio.parser.internal.conversion.b;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.c.a.e.system.g;
import com.belvovio.parser.internal.c.a.e.system.v;

class AppointmentParser {
    /**
     * Filled once by parseEntries and then only read; lookups return the first entry whose key
     * matches.
     */
    private final i<PropertyEntry2> entries;

    public AppointmentParser(byte[] serialized) {
        entries = parseEntries(serialized);
    }

    private static i<PropertyEntry2> parseEntries(byte[] data) {
        i<PropertyEntry2> result = new i<PropertyEntry2>();
        // Single-element arrays act as mutable holders, so the header read and each entry read
        // work on the same offset and byte count.
        int[] offset = new int[]{0};
        int[] bytesRead = new int[]{0};
        // If the header check fails, no entries are read and the list stays empty, so every lookup
        // misses.
        boolean readString = PropertyReader2.readHeader(data, offset, bytesRead);
        PropertyEntry2 propertyEntry2 = readString ? PropertyReader2.readEntry(data, offset, bytesRead) : null;
        // Reading stops at the first null entry, and entries keep the order in which they were
        // read.
        while (propertyEntry2 != null) {
            result.addItem(propertyEntry2);
            propertyEntry2 = PropertyReader2.readEntry(data, offset, bytesRead);
        }
        return result;
    }

    public final Appointment toAppointment() {
        Appointment result = new Appointment();
        result.setStartDateInternal(readDate(StringDecoder.decode(new byte[]{})).bAZ());
        result.setEndDateInternal(readDate(StringDecoder.decode(new byte[]{})).bAZ());
        result.setDescription(findValue(StringDecoder.decode(new byte[]{})));
        String htmlDescription = findValue(StringDecoder.decode(new byte[]{}));
        // The HTML description is set only when the r.a test on it is false, unlike the plain
        // description, which is always assigned.
        if (!r.a(htmlDescription)) {
            result.setHtmlDescription(htmlDescription);
        }
        result.setLocation(findValue(""));
        result.setSummary(findValue(""));
        result.setStampDateInternal(readDate(StringDecoder.decode(new byte[]{})).bAZ());
        result.setMethodType(getMethodType());
        result.setUniqueId(findValue(""));
        // A value that parseTicks cannot match becomes -1 before b.b converts it.
        result.setSequenceInternal(b.b(parseTicks(findValue(StringDecoder.decode(new byte[]{})))));

        boolean hasDst = false;
        boolean[] hasDst2 = new boolean[]{hasDst};
        String startTimeZone = readTimeZone("", hasDst2);
        // readTimeZone resets the holder to false on entry, so the end-zone call overwrites
        // whatever the start-zone call left in it.
        hasDst = hasDst2[0];
        if (!r.a(startTimeZone)) {
            result.setStartTimeZone(startTimeZone);
        }

        hasDst2 = new boolean[]{hasDst};
        String endTimeZone = readTimeZone("", hasDst2);
        hasDst = hasDst2[0];
        if (!r.a(endTimeZone)) {
            result.setEndTimeZone(endTimeZone);
        }

        // Bit 1 is therefore added only when the end-zone lookup took the branch that sets the
        // holder.
        if (hasDst) {
            result.setFlags(result.getFlags() | 1);
        }

        PropertyEntry2 repeat = entries.find(
                new v() {
                    @Override
                    public boolean invoke(Object arg1) {
                        return StringDecoder.decode(new byte[]{}).equals(((PropertyEntry2) arg1).getKey());
                    }
                }
        );
        String repeatProperty = null;
        if (repeat != null && repeat.getValue() != null) {
            repeatProperty = repeat.getValue();
        }
        // With no matching entry, or an entry with a null value, the recurrence is explicitly set
        // to null.
        result.setRecurrence(repeatProperty == null ? null : RecurrencePattern.to_RecurrencePattern(repeatProperty));
        final AppointmentReminder alarm = buildReminder();
        if (alarm != null) {
            result.getReminders().addItem(alarm);
        }

        return result;
    }

    private AppointmentReminder buildReminder() {
        PropertyEntry2 propEntry = entries.find(new v() {
            @Override
            public boolean invoke(final Object e) {
                return "".equals(((PropertyEntry2) e).getKey());
            }
        });
        // No reminder is built when the entry is missing or r.a rejects its value, and
        // toAppointment then adds none.
        if (propEntry == null || r.a(propEntry.getValue())) {
            return null;
        }

        final AppointmentReminder result = new AppointmentReminder(new FreebusyProperties(new StringSource(propEntry.getValue())));
        result.setDescription(StringDecoder.decode(new byte[]{}));
        // Action 1 is the default; it changes to 2 only when an attendee value is present, and
        // that attendee is added.
        result.setAction(1);

        final String attendee = findValue("");
        if (!r.a(attendee)) {
            result.setAction(2);
            result.getAttendees().addItem(new ReminderAttendee(attendee));
        }
        return result;
    }

    private String readTimeZone(final String key, boolean[] hasDst) {
        hasDst[0] = false;
        PropertyEntry2 stringEntry = entries.find(
                new v() {
                    @Override
                    public boolean invoke(Object e) {
                        return r.e(((PropertyEntry2) e).getKey(), key);
                    }
                }
        );
        // Missing or rejected values give r.a, and the caller then leaves that time zone unset.
        if (stringEntry == null || r.a(stringEntry.getValue())) {
            return r.a;
        }

        if (r.b(stringEntry.getValue(), StringDecoder.decode(new byte[]{}))) {
            int colon = r.d(stringEntry.getValue(), ':');
            // Returns the text from the end of the decoded marker up to the colon, or r.a when the
            // colon index is 0 or less.
            return colon > 0 ? r.b(stringEntry.getValue(), StringDecoder.decode(new byte[]{}).length(), colon - StringDecoder.decode(new byte[]{}).length()) : r.a;
        }

        if (r.b(stringEntry.getValue(), StringDecoder.decode(new byte[]{}))) {
            // In this branch the zone text comes from a separate key rather than from this entry.
            hasDst[0] = true;
            return findValue(StringDecoder.decode(new byte[]{}));
        }

        return r.a;
    }

    private int getMethodType() {
        PropertyEntry2 entry = entries.find(
                new v() {
                    @Override
                    public boolean invoke(final Object e) {
                        return StringDecoder.decode(new byte[]{}).equals(((PropertyEntry2) e).getKey());
                    }
                }
        );
        // A missing entry, like an unmatched value, yields 0; matches map in order to codes 1
        // through 8.
        if (entry == null) {
            return 0;
        }

        String type = entry.getValue().toUpperCase();
        if (type.equals(StringDecoder.decode(new byte[]{}))) {
            return 1;
        } else if (type.equals(StringDecoder.decode(new byte[]{}))) {
            return 2;
        } else if (type.equals(StringDecoder.decode(new byte[]{}))) {
            return 3;
        } else if (type.equals(StringDecoder.decode(new byte[]{}))) {
            return 4;
        } else if (type.equals(StringDecoder.decode(new byte[]{}))) {
            return 5;
        } else if (type.equals(StringDecoder.decode(new byte[]{}))) {
            return 6;
        } else if (type.equals(StringDecoder.decode(new byte[]{}))) {
            return 7;
        } else if (type.equals(StringDecoder.decode(new byte[]{}))) {
            return 8;
        } else {
            return 0;
        }
    }

    private String findValue(String key) {
        // A null key, or a key with no match, returns null; when keys repeat, the first entry
        // wins.
        if (key == null) {
            return null;
        }

        for (PropertyEntry2 e : entries) {
            if (key.equals(e.getKey())) {
                return e.getValue();
            }
        }
        return null;
    }

    private g readDate(final String key) {
        final PropertyEntry2 stringEntry = entries.find(
                new v() {
                    @Override
                    public boolean invoke(final Object z) {
                        return r.e(((PropertyEntry2) z).getKey(), key);
                    }
                }
        );
        // Falls back to g.dRe when the key is absent or r.a rejects its value.
        return stringEntry == null || r.a(stringEntry.getValue()) ? g.dRe : fromTicks(parseTicks(stringEntry.getValue()));
    }

    private static long parseTicks(String value) {
        d match = f.ag(value, StringDecoder.decode(new byte[]{}));
        // Returns -1 when match.d() is false, and fromTicks turns that into g.dRe.
        return match.d() ? b.a(r.c(match.c(), new char[]{})) : -1;
    }

    // The value counts milliseconds since 1970-01-01; one millisecond is 10000 ticks.
    private static g fromTicks(long ticks) {
        // For example, ticks of -1 from a failed parse return g.dRe; an input of 1000 adds
        // 10,000,000 ticks to the 1970 base.
        if (ticks < 0) {
            return g.dRe;
        }

        g base = new g(1970, 1, 1);
        long mainTick = base.bAN() + ticks * 10000L;
        return new g(mainTick).bAT();
    }
}
