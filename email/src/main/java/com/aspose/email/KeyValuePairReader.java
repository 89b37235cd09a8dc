package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.Action;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

import java.util.ArrayList;

/**
 * Reads an array of reminder overrides as (method, minutes) pairs.
 */
class KeyValuePairReader extends JsonReader
{
    static final String METHOD_NAME = StringDecoder.decode(new byte[]{});
    static final String MINUTES_NAME = StringDecoder.decode(new byte[]{});

    public final void readPairs(final StreamReader reader, KeyValuePair[][] pairs)
    {
        final ArrayList<KeyValuePair<Integer, Integer>> list = new ArrayList<KeyValuePair<Integer, Integer>>();
        readArray(reader, new Action<Integer>()
        {
            public void invoke(Integer index)
            {
                final int[] method = {2};
                final int[] minutes = {0};
                readObject(reader, new Predicate<String>()
                {
                    public boolean invoke(String name)
                    {
                        if (StringHelper.equals(name, METHOD_NAME))
                        {
                            String[] value = {null};
                            readString(reader, value);
                            if (StringHelper.isNullOrEmpty(value[0]))
                            {
                                throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{value[0]}));
                            }
                            method[0] = (int) com.aspose.email.system.Enum.parse(TypeCaster.typeOf(ReminderMethods.class), value[0], true);
                        }
                        else if (StringHelper.equals(name, MINUTES_NAME))
                        {
                            Integer[] value = {null};
                            readInteger(reader, value);
                            if (value[0] == null)
                            {
                                throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{value[0]}));
                            }
                            minutes[0] = value[0];
                        }
                        return true;
                    }
                });
                list.add(new KeyValuePair<Integer, Integer>(method[0], minutes[0]));
            }
        });
        pairs[0] = list.toArray(new KeyValuePair[0]);
    }
}
