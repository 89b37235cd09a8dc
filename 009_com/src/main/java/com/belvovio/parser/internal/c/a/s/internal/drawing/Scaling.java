/*
 * Holds the optional children of a scaling element (log base, orientation, max and min bounds and
 * an extension list), parsed from an XmlReader or created one at a time, and writes the ones
 * present. Parsing assigns a field each time its child appears, so a repeated child keeps only its
 * last occurrence. The create methods refuse to replace a field that is already set. writeTo emits
 * children in a fixed order, regardless of input order.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.core.exceptions.InvalidOperationException;
import com.belvovio.parser.internal.chart.render.core.internal.helpers.NameLookup;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;

public class Scaling extends XmlParserBase {
    // <logBase>
    private LogBase logBase;
    // <orientation>
    private Orientation orientation;
    // <max>
    private Bound max;
    // <min>
    private Bound min;
    // <extLst>
    private ExtensionList2 extLst;
    /**
     * Case numbers in the switch are positions in this list.
     */
    private static final NameLookup names = new NameLookup("logBase",
            "orientation", "max", "min", "extLst");

    public Scaling(final XmlReader reader) {
        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader element) {
                switch (names.indexOf(reader.getLocalName())) {
                    case 0:
                        logBase = new LogBase(reader);
                        return true;
                    case 1:
                        orientation = new Orientation(reader);
                        return true;
                    case 2:
                        // max and min share the Bound type and differ only in which field holds
                        // them.
                        max = new Bound(reader);
                        return true;
                    case 3:
                        min = new Bound(reader);
                        return true;
                    case 4:
                        extLst = new ExtensionList2(reader);
                        return true;

                    default:
                        return false;
                }
            }
        });
    }

    public Scaling() {
    }

    public void writeTo(String prefix, UriMappingWriter writer, String localName) {
        writer.writeStartElement(prefix, localName, null);

        // The output order is logBase, orientation, max, min, extLst, each with the c prefix,
        // whatever prefix the caller passed for the parent.
        if (this.logBase != null) this.logBase.writeTo("c", writer, "logBase");
        if (this.orientation != null)
            this.orientation.writeTo("c", writer, "orientation");
        if (this.max != null) this.max.writeTo("c", writer, "max");
        if (this.min != null) this.min.writeTo("c", writer, "min");
        if (this.extLst != null) this.extLst.writeTo("c", writer, "extLst");
        writer.writeEndElement();
    }

    public final LogBase createLogBase() {
        // Each create method throws InvalidOperationException if its child already exists, whether
        // it came from parsing or an earlier call.
        if (this.logBase != null) throw new InvalidOperationException("Only one <logBase> element can be added.");
        this.logBase = new LogBase();
        return this.logBase;
    }

    public final Orientation createOrientation() {
        if (this.orientation != null)
            throw new InvalidOperationException("Only one <orientation> element can be added.");
        this.orientation = new Orientation();
        return this.orientation;
    }

    public final Bound createMax() {
        if (this.max != null) throw new InvalidOperationException("Only one <max> element can be added.");
        this.max = new Bound();
        return this.max;
    }

    public final Bound createMin() {
        if (this.min != null) throw new InvalidOperationException("Only one <min> element can be added.");
        this.min = new Bound();
        return this.min;
    }

    public final void setExtLst(ExtensionBase value) {
        // The cast means only an ExtensionList2 or null is accepted; any other ExtensionBase
        // throws ClassCastException here.
        this.extLst = (ExtensionList2) value;
    }

    public final LogBase getLogBase() {
        return this.logBase;
    }

    public final Orientation getOrientation() {
        return this.orientation;
    }

    public final Bound getMax() {
        return this.max;
    }

    public final Bound getMin() {
        return this.min;
    }

    public final ExtensionBase getExtLst() {
        return this.extLst;
    }
}
