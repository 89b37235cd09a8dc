/*
 * Reads color settings from JSON into Colors objects, maps of named Colors and a ColorsInfo
 * object, using the inherited property reader. Each method passes an anonymous Predicate to
 * readProperties, which calls it once per property name. The callback picks an action from the
 * name's position in fieldNames. readColorsInfo calls readColorsMap, which calls readColors for
 * each nested object. Results go back to the caller through one-element arrays.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class ColorsParser extends JsonReader {

    public final void readColors(final StreamReader reader,
                                 final Colors[] colors) {
        // The one-element array lets the anonymous class set the result, since it can only capture
        // effectively final locals. The object is created on the first property, so an object with
        // no properties leaves colors[0] null.
        final Colors[] result = { null };

        readProperties(reader, new Predicate() {
            /// <summary>
            /// Reads the value of a found JSON property.
            /// </summary>
            /// <param name="name">Name of the property.</param>
            /// <returns>Always <b>true</b>.</returns>
            public boolean readProperty(String name) {
                String[] value = { null };
                if (result[0] == null) {
                    result[0] = new Colors();
                }

                // The value is read as a string before the switch, so a property with an unknown
                // name is still consumed and then ignored by the default case.
                readString(reader, value);

                // indexOf gives the name's position in fieldNames. Positions 0 and 1 set
                // background and foreground, and -1 for an unknown name falls to default.
                switch (fieldNames.indexOf(name)) {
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

            @Override
            public boolean invoke(Object o) {
                return readProperty((String) o);
            }
        });

        // Hands the result to the caller's out-parameter after every property has been read.
        colors[0] = result[0];
    }

    public final void readColorsMap(final StreamReader reader,
                                    final Dictionary<String, Colors> colorsMap) {
        // Each property of the enclosing object names one map entry, and its value is itself a
        // colors object.
        readProperties(reader, new Predicate() {
            /// <summary>
            /// Reads a found JSON property as colors and adds them under its name.
            /// </summary>
            /// <param name="name">Name of the property.</param>
            /// <returns>Always <b>true</b>.</returns>
            public boolean readProperty(String name) {
                Colors[] colors = { null };
                readColors(reader, colors);
                // A nested object with no properties yields null, so it is not added to the map.
                if (colors[0] != null) {
                    colorsMap.addItem(name, colors[0]);
                }
                return true;
            }

            @Override
            public boolean invoke(Object o) {
                return readProperty((String) o);
            }
        });
    }


    public final void readColorsInfo(final StreamReader reader,
                                     final ColorsInfo[] colorsInfo) {
        final ColorsInfo[] result = { null };

        readProperties(reader, new Predicate() {
            /// <summary>
            /// Reads the value of a found JSON property.
            /// </summary>
            /// <param name="name">Name of the property.</param>
            /// <returns>Always <b>true</b>.</returns>
            public boolean readProperty(String name) {
                String[] value = { null };
                if (result[0] == null) {
                    result[0] = new ColorsInfo();
                }

                // Unlike readColors, the value is read inside each case, because positions 4 and 5
                // hold nested objects rather than strings.
                switch (fieldNames.indexOf(name)) {
                    case 2:
                        readString(reader, value);
                        // The kind property must equal ColorsInfo.KIND. Any other value, including
                        // null, stops parsing with a GoogleClientException that names both values.
                        if (!ColorsInfo.KIND.equals(value[0])) {
                            throw new GoogleClientException(
                                    StringHelper
                                            .format("'{0}' object type has been read, but '{1}' is expected",
                                                    new Object[]{value[0],
                                                    ColorsInfo.KIND}));
                        }

                        break;
                    case 3:
                        readString(reader, value);
                        // The timestamp string is parsed by DateTime.parse, and the result is
                        // cloned before it is stored.
                        result[0].setUpdatedDateTime(DateTime.parse(value[0]).Clone());
                        break;
                    case 4:
                        // Calendar and event colors are added through readColorsMap into the maps
                        // that the ColorsInfo already owns.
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

            @Override
            public boolean invoke(Object o) {
                return readProperty((String) o);
            }
        });

        colorsInfo[0] = result[0];
    }

    /**
     * Six decoded names whose order sets the case numbers used in the switches above, so
     * reordering them changes which setter each property reaches.
     */
    private static final ContactSchema fieldNames = new ContactSchema(
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
