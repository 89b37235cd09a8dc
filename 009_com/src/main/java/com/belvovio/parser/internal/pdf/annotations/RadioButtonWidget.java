/*
 * Represents one widget of a radio button group and draws its own appearance streams.
 * initAppearanceStates builds an off and an on stream for each of D, N and R through
 * buildAppearanceStream. That method sizes the bounding box to the widget and registers the
 * ZapfDingbats font, then writes the operators from buildAppearanceOperatorsFor inside a render
 * scope. Drawing first draws the outline shape, a circle here or the inherited square operators,
 * then marks the on state with a caption glyph, a cross for caption "8", or a filled dot. The
 * shape is kept in the widget dictionary's "_boxshape" name and the caption in "CA".
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing.Color2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfName;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNewArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.document.CursorState;
import com.belvovio.parser.internal.pdf.operators.BeginText;
import com.belvovio.parser.internal.pdf.operators.ClosePathStroke;
import com.belvovio.parser.internal.pdf.operators.CurveTo;
import com.belvovio.parser.internal.pdf.operators.EndTextOperator;
import com.belvovio.parser.internal.pdf.operators.FillPath;
import com.belvovio.parser.internal.pdf.operators.LineTo;
import com.belvovio.parser.internal.pdf.operators.MoveTextPosition;
import com.belvovio.parser.internal.pdf.operators.MoveTo;
import com.belvovio.parser.internal.pdf.operators.RestoreState;
import com.belvovio.parser.internal.pdf.operators.SaveState;
import com.belvovio.parser.internal.pdf.operators.SetFillRgb;
import com.belvovio.parser.internal.pdf.annotations.pd.operators.SetFont;
import com.belvovio.parser.internal.pdf.operators.SetLineWidth2;
import com.belvovio.parser.internal.pdf.operators.SetStrokeRgb;
import com.belvovio.parser.internal.pdf.operators.ShowText;
import com.belvovio.parser.internal.pdf.operators.StrokePath;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RadioButtonWidget extends FormField {
    /**
     * The last known on-state name; getOnStateName overwrites it from the AP N keys whenever those
     * exist.
     */
    private String stateName = null;
    /**
     * Must match the font key registered in buildAppearanceStream, or SetFont would name a
     * resource that is not there.
     */
    private static String zapfFontKey = "ZaDb";
    /**
     * Set by RadioButtonField2.addWidget(RadioButtonWidget) once the widget has been added as a
     * kid.
     */
    RadioButtonField2 parentField = null;
    /**
     * 0 means no shape chosen, 1 means square ("S") and 2 means circle ("C").
     */
    private int shape = 0;

    RadioButtonWidget(PdfReference element, PdfDocument3 doc) {
        super(element, doc);
    }

    @Override
    void addToPage(PdfPage page) {
        // Appends this widget's dictionary to the page's cursor-state style array, creating the
        // array when it is null, then clears the page's element list.
        CursorState cs = page.getPageDict().getCursorState();
        PdfArray style = cs.getStyle();
        if (style == null) {
            style = new PdfNewArray((PdfCatalog) ValueConverter.cast(page.getPageDict(), PdfCatalog.class));
            cs.setStyle(style);
        }
        style.add(getEngineObject());
        page.clearElements();
    }

    @Override
    void initDictionary(PdfCatalog doc) {
        super.initDictionary(doc);
        // An existing AP is kept; the print flag (F 4) and AS "Off" are always written.
        if (!getEngineDictionary().containsKey("AP")) {
            getEngineObject().getObject().put("AP", new PdfDictionary2(doc));
        }
        getEngineObject().getObject().put("F", new PdfNumber(4.0)); // print
        getEngineObject().getObject().put("AS", new PdfName("Off"));
    }

    public RadioButtonWidget() {
        this.stateName = null;
        this.parentField = null;
        this.shape = 0;
    }

    private void appendCircle(List<ContentOperator> ops, double cx, double cy, double radius) {
        // Draws two cubic curves from the leftmost point, over the top and then under the bottom;
        // at t = 0.5 each reaches cy ± 0.75 × 4/3 × r = cy ± r. The path is left open, so callers
        // must fill or close it.
        final double halfMagicConst = 4.0 / 3.0;
        ops.add(new MoveTo(cx - radius, cy));
        ops.add(new CurveTo(cx - radius, cy + halfMagicConst * radius,
                cx + radius, cy + halfMagicConst * radius, cx + radius, cy));
        ops.add(new CurveTo(cx + radius, cy - halfMagicConst * radius,
                cx - radius, cy - halfMagicConst * radius, cx - radius, cy));
    }

    @Override
    boolean isCheckable() {
        return isInvisible();
    }

    int getShape() {
        // The stored name "S" gives 1 and "C" gives 2; any other name, or no entry, leaves the
        // cached shape as it was.
        final String AnnotationKey = "_boxshape";
        if (getEngineDictionary() != null && getEngineDictionary().containsKey(AnnotationKey)
                && getEngineDictionary().getReference(AnnotationKey).getName() != null) {
            String shapeName = getEngineDictionary().getReference(AnnotationKey).getName().toString();
            if ("S".equals(shapeName))
                shape = 1;
            else if ("C".equals(shapeName))
                shape = 2;
        }
        return shape;
    }

    void setShape(int value) {
        // Only shapes 1 and 2 are written to the dictionary; the appearance is redrawn in every
        // case.
        shape = value;
        if (getEngineDictionary() != null) {
            String shapeStr = null;
            if (shape == 2)
                shapeStr = "C";
            else if (shape == 1)
                shapeStr = "S";

            if (shapeStr != null)
                getEngineDictionary().put("_boxshape", new PdfName(shapeStr));
        }

        updateAppearance();
    }

    private List<ContentOperator> buildCircleOps(AnnotationBase3 ap, PdfRectangle rc, double radius) {
        List<ContentOperator> ops = new ArrayList<ContentOperator>();
        // Defaults are a black border and a transparent background; a context colour replaces them
        // only when its alpha is non-zero.
        Color2 borderColor = Color2.black().copy();
        Color2 backColor = Color2.transparent().copy();
        if (ap.getAppearanceContext() != null) {
            if ((ap.getAppearanceContext().getBorderColor().getAlpha() & 0xFF) != 0) {
                borderColor = Color2.fromAwt(ap.getAppearanceContext().getBorderColor());
            }
            if ((ap.getAppearanceContext().getBackground().getAlpha() & 0xFF) != 0) {
                backColor = Color2.fromAwt(ap.getAppearanceContext().getBackground());
            }
        }

        BorderStyle bs = ap.getBorder();
        // When this annotation has no border, the parent's border is used; with neither, an empty
        // list is returned and no circle is drawn.
        if (bs == null) {
            if (getParent() != null)
                bs = getParent().getBorder();
        }
        if (bs != null) {
            double lineWidth = bs.getWidth();

            // A width of exactly +0.0 would draw nothing, so 1 is used instead.
            if (Double.doubleToRawLongBits(lineWidth) == 0)
                lineWidth = 1;

            // The background disc fills the full height (radius h/2) before the border is drawn
            // over it.
            if ((backColor.getAlpha() & 0xFF) != 0) {
                ops.add(new SetStrokeRgb(backColor.copy().toRgbArray()));
                ops.add(new SetFillRgb(backColor.copy().toRgbArray()));
                appendCircle(ops, rc.getHeight() / 2, rc.getHeight() / 2, rc.getHeight() / 2);
                ops.add(new FillPath());
            }

            ops.add(new SetLineWidth2(lineWidth));
            ops.add(new SetStrokeRgb(borderColor.copy().toRgbArray()));
            ops.add(new SetFillRgb(borderColor.copy().toRgbArray()));

            appendCircle(ops, rc.getHeight() / 2, rc.getHeight() / 2, radius);
            ops.add(new ClosePathStroke());

            // Border style 3 adds a gray ring one line width inside the border circle.
            if (bs.getStyle() == 3) {
                ops.add(new SetStrokeRgb(Color2.gray().copy().toRgbArray()));
                ops.add(new SetFillRgb(Color2.gray().copy().toRgbArray()));
                appendCircle(ops, rc.getHeight() / 2, rc.getHeight() / 2, radius - lineWidth);
                ops.add(new ClosePathStroke());
            }
        }

        return ops;
    }

    @Override
    List<ContentOperator> buildAppearanceOperatorsFor(AnnotationBase3.AppearanceKey key, AnnotationBase3 ap) {
        // The mark colour comes from the default appearance's colour operators when present,
        // otherwise black.
        Color2 color = Color2.black().copy();
        if (getDefaultAppearance() != null) {
            getDefaultAppearance().getColorOperators().updateColor(color);
        }
        PdfRectangle rc = ap.getRect();

        // Half the height less 0.5, e.g. a 16-unit-high widget gives 7.5.
        double radius = rc.getHeight() / 2 - 0.5;

        List<ContentOperator> ops = new ArrayList<ContentOperator>();
        ops.add(new SaveState());

        // With no stored shape, a style of 0 (no caption) draws a circle and any other style draws
        // a square through buildAppearanceOperators.
        int skin = getShape();
        if (skin == 0) {
            if (getStyle() == 0) {
                skin = 2;
            } else {
                skin = 1;
            }
        }

        if (skin == 2) {
            ops.addAll(buildCircleOps(ap, rc, radius));
        } else if (skin == 1) {
            ops.addAll(buildAppearanceOperators(key, ap));
        }

        // A caption other than "l" draws a mark only in the on state; with no caption or "l", the
        // on state gets a filled dot.
        if ((getCaption() != null) && (!("l".equals(getCaption())))) {
            if (key.isFlagged()) {
                ops.add(new SaveState());

                if ("8".equals(getCaption())) {
                    // The cross is inset 2 units, or 4 for the circle shape, from the corners of
                    // the page bounds.
                    double margin = 4 * 0.5;
                    if (skin == 2) {
                        margin = 8 * 0.5;
                    }

                    ops.add(new SetStrokeRgb(color.copy().toRgbArray()));
                    ops.add(new MoveTo(margin, margin));
                    ops.add(new LineTo(ap.getPageBounds().getWidth() - margin,
                            ap.getPageBounds().getHeight() - margin));
                    ops.add(new StrokePath());
                    ops.add(new MoveTo(ap.getPageBounds().getWidth() - margin, margin));
                    ops.add(new LineTo(margin, ap.getPageBounds().getHeight() - margin));
                    ops.add(new StrokePath());
                } else {
                    ops.add(new BeginText());
                    // The glyph is drawn from offset (4, 4) at size h - 4, e.g. 12 for a
                    // 16-unit-high widget.
                    double fontSize = rc.getHeight() - 8 * 0.5;

                    ops.add(new MoveTextPosition(8 * 0.5, 8 * 0.5));
                    ops.add(new SetFillRgb(color.copy().toRgbArray()));
                    ops.add(new SetStrokeRgb(color.copy().toRgbArray()));
                    ops.add(new SetFont(zapfFontKey, fontSize));

                    String s = getCaption();
                    // An empty caption falls back to "n", and only the first character is shown.
                    if (s == null || StringUtils.areEqual(s, StringUtils.EMPTY)) {
                        s = "n";
                    }
                    s = StringUtils.substring(s, 0, 1);

                    ops.add(new ShowText(s));
                    ops.add(new EndTextOperator());
                }

                ops.add(new RestoreState());
            }
        } else {
            if (key.isFlagged()) {
                ops.add(new SetFillRgb(color.copy().toRgbArray()));
                ops.add(new SetStrokeRgb(color.copy().toRgbArray()));

                // The dot radius is radius - 4, one less for border style 3, and at least 2; e.g.
                // h 16 gives 3.5, while h 10 gives 0.5, raised to 2.
                double R = radius - 4;
                if (getBorder() != null && getBorder().getStyle() == 3) {
                    R -= 1;
                }
                if (R < 2) {
                    R = 2;
                }
                appendCircle(ops, rc.getHeight() / 2, rc.getHeight() / 2, R);
                ops.add(new FillPath());
            }
        }
        // Closes the SaveState added at the start of the list.
        ops.add(new RestoreState());

        return ops;
    }

    public RadioButtonWidget(PdfPage page, PdfRectangle rect) {
        super(page, rect);
    }

    @Override
    void initAppearanceStates(AnnotationBase3 annotation) {
        // Each key gets its own stream for the off and on state, and the on-state name is read
        // once from getOnStateName.
        String onStateName = getOnStateName();
        getAppearanceStreams().put(new String[]{"D", "Off"}, buildAppearanceStream(false, annotation));
        getAppearanceStreams().put(new String[]{"D", onStateName}, buildAppearanceStream(true, annotation));
        getAppearanceStreams().put(new String[]{"N", "Off"}, buildAppearanceStream(false, annotation));
        getAppearanceStreams().put(new String[]{"N", onStateName}, buildAppearanceStream(true, annotation));
        getAppearanceStreams().put(new String[]{"R", "Off"}, buildAppearanceStream(false, annotation));
        getAppearanceStreams().put(new String[]{"R", onStateName}, buildAppearanceStream(true, annotation));
    }

    AppearanceStream buildAppearanceStream(boolean selected, AnnotationBase3 annotation) {
        AppearanceStream appearance = AppearanceStream.create(getEngineObject());
        // The bounding box starts at the origin and has the widget's width and height, matching
        // the coordinates the operators use.
        appearance.setBBox(new PdfRectangle(0, 0, getRect().getWidth(), getRect().getHeight()));
        appearance.setMatrix(new Matrix());
        appearance.getResourceManager().getFonts().add("ZaDb", "ZapfDingbats");

        // exitRenderScope runs in finally, so a failure while writing the operators still leaves
        // the render scope.
        PdfDocument.enterRenderScope();
        try {
            appearance.getContentStream().write(
                    buildAppearanceOperatorsFor(new AnnotationBase3.AppearanceKey(selected), annotation));
        } finally {
            PdfDocument.exitRenderScope();
        }
        return appearance;
    }

    public void setState(String value) {
        setStateName(value);
    }

    public void setStateName(String value) {
        stateName = value;
    }

    String getOnStateName() {
        // Returns the first non-"Off" key of /AP /N and stores it in stateName; without a
        // dictionary, an AP or an N entry, the stored name is returned.
        if (getEngineDictionary() != null) {
            if (getEngineDictionary().getReference("AP") != null) {
                if (getEngineDictionary().getReference("AP").getObject().getReference("N") != null) {
                    Iterator iterator = getEngineDictionary().getReference("AP").getObject().getReference("N")
                            .getObject().getKeys().iterator();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        if (!"Off".equals(key)) {
                            stateName = key;
                            break;
                        }
                    }
                }
            }
        }

        return stateName;
    }

    String getCaption() {
        return getStringValue("CA");
    }

    void setCaption(String value) {
        setStringValue("CA", value);
    }

    public int getStyle() {
        // A widget with no caption has style 0; otherwise RadioButtonField.parseStyleIndex turns
        // the caption into a style.
        if (getCaption() == null)
            return 0;

        return RadioButtonField.parseStyleIndex(getCaption());
    }

    public void setStyle(int value) {
        setCaption(RadioButtonField.getStyleChar(value));
    }
}
