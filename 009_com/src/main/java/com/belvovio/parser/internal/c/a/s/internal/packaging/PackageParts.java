/*
 * Package that sorts its office parts into typed slots as they are added. onPartAdded looks up
 * each part's content type in a fixed list and either stores the part in a single-part field or
 * appends it to a list; it gives untyped parts an unknown-binary type. processParts feeds a batch
 * of parts through the same callback. Both constructors and onPartAdded create the lists on
 * demand, so the lists exist whether or not the callback runs before the constructor checks. The
 * getters return the live fields, and the single-part ones stay null until a matching part
 * arrives.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.vendor.office.shared.Collections.Generic.GenericList;
import com.belvovio.parser.internal.vendor.office.shared.Collections.Generic.IterableCollection;
import com.belvovio.parser.internal.exceptions2.NotImplementedException2;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.vendor.office.shared.internal.loading.LoadContext;
import com.belvovio.parser.internal.vendor.office.shared.internal.util.AttributeNames;
import com.belvovio.parser.internal.vendor.office.shared.internal.util.TypeHelper;
import com.belvovio.parser.internal.vendor.office.shared.ms.System.Disposable;
import com.belvovio.parser.internal.vendor.office.shared.ms.System.StringHelper;

import java.util.Iterator;

public class PackageParts extends OpcPackage {
    private ContentPart downRevisionPart;
    private GenericList<ContentPart> drawingShapeParts;
    private ContentPart slideMasterPart;
    private ContentPart themeManagerPart;
    private ContentPart tableStylesPart;
    private GenericList<ContentPart> themeParts;
    private GenericList<ContentPart> slideLayoutParts;
    private ContentPart timingInfoPart;
    private GenericList<ContentPart> chartParts;
    private GenericList<ContentPart> diagramParts;

    public final ContentPart getDownRevisionPart() {
        return downRevisionPart;
    }

    public final GenericList<ContentPart> getDrawingShapeParts() {
        return drawingShapeParts;
    }

    public final ContentPart getSlideMasterPart() {
        return slideMasterPart;
    }

    public final ContentPart getThemeManagerPart() {
        return themeManagerPart;
    }

    public final ContentPart getTableStylesPart() {
        return tableStylesPart;
    }

    public final GenericList<ContentPart> getThemeParts() {
        return themeParts;
    }

    public final GenericList<ContentPart> getSlideLayoutParts() {
        return slideLayoutParts;
    }

    public final ContentPart getTimingInfoPart() {
        return timingInfoPart;
    }

    /**
     * Each string's position is its case number in onPartAdded; for example, the chart type at
     * index 6 reaches chartParts only through case 6. Inserting or removing an entry shifts every
     * later index and misfiles parts unless the switch cases are renumbered to match.
     */
    private static final AttributeNames knownContentTypes = new AttributeNames(new String[]{"application/vnd.ms-office.DrsDownRev+xml", "application/vnd.ms-office.DrsShape+xml", "application/vnd.ms-office.DrsConnector+xml", "application/vnd.ms-office.DrsE2oDoc+xml", "application/vnd.ms-office.DrsPicture+xml", "application/vnd.ms-office.DrsInk+xml", "application/vnd.openxmlformats-officedocument.drawingml.chart+xml", "application/vnd.openxmlformats-officedocument.drawingml.diagramColors+xml", "application/vnd.openxmlformats-officedocument.drawingml.diagramData+xml", "application/vnd.openxmlformats-officedocument.drawingml.diagramLayout+xml", "application/vnd.openxmlformats-officedocument.drawingml.diagramStyle+xml", "application/vnd.ms-office.drawingml.diagramDrawing+xml", "application/vnd.openxmlformats-officedocument.presentationml.slideMaster+xml", "application/vnd.openxmlformats-officedocument.theme+xml", "application/vnd.openxmlformats-officedocument.themeOverride+xml", "application/vnd.openxmlformats-officedocument.themeManager+xml", "application/vnd.openxmlformats-officedocument.presentationml.tableStyles+xml", "application/vnd.openxmlformats-officedocument.presentationml.slideLayout+xml", "application/vnd.openxmlformats-officedocument.presentationml.timingInfo+xml", "application/inkml+xml"});

    /**
     * initializeRoot runs before the lists are checked. If it files parts through onPartAdded, the
     * lists are created there, and the checks below leave them in place.
     */
    public PackageParts() {
        initializeRoot();
        if (drawingShapeParts == null) {
            drawingShapeParts = new GenericList();
        }
        if (themeParts == null) {
            themeParts = new GenericList();
        }
        if (slideLayoutParts == null) {
            slideLayoutParts = new GenericList();
        }
        if (chartParts == null) {
            chartParts = new GenericList();
        }
        if (diagramParts == null) {
            diagramParts = new GenericList();
        }
    }

    /**
     * The same null checks follow the stream load, so parts filed during loading are not lost to a
     * second allocation.
     */
    public PackageParts(BaseStream stream, LoadContext context) {
        addStreamPart(stream, context);
        if (drawingShapeParts == null) {
            drawingShapeParts = new GenericList();
        }
        if (themeParts == null) {
            themeParts = new GenericList();
        }
        if (slideLayoutParts == null) {
            slideLayoutParts = new GenericList();
        }
        if (chartParts == null) {
            chartParts = new GenericList();
        }
        if (diagramParts == null) {
            diagramParts = new GenericList();
        }
    }

    /**
     * Routes each part of the batch through onPartAdded in enumeration order. The enumerator is
     * disposed only when it is Disposable, and that still happens if filing a part throws.
     */
    @Override
    public void processParts(IterableCollection<ContentPart> parts) {
        Iterator iterator = parts.getEnumerator();

        try {
            while (iterator.hasNext()) {
                ContentPart part = (ContentPart) iterator.next();
                this.onPartAdded(part);
            }
        } finally {
            if (TypeHelper.isAssignable(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }

        }

    }

    // Files an office part by its content type; a part without a type becomes unknown binary.
    @Override
    public void onPartAdded(ContentPart part) {
        // Any missing list is created here because this may run before the constructor's own
        // checks. An existing list is never replaced, so parts filed earlier survive.
        if (drawingShapeParts == null) {
            drawingShapeParts = new GenericList();
        }

        if (themeParts == null) {
            themeParts = new GenericList();
        }

        if (slideLayoutParts == null) {
            slideLayoutParts = new GenericList();
        }

        if (chartParts == null) {
            chartParts = new GenericList();
        }

        if (diagramParts == null) {
            diagramParts = new GenericList();
        }

        // Only part types derived from OfficeContentTypeBase are sorted, and for them a content
        // type missing from the list is an error. Parts with any other type are left as they are.
        if (TypeHelper.isInstance(part.getPartType(), OfficeContentTypeBase.class)) {
            switch (knownContentTypes.indexOf(part.getPartType().getContentType())) {
                // Single-part slots keep the last matching part: a second down-revision part
                // replaces the first, and the same holds for slide master, theme manager, table
                // styles and timing info.
                case 0:
                    downRevisionPart = part;
                    return;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    drawingShapeParts.addItem(part);
                    return;
                case 6:
                    chartParts.addItem(part);
                    return;
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                    diagramParts.addItem(part);
                    return;
                case 12:
                    slideMasterPart = part;
                    return;
                // Theme and theme override parts share one list, so getThemeParts returns both
                // kinds in the order they were added.
                case 13:
                    themeParts.addItem(part);
                    return;
                case 14:
                    themeParts.addItem(part);
                    return;
                case 15:
                    themeManagerPart = part;
                    return;
                case 16:
                    tableStylesPart = part;
                    return;
                case 17:
                    slideLayoutParts.addItem(part);
                    return;
                // Timing info falls through into the empty case 19 and returns there; index 19 on
                // its own files nothing.
                case 18:
                    timingInfoPart = part;
                case 19:
                    return;
                default:
                    // A content type not in knownContentTypes throws NotImplementedException2
                    // naming the part type, which also stops processParts at that part.
                    throw new NotImplementedException2(StringHelper.concatAll("We haven't processing for the part entry with type = ", part.getPartType().toString()));
            }
        } else if (part.getPartType() == null) {
            part.setPartType(new UnknownBinaryContentType());
        }

    }
}
