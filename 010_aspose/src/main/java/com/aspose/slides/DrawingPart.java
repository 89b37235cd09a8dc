/*
 * Loads and saves the "drawing" element of a package part. Reading parses it into a
 * ShapeTreeDiagram on the SmartArtDataHolder and zeroes repeated ids among the tree's "sp"
 * entries. It then builds the holder's group shape from that tree with
 * GroupShapeConverter.loadGroup and the ShapeRegistry. Finally, for rotated AutoShapes that have a
 * transform, it may rewrite the transform's extent, offset and rotation, depending on the
 * presentation's application version. Writing rebuilds a fresh shape tree from the group shape and
 * serializes it.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.internal.convert.DoubleHelper;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

import java.util.Iterator;

class DrawingPart extends PartParser {

    void readDrawing(SmartArtDataHolder dataHolder, ShapeRegistry registry) {
        parseRelations();
        while (getParsedContent().readNext()) {
            if ((getParsedContent().getNodeType() == 1) && ("drawing".equals(getParsedContent().getLocalName()))) {
                dataHolder.setDrawingPart(new com.aspose.slides.chartxml.ShapeTreeDiagram(getParsedContent()));

                // Repeated non-zero shape ids are reset to 0
                final List<Long> ids = new List<Long>();

                // Only direct entries of the shape tree named "sp" are examined; entries with
                // other names neither get checked nor reserve an id.
                for (final com.aspose.slides.chartxml.NamedElement shape : dataHolder.getDrawingPart().getShapeTree().getElements()) {
                    if ("sp".equals(shape.getName())) {
                        final com.aspose.slides.chartxml.ShapeElementBase drawingShape = (com.aspose.slides.chartxml.ShapeElementBase) shape.getValue();
                        final long shapeId = drawingShape.getNonVisualProps().getCommonProps().getId();
                        // Id 0 is never recorded, so any number of shapes may keep 0. For a
                        // nonzero id, the first shape keeps it and later ones are zeroed. For
                        // example, ids 2, 5, 2 become 2, 5, 0, with the list holding [2, 5].
                        if ((shapeId & 0xFFFFFFFFL) != 0) {
                            if (ids.containsItem(shapeId)) {
                                drawingShape.getNonVisualProps().getCommonProps().setId(0);
                            } else {
                                ids.addItem(shapeId);
                            }
                        }
                    }
                }

                // This runs after the id pass, so the converter reads the already corrected ids
                // from the shape tree.
                GroupShapeConverter.loadGroup(dataHolder.getGroupShape(), dataHolder.getDrawingPart().getShapeTree(), registry);

                Iterator iterator = dataHolder.getGroupShape().getShapes().iterator();
                while (iterator.hasNext()) {
                    // The cast yields null for shapes that are not AutoShapes, and those are
                    // skipped, as are AutoShapes without a transform.
                    final AutoShape drawingShape = ValueConverter.cast((Shape) iterator.next(), AutoShape.class);
                    if (drawingShape != null && drawingShape.getAutoShapeData().getTransform() != null) {
                        final Borders frameData = drawingShape.getFrameData();

                        // Shapes whose frame rotation converts to NaN are left as loaded.
                        if (!DoubleHelper.isNaN(ValueConverter.toDouble(frameData.getRotation(), 13))) {
                            // Rotated shapes written by application versions up to 12 get their transform recalculated
                            boolean olderOffice = true;
                            // The major version is the text before the first '.' of the
                            // application version.
                            final String[] strings = StringHelper.split(((DocumentProperties) registry.getSlideContext().getPresentation().getDocumentProperties()).applicationVersion, '.');
                            if (ArrayUtil2.asList(strings).getLength() > 0) {
                                int[] version = {0};
                                // If the version string splits into nothing or its first piece
                                // does not parse, olderOffice stays true and no recalculation
                                // happens. For example, "12.0000" gives 12, so olderOffice is
                                // false and the transform is rewritten; "16.0000" gives 16, so it
                                // is skipped.
                                if (IntConverter.tryParse(strings[0], version)) {
                                    olderOffice = version[0] > 12;
                                }
                            }
                            if (!olderOffice) {
                                final Borders shapeFrame = new Borders();
                                // shapeFrame is filled from the shape's own transform and supplies
                                // the rotation and its centre. sBounds below is computed from the
                                // frame data's position and size instead.
                                TransformUtil.fillFromTransform(shapeFrame, drawingShape.getAutoShapeData().getTransform());
                                final com.aspose.slides.internal.system.drawing.RectangleF sBounds =
                                        drawingShape.getShapeGeometry().computeBounds(
                                                drawingShape,
                                                ValueConverter.toFloat(frameData.getX(), 14),
                                                ValueConverter.toFloat(frameData.getY(), 14),
                                                ValueConverter.toFloat(frameData.getWidth(), 14),
                                                ValueConverter.toFloat(frameData.getHeight(), 14)
                                        ).copy();
                                final com.aspose.slides.drawing.color.Matrix matrix = new com.aspose.slides.drawing.color.Matrix();
                                // The pivot is the middle of shapeFrame: with x=100, y=200,
                                // width=50 and height=20 the rotation is about (125, 210).
                                matrix.rotateAt(shapeFrame.getRotation(), new com.aspose.slides.internal.system.drawing.PointF(
                                        ValueConverter.toFloat(shapeFrame.getX() + shapeFrame.getWidth() / ValueConverter.toDouble(2, 9), 14),
                                        ValueConverter.toFloat(shapeFrame.getY() + shapeFrame.getHeight() / ValueConverter.toDouble(2, 9), 14)
                                ));
                                // transformRect works on a copy, and its result is copied back, so
                                // sBounds now holds the rotated rectangle.
                                matrix.transformRect(sBounds.copy()).copyTo(sBounds);
                                // The extent's height and width become the rounded height and
                                // width of the rotated rectangle.
                                drawingShape.getAutoShapeData().getTransform().getExtent().setCy(
                                        ValueConverter.toDouble(com.aspose.slides.p6a2feef8.convert.MathHelper.round(sBounds.getHeight()), 13)
                                );
                                drawingShape.getAutoShapeData().getTransform().getExtent().setCx(
                                        ValueConverter.toDouble(com.aspose.slides.p6a2feef8.convert.MathHelper.round(sBounds.getWidth()), 13)
                                );
                                // The offset X is the rotated rectangle's X plus roundToward
                                // applied to its width with 0; Y is derived the same way from the
                                // height.
                                drawingShape.getAutoShapeData().getTransform().getOffset().setX(
                                        ValueConverter.toDouble(sBounds.getX() +
                                                com.aspose.slides.p6a2feef8.convert.MathHelper.roundToward(sBounds.getWidth(), ValueConverter.toFloat(0, 9)), 13)
                                );
                                drawingShape.getAutoShapeData().getTransform().getOffset().setY(
                                        ValueConverter.toDouble(sBounds.getY() +
                                                com.aspose.slides.p6a2feef8.convert.MathHelper.roundToward(sBounds.getHeight(), ValueConverter.toFloat(0, 9)), 13)
                                );
                                // The stored rotation is the negated transform rotation, so 30
                                // becomes -30; a NaN rotation is stored as 0.
                                drawingShape.getAutoShapeData().getTransform().setRotation(
                                        DoubleHelper.isNaN(ValueConverter.toDouble(shapeFrame.getRotation(), 13)) ?
                                                ValueConverter.toFloat(0, 9) :
                                                -shapeFrame.getRotation()
                                );
                            }
                        }
                    }
                }

            }
        }
        // The parser is released once the whole content has been scanned, whether or not a drawing
        // element was found.
        release();
    }

    void writeDrawing(SmartArtDataHolder dataHolder, VmlDrawingAllocator vmlDrawing) {
        parseStream();

        // A new tree is built from the group shape instead of reusing the one kept by readDrawing,
        // so the output reflects the group shape's current state.
        final com.aspose.slides.chartxml.ShapeTreeDiagram shapeTree = new com.aspose.slides.chartxml.ShapeTreeDiagram();
        GroupShapeConverter.saveGroup(dataHolder.getGroupShape(), shapeTree.getShapeTree(), vmlDrawing, null);
        shapeTree.writeElement(null, getParseContext(), "drawing");
        finishParsing();
    }

    public DrawingPart(com.aspose.slides.opc.PackagePart part, ConversionContext slideContext) {
        super(part, slideContext);
    }

    public DrawingPart(com.aspose.slides.opc.PackagePart part, PresentationResourceCache resources) {
        super(part, resources);
    }
}
