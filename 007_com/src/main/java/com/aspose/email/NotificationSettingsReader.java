package com.aspose.email;

import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.KeyValuePair;

class NotificationSettingsReader extends Predicate
{
    NotificationSettingsReader(final ExtendedCalendarReader owner,KeyValuePair[][] pairs)
    {
        super();
        this.owner = owner;
        this.pairs = pairs;
    }
    final KeyValuePair[][] pairs;
    final ExtendedCalendarReader owner;


    public boolean handleKey(String str)
    {

        switch (CalendarReaderImpl.defaultFormat.indexOf(str))
        {
            case 21:
                {
                    owner.owner.readKeyValuePairsAlt(owner.reader, pairs);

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
