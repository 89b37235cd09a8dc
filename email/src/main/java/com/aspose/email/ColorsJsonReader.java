/*
 * Reads color settings from JSON: a single background and foreground pair, a map of named pairs,
 * and a wrapper object holding a kind check, an update time and two such maps. Each method passes
 * readObject a callback that receives each property name and reads that property's value from the
 * same reader. Results leave through one-element arrays. propertyKeys turns a name into the index
 * the switch statements test, so its order fixes which case each name reaches.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class ColorsJsonReader extends ResponseReaderBase
{
    /**
     * Creates the Colors object on the first property, so an object with no properties yields
     * null. The value is read as a string before the switch, so unrecognised names still have
     * their values consumed.
     */
    public final void readColors(final StreamReader reader, Colors[] colors)
    {
        final Colors[] result = {null};

        readObject(reader, new Predicate<String>()
            {
                @Override
                public boolean invoke(String x )
                {
                return apply(x);
                }
            public boolean apply(String name)
            {
                String[] value = {null};
                if (result[0] == null)
                {
                    result[0] = new Colors();
                }
                readString(reader, value);
                switch (propertyKeys.indexOf(name))
                {
                    case 0:
                        result[0].setBackground(value[0]);
                        break;
                    case 1:
                        result[0].setForeground(value[0]);
                        break;
                    default:
                        break;
                }
                return true;
                }
            });
        colors[0] = result[0];
    }

    /**
     * Each property value is a nested colors object stored under the property name; entries that
     * read as null are left out.
     */
    public final void readColorsMap(final StreamReader reader, final Dictionary<String, Colors> colorsMap)
    {
        readObject(reader, new Predicate<String>()
            {
                @Override
                public boolean invoke(String x )
                {
                return apply(x);
                }
            public boolean apply(String name)
            {
                Colors[] colors = {null};
                readColors(reader, colors);
                if (colors[0] != null)
                {
                    colorsMap.addItem(name , colors[0]);
                }
                return true;
                }
            });
    }

    /**
     * Case 2 rejects an object whose kind differs from ColorsInfo.KIND by throwing a client
     * exception. Case 3 parses the update time, and cases 4 and 5 fill the calendar and event maps
     * in place.
     */
    public final void readColorsInfo(final StreamReader reader, ColorsInfo[] colorsInfo)
    {
        final ColorsInfo[] result = {null};

        readObject(reader, new Predicate<String>()
            {
                @Override
                public boolean invoke(String x )
                {
                return apply(x);
                }
            public boolean apply(String name)
            {
                String[] value = {null};
                if (result[0] == null)
                {
                    result[0] = new ColorsInfo();
                }
                switch (propertyKeys.indexOf(name))
                {
                    case 2:
                        readString(reader, value);
                        if (!ColorsInfo.KIND.equals(value[0]))
                        {
                            throw new GoogleClientException(StringUtil.format("'{0}' object type has been read, but '{1}' is expected", new Object[] {value[0], ColorsInfo.KIND}));
                        }
                        break;
                    case 3:
                        readString(reader, value);
                        result[0].setUpdatedDateTime(DateTime.parse(value[0]).Clone());
                        break;
                    case 4:
                        readColorsMap(reader, result[0].getCalendar());
                        break;
                    case 5:
                        readColorsMap(reader, result[0].getEvent());
                        break;
                    default:
                        break;
                }
                return true;
                }
            });
        colorsInfo[0] = result[0];
    }

    private static final ColorIndex propertyKeys = new ColorIndex(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
