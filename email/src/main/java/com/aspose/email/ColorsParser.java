/*
 * Reads colour definitions from JSON through readMembers, whose callback receives each member key
 * in turn. readColorsInfo handles the top-level object: it checks its kind, parses the update time
 * and passes the two nested maps to readColorsMap, which reads every member with readColors.
 * One-element arrays serve as output parameters and as state the anonymous callbacks can write to.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class ColorsParser extends JsonParser {

    public final void readColors(StreamReader reader, Colors[] output) {
        // The Colors object is created on the first member, so an object with no members leaves
        // output[0] null.
        final Colors[] colors = {null};

        readMembers(reader, new Predicate() {

            public boolean readMember(String key) {
                final String[] s = {null};

                if (colors[0] == null) {
                    colors[0] = new Colors();
                }

                // The value is read as a string before the key is checked, so members other than
                // the two colour fields are consumed and discarded.
                readString(reader, s);

                switch (keys.getIndex(key)) {
                    case 0:
                        colors[0].setBackground(s[0]);
                        break;
                    case 1:
                        colors[0].setForeground(s[0]);
                        break;
                }

                return true;
            }

            @Override
            public boolean invoke(Object key) {
                return readMember((String) key);
            }
        });

        output[0] = colors[0];
    }
    public final void readColorsMap(StreamReader reader, final Dictionary<String, Colors> map) {
        readMembers(reader, new Predicate() {

            public boolean readMember(String key) {
                final Colors output[] = {null};

                readColors(reader, output);

                // Members whose object was empty are left out of the map.
                if (output[0] != null) {
                    map.addItem(key, output[0]);
                }

                return true;
            }

            @Override
            public boolean invoke(Object key) {
                return readMember((String) key);
            }
        });
    }

    public final void readColorsInfo(StreamReader reader, ColorsInfo[] infos) {
        final ColorsInfo colorsInfo[] = {null};

        readMembers(reader, new Predicate() {

            public boolean readMember(String key) {
                final String[] s = {null};

                if (colorsInfo[0] == null) {
                    colorsInfo[0] = new ColorsInfo();
                }

                switch (keys.getIndex(key)) {
                    case 2:
                        readString(reader, s);

                        // Rejects the whole object when its kind is not ColorsInfo.KIND, naming
                        // both types in the message.
                        if (ColorsInfo.KIND.equals(s[0]) == false) {
                            throw new GoogleClientException(StringHelper.format(
                                    "'{0}' object type has been read, but '{1}' is expected",
                                    new Object[]{s[0], ColorsInfo.KIND}));
                        }
                        break;
                    case 3:
                        readString(reader, s);
                        colorsInfo[0].setUpdatedDateTime(DateTime.parse(s[0]).Clone());
                        break;
                    case 4:
                        // The calendar and event maps are filled in place on the ColorsInfo
                        // created for this object.
                        readColorsMap(reader, colorsInfo[0].getCalendar());
                        break;
                    case 5:
                        readColorsMap(reader, colorsInfo[0].getEvent());
                        break;
                }

                return true;
            }

            @Override
            public boolean invoke(Object key) {
                return readMember((String) key);
            }
        });

        infos[0] = colorsInfo[0];
    }

    /**
     * Six keys: indexes 0 and 1 are the Colors fields, and 2 to 5 are the members handled by
     * readColorsInfo.
     */
    private final static CategoryMapper keys = new CategoryMapper(
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{})
    );

}
