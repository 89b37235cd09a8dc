/*
 * Reads one reminder entry key by key through the owning CalendarReaderImpl and writes the results
 * into two caller-supplied one-element int arrays. Index 0 in CalendarReaderImpl.defaultFormat
 * reads a string that is parsed as a ReminderMethods value. Index 1 reads an integer. Other keys
 * read nothing, and each of the two handled keys rejects a missing value with
 * GoogleClientException.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class ReminderReadPredicate extends Predicate
{
    ReminderReadPredicate(final CalendarReaderImpl owner,StreamReader reader, int[] remindermethod, int[] remindervalue)
    {
        super();
        this.owner = owner;
        this.reader = reader;
        reminderMethods = remindermethod;
        reminderValues = remindervalue;
    }
    final CalendarReaderImpl owner;
    final StreamReader reader;
    final int[] reminderMethods;
    final int[] reminderValues;


    public boolean handleKey(String str)
    {
        String[] value;
        Integer[] intVal;
        value = new String[]{null};
        intVal = new Integer[]{0};

        switch (CalendarReaderImpl.defaultFormat.indexOf(str))
        {
            case 0:
                {
                    owner.readString(reader, value);

                    // A null or empty method name is rejected before parsing, and the bad value is
                    // quoted in the message.
                    if (StringHelper.isNullOrEmpty(value[0]))
                    {
                        throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] {value[0]}));
                    }
                    // Parsed with the TRUE flag and cast to int; a repeated key overwrites element
                    // 0.
                    reminderMethods[0] = (int) com.aspose.email.system.Enum.parse(ReminderMethods.class, value[0], Boolean.TRUE);
                    break;
                }

            case 1:
                {
                    owner.readInteger(reader, intVal);

                    // readInteger writes into intVal[0]; a null left there after the call counts
                    // as unexpected data.
                    if (intVal[0] == null)
                    {
                        throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] {ResponseCodeFormatter.format(intVal[0])}));
                    }
                    // Unboxed into the caller's int slot, so reminderValues[0] holds the last
                    // integer read.
                    reminderValues[0] = intVal[0];
                    break;
                }

            default:
                {
                    break;
                }
        }

        return true;
    }

    @Override
    public boolean invoke(Object s)
    {
        return handleKey((String)s);
    }
}
