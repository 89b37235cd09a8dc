/*
 * Converts a chart shape group into a VML drawing element tree. The tree holds the group's offset
 * and extent, a diagram part filled from numeric shape options, shape-type templates, and one
 * child element per connector or shape. buildShapeGroup adds that drawing element once per VML
 * drawing, then copies diagram nodes and appends a "_x0000_sNNNN" name to the legacy drawing.
 * buildDrawingElement passes each child to writeShape, writeConnector or writeLine, which share
 * writeShapeStyle for the style string and AnchorWriter for anchoring. Shape-type templates are
 * skipped when their id is already in the name list taken from the DrawingContext, and a running
 * counter numbers the relationship ids of embedded text blobs.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.s.internal.convert.NumberConverter;
import com.belvovio.parser.internal.c.a.s.internal.drawing.DataElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.DiagramPart;
import com.belvovio.parser.internal.c.a.s.internal.drawing.DrawingElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.FormulasElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.HandlesElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.LegacyDrawing;
import com.belvovio.parser.internal.c.a.s.internal.drawing.LineShape;
import com.belvovio.parser.internal.c.a.s.internal.drawing.LockElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.PathElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.PolygonShape;
import com.belvovio.parser.internal.c.a.s.internal.drawing.RectShape;
import com.belvovio.parser.internal.c.a.s.internal.drawing.ShapeBase;
import com.belvovio.parser.internal.c.a.s.internal.drawing.ShapeElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.ShapeType;
import com.belvovio.parser.internal.c.a.s.internal.drawing.StrokeElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.StyledShape;
import com.belvovio.parser.internal.c.a.s.internal.drawing.TextShape;
import com.belvovio.parser.internal.c.a.s.internal.drawing.TextboxElement;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.io.streams.MemoryStream;
import com.belvovio.parser.internal.c.a.s.internal.records.ArrayProperty;
import com.belvovio.parser.internal.c.a.s.internal.records.EmbeddedBlob;
import com.belvovio.parser.internal.c.a.s.internal.records.NumericProperty;
import com.belvovio.parser.internal.c.a.s.internal.records.ShapeProperties;
import com.belvovio.parser.internal.c.a.s.internal.records.ShapeStyleInfo;
import com.belvovio.parser.internal.c.a.s.internal.util.TypeHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.DoubleHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.Int32Parser;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.UInt32Helper;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlConvert;

/**
 * Holds no state of its own; every method is static, and all state travels through the ShapeGroup,
 * the contexts and the name list passed in.
 */
class VmlShapeWriter {
    /**
     * Copies diagram nodes from the shape into the slide's group. When the graphic data has a
     * legacy drawing, it also stores the group in the content context keyed by that drawing's
     * spid. It returns the same group object it got from the slide.
     */
    public static DrawingObject buildDrawing(Slide slide, ShapeBase shapeBase, ContentContext contentContext) {
        ShapeGroup shapeGroup = slide.getGroup();
        DiagramNodeCopier.copy(shapeGroup, shapeBase, contentContext);
        LegacyDrawing legacyDrawing = shapeBase.getGraphic().getGraphicData().getLegacyDrawing();
        // Without a legacy drawing, the group is still filled and returned but is not stored under
        // any spid.
        if (legacyDrawing != null)
            contentContext.addLongKeyed(legacyDrawing.getSpid(), shapeGroup);
        return shapeGroup;
    }

    /**
     * Adds the drawing element, copies diagram nodes and records a generated shape name. It
     * expects the graphic data to carry a legacy drawing, because the name list is read from it
     * without a null check.
     */
    public static void buildShapeGroup(ShapeGroup shapeGroup, ShapeBase shapeBase, DrawingContext drawingContext) {
        // The drawing element is built only while the VML drawing has no shape types yet and does
        // have drawing data. Later calls, once shape types exist, add nothing here but still copy
        // nodes and add a name.
        if (shapeGroup.getVmlDrawing().getShapeTypes() == null && shapeGroup.getVmlDrawing().getDrawingData() != null)
            shapeGroup.getVmlDrawing().add(buildDrawingElement(shapeGroup, drawingContext));

        // Diagram nodes are copied after the drawing element is built, using the id context held
        // by the drawing context.
        DiagramNodeCopier.copy(shapeGroup, shapeBase, drawingContext.getIdContext());
        // nextId supplies the number, and the D4 format pads it to at least four digits. So 7
        // gives "_x0000_s0007", and 12345 stays "_x0000_s12345".
        shapeBase.getGraphic().getGraphicData().getLegacyDrawing().getNames()
                .add(StringHelper.format("_x0000_s{0:D4}", new Object[]{Integer.valueOf(drawingContext.nextId(shapeGroup))}));
    }

    /**
     * Builds the whole drawing element for a group. It writes id, name, offset, extent and style
     * first, then a diagram part. When shape properties exist, it maps numeric options onto the
     * drawing and diagram and writes one element per child. The first child becomes a
     * picture-frame shape, and later children are dispatched by class and shape type.
     */
    private static DrawingElement buildDrawingElement(ShapeGroup shapeGroup, DrawingContext drawingContext) {
        DrawingElement drawing = new DrawingElement();
        ElementData elementData = shapeGroup.getElementData();
        DoubleVector2 start = elementData.getStart().asVector2();
        DoubleVector2 end = elementData.getEnd().asVector2();
        // The id is "_s" followed by the group id in general format, and the name uses the padded
        // form. For example, id 1025 gives "_s1025" and "_x0000_s1025".
        drawing.setId(StringHelper.concatAll("_s", UInt32Helper.formatGeneral(elementData.getIdHolder().getId())));
        drawing.setName(StringHelper.format("_x0000_s{0:D4}", new Object[]{Long.valueOf(elementData.getIdHolder().getId())}));
        // points are converted to EMUs (12700 per point)
        drawing.setChildOffset(StringHelper.concatAll(Int32Parser.toStr(TypeHelper.roundTo(
                start.x * 12700, 14)), ",", Int32Parser.toStr(TypeHelper.roundTo(start.y * 12700, 14))));
        // The extent is derived from the end vector the same way the offset is. For example, an
        // end of (100, 50) becomes 1270000 and 635000, joined with a comma.
        drawing.setChildExtent(StringHelper.concatAll(Int32Parser.toStr(TypeHelper.roundTo(
                end.x * 12700, 14)), ",", Int32Parser.toStr(TypeHelper.roundTo(end.y * 12700, 14))));
        // Style from the group's options is applied before any child element is created.
        StyleWriter.apply(drawing, shapeGroup.getOptions());

        // The diagram child is created unconditionally and given variant 2, so it exists even when
        // the properties below are missing.
        DiagramPart diagram = (DiagramPart) drawing.getChildElement("diagram").createElement();
        diagram.setVariant(2);

        ShapeProperties shapeProperties = shapeGroup.getElementData().getDataContainer().getProperties();
        // Everything below, including the diagram attributes, templates and child shapes, is
        // written only when the group has shape properties with an item table. Otherwise the
        // drawing keeps just its id, name, offset, extent, style and a bare diagram.
        if (shapeProperties != null && shapeProperties.getItems() != null) {
            NumericProperty numericProperty = TypeHelper.castTo(shapeProperties.getItems().getOption(1280), NumericProperty.class);
            if (numericProperty != null) {
                // The value is cast to int before matching. Values 0 to 6 map to drawing types 1
                // to 7 (value plus one), so 3 gives type 4. Any other value, including negatives,
                // gives type 0.
                switch ((int) numericProperty.getValue()) {
                    case 0:
                        drawing.setType(1);
                        break;
                    case 1:
                        drawing.setType(2);
                        break;
                    case 2:
                        drawing.setType(3);
                        break;
                    case 3:
                        drawing.setType(4);
                        break;
                    case 4:
                        drawing.setType(5);
                        break;
                    case 5:
                        drawing.setType(6);
                        break;
                    case 6:
                        drawing.setType(7);
                        break;
                    default:
                        drawing.setType(0);
                        break;
                }
            }
            // Each of the next four options is optional. A missing one leaves the matching diagram
            // attribute as it was.
            NumericProperty item1 = TypeHelper.castTo(shapeProperties.getItems().getOption(1281), NumericProperty.class);
            if (item1 != null)
                diagram.setOffset((int) item1.getValue());
            NumericProperty item2 = TypeHelper.castTo(shapeProperties.getItems().getOption(1285), NumericProperty.class);
            if (item2 != null)
                diagram.setFlags((int) item2.getValue());
            NumericProperty item3 = TypeHelper.castTo(shapeProperties.getItems().getOption(1286), NumericProperty.class);
            if (item3 != null)
                diagram.setType((int) item3.getValue());
            NumericProperty item4 = TypeHelper.castTo(shapeProperties.getItems().getOption(1287), NumericProperty.class);
            if (item4 != null)
                diagram.setMode((int) item4.getValue());
            // The data source is set whether or not any of the options above were present.
            diagram.setDataSource(shapeGroup.getVmlDrawing().getDrawingData());

            ArrayProperty arrayProperty = TypeHelper.castTo(shapeProperties.getItems().getOption(1288), ArrayProperty.class);
            // Only an array whose count, masked to its low 16 bits, equals 4 is formatted. A
            // missing array or any other count writes "0,0,0,0" instead.
            if ((arrayProperty != null) && (arrayProperty.getCount() & 0xffff) == 4) {
                String value = StringHelper.EMPTY;
                // A comma is added before an item whenever the accumulated text is non-empty.
                // Items 10, 20, 30 and 40 therefore give "10,20,30,40".
                for (int i = 0; i < (arrayProperty.getCount() & 0xffff); i++) {
                    if (!StringHelper.equals(value, StringHelper.EMPTY))
                        value = StringHelper.concat(value, ",");
                    value = StringHelper.concatInt(value, NumberConverter.toInt32(arrayProperty.getItem(i), 0));
                }
                diagram.setValue(value);
            } else {
                diagram.setValue("0,0,0,0");
            }
            // Each flag records whether its template writer has already been called in this
            // drawing, so each writer runs at most once here. flag1 tracks elbow, flag2 curved,
            // flag3 straight, flag4 triangle, flag5 donut and flag6 curved-connector. The writers
            // also return early when the shared name list already holds their id.
            boolean flag1 = false;
            boolean flag2 = false;
            boolean flag3 = false;
            boolean flag4 = false;
            boolean flag5 = false;
            boolean flag6 = false;
            GenericList<String> shapeNames = drawingContext.getShapeNames();
            // The "_x0000_t75" template is requested before the first child shape, which
            // references it as "#_x0000_t75".
            writePictureShapeType(drawing, shapeNames);
            // The first child is always taken as the frame shape and cast to ShapeContext. The
            // group must have at least one child once properties are present.
            ShapeContext shapeContext1 = (ShapeContext) elementData.getChildren().get(0);
            StyledShape styledShape = (StyledShape) drawing.getChildElement("shape").createElement();
            styledShape.setId(StringHelper.concatAll("_s", UInt32Helper.formatGeneral(shapeContext1.getFrameBase().getId())));
            styledShape.setName(StringHelper.format("_x0000_s{0:D4}", new Object[]{Long.valueOf(shapeContext1.getFrameBase().getId())}));
            styledShape.setTypeRef(StringHelper.concatAll("#", "_x0000_t75"));
            writeShapeStyle(styledShape, shapeContext1);
            // The first shape is anchored against the group's VML drawing. Connectors and lines
            // below use the AnchorWriter overload without it.
            AnchorWriter.write(styledShape, shapeContext1.getAnchorX(), shapeContext1.getAnchorY(), shapeGroup.getVmlDrawing(), drawingContext);
            // Relationship counter for text blobs, starting at 1. writeShape advances it each time
            // it stores a blob, so blobs get "rId1", "rId2" and so on in child order.
            int id = 1;
            // The loop starts at 1 because index 0 was written above. A child that is neither a
            // Connector nor a LeaderLinesShapeImpl, or whose shape type matches no case, produces
            // no element.
            for (int i = 1; i < elementData.getChildren().size(); i++) {
                ShapeContext shapeContext = (ShapeContext) elementData.getChildren().get(i);
                ShapeStyleInfo styleInfo = shapeContext.getProperties().getStyleInfo();
                if (TypeHelper.isInstance(shapeContext, Connector.class)) {
                    Connector connector = (Connector) shapeContext;
                    // Connector shape types 1, 97 and 98 are handled; any other value is skipped.
                    switch (connector.getShapeType()) {
                        case 1: {
                            // When the drawing's shape kind is 3, type 1 is written as a line
                            // element by writeLine. Otherwise it becomes a shape referencing
                            // "#_x0000_t32", whose template is emitted on first use.
                            if (drawing.getShapeKind() == 3) {
                                writeLine((LineShape) drawing.getChildElement("line").createElement(), connector, styleInfo, drawingContext);
                            } else {
                                if (!flag3) {
                                    writeStraightShapeType(drawing, shapeNames);
                                    flag3 = true;
                                }
                                StyledShape styledShape1 = (StyledShape) drawing.getChildElement("shape").createElement();
                                styledShape1.setTypeRef(StringHelper.concatAll("#", "_x0000_t32"));
                                writeConnector(styledShape1, connector, styleInfo, drawingContext);
                            }
                            break;
                        }
                        // Type 97 shares writeConnector with the other connectors and differs only
                        // in referencing the "_x0000_t33" template.
                        case 97: {
                            if (!flag1) {
                                writeElbowShapeType(drawing, shapeNames);
                                flag1 = true;
                            }
                            StyledShape styledShape2 = (StyledShape) drawing.getChildElement("shape").createElement();
                            styledShape2.setTypeRef(StringHelper.concatAll("#", "_x0000_t33"));
                            writeConnector(styledShape2, connector, styleInfo, drawingContext);
                            break;
                        }
                        // Type 98 references "_x0000_t34", and its template is requested at most
                        // once per drawing through flag2.
                        case 98: {
                            if (!flag2) {
                                writeCurvedShapeType(drawing, shapeNames);
                                flag2 = true;
                            }
                            StyledShape styledShape3 = (StyledShape) drawing.getChildElement("shape").createElement();
                            styledShape3.setTypeRef(StringHelper.concatAll("#", "_x0000_t34"));
                            writeConnector(styledShape3, connector, styleInfo, drawingContext);
                            break;
                        }
                    }
                } else if (TypeHelper.isInstance(shapeContext, LeaderLinesShapeImpl.class)) {
                    LeaderLinesShapeImpl leaderLinesShapeImpl = (LeaderLinesShapeImpl) shapeContext;
                    // Leader-line shape type 5 becomes a rect, 26 a roundrect and 35 an oval.
                    // Types 42, 106 and 0 become generic shapes referencing "_x0000_t23",
                    // "_x0000_t42" and "_x0000_t8".
                    switch (leaderLinesShapeImpl.getShapeType()) {
                        case 5: {
                            RectShape rectShape = (RectShape) drawing.getChildElement("rect").createElement();
                            // The counter is passed in a one-element array so writeShape can
                            // advance it. Copying it back keeps id in step for the next child that
                            // carries a text blob.
                            int[] ids = {id};
                            writeShape(rectShape, leaderLinesShapeImpl, shapeGroup, drawingContext, ids);
                            id = ids[0];
                            break;
                        }
                        case 26: {
                            TextShape textShape = (TextShape) drawing.getChildElement("roundrect").createElement();
                            int[] ids = {id};
                            writeShape(textShape, leaderLinesShapeImpl, shapeGroup, drawingContext, ids);
                            id = ids[0];
                            break;
                        }
                        case 35: {
                            PolygonShape polygonShape = (PolygonShape) drawing.getChildElement("oval").createElement();
                            int[] ids = {id};
                            writeShape(polygonShape, leaderLinesShapeImpl, shapeGroup, drawingContext, ids);
                            id = ids[0];
                            break;
                        }
                        case 42: {
                            if (!flag5) {
                                writeDonutShapeType(drawing, shapeNames);
                                flag5 = true;
                            }
                            StyledShape styledShape4 = (StyledShape) drawing.getChildElement("shape").createElement();
                            styledShape4.setTypeRef(StringHelper.concatAll("#", "_x0000_t23"));
                            int[] ids = {id};
                            writeShape(styledShape4, leaderLinesShapeImpl, shapeGroup, drawingContext, ids);
                            id = ids[0];
                            break;
                        }
                        case 106: {
                            if (!flag6) {
                                writeCurvedConnectorShapeType(drawing, shapeNames);
                                flag6 = true;
                            }
                            StyledShape styledShape4 = (StyledShape) drawing.getChildElement("shape").createElement();
                            styledShape4.setTypeRef(StringHelper.concatAll("#", "_x0000_t42"));
                            int[] ids = {id};
                            writeShape(styledShape4, leaderLinesShapeImpl, shapeGroup, drawingContext, ids);
                            id = ids[0];
                            break;
                        }
                        case 0: {
                            // Type 0 is written only when the shape has a line whose type is 8.
                            // Otherwise the child is skipped and no triangle template is emitted.
                            if (shapeContext.getProperties().getLine() == null || shapeContext.getProperties().getLine().getType() != 8)
                                break;
                            if (!flag4) {
                                writeTriangleShapeType(drawing, shapeNames);
                                flag4 = true;
                            }
                            StyledShape styledShape5 = (StyledShape) drawing.getChildElement("shape").createElement();
                            styledShape5.setTypeRef(StringHelper.concatAll("#", "_x0000_t8"));
                            int[] ids = {id};
                            writeShape(styledShape5, leaderLinesShapeImpl, shapeGroup, drawingContext, ids);
                            id = ids[0];
                            break;
                        }
                    }
                }
            }
        }
        // The drawing is returned to buildShapeGroup, which adds it to the VML drawing.
        return drawing;
    }

    /**
     * Writes one generic shape. Its id and name come from the frame base. An optional coordinate
     * string is built from options 327 to 334. Style and anchor follow, then two optional
     * attributes from options 777 and 778. If a text blob is present, the method adds textbox and
     * textdata children, stores the serialized blob, and advances the counter in numArray[0].
     * numArray must have at least one element.
     */
    private static void writeShape(ShapeElement shapeElement, ShapeContext shapeContext, ShapeGroup shapeGroup, DrawingContext drawingContext, int[] numArray) {
        shapeElement.setId(StringHelper.concatAll("_s", UInt32Helper.formatGeneral(shapeContext.getFrameBase().getId())));
        shapeElement.setName(StringHelper.format("_x0000_s{0:D4}", new Object[]{Long.valueOf(shapeContext.getFrameBase().getId())}));
        ShapeStyleInfo styleInfo = shapeContext.getProperties().getStyleInfo();
        if (styleInfo != null) {
            // Each present option appends its int value and a comma, and missing options leave no
            // placeholder. With only 327 = 100 and 329 = 200, the text becomes "100,200," before
            // trimming.
            String coordinates = StringHelper.EMPTY;
            NumericProperty numericProperty1 = TypeHelper.castTo(styleInfo.getOptions().getOption(327), NumericProperty.class);
            if (numericProperty1 != null)
                coordinates = StringHelper.concat(coordinates, StringHelper.concatAll(Int32Parser.toStr((int) numericProperty1.getValue()), ","));
            NumericProperty numericProperty2 = TypeHelper.castTo(styleInfo.getOptions().getOption(328), NumericProperty.class);
            if (numericProperty2 != null)
                coordinates = StringHelper.concat(coordinates, StringHelper.concatAll(Int32Parser.toStr((int) numericProperty2.getValue()), ","));
            NumericProperty numericProperty3 = TypeHelper.castTo(styleInfo.getOptions().getOption(329), NumericProperty.class);
            if (numericProperty3 != null)
                coordinates = StringHelper.concat(coordinates, StringHelper.concatAll(Int32Parser.toStr((int) numericProperty3.getValue()), ","));
            NumericProperty numericProperty4 = TypeHelper.castTo(styleInfo.getOptions().getOption(330), NumericProperty.class);
            if (numericProperty4 != null)
                coordinates = StringHelper.concat(coordinates, StringHelper.concatAll(Int32Parser.toStr((int) numericProperty4.getValue()), ","));
            NumericProperty numericProperty5 = TypeHelper.castTo(styleInfo.getOptions().getOption(331), NumericProperty.class);
            if (numericProperty5 != null)
                coordinates = StringHelper.concat(coordinates, StringHelper.concatAll(Int32Parser.toStr((int) numericProperty5.getValue()), ","));
            NumericProperty numericProperty6 = TypeHelper.castTo(styleInfo.getOptions().getOption(332), NumericProperty.class);
            if (numericProperty6 != null)
                coordinates = StringHelper.concat(coordinates, StringHelper.concatAll(Int32Parser.toStr((int) numericProperty6.getValue()), ","));
            NumericProperty numericProperty7 = TypeHelper.castTo(styleInfo.getOptions().getOption(333), NumericProperty.class);
            if (numericProperty7 != null)
                coordinates = StringHelper.concat(coordinates, StringHelper.concatAll(Int32Parser.toStr((int) numericProperty7.getValue()), ","));
            NumericProperty numericProperty8 = TypeHelper.castTo(styleInfo.getOptions().getOption(334), NumericProperty.class);
            if (numericProperty8 != null)
                coordinates = StringHelper.concat(coordinates, StringHelper.concatAll(Int32Parser.toStr((int) numericProperty8.getValue()), ","));
            // Coordinates are set only when at least one option was present. The last character,
            // always the trailing comma, is dropped, so "100,200," becomes "100,200".
            if (!StringHelper.equals(coordinates, StringHelper.EMPTY))
                shapeElement.setCoordinates(StringHelper.substring(coordinates, 0, coordinates.length() - 1));
        }
        // Style and anchor are written whether or not style info exists.
        writeShapeStyle(shapeElement, shapeContext);
        AnchorWriter.write(shapeElement, shapeContext.getAnchorX(), shapeContext.getAnchorY(), shapeGroup.getVmlDrawing(), drawingContext);
        ShapeProperties shapeProperties = shapeContext.getProperties().getProperties();
        // A non-null properties object is expected to have an item table, because getItems() is
        // used here without a check.
        if (shapeProperties != null) {
            NumericProperty numericProperty1 = TypeHelper.castTo(shapeProperties.getItems().getOption(777), NumericProperty.class);
            if (numericProperty1 != null)
                shapeElement.setVariant((int) numericProperty1.getValue());
            NumericProperty numericProperty2 = TypeHelper.castTo(shapeProperties.getItems().getOption(778), NumericProperty.class);
            if (numericProperty2 != null)
                shapeElement.setAlignment((int) numericProperty2.getValue());
        }
        // A text blob adds two children and an image part, and consumes one counter value.
        if (shapeContext.getProperties().getTextBlob() != null) {
            TextboxElement textboxElement = (TextboxElement) shapeElement.getChildElement("textbox").createElement();
            // The textbox content is a literal markup string with all four insets set to zero.
            textboxElement.setValue("<v:textbox inset=\"0,0,0,0\"/>");
            DataElement dataElement = (DataElement) shapeElement.getChildElement("textdata").createElement();
            // The relationship id uses the counter before it is incremented below, so the first
            // blob from buildDrawingElement gets "rId1".
            dataElement.setValue(StringHelper.concatAll("rId", Int32Parser.toStr(numArray[0])));
            EmbeddedBlob textBlob = shapeContext.getProperties().getTextBlob();
            // The header variant is set to 4130 on the blob object held by the shape's properties
            // before it is serialized.
            textBlob.getHeader().setVariant(4130);
            // The buffer length is the sum of getSizeA and getSizeB, and the blob is written into
            // this fixed array through a binary writer.
            byte[] buffer = new byte[textBlob.getSizeA() + textBlob.getSizeB()];
            MemoryStream memoryStream = new MemoryStream(buffer);
            // The stream is disposed in finally, so it is released even if write throws. The
            // filled buffer is then used below.
            try {
                textBlob.write(new BinaryWriter(memoryStream));
            } finally {
                if (memoryStream != null)
                    memoryStream.dispose();
            }
            // The serialized bytes are stored in the group's image parts against the textdata
            // element that carries the rId.
            shapeGroup.getVmlDrawing().getImageParts().addItem(dataElement, buffer);
            numArray[0] = numArray[0] + 1;
        }
    }

    /**
     * Writes one connector shape. Its id and name come from the connector geometry, and its
     * connector type is fixed at 3. Coordinates come from options 327 to 329 only. Style comes
     * from writeShapeStyle, and the anchor is written without the VML drawing.
     */
    private static void writeConnector(ShapeElement shapeElement, Connector connector, ShapeStyleInfo shapeStyleInfo, DrawingContext drawingContext) {
        shapeElement.setId(StringHelper.concatAll("_s", UInt32Helper.formatGeneral(connector.getConnectorGeometry().getId())));
        shapeElement.setName(StringHelper.format("_x0000_s{0:D4}", new Object[]{Long.valueOf(connector.getConnectorGeometry().getId())}));
        // Connector type 3 is set for every connector passed here, whether its shape type is 1, 97
        // or 98.
        shapeElement.setConnectorType(3);
        if (shapeStyleInfo != null) {
            String coordinates = StringHelper.EMPTY;
            NumericProperty numericProperty1 = TypeHelper.castTo(shapeStyleInfo.getOptions().getOption(327), NumericProperty.class);
            if (numericProperty1 != null)
                coordinates = StringHelper.concat(coordinates, StringHelper.concatAll(Int32Parser.toStr((int) numericProperty1.getValue()), ","));
            NumericProperty numericProperty2 = TypeHelper.castTo(shapeStyleInfo.getOptions().getOption(328), NumericProperty.class);
            if (numericProperty2 != null)
                coordinates = StringHelper.concat(coordinates, StringHelper.concatAll(Int32Parser.toStr((int) numericProperty2.getValue()), ","));
            NumericProperty numericProperty3 = TypeHelper.castTo(shapeStyleInfo.getOptions().getOption(329), NumericProperty.class);
            if (numericProperty3 != null)
                coordinates = StringHelper.concat(coordinates, StringHelper.concatAll(Int32Parser.toStr((int) numericProperty3.getValue()), ","));
            // The same trailing-comma trim as in writeShape, over at most three values.
            if (!StringHelper.equals(coordinates, StringHelper.EMPTY))
                shapeElement.setCoordinates(StringHelper.substring(coordinates, 0, coordinates.length() - 1));
        }
        writeShapeStyle(shapeElement, connector);
        AnchorWriter.write(shapeElement, connector.getAnchorX(), connector.getAnchorY(), drawingContext);
    }

    /**
     * Writes a connector as a line element. Its style carries only position, rotation and flip,
     * with no left, top, width or height. Origin and path come from the layout minimum and the
     * connector size, scaled to EMUs.
     */
    private static void writeLine(ShapeElement shapeElement, Connector connector, ShapeStyleInfo shapeStyleInfo, DrawingContext drawingContext) {
        shapeElement.setId(StringHelper.concatAll("_s", UInt32Helper.formatGeneral(connector.getConnectorGeometry().getId())));
        shapeElement.setName(StringHelper.format("_x0000_s{0:D4}", new Object[]{Long.valueOf(connector.getConnectorGeometry().getId())}));
        LayoutState route = connector.getLayout();
        PathDataBuilder pathDataBuilder = new PathDataBuilder("position:absolute");
        // Rotation is written only when it is a number and non-zero, using XML float form.
        if (!DoubleHelper.isNaN(route.getRow()) && route.getRow() != 0)
            pathDataBuilder.append(";rotation:{0}", new Object[]{XmlConvert.toXmlFloat(route.getRow())});
        // Horizontal mode 1 adds "x" and vertical mode 1 adds "y", so both together give
        // ";flip:xy".
        if (route.getHorizontalMode() == 1 || route.getVerticalMode() == 1) {
            pathDataBuilder.appendRaw(";flip:");
            if (route.getHorizontalMode() == 1)
                pathDataBuilder.appendRaw("x");
            if (route.getVerticalMode() == 1)
                pathDataBuilder.appendRaw("y");
        }
        shapeElement.setStyle(pathDataBuilder.toString());
        // The origin is the layout minimum times 12700, rounded to 14 digits. For example, a
        // minimum of (2, 3) gives values 25400 and 38100.
        shapeElement.setOrigin(StringHelper.concatAll(XmlConvert.toXmlDouble(TypeHelper.roundTo(
                route.getMin().x * 12700, 14)), ",", XmlConvert.toXmlDouble(TypeHelper.roundTo(
                route.getMin().y * 12700, 14))));
        // The path is the vector returned by subtract(min, size), scaled by 12700 and written as
        // two rounded XML doubles.
        DoubleVector2 doubleVector2 = DoubleVector2.scale(DoubleVector2.subtract(route.getMin(), connector.getSize()), 12700).asVector2();
        shapeElement.setPath(StringHelper.concatAll(XmlConvert.toXmlDouble(TypeHelper.roundTo(doubleVector2.x, 14)), ",", XmlConvert.toXmlDouble(TypeHelper.roundTo(doubleVector2.y, 14))));
        AnchorWriter.write(shapeElement, connector.getAnchorX(), connector.getAnchorY(), drawingContext);
    }

    /**
     * Builds the style string that starts with "position:absolute". Left and top come from the
     * layout minimum, and width and height from the size, each times 12700. For example, minimum
     * (1, 2) and size (3, 4) give left 12700, top 25400, width 38100 and height 50800. Rotation
     * and flip follow, then text settings for leader-line shapes.
     */
    private static void writeShapeStyle(ShapeElement shapeElement, ShapeContext shapeContext) {
        LayoutState layout = shapeContext.getLayout();
        DoubleVector2 doubleVector2 = shapeContext.getSize().asVector2();
        PathDataBuilder pathDataBuilder = new PathDataBuilder("position:absolute");
        // Each component is checked for NaN on its own. An unknown position or size part is left
        // out, and the rest of the style is still written.
        if (!DoubleHelper.isNaN(layout.getMin().x))
            pathDataBuilder.append(";left:{0}", new Object[]{XmlConvert.toXmlDouble(TypeHelper.roundTo(
                    Double.valueOf(layout.getMin().x * 12700), 14))});
        if (!DoubleHelper.isNaN(layout.getMin().y))
            pathDataBuilder.append(";top:{0}", new Object[]{XmlConvert.toXmlDouble(TypeHelper.roundTo(
                    Double.valueOf(layout.getMin().y * 12700), 14))});
        if (!DoubleHelper.isNaN(doubleVector2.x))
            pathDataBuilder.append(";width:{0}", new Object[]{XmlConvert.toXmlDouble(TypeHelper.roundTo(
                    Double.valueOf(doubleVector2.x * 12700), 14))});
        if (!DoubleHelper.isNaN(doubleVector2.y))
            pathDataBuilder.append(";height:{0}", new Object[]{XmlConvert.toXmlDouble(TypeHelper.roundTo(
                    Double.valueOf(doubleVector2.y * 12700), 14))});
        // A rotation of zero is omitted, as is a NaN rotation.
        if (!DoubleHelper.isNaN(layout.getRow()) && layout.getRow() != 0)
            pathDataBuilder.append(";rotation:{0}", new Object[]{XmlConvert.toXmlFloat(layout.getRow())});
        if (layout.getHorizontalMode() == 1 || layout.getVerticalMode() == 1) {
            pathDataBuilder.appendRaw(";flip:");
            if (layout.getHorizontalMode() == 1)
                pathDataBuilder.appendRaw("x");
            if (layout.getVerticalMode() == 1)
                pathDataBuilder.appendRaw("y");
        }
        // Text-related parts are added only for leader-line shapes that have a text style holder.
        if (TypeHelper.isInstance(shapeContext, LeaderLinesShapeImpl.class) && ((LeaderLinesShapeImpl) shapeContext).getTextStyleHolder() != null) {
            TableStyle tableStyle = ((LeaderLinesShapeImpl) shapeContext).getTextStyleHolder().getTableStyle();
            // Border style 0 adds ";mso-wrap-style:none".
            if (tableStyle.getBorderStyle() == 0)
                pathDataBuilder.appendRaw(";mso-wrap-style:none");
            // Line style 1 adds a middle text anchor and 2 a bottom anchor; any other value adds
            // no anchor.
            switch (tableStyle.getLineStyle()) {
                case 1: {
                    pathDataBuilder.appendRaw(";v-text-anchor:middle");
                    break;
                }
                case 2: {
                    pathDataBuilder.appendRaw(";v-text-anchor:bottom");
                    break;
                }
            }
        }
        // The finished string replaces the element's style in one call.
        shapeElement.setStyle(pathDataBuilder.toString());
    }

    /**
     * Emits the "_x0000_t75" template with a 21600 by 21600 coordinate space, a path, a stroke,
     * twelve formulas, a path element and a lock. It does nothing when the name list already holds
     * that id.
     */
    private static void writePictureShapeType(DrawingElement drawingElement, GenericList<String> genericList) {
        if (genericList.containsItem("_x0000_t75"))
            return;
        ShapeType shapeType = (ShapeType) drawingElement.getChildElement("shapetype").createElement();
        shapeType.setCoordinates("21600,21600");
        shapeType.setId("_x0000_t75");
        shapeType.setWidth(75);
        shapeType.setVariantA(2);
        shapeType.setPath("m@4@5l@4@11@9@11@9@5xe");
        shapeType.setFlagsA(2);
        shapeType.setModeA(2);
        ((StrokeElement) shapeType.getChildElement("stroke").createElement()).setVariant((byte) 2);
        FormulasElement formulasElement = (FormulasElement) shapeType.getChildElement("formulas").createElement();
        // Formulas are added in order, and later ones and the path refer to earlier results by
        // zero-based "@n" position. Because of this, their order must not change; "@4" in the path
        // is the fifth entry, "prod @3 21600 pixelWidth".
        formulasElement.getItems().setValue("if lineDrawn pixelLineWidth 0");
        formulasElement.getItems().setValue("sum @0 1 0");
        formulasElement.getItems().setValue("sum 0 0 @1");
        formulasElement.getItems().setValue("prod @2 1 2");
        formulasElement.getItems().setValue("prod @3 21600 pixelWidth");
        formulasElement.getItems().setValue("prod @3 21600 pixelHeight");
        formulasElement.getItems().setValue("sum @0 0 1");
        formulasElement.getItems().setValue("prod @6 1 2");
        formulasElement.getItems().setValue("prod @7 21600 pixelWidth");
        formulasElement.getItems().setValue("sum @8 21600 0");
        formulasElement.getItems().setValue("prod @7 21600 pixelHeight");
        formulasElement.getItems().setValue("sum @10 21600 0");
        PathElement pathElement = (PathElement) shapeType.getChildElement("path").createElement();
        pathElement.setModeA(2);
        pathElement.setFlagsA(1);
        pathElement.setType(2);
        LockElement lockElement = (LockElement) shapeType.getChildElement("lock").createElement();
        lockElement.setVariant(2);
        lockElement.setModeA(1);
        // The id is recorded only after the template is fully built, so later calls sharing this
        // list skip it.
        genericList.addItem("_x0000_t75");
    }

    /**
     * Emits the "_x0000_t32" template, whose path runs from the origin to the opposite corner. It
     * has no stroke or formulas and is skipped when the id is already listed.
     */
    private static void writeStraightShapeType(DrawingElement drawingElement, GenericList<String> genericList) {
        if (genericList.containsItem("_x0000_t32"))
            return;
        ShapeType shapeType = (ShapeType) drawingElement.getChildElement("shapetype").createElement();
        shapeType.setCoordinates("21600,21600");
        shapeType.setId("_x0000_t32");
        shapeType.setWidth(32);
        shapeType.setFlagA(1);
        shapeType.setPath("m,l21600,21600e");
        shapeType.setFlagsA(2);
        PathElement pathElement = (PathElement) shapeType.getChildElement("path").createElement();
        pathElement.setFlagA(1);
        pathElement.setVariant(2);
        pathElement.setType(1);
        LockElement lockElement = (LockElement) shapeType.getChildElement("lock").createElement();
        lockElement.setVariant(2);
        lockElement.setModeB(1);
        genericList.addItem("_x0000_t32");
    }

    /**
     * Emits the "_x0000_t33" template. It has the same path, lock and flag settings as
     * "_x0000_t32" apart from its path string, and it adds a stroke child.
     */
    private static void writeElbowShapeType(DrawingElement drawingElement, GenericList<String> genericList) {
        if (genericList.containsItem("_x0000_t33"))
            return;
        ShapeType shapeType = (ShapeType) drawingElement.getChildElement("shapetype").createElement();
        shapeType.setCoordinates("21600,21600");
        shapeType.setId("_x0000_t33");
        shapeType.setWidth(33);
        shapeType.setFlagA(1);
        shapeType.setPath("m,l21600,r,21600e");
        shapeType.setFlagsA(2);
        ((StrokeElement) shapeType.getChildElement("stroke").createElement()).setVariant((byte) 2);
        PathElement pathElement = (PathElement) shapeType.getChildElement("path").createElement();
        pathElement.setFlagA(1);
        pathElement.setVariant(2);
        pathElement.setType(1);
        LockElement lockElement = (LockElement) shapeType.getChildElement("lock").createElement();
        lockElement.setVariant(2);
        lockElement.setModeB(1);
        genericList.addItem("_x0000_t33");
    }

    /**
     * Emits the "_x0000_t34" template with one adjust value, exposed to the path through "val #0"
     * and moved by a single handle.
     */
    private static void writeCurvedShapeType(DrawingElement drawingElement, GenericList<String> genericList) {
        if (genericList.containsItem("_x0000_t34"))
            return;
        ShapeType shapeType = (ShapeType) drawingElement.getChildElement("shapetype").createElement();
        shapeType.setCoordinates("21600,21600");
        shapeType.setId("_x0000_t34");
        shapeType.setWidth(34);
        shapeType.setFlagA(1);
        // The default adjust of 10800 flows into @0 through "val #0". The path's @0 points
        // therefore sit at x = 10800, halfway across the 21600 width.
        shapeType.setAdj("10800");
        shapeType.setPath("m,l@0,0@0,21600,21600,21600e");
        shapeType.setFlagsA(2);
        ((StrokeElement) shapeType.getChildElement("stroke").createElement()).setVariant((byte) 2);
        ((FormulasElement) shapeType.getChildElement("formulas").createElement()).getItems().setValue("val #0");
        PathElement pathElement = (PathElement) shapeType.getChildElement("path").createElement();
        pathElement.setFlagA(1);
        pathElement.setVariant(2);
        pathElement.setType(1);
        ((HandlesElement) shapeType.getChildElement("handles").createElement()).getItemsB().setValue("#0,center");
        LockElement lockElement = (LockElement) shapeType.getChildElement("lock").createElement();
        lockElement.setVariant(2);
        lockElement.setModeB(1);
        genericList.addItem("_x0000_t34");
    }

    /**
     * Emits the "_x0000_t8" template with a default adjust of 5400 and thirteen formulas that feed
     * the path and the path element's values.
     */
    private static void writeTriangleShapeType(DrawingElement drawingElement, GenericList<String> genericList) {
        if (genericList.containsItem("_x0000_t8"))
            return;
        ShapeType shapeType = (ShapeType) drawingElement.getChildElement("shapetype").createElement();
        shapeType.setCoordinates("21600,21600");
        shapeType.setId("_x0000_t8");
        shapeType.setWidth(8);
        shapeType.setAdj("5400");
        // With width 21600 and adjust 5400, @0 is 5400 and @1 is 21600 - 5400 = 16200. The path
        // points are therefore (5400,21600) and (16200,21600).
        shapeType.setPath("m0,0l@0,21600@1,21600,21600,0xe");
        ((StrokeElement) shapeType.getChildElement("stroke").createElement()).setVariant((byte) 2);
        FormulasElement formulasElement = (FormulasElement) shapeType.getChildElement("formulas").createElement();
        formulasElement.getItems().setValue("val #0");
        formulasElement.getItems().setValue("sum width 0 #0");
        formulasElement.getItems().setValue("prod #0 1 2");
        formulasElement.getItems().setValue("sum width 0 @2");
        formulasElement.getItems().setValue("mid #0 width");
        formulasElement.getItems().setValue("mid @1 0");
        formulasElement.getItems().setValue("prod height width #0");
        formulasElement.getItems().setValue("prod @6 1 2");
        formulasElement.getItems().setValue("sum height 0 @7");
        formulasElement.getItems().setValue("prod width 1 2");
        formulasElement.getItems().setValue("sum #0 0 @9");
        formulasElement.getItems().setValue("if @10 @8 0");
        formulasElement.getItems().setValue("if @10 @7 height");
        PathElement pathElement = (PathElement) shapeType.getChildElement("path").createElement();
        pathElement.setFlagsA(1);
        pathElement.setType(4);
        // These values follow the adjust value through the formulas. With the default 5400, @2 is
        // 2700 and @3 is 21600 - 2700 = 18900.
        pathElement.setId("@3,10800;10800,21600;@2,10800;10800,0");
        pathElement.setValue("1800,1800,19800,19800;4500,4500,17100,17100;7200,7200,14400,14400");
        HandlesElement handlesElement = (HandlesElement) shapeType.getChildElement("handles").createElement();
        handlesElement.getItemsB().setValue("#0,bottomRight");
        handlesElement.getItemsB().setId("0,10800");
        genericList.addItem("_x0000_t8");
    }

    /**
     * Emits the "_x0000_t23" template, with a default adjust of 5400, six formulas and a path made
     * of two closed subpaths.
     */
    private static void writeDonutShapeType(DrawingElement drawingElement, GenericList<String> genericList) {
        if (genericList.containsItem("_x0000_t23"))
            return;
        ShapeType shapeType = (ShapeType) drawingElement.getChildElement("shapetype").createElement();
        shapeType.setCoordinates("21600,21600");
        shapeType.setId("_x0000_t23");
        shapeType.setWidth(23);
        shapeType.setAdj("5400");
        // The inner subpath uses @0, @1 and @2. With the default 5400 and a 21600 square, these
        // are 5400, 16200 and 16200.
        shapeType.setPath("m0,10800qy10800,,21600,10800,10800,21600,,10800xm@0,10800qy10800@2@1,10800,10800@0@0,10800xe");
        FormulasElement formulasElement = (FormulasElement) shapeType.getChildElement("formulas").createElement();
        formulasElement.getItems().setValue("val #0");
        formulasElement.getItems().setValue("sum width 0 #0");
        formulasElement.getItems().setValue("sum height 0 #0");
        formulasElement.getItems().setValue("prod @0 2929 10000");
        formulasElement.getItems().setValue("sum width 0 @3");
        formulasElement.getItems().setValue("sum height 0 @3");
        PathElement pathElement = (PathElement) shapeType.getChildElement("path").createElement();
        pathElement.setType(4);
        pathElement.setId("10800,0;3163,3163;0,10800;3163,18437;10800,21600;18437,18437;21600,10800;18437,3163");
        pathElement.setValue("3163,3163,18437,18437");
        HandlesElement handlesElement = (HandlesElement) shapeType.getChildElement("handles").createElement();
        handlesElement.getItemsB().setValue("#0,center");
        handlesElement.getItemsB().setId("0,10800");
        genericList.addItem("_x0000_t23");
    }

    private static void writeCurvedConnectorShapeType(DrawingElement drawingElement, GenericList<String> genericList) {
        if (genericList.containsItem("_x0000_t42"))
            return;
        ShapeType shapeType = (ShapeType) drawingElement.getChildElement("shapetype").createElement();
        shapeType.setCoordinates("21600,21600");
        shapeType.setId("_x0000_t42");
        shapeType.setWidth(42);
        shapeType.setAdj("-10080,24300,-3600,4050,-1800,4050");
        // With the default adjusts, the first subpath runs from (@0,@1) = (-10080,24300) through
        // (-3600,4050) to (-1800,4050). The second subpath traces the 21600 square.
        shapeType.setPath("m@0@1l@2@3@4@5nfem0,0l21600,,21600,21600,,21600nsxe");
        ((StrokeElement) shapeType.getChildElement("stroke").createElement()).setVariant((byte) 2);
        FormulasElement formulasElement = (FormulasElement) shapeType.getChildElement("formulas").createElement();
        formulasElement.getItems().setValue("val #0");
        formulasElement.getItems().setValue("val #1");
        formulasElement.getItems().setValue("val #2");
        formulasElement.getItems().setValue("val #3");
        formulasElement.getItems().setValue("val #4");
        formulasElement.getItems().setValue("val #5");
        PathElement pathElement = (PathElement) shapeType.getChildElement("path").createElement();
        pathElement.setFlagA(1);
        pathElement.setFlagsA(1);
        pathElement.setModeA(2);
        pathElement.setType(4);
        pathElement.setId("@0,@1;10800,0;10800,21600;0,10800;21600,10800");
        // One handle is added per adjust pair, moving #0/#1, #2/#3 and #4/#5 together.
        HandlesElement handlesElement = (HandlesElement) shapeType.getChildElement("handles").createElement();
        handlesElement.getItemsB().setValue("#0,#1");
        handlesElement.getItemsB().setValue("#2,#3");
        handlesElement.getItemsB().setValue("#4,#5");
        // The id is recorded after the template is complete, which stops it being emitted again
        // for this name list.
        genericList.addItem("_x0000_t42");
    }
}
