/*
 * Builds VML markup in the drawing document of a VmlDrawingAllocator, one shape element per OLE
 * object frame or control. Each writer first calls ensureShapeType, so the new shape can point at
 * a shapetype through a "#id" reference. It then numbers the shape from the resource cache's
 * nextLineIndex counter and builds an absolute-position style string from the frame geometry,
 * skipping NaN values. Fill, stroke, image links, lock flags and recolor entries follow as
 * attributes or child elements. Images and pattern blobs are linked through relationships created
 * on the VML package part. All members are static, and the only state they touch is what is passed
 * in.
 */
package com.aspose.slides;

import com.aspose.slides.binaryio.BinaryUtils;
import com.aspose.slides.chartxml.RecolorElement;
import com.aspose.slides.chartxml.RecolorInfoEntry;
import com.aspose.slides.dom.MarkupCompatibilityDocument;
import com.aspose.slides.dom.StyledElement;
import com.aspose.slides.opc.PackagePart;
import com.aspose.slides.p6a2feef8.convert.DoubleUtils;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

import java.util.Iterator;

/**
 * Provides methods to write to VML shapes.
 */
class VmlShapeWriter {
    /**
     * Shape, shapetype, fill and imagedata elements use the VML namespace, relid, spid and lock
     * use the office namespace, and recolor info uses the powerpoint namespace.
     */
    private static final String VML_NS = "urn:schemas-microsoft-com:vml";
    private static final String OFFICE_NS = "urn:schemas-microsoft-com:office:office";
    private static final String POWERPOINT_NS = "urn:schemas-microsoft-com:office:powerpoint";

    /**
     * Returns a value indicating whether the specified slide VML markup contains shape.
     *
     * @param vmlDocument VML markup document.
     * @return Boolean value indicating whether the specified slide VML markup contains shape.
     */
    public static boolean hasVmlShape(MarkupCompatibilityDocument vmlDocument) {
        return ((StyledElement) vmlDocument.getDocumentElement()).getChildByName("shape", VML_NS) != null;
    }

    /**
     * Writes a VML shape for the specified OLE object frame.
     *
     * @param frame      Ole object frame.
     * @param vmlDrawing VML drawing to write to.
     * @return Identifier of the written shape.
     */
    public static String writeOleObjectShape(IOleObjectFrame frame, VmlDrawingAllocator vmlDrawing) {
        MarkupCompatibilityDocument vmlDocument = vmlDrawing.getVmlDrawing();
        PackagePart vmlPart = vmlDrawing.getVmlPart();
        IShapeFrame frame2 = frame.getFrame();
        PresentationResourceCache resourceCache = vmlDrawing.getOwner();
        // The shapetype must exist before the shape, because the shape's type attribute holds "#"
        // followed by its id.
        String text1 = ensureShapeType(vmlDocument);
        StyledElement vmlShapeData = ((StyledElement) vmlDocument.getDocumentElement()).appendNewChild("shape", VML_NS);
        // Each call advances the cache counter, so shapes written in turn get distinct ids. D4
        // pads to at least four digits: an index of 7 gives _x0000_s0007.
        String text2 = StringHelper.format("_x0000_s{0:D4}", resourceCache.nextLineIndex());
        vmlShapeData.setAttributeValue("id", "", text2);
        vmlShapeData.setAttributeValue("type", "", StringHelper.concat("#", text1));
        // Pieces are appended in a fixed order (left, top, width, height, then optional rotation
        // and flip), each separated by a semicolon.
        TextBuilder textBuilder = new TextBuilder("position:absolute");
        if (!FloatUtil.isNaN(frame2.getX())) {
            textBuilder.appendFormat(";left:{0}pt", ValueFactory.formatCoordinate(frame2.getX()));
        }
        if (!FloatUtil.isNaN(frame2.getY())) {
            textBuilder.appendFormat(";top:{0}pt", ValueFactory.formatCoordinate(frame2.getY()));
        }

        if (!FloatUtil.isNaN(frame2.getWidth())) {
            textBuilder.appendFormat(";width:{0}pt", ValueFactory.formatCoordinate(frame2.getWidth()));
        }

        if (!FloatUtil.isNaN(frame2.getHeight())) {
            textBuilder.appendFormat(";height:{0}pt", ValueFactory.formatCoordinate(frame2.getHeight()));
        }

        // A rotation of zero is left out as well as NaN.
        if (!FloatUtil.isNaN(frame2.getRotation()) && frame2.getRotation() != 0.0f) {
            textBuilder.appendFormat(";rotation:{0}", ValueFactory.formatCoordinate(frame2.getRotation()));
        }

        // A flip value of 1 marks a flipped axis. With both flipped, the style ends in ";flip: x
        // y".
        if (frame2.getFlipH() == 1 || frame2.getFlipV() == 1) {
            textBuilder.append(";flip:");
            if (frame2.getFlipH() == 1) {
                textBuilder.append(" x");
            }

            if (frame2.getFlipV() == 1) {
                textBuilder.append(" y");
            }
        }

        vmlShapeData.setAttribute("style", textBuilder.toString());
        // writeFill runs before imagedata is appended, so any fill child comes ahead of imagedata
        // in the shape.
        writeFill(frame.getSlide(), vmlShapeData, vmlPart, frame.getLineFormat(), frame.getFillFormat(), resourceCache);
        // The fallback image becomes a relationship target of the VML part, and only its
        // relationship id is stored on imagedata.
        vmlShapeData.appendNewChild("imagedata", VML_NS).setStringAttr("relid", OFFICE_NS,
                vmlPart.getRelationships().getOrCreateRelationship(resourceCache
                        .getImageResource(getOleFallbackImage(frame, resourceCache))).getId());
        writeShapeLock(vmlShapeData, frame.getShapeLock());
        // The frame must be an OleObjectFrame instance, or this cast throws ClassCastException.
        RecolorElement recolorInfo = ((OleObjectFrame) frame).getOleObjectData().getRecolorElement();
        if (recolorInfo != null && recolorInfo.getEntries().length > 0) {
            StyledElement childElem = vmlShapeData.appendNewChild("recolorinfo", POWERPOINT_NS);
            // recolorstate is written only for states 1 and 3; any other state leaves the
            // attribute off.
            if (recolorInfo.getRecolorState() == 1
                    || recolorInfo.getRecolorState() == 3) {
                childElem.setAttribute("recolorstate", "t");
            }

            // numcolors always equals the entry count, and one recolorinfoentry is added per entry
            // in array order.
            childElem.setIntAttr("numcolors", "", recolorInfo.getEntries().length);

            for (RecolorInfoEntry entry : recolorInfo.getEntries()) {
                StyledElement infoEntryElem = childElem.appendNewChild("recolorinfoentry", POWERPOINT_NS);
                infoEntryElem.setAttributeValue("tocolor", "", entry.getToColor());
                infoEntryElem.setAttributeValue("fromcolor", "", entry.getFromColor());
            }
        }

        // Returns the full generated id such as _x0000_s0007, whereas writeControlShape returns
        // only the padded number.
        return text2;
    }

    /**
     * When the substitute picture has no image, the first image of the presentation's collection
     * is used instead.
     */
    private static IPPImage getOleFallbackImage(IOleObjectFrame oleObjectFrame, PresentationResourceCache resourceCache) {
        if (oleObjectFrame.getSubstitutePictureFormat().getPicture().getImage() == null) {
            ImageCollection images = (ImageCollection) resourceCache.getPresentation().getImages();
            return images.getFirstImage();
        } else {
            return oleObjectFrame.getSubstitutePictureFormat().getPicture().getImage();
        }
    }

    public static String writeControlShape(IControl control, VmlDrawingAllocator vmlDrawing) {
        ((Control) control).refresh();
        // refresh runs before any value of the control is read. The control must be a Control
        // instance for the cast.
        PresentationResourceCache resourceCache = vmlDrawing.getOwner();
        MarkupCompatibilityDocument vmlDocument = vmlDrawing.getVmlDrawing();
        PackagePart vmlPart = vmlDrawing.getVmlPart();
        String shapeTypeId = ensureShapeType(vmlDocument);
        StyledElement vmlShapeData = ((StyledElement) vmlDocument.getDocumentElement()).appendNewChild("shape", VML_NS);
        String shapeNumber = IntConverter.formatInt(resourceCache.nextLineIndex(), "D4");
        String shapeId = StringHelper.format("_x0000_s{0}", shapeNumber);
        // The id attribute carries the control name, and the generated _x0000_s id goes to o:spid
        // instead.
        vmlShapeData.setAttributeValue("id", "", control.getName());
        vmlShapeData.setAttributeValue("spid", OFFICE_NS, shapeId);
        vmlShapeData.setAttributeValue("type", "", StringHelper.concat("#", shapeTypeId));
        TextBuilder textBuilder = new TextBuilder("position:absolute");
        if (!FloatUtil.isNaN(control.getFrame().getX())) {
            textBuilder.appendFormat(";left:{0}pt", ValueFactory.formatCoordinate(control.getFrame().getX()));
        }

        if (!FloatUtil.isNaN(control.getFrame().getY())) {
            textBuilder.appendFormat(";top:{0}pt", ValueFactory.formatCoordinate(control.getFrame().getY()));
        }

        if (!FloatUtil.isNaN(control.getFrame().getWidth())) {
            textBuilder.appendFormat(";width:{0}pt", ValueFactory.formatCoordinate(control.getFrame().getWidth()));
        }

        if (!FloatUtil.isNaN(control.getFrame().getHeight())) {
            textBuilder.appendFormat(";height:{0}pt", ValueFactory.formatCoordinate(control.getFrame().getHeight()));
        }

        if (!FloatUtil.isNaN(control.getFrame().getRotation()) && control.getFrame().getRotation() != 0.0f) {
            textBuilder.appendFormat(";rotation:{0}", ValueFactory.formatCoordinate(control.getFrame().getRotation()));
        }

        // No leading spaces here: horizontal only gives "flip:x", vertical only gives "flip:y",
        // and both give "flip:x y".
        if (control.getFrame().getFlipH() == 1 || control.getFrame().getFlipV() == 1) {
            textBuilder.append(";flip:");
            if (control.getFrame().getFlipH() == 1) {
                textBuilder.append("x");
                if (control.getFrame().getFlipV() == 1) {
                    textBuilder.append(" y");
                }
            } else {
                textBuilder.append("y");
            }
        }

        vmlShapeData.setAttribute("style", textBuilder.toString());
        // imagedata is always appended, but it gets a relid only when the substitute picture has
        // an image.
        StyledElement imagedataElem = vmlShapeData.appendNewChild("imagedata", VML_NS);
        if (control.getSubstitutePictureFormat().getPicture().getImage() != null) {
            imagedataElem.setStringAttr("relid", OFFICE_NS,
                    vmlPart.getRelationships().getOrCreateRelationship(resourceCache
                            .getImagePart(control.getSubstitutePictureFormat()
                                    .getPicture().getImage())).getId());
        }
        // Returns the padded number alone, for example "0007".
        return shapeNumber;
    }

    // Reuses an existing fill- and stroke-capable shape type, or appends a new one numbered above the highest found.
    private static String ensureShapeType(MarkupCompatibilityDocument vmlDocument) {
        // Starts at 74, so a newly created shapetype is numbered at least 75. Only shapetypes
        // scanned before the loop returns raise the maximum.
        int maxShapeType = 74;
        Iterator iterator = vmlDocument.getDocumentElement().getChildNodes().iterator();

        while (iterator.hasNext()) {
            XmlNode node = (XmlNode) iterator.next();
            // The null check skips child nodes that the cast does not turn into a StyledElement.
            StyledElement shapeTypeElem = ValueConverter.cast(node, StyledElement.class);
            if (shapeTypeElem != null && "shapetype".equals(shapeTypeElem.getLocalName())
                    && VML_NS.equals(shapeTypeElem.getNamespaceURI())) {
                StyledElement path = shapeTypeElem.getChildByName("path", VML_NS);
                String shapeTypeId = shapeTypeElem.getStringAttr("id", "");
                if (shapeTypeId != null && !"".equals(shapeTypeId)) {
                    if (StringHelper.startsWith(shapeTypeId, "_x0000_t")) {
                        // Offset 8 is the length of "_x0000_t", so the rest of the id is the
                        // candidate number.
                        String maxShapeTypeVal = StringHelper.substring(shapeTypeId, 8);
                        // An id with a non-decimal suffix does not raise the maximum, but it can
                        // still be reused below.
                        if (BinaryUtils.isDecimalString(maxShapeTypeVal)) {
                            int shapeTypeNumber = IntConverter.parseInt(maxShapeTypeVal);
                            if (shapeTypeNumber > maxShapeType) {
                                maxShapeType = shapeTypeNumber;
                            }
                        }
                    }

                    // A missing fillok or strokeok counts as true. Example: _x0000_t75 with
                    // fillok="f" is skipped after raising the maximum to 75, and a following
                    // _x0000_t202 with no path child is returned.
                    if (path == null || (path.getBooleanAttr("fillok", "", true) && path.getBooleanAttr("strokeok", "", true))) {
                        return shapeTypeId;
                    }
                }
            }
        }

        // If every shapetype is rejected, for example _x0000_t75 and _x0000_t202, this creates
        // _x0000_t203, and spt gets the same number.
        String shapeTypeId = StringHelper.formatNumber("_x0000_t", maxShapeType + 1);
        StyledElement shapeTypeElem = ((StyledElement) vmlDocument.getDocumentElement())
                .appendNewChild("shapetype", VML_NS);
        shapeTypeElem.setAttributeValue("coordsize", "", "21600,21600");
        shapeTypeElem.setAttributeValue("id", "", shapeTypeId);
        shapeTypeElem.setIntAttr("spt", OFFICE_NS, maxShapeType + 1);
        shapeTypeElem.setAttributeValue("preferrelative", OFFICE_NS, "t");
        shapeTypeElem.setAttributeValue("path", "", "m@4@5l@4@11@9@11@9@5xe");
        shapeTypeElem.setAttributeValue("filled", "", "f");
        shapeTypeElem.setAttributeValue("stroked", "", "f");
        // The template's {0} and {1} become the prefixes the element resolves for the VML and
        // office namespaces, so the inner markup matches the document's own declarations.
        shapeTypeElem.setInnerXml(StringHelper.format(shapeTypeTemplate, shapeTypeElem.getPrefixOfNamespace(VML_NS),
                shapeTypeElem.getPrefixOfNamespace(OFFICE_NS)));
        return shapeTypeId;
    }

    /**
     * For color type 3 with scheme color 12, RGB is first copied from ColorValue.getRgb() into the
     * format and the color is read from it. Type 3 and scheme 12 are then set again, so the format
     * keeps the values checked on entry. Every other case reads getColor directly.
     */
    public static ColorValue resolveColor(IColorFormat colorFormat, ColorValue baseColor) {
        if (colorFormat.getColorType() == 3 && colorFormat.getSchemeColor() == 12) {
            colorFormat.setR(ColorValue.getRgb().getR());
            colorFormat.setG(ColorValue.getRgb().getG());
            colorFormat.setB(ColorValue.getRgb().getB());
            ColorValue color = ColorValue.fromInt(colorFormat.getColor()).copy();
            colorFormat.setColorType(3);
            colorFormat.setSchemeColor(12);
            return color;
        } else {
            return ColorValue.fromInt(colorFormat.getColor());
        }
    }

    public static void writeFill(IBaseSlide slide, StyledElement styledElement, PackagePart vmlPart, ILineFormat lineFormat, IFillFormat fillFormat, PresentationResourceCache resourceCache) {
        switch (fillFormat.getFillType()) {
            case 1:
                // Only the low 8 bits of alpha are compared. Any alpha below 255, such as 128,
                // puts a fill child with opacity on the shape; fully opaque colors become filled
                // and fillcolor attributes on the shape itself.
                if ((resolveColor(fillFormat.getSolidFillColor(), ColorValue.black().copy()).getAlpha() & 255) < 255) {
                    StyledElement fillElement = styledElement.appendNewChild("fill", VML_NS);
                    fillElement.setAttributeValue("on", "", "t");
                    fillElement.setAttributeValue("type", "", "solid");
                    writeColorAndOpacity(fillElement, fillFormat.getSolidFillColor(), slide, "color", "opacity");
                } else {
                    styledElement.setAttributeValue("filled", "", "t");
                    writeColorAttribute(styledElement, fillFormat.getSolidFillColor(), slide, "fillcolor");
                }
                break;
            case 2: {
                StyledElement fillElement = styledElement.appendNewChild("fill", VML_NS);
                fillElement.setAttributeValue("on", "", "t");
                IGradientFormat gradientFormat = fillFormat.getGradientFormat();
                // A gradient shape other than 0 or -1 becomes a radial fill, whose focus position
                // and size come from the four components of the gradient's color data.
                if (gradientFormat.getGradientShape() != 0 && gradientFormat.getGradientShape() != -1) {
                    fillElement.setAttributeValue("type", "", "gradientRadial");
                    fillElement.setAttribute("focusposition", StringHelper.format("{0},{1}", ValueFactory.formatCoordinate(((GradientFormat) gradientFormat).getColorData().getFirstComponent()), ValueFactory.formatCoordinate(((GradientFormat) gradientFormat).getColorData().getSecondComponent())));
                    fillElement.setAttribute("focussize", StringHelper.format("{0},{1}", ValueFactory.formatCoordinate(((GradientFormat) gradientFormat).getColorData().getThirdComponent()), ValueFactory.formatCoordinate(((GradientFormat) gradientFormat).getColorData().getFourthComponent())));
                } else {
                    fillElement.setAttributeValue("type", "", "gradient");
                    fillElement.setAttributeValue("rotate", "", fillFormat.getRotateWithShape() == 1 ? "t" : "f");
                    fillElement.setAttributeValue("angle", "", ValueFactory.formatCoordinate(gradientFormat.getLinearGradientAngle()));
                }

                // With one or two stops, "linear sigma" is set only when the first stop sits at 0
                // and the last at 1. With more stops, a colors list is built instead, for example
                // three stops at 0, 0.5 and 1 give "p0 c0; p1 c1; p2 c2".
                if (gradientFormat.getGradientStops().size() > 0) {
                    if (gradientFormat.getGradientStops().size() <= 2) {
                        if (gradientFormat.getGradientStops().get_Item(0).getPosition() == 0.0f && gradientFormat.getGradientStops().get_Item(gradientFormat.getGradientStops().size() - 1).getPosition() == 1.0f) {
                            fillElement.setAttributeValue("method", "", "linear sigma");
                        }
                    } else {
                        TextBuilder stringBuilder = new TextBuilder();
                        if (gradientFormat.getGradientStops().size() > 0) {
                            stringBuilder.append(ValueFactory.formatCoordinate(gradientFormat.getGradientStops().get_Item(0).getPosition()));
                            stringBuilder.appendChar(' ');
                            stringBuilder.append(gradientFormat.getGradientStops().get_Item(0).getColor().toString(0));
                        }

                        for (int i = 1; i < gradientFormat.getGradientStops().size(); ++i) {
                            stringBuilder.append("; ");
                            stringBuilder.append(ValueFactory.formatCoordinate(gradientFormat.getGradientStops().get_Item(i).getPosition()));
                            stringBuilder.appendChar(' ');
                            stringBuilder.append(gradientFormat.getGradientStops().get_Item(i).getColor().toString(0));
                        }

                        fillElement.setAttributeValue("colors", "", stringBuilder.toString());
                    }

                    // color and opacity come from the first stop, and color2 and o:opacity2 from
                    // the last, so a single stop fills both pairs. With no stops, none of them is
                    // written.
                    writeColorAndOpacity(fillElement, gradientFormat.getGradientStops().get_Item(0).getColor(), slide, "color", "opacity");
                    writeColorWithOpacity(fillElement, gradientFormat.getGradientStops().get_Item(gradientFormat.getGradientStops().size() - 1).getColor(), slide, "color2", "", "opacity2", OFFICE_NS);
                }

                // focus is written for every gradient fill, whether or not stops exist.
                fillElement.setAttributeValue("focus", "", "100%");
                break;
            }
            case 3: {
                StyledElement fillElement = styledElement.appendNewChild("fill", VML_NS);
                fillElement.setAttributeValue("on", "", "t");
                fillElement.setAttributeValue("type", "", "pattern");
                // The pattern is rendered with black and ColorValue.getRgb() colors into a new
                // resource part linked by relid. The real fore and back colors are written
                // separately as color and color2.
                PackagePart pattern = resourceCache.createResourceFromBlob(((PatternFormat) fillFormat.getPatternFormat()).createPatternBlob(ColorValue.black().copy(), ColorValue.getRgb().copy()));
                fillElement.setAttributeValue("relid", OFFICE_NS, vmlPart.getRelationships().getOrCreateRelationship(pattern).getId());
                writeColorAndOpacity(fillElement, fillFormat.getPatternFormat().getForeColor(), slide, "color", "opacity");
                writeColorWithOpacity(fillElement, fillFormat.getPatternFormat().getBackColor(), slide, "color2", "", "opacity2", OFFICE_NS);
                fillElement.setAttributeValue("rotate", "", fillFormat.getRotateWithShape() == 1 ? "t" : "f");
                break;
            }
            case 4: {
                StyledElement fillElement = styledElement.appendNewChild("fill", VML_NS);
                fillElement.setAttributeValue("on", "", "t");
                // Picture fill mode 0 maps to "tile", and every other mode maps to "frame".
                fillElement.setAttributeValue("type", "", fillFormat.getPictureFillFormat().getPictureFillMode() == 0 ? "tile" : "frame");
                fillElement.setAttributeValue("relid", OFFICE_NS, vmlPart.getRelationships().getOrCreateRelationship(resourceCache.getImagePart(fillFormat.getPictureFillFormat().getPicture().getImage())).getId());
                break;
            }
            default:
                // Any other fill type adds no fill child and only marks the shape unfilled.
                styledElement.setAttributeValue("filled", "", "f");
        }

        // A line fill type other than 0 or -1 turns the stroke on. strokeweight is written only
        // for a non-NaN width, and strokecolor always comes from the line fill's solid color.
        if (lineFormat.getFillFormat().getFillType() != 0 && lineFormat.getFillFormat().getFillType() != -1) {
            if (!DoubleUtils.isNaN(lineFormat.getWidth())) {
                styledElement.setAttributeValue("strokeweight", "", StringHelper.format("{0}pt", ValueFactory.roundFloat(lineFormat.getWidth())));
            }

            styledElement.setAttributeValue("stroked", "", "t");
            writeColorAttribute(styledElement, lineFormat.getFillFormat().getSolidFillColor(), slide, "strokecolor");
        } else {
            styledElement.setAttributeValue("stroked", "", "f");
        }
    }

    public static void writeColorWithOpacity(StyledElement styledElement, IColorFormat color, IBaseSlide slide, String colorAttrName, String colorAttrNamespace, String opacityAttrName, String opacityAttrNamespace) {
        styledElement.setAttributeValue(colorAttrName, colorAttrNamespace, color.toString(0));
        // Only operations of type 5 write the opacity attribute; all other transform types are
        // ignored, and a color with none writes no opacity.
        Iterator iterator = ((ColorOperationCollection) color.getColorTransform()).operations.iterator();

        while (iterator.hasNext()) {
            ColorOperation operation = (ColorOperation) iterator.next();
            switch (operation.getOperationType()) {
                case 5:
                    // Opacity is written as a 16.16 fixed-point value.
                    int opacity = (int) (operation.getParameter() * 65536.0f);
                    styledElement.setAttributeValue(opacityAttrName, opacityAttrNamespace, StringHelper.formatNumberSuffix(opacity, "f"));
            }
        }
    }

    public static void writeColorAndOpacity(StyledElement styledElement, IColorFormat color, IBaseSlide slide, String colorAttrName, String opacityAttrName) {
        // Both attributes go into the empty namespace, unlike the color2 and opacity2 pair, whose
        // opacity is placed in the office namespace.
        writeColorWithOpacity(styledElement, color, slide, colorAttrName, "", opacityAttrName, "");
    }

    public static void writeColorAttribute(StyledElement styledElement, IColorFormat color, IBaseSlide slide, String colorAttrName) {
        // Writes the color value alone, with no opacity taken from the color transforms.
        styledElement.setAttributeValue(colorAttrName, "", color.toString(0));
    }

    public static void writeShapeLock(StyledElement shapeNode, IGraphicalObjectLock shapeLock) {
        // The o:lock child carries v:ext="edit" plus the four lock flags, each written through
        // setBooleanAsTrueFalseCode.
        StyledElement shapeLockElem = shapeNode.appendNewChild("lock", OFFICE_NS);
        shapeLockElem.setAttributeValue("ext", VML_NS, "edit");
        shapeLockElem.setBooleanAsTrueFalseCode("aspectratio", "", shapeLock.getAspectRatioLocked());
        shapeLockElem.setBooleanAsTrueFalseCode("position", "", shapeLock.getPositionLocked());
        shapeLockElem.setBooleanAsTrueFalseCode("selection", "", shapeLock.getSelectLocked());
        shapeLockElem.setBooleanAsTrueFalseCode("grouping", "", shapeLock.getGroupingLocked());
    }

    /**
     * The pieces are joined into one format string whose {0} is the VML prefix and {1} the office
     * prefix, filled in by ensureShapeType when it creates a shapetype.
     */
    private static final String shapeTypeTemplate = StringHelper.concat("<{0}:stroke joinstyle=\"miter\" /><{0}:formulas><{0}:f eqn=\"if lineDrawn pixelLineWidth 0\" /><{0}:f eqn=\"sum @0 1 0\" />", "<{0}:f eqn=\"sum 0 0 @1\" /><{0}:f eqn=\"prod @2 1 2\" /><{0}:f eqn=\"prod @3 21600 pixelWidth\" /><{0}:f eqn=\"prod @3 21600 pixelHeight\" />", "<{0}:f eqn=\"sum @0 0 1\" /><{0}:f eqn=\"prod @6 1 2\" /><{0}:f eqn=\"prod @7 21600 pixelWidth\" /><{0}:f eqn=\"sum @8 21600 0\" />", "<{0}:f eqn=\"prod @7 21600 pixelHeight\" /><{0}:f eqn=\"sum @10 21600 0\" /></{0}:formulas><{0}:path {1}:extrusionok=\"f\" gradientshapeok=\"t\" {1}:connecttype=\"rect\" />", "<{1}:lock {0}:ext=\"edit\" aspectratio=\"t\" />");
}
