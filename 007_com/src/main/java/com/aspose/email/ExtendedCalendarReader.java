/*
 * Fills an ExtendedCalendar held in element 0 of the caller's array, one key at a time, and
 * creates the object on the first call. The key's index in CalendarReaderImpl.defaultFormat
 * chooses how the owning CalendarReaderImpl reads the value. Strings feed the identity, text and
 * colour setters, and an enum parse feeds the access role. Booleans feed the hidden, selected and
 * primary flags, and a key/value pair array feeds the default reminders. Notification settings and
 * conference solutions are read as nested objects through NotificationSettingsReader and
 * ExtendedConferenceSolutionsReader. Index 3 must read as ExtendedCalendar.EXTENDED_CALENDAR_KIND,
 * or the read fails.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

class ExtendedCalendarReader extends Predicate
{
    ExtendedCalendarReader(final CalendarReaderImpl owner,ExtendedCalendar[] calendars, StreamReader reader)
    {
        super();
        this.owner = owner;
        this.calendars = calendars;
        this.reader = reader;
    }
    final ExtendedCalendar[] calendars;
    final CalendarReaderImpl owner;
    final StreamReader reader;


    public boolean handleKey(String str)
    {
        Boolean[] value;
        String[] text;
        // Fresh buffers for each key: value starts as FALSE and text as null, so nothing carries
        // over from the previous key.
        value = new Boolean[]{Boolean.FALSE};
        text = new String[]{null};


        // Created before the switch so that every branch, and the nested readers given this
        // instance, can write into calendars[0].
        if (calendars[0] == null)
        {
            calendars[0] = new ExtendedCalendar();
        }

        switch (CalendarReaderImpl.defaultFormat.indexOf(str))
        {
            case 3:
                {
                    owner.readString(reader, text);

                    // A tag other than the extended-calendar kind stops the read with
                    // GoogleClientException.
                    if (!ExtendedCalendar.EXTENDED_CALENDAR_KIND.equals(text[0]))
                    {
                        throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[] {text[0], ExtendedCalendar.EXTENDED_CALENDAR_KIND}));
                    }
                    break;
                }

            case 4:
                {
                    owner.readString(reader, text);
                    // String branches store whatever the owner left in text[0], null included, in
                    // the matching property.
                    calendars[0].setETag(((String)text[0]));
                    break;
                }

            case 5:
                {
                    owner.readString(reader, text);
                    calendars[0].setId(((String)text[0]));
                    break;
                }

            case 6:
                {
                    owner.readString(reader, text);
                    calendars[0].setSummary(((String)text[0]));
                    break;
                }

            case 7:
                {
                    owner.readString(reader, text);
                    calendars[0].setDescription(((String)text[0]));
                    break;
                }

            case 8:
                {
                    owner.readString(reader, text);
                    calendars[0].setLocation(((String)text[0]));
                    break;
                }

            case 9:
                {
                    owner.readString(reader, text);
                    calendars[0].setTimeZone(((String)text[0]));
                    break;
                }

            case 10:
                {
                    owner.readString(reader, text);
                    calendars[0].setSummaryOverride(((String)text[0]));
                    break;
                }

            case 11:
                {
                    owner.readString(reader, text);
                    calendars[0].setColorId(((String)text[0]));
                    break;
                }

            case 12:
                {
                    owner.readString(reader, text);
                    calendars[0].setBackgroundColor(((String)text[0]));
                    break;
                }

            case 13:
                {
                    owner.readString(reader, text);
                    calendars[0].setForegroundColor(((String)text[0]));
                    break;
                }

            case 14:
                {
                    owner.readString(reader, text);
                    // A null or empty string maps to access role 0; for example, "" gives 0. Any
                    // other text is passed to Enum.parse with the TRUE flag as an AccessRole name,
                    // and the result is cast to int.
                    calendars[0].setAccessRole(StringHelper.isNullOrEmpty(text[0]) ? 0 : (int) com.aspose.email.system.Enum.parse(AccessRole.class, text[0], Boolean.TRUE));
                    break;
                }

            case 15:
                {
                    owner.readBoolean(reader, value);
                    // A null read becomes false instead of failing on unboxing; the selected and
                    // primary branches use the same guard.
                    calendars[0].setHidden(value[0] == null ? false : value[0].booleanValue());
                    break;
                }

            case 16:
                {
                    owner.readBoolean(reader, value);
                    calendars[0].setSelected(value[0] == null ? false : value[0].booleanValue());
                    break;
                }

            case 17:
                {
                    owner.readBoolean(reader, value);
                    calendars[0].setPrimary(value[0] == null ? false : value[0].booleanValue());
                    break;
                }

            case 18:
                {
                    // An array of arrays lets readKeyValuePairs hand back a whole KeyValuePair[]
                    // in pairs[0]. If nothing is stored, pairs[0] stays null and null is set.
                    KeyValuePair[][] pairs = new KeyValuePair[1][];

                    owner.readKeyValuePairs(reader, pairs);

                    calendars[0].setDefaultReminders(((KeyValuePair[])pairs[0]));
                    break;
                }

            case 19:
                {
                    KeyValuePair[][] pairs = new KeyValuePair[1][];

                    // NotificationSettingsReader holds the same pairs array, so whatever it stores
                    // in pairs[0] during the nested read is what the setter receives once
                    // readObject returns.
                    owner.readObject(reader, new NotificationSettingsReader(this, pairs));

                    calendars[0].setNotificationSettings(((KeyValuePair[])pairs[0]));
                    break;
                }

            case 20:
                {
                    // The nested reader writes the allowed conference solutions straight into
                    // calendars[0], so nothing needs to be set here afterwards.
                    owner.readObject(reader, new ExtendedConferenceSolutionsReader(this));
                    break;
                }

            default:
                {
                    break;
                }
        }

        // Every key, recognized or not, returns true.
        return true;
    }

    @Override
    public boolean invoke(Object s)
    {
        return handleKey((String)s);
    }
}
