/*
 * Reads a calendar-list object one key at a time. The key's position in
 * CalendarReaderImpl.defaultFormat picks a branch, and each branch reads the value through the
 * owning CalendarReaderImpl from the shared StreamReader. Position 3 must read as
 * ExtendedCalendar.LIST_KIND. Positions 23 and 24 fill the caller's one-element name and kind
 * arrays. Position 25 hands a nested object to a CalendarListItemReader built on this instance.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

class CalendarListReader extends Predicate
{
    CalendarListReader(final CalendarReaderImpl owner,StreamReader reader, String[] name, String[] kind, ArrayList items)
    {
        super();
        this.owner = owner;
        this.reader = reader;
        this.name = name;
        this.kind = kind;
        this.items = items;
    }
    final CalendarReaderImpl owner;
    final StreamReader reader;
    final String[] name;
    final String[] kind;
    final ArrayList items;


    public boolean handleKey(String str)
    {
        String[] value;
        value = new String[]{null};

        switch (CalendarReaderImpl.defaultFormat.indexOf(str))
        {
            case 3:
                {
                    owner.readString(reader, value);

                    // A mismatched type tag aborts the read with GoogleClientException, and the
                    // message names both the read value and the expected one. A null read also
                    // fails here, because equals is called on the constant.
                    if (!ExtendedCalendar.LIST_KIND.equals(value[0]))
                    {
                        throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[] {value[0], ExtendedCalendar.LIST_KIND}));
                    }
                    break;
                }

            case 4:
                {
                    owner.readString(reader, value);
                    break;
                }

            case 23:
                {
                    // The name and kind arrays belong to the caller, so the strings read here are
                    // what the caller sees after the whole object is read.
                    owner.readString(reader, name);
                    break;
                }

            case 24:
                {
                    owner.readString(reader, kind);
                    break;
                }

            case 25:
                {
                    owner.readObject(reader, new CalendarListItemReader(this));
                    break;
                }

            default:
                {
                    break;
                }
        }

        // Keys at other positions fall to default and are ignored, and every key returns true.
        return true;
    }

    @Override
    public boolean invoke(Object s)
    {
        // Adapts the Predicate callback to handleKey; an argument that is not a String throws
        // ClassCastException.
        return handleKey((String)s);
    }
}
