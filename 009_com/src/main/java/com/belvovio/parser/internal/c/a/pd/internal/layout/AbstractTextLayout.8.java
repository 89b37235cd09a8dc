/*
 * Base class for one laid-out text run that ties its measured text box to drawn lines and to the
 * content-stream items around it. Most geometry starts from measure() over the whole text buffer,
 * whose four values are used as lower-left x, lower-left y, upper-right x and upper-right y.
 * Ruling groups near the text's lower edge are gathered, chosen by position or by area, filtered
 * against exclusions, and their segments are then removed from the shared context. applyText wraps
 * the run's items in begin/end marked-content operators and records the tag text and id on that
 * context. Other layouts reached through getContext() can be switched to secondary layout when
 * they sit on a line or clip edge.
 */
package com.belvovio.parser.internal.c.a.pd.internal.layout;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.Font2;
import com.belvovio.parser.internal.pdf.annotations.InternalBridge;
import com.belvovio.parser.internal.pdf.annotations.PdfRectangle;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ValueElement;
import com.belvovio.parser.internal.c.a.pd.internal.encoding.FontDescriptorEncoding;
import com.belvovio.parser.internal.c.a.pd.internal.encoding.FontEncoding;
import com.belvovio.parser.internal.c.a.pd.internal.encoding.ProgramFontEncoding;
import com.belvovio.parser.internal.c.a.pd.internal.encoding.SimpleFontEncoding;
import com.belvovio.parser.internal.c.a.pd.internal.encoding.StandardFontEncoding;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsSource;
import com.belvovio.parser.internal.c.a.pd.internal.graphics.GrayColor;
import com.belvovio.parser.internal.c.a.pd.internal.graphics.PdfDocument;
import com.belvovio.parser.internal.c.a.pd.internal.graphics.RgbColor;
import com.belvovio.parser.internal.c.a.pd.internal.reader.CharClassifier;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber;
import com.belvovio.parser.internal.pdf.tables.RulingGroup;
import com.belvovio.parser.internal.pdf.tables.TableRuling;
import com.belvovio.parser.internal.c.a.pd.internal.text.TextBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.util.ValueConverter;
import com.belvovio.parser.internal.pdf.operators.BeginMarkedContent;
import com.belvovio.parser.internal.pdf.operators.CloseFillStroke;
import com.belvovio.parser.internal.pdf.operators.CloseFillStrokeEvenOdd;
import com.belvovio.parser.internal.pdf.operators.ClosePath2;
import com.belvovio.parser.internal.pdf.operators.ClosePathStroke;
import com.belvovio.parser.internal.pdf.operators.ConcatenateMatrix;
import com.belvovio.parser.internal.pdf.operators.EndMarkedContentOperator;
import com.belvovio.parser.internal.pdf.operators.LineTo;
import com.belvovio.parser.internal.pdf.operators.MoveTo;
import com.belvovio.parser.internal.pdf.operators.Rectangle2;
import com.belvovio.parser.internal.pdf.operators.SetLineWidth2;
import com.belvovio.parser.internal.pdf.operators.StrokePath;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Subclasses supply assignIndexes and createChild; the other members rely on getContext(),
 * measure(), getTextBuffer() and the text state being ready before they are called.
 */
public abstract class AbstractTextLayout {
    /**
     * Width holder that can tell an unset width from an explicit zero.
     */
    public static class Measure {
        private float width;
        boolean hasSize = false;
        boolean flagged = false;

        public float getWidth() {
            return width;
        }

        public void setWidth(float value) {
            // hasSize becomes true on the first setWidth and is never cleared here, so a width of
            // 0 still counts as given.
            hasSize = true;
            width = value;
        }
    }

    /**
     * Position after which applyText inserts the end-marked-content operator.
     */
    DrawingContext.LineEndingItem currentPoint;
    /**
     * Compared with other layouts' originY, within one line width, in flagAligned to find runs on
     * the same baseline.
     */
    protected double originY;
    /**
     * Non-empty means hasItems() is true; its first item is also a candidate anchor for the
     * begin-marked-content operator.
     */
    private Future2<DrawingContext.LineEndingItem> lineItems = new Future2<DrawingContext.LineEndingItem>();
    /**
     * Its first item is another candidate anchor in applyText.
     */
    private Future2<DrawingContext.LineEndingItem> endEndings = new Future2<DrawingContext.LineEndingItem>();
    private DrawingContext.LineEndingItem overlayElement = null;
    private boolean enabled = true;
    /**
     * When set and non-empty, its first item also competes as the begin-marker anchor in
     * applyText.
     */
    private AbstractTextLayout.ElementGroup pending;
    protected LayoutState context2;
    /**
     * Null means nothing is excluded; see isExcluded.
     */
    public PdfRectangle[] exclusions;
    private static double ratio = 0.1;

    // Computes the device-space bounds of the path drawn by the first item list and tells
    // whether it is a thin line that touches the band around the text baseline.
    private boolean tryGetDecorationBounds(Future2<DrawingContext.LineEndingItem>[] e, PdfRectangle[] bounds) {
        // Only e[0] is examined, and bounds[0] is left untouched on this early exit.
        if (e == null || e[0].size() == 0) {
            return false;
        }

        double lowerLeftX = 0;
        double lowerLeftY = 0;
        double width = 0;
        double height = 0;
        double extra = 0;
        double scaleX = 1;
        double scaleY = 1;

        double[] measuredExtent = this.measure(0, getTextBuffer().getText().length() - 1, true);

        // Despite its name, heightHalf is the full text height; the band below spans half of it on
        // each side of the lower edge, e.g. lly 100 and ury 112 give a band from 94 to 106.
        double heightHalf = Math.abs(measuredExtent[3] - measuredExtent[1]);
        PdfRectangle textBounds = new PdfRectangle(measuredExtent[0], measuredExtent[1] - heightHalf / 2.0, measuredExtent[2], measuredExtent[1] + heightHalf / 2.0);

        // Operators are walked in order, adding translations scaled by the scale reached so far,
        // e.g. cm 2 0 0 2 10 20 then re 5 5 50 1 gives x = 10 + 5*2 = 20, width 100 and height 2.
        Iterator iterator = e[0].iterator();
        while (iterator.hasNext()) {
            ContentOperator oper = ((DrawingContext.LineEndingItem) iterator.next()).getOperator();

            if (oper instanceof ConcatenateMatrix) {
                // The cm translation is scaled before the scale itself is updated, so it uses the
                // scale of earlier matrices only.
                lowerLeftX += ((ValueElement) oper.getOperands().get(4)).asDouble() * scaleX;
                lowerLeftY += ((ValueElement) oper.getOperands().get(5)).asDouble() * scaleY;
                scaleX *= ((ValueElement) oper.getOperands().get(0)).asDouble();
                scaleY *= ((ValueElement) oper.getOperands().get(3)).asDouble();
            }

            if (oper instanceof Rectangle2) {
                lowerLeftX += ((ValueElement) oper.getOperands().get(0)).asDouble() * scaleX;
                lowerLeftY += ((ValueElement) oper.getOperands().get(1)).asDouble() * scaleY;
                width = ((ValueElement) oper.getOperands().get(2)).asDouble() * scaleX;
                height = ((ValueElement) oper.getOperands().get(3)).asDouble() * scaleY;

                // A rectangle alone gives the full box, so the walk ends here.
                break;
            }

            if (oper instanceof SetLineWidth2) {
                // For a stroked path the line width becomes the shape's height.
                height = ((ValueElement) oper.getOperands().get(0)).asDouble() * scaleY;
            }

            if (oper instanceof MoveTo) {
                // extra keeps the moveto x so the following lineto can be turned into a length.
                extra = ((ValueElement) oper.getOperands().get(0)).asDouble() * scaleX;
                lowerLeftX += extra;
                lowerLeftY += ((ValueElement) oper.getOperands().get(1)).asDouble() * scaleY;
            }

            if (oper instanceof LineTo) {
                // Width is the lineto x minus the moveto x; a missing or non-positive line width
                // falls back to a height of 1.
                width = ((ValueElement) oper.getOperands().get(0)).asDouble() - extra;

                if (height <= 0) {
                    height = 1;
                }
            }

            // Any closing or painting operator ends the path, so later operators are ignored.
            if (oper instanceof ClosePath2 || oper instanceof CloseFillStrokeEvenOdd || oper instanceof CloseFillStroke
                    || oper instanceof ClosePathStroke || oper instanceof StrokePath) {
                break;
            }
        }

        double lowerLeftX2 = 0;
        double lowerLeftY2 = 0;
        double urx = 0;
        double ury = 0;

        double[] xOut = new double[] {0};
        double[] yOut = new double[] {0};

        // The size goes through transformVector, so it ignores translation, while the origin goes
        // through transformPoint.
        this.getTextState().getMatrix().transformVector(width, height, xOut, yOut);

        double extentX = xOut[0];
        double extentY = yOut[0];

        xOut = new double[] {0};
        yOut = new double[] {0};
        this.getTextState().getMatrix().transformPoint(lowerLeftX, lowerLeftY, xOut, yOut);

        double originX = xOut[0];
        double originY = yOut[0];

        // build the transformed bounds
        bounds[0] = new PdfRectangle(originX, originY, originX + extentX, originY + extentY);

        // Together these checks accept only heights above 0 and at most 0.2 of the text height,
        // e.g. above 0 and up to 2.4 for a height of 12; the shape must also meet the baseline
        // band.
        if (bounds[0].getHeight() > 2.0 * heightHalf) {
            return false;
        }

        if (bounds[0].getHeight() > 0.2 * heightHalf) {
            return false;
        }

        if (bounds[0].getHeight() <= 0) {
            return false;
        }

        if (textBounds.intersects(bounds[0])) {
            return true;
        }

        return false;
    }

    /**
     * Sends into secondary layout every other layout that has no line items, whose box meets a
     * thin strip along the clip's lower edge, and whose lower edge plus half a line width lies
     * above the clip's vertical middle.
     */
    public void flagOverlapped(PdfRectangle clipping) {
        double h = this.getLineWidth();
        double tolerance = h / 5;
        // The strip is inset 1 unit on each side and reaches one fifth of the line width above and
        // below the edge, e.g. a line width of 10 gives a strip 4 units tall.
        PdfRectangle region = new PdfRectangle(clipping.getLlx() + 1, clipping.getLly() - tolerance, clipping.getUrx() - 1, clipping.getLly() + tolerance);
        double midheight = (clipping.getLly() + clipping.getUry()) / 2.0;

        Iterator iterator = this.getContext().getLayouts().iterator();
        while (iterator.hasNext()) {
            AbstractTextLayout overLapped = (AbstractTextLayout) iterator.next();

            if (overLapped == this) {
                continue;
            }

            double[] measuredExtent = overLapped.measure(0, overLapped.getTextBuffer().getText().length() - 1, true);
            PdfRectangle area = new PdfRectangle(measuredExtent[0], measuredExtent[1], measuredExtent[2], measuredExtent[3]);
            // With lly 50 and line width 10, gap is 55 and must exceed the clip's midpoint.
            double gap = area.getLly() + h / 2;

            if (!overLapped.hasItems() && region.intersects(area) && gap > midheight) {
                overLapped.layoutSecondary(true);
            }
        }
    }

    /**
     * Sends into secondary layout the other layouts on the same baseline when the ruling covers at
     * least half a layout's width and the ruling's vertical middle lies in the lower third of that
     * layout's box.
     */
    final void flagAligned(RulingGroup ruling) {
        double midheight = (ruling.getBounds().getLly() + ruling.getBounds().getUry()) / 2.0;
        double h = this.getLineWidth();

        Iterator iterator = this.getContext().getLayouts().iterator();
        while (iterator.hasNext()) {
            AbstractTextLayout overLapped = (AbstractTextLayout) iterator.next();

            if (overLapped == this) {
                continue;
            }

            if (CharClassifier.isClose(originY, overLapped.originY, h)) {
                double[] measuredExtent = overLapped.measure(0, overLapped.getTextBuffer().getText().length() - 1, true);
                PdfRectangle area = new PdfRectangle(measuredExtent[0], measuredExtent[1], measuredExtent[2], measuredExtent[3]);

                PdfRectangle intersected = ruling.getBounds().intersect(area);

                // A box with lly 100 and height 12 is kept only if the ruling's midpoint lies
                // between 100 and 104 and the overlap is at least half its width.
                if (intersected == null || intersected.getWidth() < area.getWidth() / 2.0 || midheight < area.getLly() || midheight > area.getLly() + area.getHeight() / 3.0) {
                    continue;
                }

                overLapped.layoutSecondary(true);
            }
        }
    }

    /**
     * Returns the first group, in list order, that isCenteredIn the text box using the text height
     * as tolerance, or null if none is.
     */
    public final RulingGroup findContaining(Future2<RulingGroup> rulings) {
        RulingGroup match = null;
        double[] measuredExtent = this.measure(0, getTextBuffer().getText().length() - 1, true);
        PdfRectangle textBounds = new PdfRectangle(measuredExtent[0], measuredExtent[1], measuredExtent[2], measuredExtent[3]);
        double tolerance = textBounds.getHeight();

        Iterator iterator = rulings.iterator();
        while (iterator.hasNext()) {
            RulingGroup group = (RulingGroup) iterator.next();

            if (group.isCenteredIn(textBounds, tolerance)) {
                match = group;

                break;
            }
        }

        return match;
    }

    /**
     * Picks the group whose bounding-box area is closest to the text box's area, skipping groups
     * outside the height range, groups on a page whose color is gray 0 or RGB white, and excluded
     * groups; returns null if none is left.
     */
    public final RulingGroup findBestFit(Future2<RulingGroup> rulings) {
        RulingGroup bestGroup = null;
        double bestDiff = Double.MAX_VALUE;
        double[] measuredExtent = this.measure(0, getTextBuffer().getText().length() - 1, true);
        PdfRectangle textBounds = new PdfRectangle(measuredExtent[0], measuredExtent[1], measuredExtent[2], measuredExtent[3]);
        double tolerance = textBounds.getHeight();
        // Although named contentHeight, this holds the text box's area, and it is compared with
        // group areas below.
        double contentHeight = MathUtils.abs(textBounds.getHeight() * textBounds.getWidth());
        double groupHeight = 0;

        Iterator iterator = rulings.iterator();
        while (iterator.hasNext()) {
            RulingGroup g = (RulingGroup) iterator.next();

            // Keeps groups from 0.8 to 2.5 times the text height, e.g. 8 to 25 for a height of 10.
            if (g.getBounds().getHeight() < tolerance * 0.8 || g.getBounds().getHeight() > tolerance * 2.5) {
                continue;
            }

            GrayColor fontFlags = ValueConverter.as(g.getTable().getPage().getColor(), GrayColor.class);

            if (fontFlags != null && fontFlags.getGray() == 0) {
                continue;
            }

            RgbColor g2 = ValueConverter.as(g.getTable().getPage().getColor(), RgbColor.class);

            // Each RGB channel must be within 0.001 of 1.0 for the color to count as white and be
            // skipped.
            if (g2 != null && CharClassifier.isClose(g2.getRed(), 1.0, 0.001) && CharClassifier.isClose(g2.getGreen(), 1.0, 0.001)
                    && CharClassifier.isClose(g2.getBlue(), 1.0, 0.001)) {
                continue;
            }

            double h = g.getBounds().getHeight() * g.getBounds().getWidth();

            double diff = MathUtils.abs(h - contentHeight);

            // The strict comparison keeps the earlier group when two areas differ equally from the
            // text area.
            if (diff < bestDiff && !isExcluded(g)) {
                bestGroup = g;
                groupHeight = h;
                bestDiff = diff;
            }
        }

        return bestGroup;
    }

    /**
     * Gathers, in line order, the ruling groups of lines that cross a strip around the text's
     * lower edge and that line up horizontally with that strip.
     */
    public final Future2<RulingGroup> collectCandidates(Future2<TableRuling> lines, boolean any) {
        Future2 result = new Future2<RulingGroup>();

        double[] measuredExtent = this.measure(0, getTextBuffer().getText().length() - 1, true);
        PdfRectangle textBounds = new PdfRectangle(measuredExtent[0], measuredExtent[1], measuredExtent[2], measuredExtent[3]);
        double tolerance = textBounds.getHeight();

        // The strip extends one fifth of the text height above and below lly, e.g. 2 units each
        // way for a height of 10.
        PdfRectangle region = new PdfRectangle(measuredExtent[0], measuredExtent[1] - tolerance / 5.0, measuredExtent[2], measuredExtent[1] + tolerance / 5.0);

        Iterator iterator = lines.iterator();
        while (iterator.hasNext()) {
            TableRuling r = (TableRuling) iterator.next();

            // Disposed lines are always skipped; unless any is true, a line must also have flag
            // bit 1 or bit 2 set.
            if (r.isDisposed() || (!any && (r.getFlags() & 2) == 0 && (r.getFlags() & 1) == 0)) {
                continue;
            }

            if (!region.intersects(r.getBounds())) {
                continue;
            }

            Iterator groups = r.getRulingGroups().iterator();
            while (groups.hasNext()) {
                RulingGroup group = (RulingGroup) groups.next();

                if (group.isHorizontallyAligned(region, tolerance)) {
                    result.addItem(group);
                }
            }
        }

        return result;
    }

    /**
     * Deletes every segment of the group from the shared context, then detaches the group from its
     * table.
     */
    public final void removeFromContainer(RulingGroup ruling) {
        Iterator iterator = ruling.getAllSegments().iterator();
        while (iterator.hasNext()) {
            DrawingContext.LineEndingItem element = (DrawingContext.LineEndingItem) iterator.next();
            this.getContext().removeElement(element);
        }

        // The last remaining group is not removed; the table is marked disposed instead, so its
        // group list never becomes empty here.
        if (ruling.getTable().getRulingGroups().size() > 1) {
            ruling.getTable().getRulingGroups().removeItem(ruling);
        }
        else {
            ruling.getTable().setDisposed(true);
        }
    }

    /**
     * A group is excluded when an exclusion region contains its bounds, with rotation 0.0, or
     * matches them within 0.5.
     */
    final boolean isExcluded(RulingGroup g) {
        if (exclusions != null) {
            for (PdfRectangle region : exclusions) {
                if (region.containsRotated(g.getBounds(), 0.0) || region.almostEquals(g.getBounds(), 0.5)) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean hasItems() {
        return lineItems.size() > 0;
    }

    public static double getRatio() {
        return ratio;
    }

    void reset2() {
    }

    /**
     * By default no angle is accepted.
     */
    boolean accepts(double angle) {
        return false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    void setEnabled(boolean value) {
        enabled = value;
    }

    public void setPendingItem(DrawingContext.LineEndingItem item) {
        overlayElement = item;
    }

    /**
     * Null or empty text clears the context's marked-content state; the same text and id as last
     * time only moves the end marker; any other text opens a new marked section.
     */
    public void applyText(String text, int id) {
        if (StringUtils.isNullOrEmpty(text)) {
            this.getContext().setMarkedContentStart(null);
            this.getContext().setMarkedContentEnd((DrawingContext.LineEndingItem) null);
            this.getContext().setText(null);
            this.getContext().setMarkedContentId(0);
        }
        else if (StringUtils.equals(this.getContext().getText(), text) && this.getContext().getMarkedContentId() == id) {
            if (this.getContext().getMarkedContentEnd() != null) {
                // The old end marker is removed first so the section keeps one end operator, which
                // is re-inserted after currentPoint.
                this.getContext().removeElement(this.getContext().getMarkedContentEnd());
            }

            this.getContext().setMarkedContentEnd(this.getContext().insertAfter(InternalBridge.createFromSource(currentPoint), new EndMarkedContentOperator()));
        }
        else {
            // The begin marker goes before the smallest position found among the end extent and
            // the first items of lineItems, endEndings and pending, so every item of the run falls
            // inside the section.
            int anchor = InternalBridge.createFromSource(this.getEndExtent());

            if (lineItems != null && lineItems.size() > 0) {
                anchor = MathUtils.min(anchor, InternalBridge.createFromSource(lineItems.get_Item(0)));
            }

            if (endEndings != null && endEndings.size() > 0) {
                anchor = MathUtils.min(anchor, InternalBridge.createFromSource(endEndings.get_Item(0)));
            }

            if (pending != null && pending.items.size() > 0) {
                anchor = MathUtils.min(anchor, InternalBridge.createFromSource(pending.items.get_Item(0)));
            }

            this.getContext().setMarkedContentStart(createMarkedItem(anchor, text, id));
            this.getContext().setMarkedContentEnd(this.getContext().insertAfter(InternalBridge.createFromSource(currentPoint), new EndMarkedContentOperator()));
            this.getContext().setText(text);
            this.getContext().setMarkedContentId(id);
        }
    }

    /**
     * Builds a property dictionary with MCID set to id and inserts a begin-marked-content operator
     * tagged with text before the anchor position; the inserted item is returned so applyText can
     * record it as the section start.
     */
    private DrawingContext.LineEndingItem createMarkedItem(int anchor, String text, int id) {
        PdfDictionary metaInfo = new PdfDictionary2(ValueConverter.as(InternalBridge.getContentStream(this.getContext().contentSource), PdfCatalog.class));
        metaInfo.setEntry("MCID", new PdfNumber(id));

        return this.getContext().insertBefore(anchor, new BeginMarkedContent(text, metaInfo));
    }

    void collectItems(Future2<FontMetricsSource> list) {
    }

    public abstract boolean assignIndexes(ArrayList<Integer>[] indexes);

    public abstract AbstractTextLayout createChild(int elementIndex);

    boolean matchesTag(String key) {
        return false;
    }

    /**
     * Builds four encodings from context2's font in a fixed order, so context2 must be set before
     * this is called.
     */
    protected FontEncoding[] createFontProviders() {
        return new FontEncoding[] {
            new SimpleFontEncoding(context2.getFont(), context2.getFontSettings()),
            new ProgramFontEncoding(context2.getFont().getFamilyName()),
            new FontDescriptorEncoding(context2.getFont()),
            new StandardFontEncoding(context2.getFont())
        };
    }

    /**
     * The requested family name, the text and the found family name fill placeholders {0}, {1} and
     * {2} in that order.
     */
    String buildFontWarning(FontMetricsSource requestedFont, FontMetricsSource foundFont, String text) {
        TextBuilder builder = new TextBuilder();
        builder.append(StringUtils.format(
            "It is found font '{0}' contains not enough characters to display text '{1}'. It may be changed to standard font '{2}' if corresponding NoCharacterAction will specified in the options.",
            requestedFont.getFamilyName(), text, foundFont.getFamilyName()
        ));

        return builder.toString();
    }

    /**
     * Static form of the same message, taking font names from Font2 objects so it needs no layout
     * instance.
     */
    public static String buildFontWarningFromFonts(Font2 requestedFont, Font2 foundFont, String text) {
        TextBuilder builder = new TextBuilder();
        builder.append(StringUtils.format(
            "It is found font '{0}' contains not enough characters to display text '{1}'. It may be changed to standard font '{2}' if corresponding NoCharacterAction will specified in the options.",
            requestedFont.getFontName(), text, foundFont.getFontName()
        ));

        return builder.toString();
    }

    /**
     * Items held in pending; applyText reads only the first entry of items.
     */
    private class ElementGroup {
        boolean flag;
        PdfDocument clip;
        Future2<DrawingContext.LineEndingItem> items = new Future2<DrawingContext.LineEndingItem>();
    }

}
