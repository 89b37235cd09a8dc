/*
 * Builds a Task from the entries that PropertyListBase parsed. buildTask looks up entries by name
 * for dates, bodies, subject, id, sequence, method, location, priority, percent complete and
 * status. Each is converted by a helper: date lookups, a numeric parse for the sequence, ordered
 * string checks for the method, a FieldMap index for the status, and a float parse for the
 * percentage. Missing entries leave defaults: null text, MinValue dates, Normal priority, method 0
 * and percent 0. The status is set only when present.
 */
package com.aspose.email;

import com.aspose.email.internal.b.FloatParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.exceptions.NotSupportedException;

class TaskReader extends PropertyListBase
{
    public TaskReader(byte[] bodyBytes)
    {
        super(bodyBytes);
    }

    public final Task buildTask()
    {
        Task task = new Task();
        // findDateValue returns DateTime.MinValue when the entry is missing or empty, so the task
        // still gets a date value.
        task.setStartDateTime(findDateValue(ByteStringHelper.decode(new byte[] {})).Clone());
        task.setDueDateTime(findDateValue(ByteStringHelper.decode(new byte[] {})).Clone());
        task.setBody(findValue(ByteStringHelper.decode(new byte[] {})));
        task.setHtmlBody(findValue(ByteStringHelper.decode(new byte[] {})));
        task.setSubject(findValue(""));
        task.setUniqueId(findValue(""));
        // parseTimestamp returns -1 when nothing matches, so the sequence becomes -1. The cast to
        // int keeps only the low 32 bits of the long.
        task.setSequenceId((int) parseTimestamp(findValue(ByteStringHelper.decode(new byte[] {}))));
        task.setMethod(getTaskMethod());
        task.setLocation(findValue(""));
        task.setPriority(getPriority().getValue());
        task.setPercentComplete(getPercentComplete());
        String status = findValue(ByteStringHelper.decode(new byte[] {}));
        // A status outside the five known names makes parseStatus throw NotSupportedException,
        // which escapes buildTask.
        if (!StringHelper.isNullOrEmpty(status))
        {
            task.setStatus(parseStatus(status));
        }

        return task;
    }

    private static int parseStatus(String value)
    {
        // The status code is the name's position in statusLookup. Any index outside 0 to 4 throws.
        switch (statusLookup.getIndex(value))
        {
            case 0: return 0;
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            default: throw new NotSupportedException(StringHelper.concat(new String[] {}));
        }
    }

    private float getPercentComplete()
    {
        MetadataEntry entry = properties.find(new Predicate<MetadataEntry>()
        {
            public boolean invoke(MetadataEntry pair)
            {
                return ByteStringHelper.decode(new byte[] {}).equals(pair.getName());
            }
        });

        // A missing entry, a null value or text that does not parse gives 0.
        if (entry != null && entry.getValue() != null)
        {
            float[] result = new float[] { 0f };
            boolean parsed = FloatParser.tryParse(entry.getValue(), result);
            if (parsed)
            {
                return result[0];
            }
        }

        return 0f;
    }

    private MailPriority getPriority()
    {
        MetadataEntry entry = properties.find(new Predicate<MetadataEntry>()
        {
            public boolean invoke(MetadataEntry pair)
            {
                return ByteStringHelper.decode(new byte[] {}).equals(pair.getName());
            }
        });
        if (entry != null)
        {
            // Only "1", "5" and "9" are recognized. Any other value falls through to Normal.
            switch (entry.getValue())
            {
                case "1": return MailPriority.High;
                case "5": return MailPriority.Normal;
                case "9": return MailPriority.Low;
            }
        }

        return MailPriority.Normal;
    }

    private int getTaskMethod()
    {
        MetadataEntry entry = properties.find(new Predicate<MetadataEntry>()
        {
            public boolean invoke(MetadataEntry pair)
            {
                return ByteStringHelper.decode(new byte[] {}).equals(pair.getName());
            }
        });
        // Checks the value against eight names in order, and the first match gives 1 to 8. No
        // entry, or no matching name, gives 0.
        if (entry != null)
        {
            if (entry.getValue().equals(ByteStringHelper.decode(new byte[] {})))
            {
                return 1;
            }

            if (entry.getValue().equals(ByteStringHelper.decode(new byte[] {})))
            {
                return 2;
            }

            if (entry.getValue().equals(ByteStringHelper.decode(new byte[] {})))
            {
                return 3;
            }

            if (entry.getValue().equals(ByteStringHelper.decode(new byte[] {})))
            {
                return 4;
            }

            if (entry.getValue().equals(ByteStringHelper.decode(new byte[] {})))
            {
                return 5;
            }

            if (entry.getValue().equals(ByteStringHelper.decode(new byte[] {})))
            {
                return 6;
            }

            if (entry.getValue().equals(ByteStringHelper.decode(new byte[] {})))
            {
                return 7;
            }

            if (entry.getValue().equals(ByteStringHelper.decode(new byte[] {})))
            {
                return 8;
            }
        }

        return 0;
    }
    /**
     * Five status names, whose order fixes the codes 0 to 4 that parseStatus returns.
     */
    private static final FieldMap statusLookup = new FieldMap(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
}
