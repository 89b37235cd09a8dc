/*
 * Parses a Google colors JSON response into a ColorsInfo holding maps of Colors, using
 * JsonReader's readObject with a callback that receives each property name and reads its value.
 * readColorsInfo checks the kind property, stores the timestamp, and passes the calendar and event
 * maps to readColorsInto. readColorsInto reads each named member through readColors and adds it
 * under its name. Results go back through one-element arrays.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.e;
import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.c.a.e.system.g;
import com.belvovio.parser.internal.system.io.f;
import com.belvovio.parser.internal.c.a.e.system.v;

class GoogleColorsReader extends JsonReader {
    /**
     * The switches below choose a field by the number fieldKeys gives for a name: 0 and 1 for
     * Colors, 2 to 5 for ColorsInfo.
     */
    private static final e fieldKeys = new e(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    public final void readColors(f data, Colors[] result) {
        // Created only when a property arrives, so an empty object leaves result[0] null.
        Colors[] m = { null };
        {
            readObject(data, new v() {
                public boolean handleProperty(String name) {
                    String[] tmp = { null };
                    if (m[0] == null) {
                        m[0] = new Colors();
                    }
                    // The value is read before the switch, so values of unrecognized properties
                    // are consumed too.
                    readString(data, tmp);
                    switch (fieldKeys.a(name)) {
                    case 0:
                        m[0].setBackground(tmp[0]);
                        break;
                    case 1:
                        m[0].setForeground(tmp[0]);
                        break;
                    default:
                        break;
                    }
                    return true;
                }

                @Override
                public boolean invoke(Object o) {
                    return handleProperty((String) o);
                }
            });
        }
        result[0] = m[0];
    }

    public final void readColorsInto(f data, a_2<String, Colors> target) {
        readObject(data, new v() {
            public boolean handleProperty(String name) {
                Colors[] m = { null };
                readColors(data, m);
                // A member that produced no Colors, because its object was empty, is not added.
                if (m[0] != null) {
                    target.addItem(name, m[0]);
                }
                return true;
            }

            @Override
            public boolean invoke(Object o) {
                return handleProperty((String) o);
            }
        });
    }

    public final void readColorsInfo(f data, ColorsInfo[] result) {
        ColorsInfo[] m = { null };
        {
            readObject(data, new v() {
                public boolean handleProperty(String name) {
                    String[] tmp = { null };
                    if (m[0] == null) {
                        m[0] = new ColorsInfo();
                    }
                    switch (fieldKeys.a(name)) {
                    case 2:
                        readString(data, tmp);
                        // Any kind other than ColorsInfo.KIND aborts the read with
                        // GoogleClientException.
                        if (!ColorsInfo.KIND.equals(tmp[0])) {
                            throw new GoogleClientException(
                                    r.a("'{0}' object type has been read, but '{1}' is expected",
                                            new Object[]{tmp[0], ColorsInfo.KIND}));
                        }
                        break;
                    case 3:
                        readString(data, tmp);
                        m[0].setDateTime(g.mZ(tmp[0]).bAZ());
                        break;
                    case 4:
                        // The calendar and event maps are filled in place through their getters,
                        // which is why m[0] is created before the switch.
                        readColorsInto(data, m[0].getCalendar());
                        break;
                    case 5:
                        readColorsInto(data, m[0].getEvent());
                        break;
                    default:
                        break;
                    }
                    return true;
                }

                @Override
                public boolean invoke(Object o) {
                    return handleProperty((String) o);
                }
            });
        }
        result[0] = m[0];
    }
}
