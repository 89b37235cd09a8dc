/*
 * Reads and writes an iterate element: a type code, a backwards flag and at most one time
 * interval, which is either an AbsoluteTimeInterval under the name tmAbs or a PercentTimeInterval
 * under the name tmPct. The interval is kept as a NamedChoice, so its element name travels with
 * its value. The attributeNames positions serve three places: parsing children, writing the
 * interval and createInterval. writeElement emits only values that differ from the defaults.
 * createInterval builds an empty interval for code that constructs the element without a reader.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.office.formats.core.ms.System.StringHelper;
import com.belvovio.parser.internal.office.formats.core.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.office.formats.core.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.office.formats.core.exceptions.InvalidOperationException;
import com.belvovio.parser.internal.office.formats.core.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

public class IterateElement extends XmlParserBase {
    // Attributes
    private byte type;

    private boolean backwards;

    /// <summary>
    /// One of the following:<br/>
    /// <see cref="AbsoluteTimeInterval"/><br/>
    /// <see cref="PercentTimeInterval"/>
    /// </summary>
    private NamedChoice interval;

    /**
     * This code serves both as the initial type and as the test in writeElement that leaves the
     * type attribute out.
     */
    public static final byte DEFAULT_TYPE = IterateType.parse("el");

    /**
     * Positions 0 and 1 are attribute names, and positions 2 and 3 are child element names that
     * double as the NamedChoice names; writeElement and createInterval both dispatch on these
     * positions.
     */
    private static final AttributeNames attributeNames = new AttributeNames(
        "type",
        "backwards",
        "tmAbs",
        "tmPct"
    );

    // Constructors

    public IterateElement(XmlReader reader)
    {
        initDefaults();

        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String value) {
                switch (attributeNames.parse(name)) {
                    case 0: {
                        // type

                        type = IterateType.parse(value);

                        return true;
                    }

                    case 1: {
                        // backwards (Run Animation Backwards)

                        backwards = XmlConvert.parseBoolean(value);

                        return true;
                    }

                    default:
                        return false;
                }
            }
        });

        // Only one interval is kept, so if both tmAbs and tmPct appear, the one read last wins.
        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader element) {
                switch (attributeNames.parse(reader.getName())) {
                    default:
                        return false;

                    case 2: {
                        // <tmAbs>

                        interval = new NamedChoice(
                            "tmAbs",
                            new AbsoluteTimeInterval(reader)
                        );

                        break;
                    }

                    case 3: {
                        // <tmPct>

                        interval = new NamedChoice(
                            "tmPct",
                            new PercentTimeInterval(reader)
                        );

                        break;
                    }
                }

                // Reached only through the two interval cases, so true is returned just for tmAbs
                // and tmPct.
                return true;
            }
        });
    }

    public IterateElement()
    {
        initDefaults();
    }

    private void initDefaults()
    {
        this.type      = DEFAULT_TYPE;
        this.backwards = false;
    }

    // Methods

    public void writeElement(String prefix, UriMappingWriter writer, String name)
    {
        writer.writeStartElement(prefix, name, null);

        // Leaving out a type equal to DEFAULT_TYPE gives the same value when the element is read
        // back, because initDefaults restores it.
        if (type != DEFAULT_TYPE) {
            // type

            writer.writeRelationshipAttribute(
                "type",
                IterateType.format(type)
            );
        }

        // The attribute is written only when the flag is true, which makes the value "1"; a false
        // flag is simply omitted.
        if (backwards) {
            // backwards (Run Animation Backwards)

            writer.writeRelationshipAttribute(
                "backwards",
                backwards ? "1" : "0"
            );
        }

        // The stored name selects the cast. This is safe only because each NamedChoice built in
        // this class pairs tmAbs with AbsoluteTimeInterval and tmPct with PercentTimeInterval.
        // Both are written with the "p" prefix, whatever prefix this element uses.
        if (interval != null) {
            switch (attributeNames.parse(interval.getName())) {
                case 2: {
                    // <tmAbs>

                    ((AbsoluteTimeInterval) interval.getValue()).writeElement(
                        "p",
                        writer,
                        interval.getName()
                    );

                    break;
                }

                case 3: {
                    // <tmPct>

                    ((PercentTimeInterval) interval.getValue()).writeElement(
                        "p",
                        writer,
                        interval.getName()
                    );

                    break;
                }
            }
        }

        writer.writeEndElement();
    }

    /**
     * Creates the interval at most once and throws InvalidOperationException if one already
     * exists, including one read from XML. For example createInterval("tmPct") stores and returns
     * an empty PercentTimeInterval under the name tmPct. createInterval("type") resolves to
     * position 0 and reaches the default branch, so it throws "Wrong element: type".
     */
    public final NamedChoice createInterval(String name)
    {
        if (interval != null) {
            throw new InvalidOperationException("IterateInterval already is initialized.");
        }

        switch (attributeNames.parse(name)) {
            case 2:
                interval = new NamedChoice("tmAbs", new AbsoluteTimeInterval());
                break;

            case 3:
                interval = new NamedChoice("tmPct", new PercentTimeInterval());
                break;

            default:
                throw new InvalidOperationException(
                    StringHelper.concatAll(
                        "Wrong element: ",
                        name
                    )
                );
        }

        return interval;
    }

    // Properties

    public final byte getType()
    {
        return this.type;
    }

    public final void setType(byte value)
    {
        this.type = value;
    }

    public final boolean isBackwards()
    {
        return this.backwards;
    }

    public final void setBackwards(boolean value)
    {
        this.backwards = value;
    }

    public final NamedChoice getInterval()
    {
        return this.interval;
    }
}
