/*
 * Reads a chart element from an XmlReader into one field per known child, and writes those fields
 * back out as XML in a fixed order. The reading constructor walks the children of the element it
 * starts on, hands each recognised child to that child type's own reader constructor, and skips
 * unrecognised ones. The no-argument constructor instead starts with an empty PlotArea, for
 * building a chart in code. The add methods create each optional child at most once, and write
 * emits every non-null child under the "c" prefix, with plotArea always emitted.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.chart.render.core.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.chart.render.core.exceptions.InvalidOperationException;

/**
 * Holds at most one instance of each child; a field left null means the child was absent in the
 * input or was never added.
 */
public class Chart extends XmlParserBase {
    private ChartTitle title;
    private BooleanElement autoTitleDeleted;
    private PivotFormats pivotFmts;
    private View3D view3D;
    private Surface floor;
    private Surface sideWall;
    private Surface backWall;
    private PlotArea plotArea;
    private Legend legend;
    private BooleanElement plotVisOnly;
    private DisplayBlanksAs dispBlanksAs;
    private BooleanElement showDLblsOverMax;
    private ExtensionList2 extLst;
    /**
     * Each name's position in this list is the case number used by the switch in the reading
     * constructor, so inserting or reordering names shifts every case after it; for example
     * "plotArea" is at position 7 and lands in case 7.
     */
    private static final AttributeNames CHART_KEYS = new AttributeNames("title",
            "autoTitleDeleted", "pivotFmts", "view3D", "floor", "sideWall", "backWall",
            "plotArea", "legend", "plotVisOnly", "dispBlanksAs", "showDLblsOverMax", "extLst");

    public Chart(XmlReader r) {
        // A self-closing chart element has no children, so every field, plotArea included, stays
        // null.
        if (r.isEmptyElement()) {
            return;
        }

        // Remembered so the loop can stop at the node of type 15 that carries this same name,
        // instead of running on through the rest of the document.
        String rootName = r.getLocalName();
        // set when the reader is already positioned on the next node, so no further read is needed
        int advanced = 0;

        // When advanced is nonzero, the reader already sits on an unexamined node, so the loop
        // looks at it without calling read; only if the earlier step reached end of input does it
        // fall through to read. Otherwise read moves to the next node, and a false result ends the
        // loop.
        while ((advanced != 0 && !r.isEof()) || r.read()) {
            if (r.getNodeType() == 15 && StringHelper.equals(r.getLocalName(), rootName)) {
                break;
            }

            // Cleared on each pass so that only the branches that leave the reader on a fresh
            // node, case 2 and the default skip, mark it again.
            advanced = 0;
            // Only nodes of type 1 are matched against the child names; every other node type is
            // passed over by reading on.
            if (r.getNodeType() != 1) {
                continue;
            }

            // Each known child is built by its own constructor from this same reader, which
            // consumes that child; any name not matched to 0 through 12 falls to the default
            // branch.
            switch (CHART_KEYS.indexOf(r.getLocalName())) {
                case 0:
                    this.title = new ChartTitle(r);
                    break;
                case 1:
                    this.autoTitleDeleted = new BooleanElement(r);
                    break;
                case 2:
                    // Marked the same way as the skip below, so the next pass examines the current
                    // node instead of reading past it. A self-closing element leaves the reader on
                    // its own tag, so a read is still needed then.
                    advanced = r.isEmptyElement() ? 0 : 1;
                    this.pivotFmts = new PivotFormats(r);
                    break;
                case 3:
                    this.view3D = new View3D(r);
                    break;
                case 4:
                    this.floor = new Surface(r);
                    break;
                case 5:
                    this.sideWall = new Surface(r);
                    break;
                case 6:
                    this.backWall = new Surface(r);
                    break;
                case 7:
                    this.plotArea = new PlotArea(r);
                    break;
                case 8:
                    this.legend = new Legend(r);
                    break;
                case 9:
                    this.plotVisOnly = new BooleanElement(r);
                    break;
                case 10:
                    this.dispBlanksAs = new DisplayBlanksAs(r);
                    break;
                case 11:
                    this.showDLblsOverMax = new BooleanElement(r);
                    break;
                case 12:
                    this.extLst = new ExtensionList2(r);
                    break;
                default:
                    // Unknown children are dropped here and kept nowhere, so write never emits
                    // them.
                    r.skip();
                    advanced = 1;
            }
        }
    }

    /**
     * Starts with an empty PlotArea because write emits plotArea without a null check; every other
     * child starts absent.
     */
    public Chart() {
        this.plotArea = new PlotArea();
    }

    /**
     * Writes the start tag under the given prefix and name, then each present child under the
     * fixed prefix "c" in CHART_KEYS order, whatever order they were read in, then closes the
     * element. plotArea must be non-null here, and an instance read without a plotArea child does
     * not have one.
     */
    public void write(String prefix, UriMappingWriter writer, String name) {
        writer.writeStartElement(prefix, name, null);
        if (this.title != null) {
            this.title.write("c", writer, "title");
        }

        if (this.autoTitleDeleted != null) {
            this.autoTitleDeleted.write("c", writer, "autoTitleDeleted");
        }

        if (this.pivotFmts != null) {
            this.pivotFmts.write("c", writer, "pivotFmts");
        }

        if (this.view3D != null) {
            this.view3D.write("c", writer, "view3D");
        }

        if (this.floor != null) {
            this.floor.write("c", writer, "floor");
        }

        if (this.sideWall != null) {
            this.sideWall.write("c", writer, "sideWall");
        }

        if (this.backWall != null) {
            this.backWall.write("c", writer, "backWall");
        }

        this.plotArea.write("c", writer, "plotArea");
        if (this.legend != null) {
            this.legend.write("c", writer, "legend");
        }

        if (this.plotVisOnly != null) {
            this.plotVisOnly.write("c", writer, "plotVisOnly");
        }

        if (this.dispBlanksAs != null) {
            this.dispBlanksAs.write("c", writer, "dispBlanksAs");
        }

        if (this.showDLblsOverMax != null) {
            this.showDLblsOverMax.write("c", writer, "showDLblsOverMax");
        }

        if (this.extLst != null) {
            this.extLst.write("c", writer, "extLst");
        }

        writer.writeEndElement();
    }

    /**
     * Every add method follows this rule: it throws InvalidOperationException if its child already
     * exists, whether read or added earlier, and otherwise stores and returns a new empty child
     * for the caller to fill. For example, calling addTitle twice throws on the second call.
     */
    public final ChartTitle addTitle() {
        if (this.title != null) {
            throw new InvalidOperationException("Only one <title> element can be added.");
        }

        this.title = new ChartTitle();
        return this.title;
    }

    public final BooleanElement addAutoTitleDeleted() {
        if (this.autoTitleDeleted != null) {
            throw new InvalidOperationException("Only one <autoTitleDeleted> element can be added.");
        }

        this.autoTitleDeleted = new BooleanElement();
        return this.autoTitleDeleted;
    }

    /**
     * The value is cast to PivotFormats, so it must be that type or null; any other
     * NamespaceDeclarations subtype fails with ClassCastException. Unlike the add methods, this
     * replaces an existing value.
     */
    public final void setPivotFmts(NamespaceDeclarations value) {
        this.pivotFmts = (PivotFormats) value;
    }

    public final View3D addView3D() {
        if (this.view3D != null) {
            throw new InvalidOperationException("Only one <view3D> element can be added.");
        }

        this.view3D = new View3D();
        return this.view3D;
    }

    public final Surface addFloor() {
        if (this.floor != null) {
            throw new InvalidOperationException("Only one <floor> element can be added.");
        }

        this.floor = new Surface();
        return this.floor;
    }

    public final Surface addSideWall() {
        if (this.sideWall != null) {
            throw new InvalidOperationException("Only one <sideWall> element can be added.");
        }

        this.sideWall = new Surface();
        return this.sideWall;
    }

    public final Surface addBackWall() {
        if (this.backWall != null) {
            throw new InvalidOperationException("Only one <backWall> element can be added.");
        }

        this.backWall = new Surface();
        return this.backWall;
    }

    public final Legend addLegend() {
        if (this.legend != null) {
            throw new InvalidOperationException("Only one <legend> element can be added.");
        }

        this.legend = new Legend();
        return this.legend;
    }

    public final BooleanElement addPlotVisOnly() {
        if (this.plotVisOnly != null) {
            throw new InvalidOperationException("Only one <plotVisOnly> element can be added.");
        }

        this.plotVisOnly = new BooleanElement();
        return this.plotVisOnly;
    }

    public final DisplayBlanksAs addDispBlanksAs() {
        if (this.dispBlanksAs != null) {
            throw new InvalidOperationException("Only one <dispBlanksAs> element can be added.");
        }

        this.dispBlanksAs = new DisplayBlanksAs();
        return this.dispBlanksAs;
    }

    public final BooleanElement addShowDLblsOverMax() {
        if (this.showDLblsOverMax != null) {
            throw new InvalidOperationException("Only one <showDLblsOverMax> element can be added.");
        }

        this.showDLblsOverMax = new BooleanElement();
        return this.showDLblsOverMax;
    }

    /**
     * Same pattern as setPivotFmts: the value must be an ExtensionList2 or null, and any existing
     * list is replaced.
     */
    public final void setExtLst(ExtensionBase value) {
        this.extLst = (ExtensionList2) value;
    }

    public final ChartTitle getTitle() {
        return this.title;
    }

    public final BooleanElement getAutoTitleDeleted() {
        return this.autoTitleDeleted;
    }

    public final PivotFormats getPivotFmts() {
        return this.pivotFmts;
    }

    public final View3D getView3D() {
        return this.view3D;
    }

    public final Surface getFloor() {
        return this.floor;
    }

    public final Surface getSideWall() {
        return this.sideWall;
    }

    public final Surface getBackWall() {
        return this.backWall;
    }

    public final PlotArea getPlotArea() {
        return this.plotArea;
    }

    public final Legend getLegend() {
        return this.legend;
    }

    public final BooleanElement getPlotVisOnly() {
        return this.plotVisOnly;
    }

    public final DisplayBlanksAs getDispBlanksAs() {
        return this.dispBlanksAs;
    }

    public final BooleanElement getShowDLblsOverMax() {
        return this.showDLblsOverMax;
    }

    public final ExtensionBase getExtLst() {
        return this.extLst;
    }
}
