/*
 * Keeps date text and parses it into a DateTime only on the first getValue call, then caches the
 * result; toString returns the original text, which may be null.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.FormatException;

class LazyDateTime
{
    private String text;

    private DateTime value = new DateTime();

    private boolean parsed;

    public LazyDateTime()
    {
    }

    LazyDateTime(String text)
    {
        this.text = text;
    }

    public final DateTime getValue()
    {
        // The parsed flag stops a retry when parsing left the value equal to MinValue, such as for
        // empty or unparseable text.
        if (DateTime.op_Equality(value, DateTime.MinValue) && !parsed)
        {
            parse();
        }

        return value;
    }

    @Override
    public String toString()
    {
        return text;
    }

    private void parse()
    {
        // Set first so even an early return counts as parsed.
        parsed = true;

        if (StringHelper.isNullOrEmpty(text))
        {
            return;
        }

        String[] pieces = StringHelper.splitByChars(text, new char[] {});
        TimeSpan offset = new TimeSpan();

        if (pieces.length > 0)
        {
            // Only the last piece of the split text is parsed as the date.
            String timeStr = pieces[pieces.length - 1];

            try
            {
                TimeSpan[] offsetRef = { offset };
                DateTimeParser.parse(StringHelper.trim(timeStr, new char[] {}), offsetRef).CloneTo(value);
                offsetRef[0].CloneTo(offset);
            }
            catch (FormatException fe)
            {
                // An unparseable date leaves the value unset.
            }
        }
    }
}
