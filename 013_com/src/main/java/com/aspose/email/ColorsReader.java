/*
 * Reads JSON objects into Colors and ColorsInfo values using the member-walking routine inherited
 * from JsonReader, which calls a predicate once for each property name. readColorsInfo handles the
 * outer object: it checks a kind string, parses an update time and passes two map-valued
 * properties to readColorsMap, which calls readColors for each entry. Results come back through
 * one-element arrays used as out parameters. Property names are matched by their position in
 * PROPERTY_KEYS.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.MediaTypeTable;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class ColorsReader
        extends JsonReader
{
    /**
     * The result is stored in value[0]; if readMembers never invokes the predicate, no Colors is
     * created and value[0] is set to null.
     */
    public final void readColors(StreamReader streamReader, Colors[] value)
    {
        Colors[] colors = {null};
        super.readMembers(streamReader, new Predicate<String>()
        {
            @Override
            public boolean invoke(String p0)
            {
                return test(p0);
            }

            public boolean test(String property)
            {
                String[] colorValue = {null};
                // The Colors instance is created lazily on the first property, so any object with
                // at least one member yields a non-null result.
                if (colors[0] == null)
                {
                    colors[0] = new Colors();
                }
                // The value is read as a string before the key is checked, so a property at an
                // unhandled position still has its value read.
                readString(streamReader, colorValue);
                // Position 0 sets the background and position 1 the foreground; any other result
                // from indexOf falls to default and is ignored.
                switch (PROPERTY_KEYS.indexOf(property))
                {
                    case 0:
                        colors[0].setBackground(colorValue[0]);
                        break;
                    case 1:
                        colors[0].setForeground(colorValue[0]);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        value[0] = colors[0];
    }

    public final void readColorsMap(StreamReader streamReader, Dictionary<String, Colors> map)
    {
        super.readMembers(streamReader, new Predicate<String>()
        {
            @Override
            public boolean invoke(String p0)
            {
                return test(p0);
            }

            // Each member name becomes a map key and its value is parsed as a nested Colors
            // object; a null result is not added, so the map receives only populated entries.
            public boolean test(String key)
            {
                Colors[] colors = {null};
                readColors(streamReader, colors);
                if (colors[0] != null)
                {
                    map.addItem(key, colors[0]);
                }
                return true;
            }
        });
    }

    public final void readColorsInfo(StreamReader streamReader, ColorsInfo[] value)
    {
        ColorsInfo[] colorsInfo = {null};
        super.readMembers(streamReader, new Predicate<String>()
        {
            @Override
            public boolean invoke(String p0)
            {
                return test(p0);
            }

            public boolean test(String property)
            {
                String[] str = {null};
                // Created lazily on the first property, as in readColors, so an object with no
                // members leaves value[0] null.
                if (colorsInfo[0] == null) colorsInfo[0] = new ColorsInfo();
                // Unlike readColors, the value is read only inside a matched case, so this
                // predicate does not read properties at positions other than 2 to 5.
                switch (PROPERTY_KEYS.indexOf(property))
                {
                    case 2:
                        readString(streamReader, str);
                        // The kind string must equal ColorsInfo.KIND exactly; any other value,
                        // including null, stops parsing with a GoogleClientException that names
                        // both the value read and the expected one.
                        if (!ColorsInfo.KIND.equals(str[0]))
                        {
                            throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[] {str[0], ColorsInfo.KIND}));
                        }
                        break;
                    case 3:
                        readString(streamReader, str);
                        colorsInfo[0].setUpdatedDateTime(DateTime.parse(str[0]).Clone());
                        break;
                    case 4:
                        // Entries are added to the dictionaries returned by getCalendar and
                        // getEvent rather than to new ones, so these getters must return live,
                        // non-null maps.
                        readColorsMap(streamReader, colorsInfo[0].getCalendar());
                        break;
                    case 5:
                        readColorsMap(streamReader, colorsInfo[0].getEvent());
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        value[0] = colorsInfo[0];
    }

    /**
     * Index positions in this table drive both switch statements: 0 and 1 are used by readColors,
     * and 2 to 5 by readColorsInfo.
     */
    private static final MediaTypeTable PROPERTY_KEYS = new MediaTypeTable(
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}));
}
