/*
 * Turns a custom-shape element into a shape in a group collection. The shape comes from one of
 * four routes: a text-box auto shape, fixed auto-shape codes for ellipse and ooxml-rect, a preset
 * found by the element's enhanced path, or a fallback shape whose geometry GeometryBuilder builds
 * from the element. createShape drives the flow, createPresetShape and findPresetIndex resolve
 * presets, and parseAdjustValues turns the modifiers string into integers for AdjustValueApplier.
 * Shapes that are not text boxes then get mirroring, adjust values, name, fill, list content,
 * named styles and visibility applied, in that order.
 */
package com.belvovio.parser.internal.chart.render;

class CustomShapeBuilder {
    
    
    /**
     * Returns null when the element has no enhanced geometry. Both arguments must be non-null, or
     * ArgumentNullException2 is thrown. The rectangle is parsed once from the element's x, y,
     * width and height, and its position and size are passed to whichever add call is chosen.
     */
    public static  ShapeContext createShape(GroupShapeCollection  mixedShapes, com.belvovio.parser.internal.chart.render.internal.drawing.CustomShapeElementData automaticShapeElement, ConversionContext renderContext) {

        if (mixedShapes == null) {
            throw new com.belvovio.parser.internal.exceptions2.ArgumentNullException2("shapes");
        }
        if (automaticShapeElement == null) {
            throw new com.belvovio.parser.internal.exceptions2.ArgumentNullException2("customShapeElementData");
        }

        if (automaticShapeElement.getEnhancedGeometry() != null) {
            ShapeStyleNames anchor = new ShapeStyleNames(automaticShapeElement);
            com.belvovio.parser.internal.drawing.pen.RectangleF bounds = CssValueParser.parseRectangle(automaticShapeElement.getX(), automaticShapeElement.getY(), automaticShapeElement.getWidth(), automaticShapeElement.getHeight()).copy();

            LeaderLinesShapeImpl result = null;

            // The text-box branch styles its own text frame and returns. It skips the naming,
            // named-property and visibility steps that later apply to other shapes.
            if (automaticShapeElement.getEnhancedGeometry().isTextBox()) {
                result = (LeaderLinesShapeImpl) mixedShapes.addAutoShape(5, bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), false);

                // The empty fill style is set before the anchor's style is applied. The list
                // content is then written with no container style.
                FillStyleHelper.setEmptyFillStyle((SolidFillStyle) result.addTextFrame(""), renderContext);
                FillStyleHelper.applyStyle((SolidFillStyle) result.getTextFrame(), anchor, renderContext);
                ((TextRun2) result.getTextFrame().getTextFrameFormat()).getFormat().setHorizontalMode((byte) 1);

                ShapeOdpDeserialization.applyListElements((SolidFillStyle) result.getTextFrame(), anchor, automaticShapeElement.getContent(), renderContext, StyleReference.none());

                // The paragraph style is applied to all paragraphs only when the element has a
                // style name, and it uses the anchor's paragraph style name rather than that style
                // name.
                if (CssValueParser.isNotEmpty(automaticShapeElement.getStyleName())) {
                    StyleApplier.applyParagraphStyle(result.getTextFrame().getParagraphs(), anchor.getParagraphStyleName(), renderContext);
                }
            } else {
                // ellipse and ooxml-rect map straight to fixed auto-shape codes, so they skip both
                // the preset lookup and the geometry building.
                if ("ellipse".equals(automaticShapeElement.getEnhancedGeometry().getType())) {
                    result = (LeaderLinesShapeImpl) mixedShapes.addAutoShape(35, bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), true);
                } else if ("ooxml-rect".equals(automaticShapeElement.getEnhancedGeometry().getType())) {
                    result = (LeaderLinesShapeImpl) mixedShapes.addAutoShape(5, bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), true);
                } else {
                    // 'trapezoid' is never mapped to a preset shape
                    if (!com.belvovio.parser.internal.chart.render.ms.System.StringHelper.equals("trapezoid", automaticShapeElement.getEnhancedGeometry().getType()))
                        result = CustomShapeBuilder.createPresetShape(automaticShapeElement.getEnhancedGeometry().getEnhancedPath(), mixedShapes, bounds.copy());

                    // Reached when the type is trapezoid or the enhanced path matches no preset
                    // name. The shape is created with code 0, and its geometry comes from the
                    // element's formulas and path.
                    if (null == result)
                    {
                        result = (LeaderLinesShapeImpl)mixedShapes.addAutoShape(0, bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), true);
                        result.getGeometry().setNestingLevel(0);
                        try
                        {
                            GeometryBuilder.buildGeometry(result.getGeometry(), bounds.copy(), automaticShapeElement.getEnhancedGeometry());
                        }
                        catch (RuntimeException e)
                        {
                            // A geometry build failure is logged at level 1 and swallowed, so the
                            // shape is still returned with whatever geometry was set before the
                            // exception.
                            renderContext.getRenderContext().logMessage("Geometry adjustments parse failed", 1);
                        }
                    }

                    // Mirroring only happens outside the text-box, ellipse and ooxml-rect cases.
                    // The frame's minimum and the shape's frame bounds are replaced with
                    // duplicates before the flip flags are written.
                    if (automaticShapeElement.getEnhancedGeometry().isMirroredX() || automaticShapeElement.getEnhancedGeometry().isMirroredY())
                    {
                        ShapeFrame dimensionContext = result.getFrame();
                        boolean isMirroredY = automaticShapeElement.getEnhancedGeometry().isMirroredY();
                        boolean isMirroredX = automaticShapeElement.getEnhancedGeometry().isMirroredX();

                        dimensionContext.copyMinTo(dimensionContext.getMin().duplicate());
                        result.setFrameBounds(result.getFrameBounds().duplicate());

                        // Keeps the current row and writes the Y flag, then the X flag, each as 1
                        // or 0.
                        dimensionContext.set(dimensionContext.getRow(),
                                                              (byte) (isMirroredY ? 1 : 0),
                                                              (byte) (isMirroredX ? 1 : 0));
                    }

                    // Adjust values are applied only when modifiers are present and the shape
                    // reports a positive type. For example, modifiers "5400 abc" parse to [5400,
                    // 10000], where the unparsable token takes the 10000 fallback. They are then
                    // applied against the shape's current width and height.
                    if (CssValueParser.isNotEmpty( automaticShapeElement.getEnhancedGeometry().getModifiers())
                       && result.getShapeType() > 0)
                    {
                        int[] adjustValues = parseAdjustValues(automaticShapeElement.getEnhancedGeometry().getModifiers(),
                                                10000);
                        AdjustValueApplier
                            .apply(result.getGeometry().getAdjustValues(),
                                    result.getShapeType(), adjustValues, result.getBounds().getWidth(),
                                    result.getBounds().getHeight());
                    }
                }

                if (CssValueParser.isNotEmpty( automaticShapeElement.getName()))
                {
                    // In case if frame name is not empty, the shape name will match frame name exactly
                    result.setName(automaticShapeElement.getName());
                }

                // The text frame's fill is reset for every non-text-box shape before its list
                // content is applied.
                FillStyleHelper.setEmptyFillStyle((SolidFillStyle) result.getTextFrame(), renderContext);

                // The container style prefers the anchor's text style name (kind 10) over its
                // paragraph style name (kind 9). With neither name set, no container style is
                // used.
                StyleReference containerStyleName =  StyleReference.none();
                if (CssValueParser.isNotEmpty( anchor.getTextStyleName())){
                    containerStyleName =  StyleReference.create( anchor.getTextStyleName(),
                            10);
                }
                else if (CssValueParser.isNotEmpty( anchor.getParagraphStyleName()))
                {
                    containerStyleName =  StyleReference.create( anchor.getParagraphStyleName(),
                            9);
                }

                ShapeOdpDeserialization.applyListElements((SolidFillStyle) result.getTextFrame(), anchor, automaticShapeElement.getContent(), renderContext, containerStyleName);

                // Named properties from the style name are applied first, then those from the text
                // style name.
                ShapeOdpDeserialization.applyNamedProperty(result, automaticShapeElement.getStyleName(), renderContext);
                ShapeOdpDeserialization.applyNamedProperty(result, automaticShapeElement.getTextStyleName(), renderContext);

                // Visibility is applied last, through a cast of the shape to CellFormat.
                ShapeOdpDeserialization.applyHiddenFlag((CellFormat) result, automaticShapeElement.getVisibility(), renderContext);
            }
            return result;
        }

        return null;
    }


    /**
     * Returns null when the path names no preset, which sends createShape to its custom-geometry
     * fallback. A found preset gets line width 0.5 and line style 0.
     */
    private static LeaderLinesShapeImpl createPresetShape(String presetName, ElementList shapes,
                                                   com.belvovio.parser.internal.drawing.pen.RectangleF bounds) {
        int type = findPresetIndex(presetName);
        if (type == -1)
        {
            return null;
        }

        LeaderLinesShapeImpl result = (LeaderLinesShapeImpl) shapes.addShape(type,
                          bounds.getX(),
                          bounds.getY(),
                          bounds.getWidth(),
                          bounds.getHeight(),
                          true);

        result.getLineFormat().setWidth(0.5);
        result.getLineFormat().setLineStyle(( byte)0);

        return result;
    }

    /**
     * Linear search over PresetShapeTable.presetNames that returns the shapeTypes entry at the
     * same index, so the two arrays must stay aligned. The first match wins, and -1 means not
     * found.
     */
    private static int findPresetIndex(String shape) {
        for (int i = 0; i < PresetShapeTable.presetNames.length; i++) {
            if ( com.belvovio.parser.internal.chart.render.ms.System.StringHelper.equals(  PresetShapeTable.presetNames[i] ,
                    shape)) {
                return PresetShapeTable.shapeTypes[i];
            }
        }

        return -1;
    }

    /**
     * @param s                String to parse
     * @param sourceUnitPixels value used for tokens that cannot be parsed
     * @return Array of integer adjust values.
     */
    private static int[] parseAdjustValues(String s, int sourceUnitPixels) {
        // Null or empty input yields an empty array. Otherwise the trimmed string is split on
        // single spaces, giving one result per token.
        if (!com.belvovio.parser.internal.chart.render.ms.System.StringHelper.isNullOrEmpty( s)) {
            final String[] tokens = com.belvovio.parser.internal.chart.render.ms.System.StringHelper.splitChar(  com.belvovio.parser.internal.chart.render.ms.System.StringHelper.trim( s), ' ');

            final int[] result = new int[tokens.length];
            for (int i = 0; i < result.length; i++) {
                float value = 0.0f;
                final float[] temp = new float[]{0.0f};
                // An empty token skips parsing and takes the fallback value. The temp array
                // carries the parsed float out of tryParse.
                final boolean parseSuccess = !com.belvovio.parser.internal.chart.render.ms.System.StringHelper.isNullOrEmpty( tokens[i])
                        && com.belvovio.parser.internal.chart.render.ms.System.SingleParser.tryParse(tokens[i], temp);

                value = temp[0];
                if (parseSuccess) {
                    // A parsed float is converted to int through TypeHelper.castTo.
                    result[i] = com.belvovio.parser.internal.chart.render.internal.helpers.TypeHelper
                            .castTo(value, 13);
                } else {
                    result[i] = sourceUnitPixels;
                }
            }

            return result;
        }

        return new int[0];
    }
}
