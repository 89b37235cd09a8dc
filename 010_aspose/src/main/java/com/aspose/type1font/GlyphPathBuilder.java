/*
 * Builds a glyph outline on a FontProgram. Segments are appended to a current contour, which
 * newContour or closeContour hands to the glyph's contour list. Hints, flex matrices and path
 * commands go straight into the glyph's command list, tagged with the current contour. The glyph's
 * horizontal offset is added to x coordinates as segments are added; y is stored unchanged.
 */
package com.aspose.type1font;

import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

class GlyphPathBuilder
{
    private FontProgram glyph;
    /**
     * Starts as an empty contour, so segments can be added before any newContour call.
     */
    private GlyphState2 currentContour = new GlyphState2();
    private ContourList contours = new ContourList();

    public GlyphPathBuilder(FontProgram glyph) {
        this.glyph = glyph;
        // Every glyph built here is fixed to a 1000-unit em.
        glyph.setUnitsPerEm(1000);
    }

    public FontProgram getGlyph() {
        return glyph;
    }

    public void moveTo(double x, double y) {
        getGlyph().setCursorX(x);
        getGlyph().setCursorY(y);
    }

    public void lineTo(double x, double y) {
        getGlyph().setEndX(x);
        getGlyph().setEndY(y);
    }

    /**
     * After this, currentContour is null. addLine, addQuadCurve and addCurve then fail until
     * newContour is called, and hints are tagged with a null contour.
     */
    public void closeContour() {
        if (currentContour != null) {
            getGlyph().getContours().add(currentContour);
        }
        currentContour = null;
    }

    /**
     * Even column indices are treated as x and shifted by the glyph's offsetX in place, so the
     * caller's arrays change. With offsetX 5, a row {10, 20, 30, 40} becomes {15, 20, 35, 40}.
     */
    public void addCurve(double[][] c1, double[][] c2) {
        for (int i = 0; i < ArrayUtil2.wrapDimension(c1, 1, true).length(); i++) {
            for (int j = 0; j < ArrayUtil2.wrap(c1[i]).length(); j++) {
                if (j % 2 == 0) {
                    c1[i][j] = c1[i][j] + getGlyph().getOffsetX();
                }
            }
        }

        for (int i = 0; i < ArrayUtil2.wrapDimension(c2, 1, true).length(); i++) {
            for (int j = 0; j < ArrayUtil2.wrap(c2[i]).length(); j++) {
                if (j % 2 == 0) {
                    c2[i][j] = c2[i][j] + getGlyph().getOffsetX();
                }
            }
        }

        CurveSegment seg = new CurveSegment(c1, c2);
        currentContour.add(seg);
    }

    public void addLine(double newX, double newY) {
        currentContour.add(new LineSegment(newX + getGlyph().getOffsetX(), newY));
    }

    public void addQuadCurve(double newX, double newY) {
        currentContour.add(new QuadCurveSegment(newX + getGlyph().getOffsetX(), newY));
    }

    /**
     * Unlike closeContour, this leaves a fresh contour ready, so segment calls can follow
     * directly.
     */
    public void newContour() {
        if (currentContour != null) {
            getGlyph().getContours().add(currentContour);
        }
        currentContour = new GlyphState2();
    }

    public void addStemHint(StemHintData hint) {
        StemHint command = new StemHint(hint.getWidth(), hint.getPosition());
        command.setContour(currentContour);
        getGlyph().getCommands().getItems().add(command);
    }

    public void addVerticalHint(VerticalHintData hint) {
        VerticalHint command = new VerticalHint(hint.getWidth(), hint.getPosition());
        command.setContour(currentContour);
        getGlyph().getCommands().getItems().add(command);
    }

    public void addFlex(FlexData hint) {
        Matrix m = new Matrix(hint.getValue1(), hint.getValue2(), hint.getValue3(), hint.getValue4(),
                hint.getValue5(), hint.getValue6());
        m.setContour(currentContour);
        getGlyph().getCommands().getItems().add(m);
    }

    public void addArcHint(ArcHintData hint) {
        ArcHint command = new ArcHint(hint.getWidth(), hint.getPosition());
        command.setContour(currentContour);
        getGlyph().getCommands().getItems().add(command);
    }

    /**
     * Commands are added as the same objects, with no offset applied.
     */
    void addPaths(PathsData paths) {
        for (Transform command : paths.getItems()) {
            getGlyph().getCommands().getItems().add(command);
        }
    }

    /**
     * Each command is copied before it is translated, so the commands held by paths keep their
     * coordinates.
     */
    void addPathsOffset(PathsData paths, double offsetX, double offsetY) {
        for (Transform command : paths.getItems()) {
            Transform offsetCommand = command.copy();
            offsetCommand.translate(offsetX, offsetY);
            getGlyph().getCommands().getItems().add(offsetCommand);
        }
    }
}
