/*
 * Builds slide shapes from parsed ODF drawing elements and adds them to a ShapeCollection. A
 * static table maps element names such as "rect", "frame" or "g" to loader delegates, and
 * loadShapeByName uses it to dispatch, skipping names it does not know. Each loader casts the
 * element to the type it expects, turns the element's position strings into bounds, adds a shape,
 * applies the element's named styles and hidden flag, and can parse an extra text string through
 * StyleParser. It then registers the shape by id in the context's named items. A frame first looks
 * for embedded content (table, OLE object, object, plugin, image) and otherwise falls back to a
 * text box whose list content goes through applyListItems. The DeserializationContext holds the
 * state the loaders share: style and list-style maps, named items, and a running style offset with
 * the shape map that applyShapeStyle updates.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.CacheCollection;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericCollection;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.exceptions2.SerializationException2;
import com.belvovio.parser.internal.chart.render.internal.diagnostics.ErrorReporter;
import com.belvovio.parser.internal.drawing.pen.RectangleF;
import com.belvovio.parser.internal.chart.render.internal.odf.CircleShape;
import com.belvovio.parser.internal.chart.render.internal.odf.ConnectorShape;
import com.belvovio.parser.internal.chart.render.internal.odf.CustomShape;
import com.belvovio.parser.internal.c.a.s.internal.drawing.DrawShape;
import com.belvovio.parser.internal.c.a.s.internal.drawing.DrawingShape;
import com.belvovio.parser.internal.chart.render.internal.odf.EllipseShape;
import com.belvovio.parser.internal.chart.render.internal.odf.FrameShape;
import com.belvovio.parser.internal.chart.render.internal.odf.GroupShape;
import com.belvovio.parser.internal.chart.render.internal.odf.ImageShape;
import com.belvovio.parser.internal.chart.render.internal.odf.ListContainer;
import com.belvovio.parser.internal.chart.render.internal.odf.ListLevelStyle;
import com.belvovio.parser.internal.c.a.s.internal.drawing.ListStyleElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.NamedChoice;
import com.belvovio.parser.internal.chart.render.internal.odf.ObjectShape;
import com.belvovio.parser.internal.c.a.s.internal.drawing.OdfParagraph;
import com.belvovio.parser.internal.chart.render.internal.odf.OleObjectShape;
import com.belvovio.parser.internal.chart.render.internal.odf.PathShape;
import com.belvovio.parser.internal.chart.render.internal.odf.PluginShape;
import com.belvovio.parser.internal.chart.render.internal.odf.PolygonShape;
import com.belvovio.parser.internal.chart.render.internal.odf.StyleEntry;
import com.belvovio.parser.internal.chart.render.internal.odf.TableShape;
import com.belvovio.parser.internal.chart.render.internal.types.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Convert;
import com.belvovio.parser.internal.chart.render.ms.System.Delegate;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.ParsedUri;

import java.util.Iterator;

import static com.belvovio.parser.internal.chart.render.OdpStylesSerializationUtils.isNotEmpty;
import static com.belvovio.parser.internal.chart.render.ms.System.ArrayHelper.wrapGeneric;
import static com.belvovio.parser.internal.chart.render.ms.System.MathHelper.abs;

/**
 * Has no instance state. Every member is static, and the loader table is filled once by the static
 * initializer before any lookup can run.
 */
class ShapeOdpDeserialization {

    /**
     * Delegate with a single abstract method. Each anonymous subclass below forwards to one
     * private loader and also reports a fixed identifying string through getDelegateId.
     */
    private static abstract class ShapeLoader extends Delegate {
        public abstract ShapeContext loadShape(ShapeCollection shapes, Object source, DeserializationContext context);
    }

    /**
     * Maps an element name to its loader. Keys are exact strings: "table:table" carries its prefix
     * and the others do not. Both loadShapeByName and applyListItems look names up here. A name
     * missing from the table is ignored by loadShapeByName, and in applyListItems it falls through
     * to the "p" check.
     */
    private static final com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<String, ShapeLoader> shapeLoaders = new com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<>();

    static {
        // Registration order does not matter for dispatch, because each lookup is by exact key.
        // Adding a new element kind needs only one more entry here and a matching private loader.
        shapeLoaders.set_Item("rect", new ShapeLoader() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.OdpSerialization.PartParser.ShapeOdpDeserialization.LoadRectShape(Aspose.Slides.ShapeCollection,System.Object,Aspose.Slides.OdpSerialization.OdpStylesDeserializationContext)";
            }

            @Override
            public ShapeContext loadShape(ShapeCollection auto, Object obj, DeserializationContext odpStylesDeserializationContext) {
                return loadRectShape(auto, obj, odpStylesDeserializationContext);
            }
        });
        // The ellipse and circle entries lead to loaders that differ only in the element type they
        // cast to; both pass 35 to addShape.
        shapeLoaders.set_Item("ellipse", new ShapeLoader() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.OdpSerialization.PartParser.ShapeOdpDeserialization.LoadEllipseShape(Aspose.Slides.ShapeCollection,System.Object,Aspose.Slides.OdpSerialization.OdpStylesDeserializationContext)";
            }

            @Override
            public ShapeContext loadShape(ShapeCollection auto, Object obj, DeserializationContext odpStylesDeserializationContext) {
                return loadEllipseShape(auto, obj, odpStylesDeserializationContext);
            }
        });
        shapeLoaders.set_Item("circle", new ShapeLoader() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.OdpSerialization.PartParser.ShapeOdpDeserialization.LoadCircleShape(Aspose.Slides.ShapeCollection,System.Object,Aspose.Slides.OdpSerialization.OdpStylesDeserializationContext)";
            }

            @Override
            public ShapeContext loadShape(ShapeCollection auto, Object obj, DeserializationContext odpStylesDeserializationContext) {
                return loadCircleShape(auto, obj, odpStylesDeserializationContext);
            }
        });
        // The frame entry is the only one that can produce tables, OLE objects, plugins, pictures
        // or text boxes, chosen from the frame's children.
        shapeLoaders.set_Item("frame", new ShapeLoader() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.OdpSerialization.PartParser.ShapeOdpDeserialization.LoadFrameShape(Aspose.Slides.ShapeCollection,System.Object,Aspose.Slides.OdpSerialization.OdpStylesDeserializationContext)";
            }

            @Override
            public ShapeContext loadShape(ShapeCollection auto, Object obj, DeserializationContext odpStylesDeserializationContext) {
                return loadFrameShape(auto, obj, odpStylesDeserializationContext);
            }
        });
        shapeLoaders.set_Item("line", new ShapeLoader() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.OdpSerialization.PartParser.ShapeOdpDeserialization.LoadLineShape(Aspose.Slides.ShapeCollection,System.Object,Aspose.Slides.OdpSerialization.OdpStylesDeserializationContext)";
            }

            @Override
            public ShapeContext loadShape(ShapeCollection auto, Object obj, DeserializationContext odpStylesDeserializationContext) {
                return loadLineShape(auto, obj, odpStylesDeserializationContext);
            }
        });
        shapeLoaders.set_Item("path", new ShapeLoader() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.OdpSerialization.PartParser.ShapeOdpDeserialization.LoadPathShape(Aspose.Slides.ShapeCollection,System.Object,Aspose.Slides.OdpSerialization.OdpStylesDeserializationContext)";
            }

            @Override
            public ShapeContext loadShape(ShapeCollection auto, Object obj, DeserializationContext odpStylesDeserializationContext) {
                return loadPathShape(auto, obj, odpStylesDeserializationContext);
            }
        });
        shapeLoaders.set_Item("polygon", new ShapeLoader() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.OdpSerialization.PartParser.ShapeOdpDeserialization.LoadPolygonShape(Aspose.Slides.ShapeCollection,System.Object,Aspose.Slides.OdpSerialization.OdpStylesDeserializationContext)";
            }

            @Override
            public ShapeContext loadShape(ShapeCollection auto, Object obj, DeserializationContext odpStylesDeserializationContext) {
                return loadPolygonShape(auto, obj, odpStylesDeserializationContext);
            }
        });
        shapeLoaders.set_Item("custom-shape", new ShapeLoader() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.OdpSerialization.PartParser.ShapeOdpDeserialization.LoadCustomShape(Aspose.Slides.ShapeCollection,System.Object,Aspose.Slides.OdpSerialization.OdpStylesDeserializationContext)";
            }

            @Override
            public ShapeContext loadShape(ShapeCollection auto, Object obj, DeserializationContext odpStylesDeserializationContext) {
                return loadCustomShape(auto, obj, odpStylesDeserializationContext);
            }
        });
        shapeLoaders.set_Item("connector", new ShapeLoader() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.OdpSerialization.PartParser.ShapeOdpDeserialization.LoadConnectorShape(Aspose.Slides.ShapeCollection,System.Object,Aspose.Slides.OdpSerialization.OdpStylesDeserializationContext)";
            }

            @Override
            public ShapeContext loadShape(ShapeCollection auto, Object obj, DeserializationContext odpStylesDeserializationContext) {
                return loadConnectorShape(auto, obj, odpStylesDeserializationContext);
            }
        });
        // The group loader recurses back into loadShapeByName for each child, so nested groups are
        // handled through this same table.
        shapeLoaders.set_Item("g", new ShapeLoader() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.OdpSerialization.PartParser.ShapeOdpDeserialization.LoadGroupShape(Aspose.Slides.ShapeCollection,System.Object,Aspose.Slides.OdpSerialization.OdpStylesDeserializationContext)";
            }

            @Override
            public ShapeContext loadShape(ShapeCollection auto, Object obj, DeserializationContext odpStylesDeserializationContext) {
                return loadGroupShape(auto, obj, odpStylesDeserializationContext);
            }
        });
        // This key routes to loadTable, which casts its value to PolygonShape, not to TableShape.
        shapeLoaders.set_Item("table:table", new ShapeLoader() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.OdpSerialization.PartParser.ShapeOdpDeserialization.LoadTable(Aspose.Slides.ShapeCollection,System.Object,Aspose.Slides.OdpSerialization.OdpStylesDeserializationContext)";
            }

            @Override
            public ShapeContext loadShape(ShapeCollection auto, Object obj, DeserializationContext odpStylesDeserializationContext) {
                return loadTable(auto, obj, odpStylesDeserializationContext);
            }
        });
    }

    /**
     * Entry point for one element. A null choice throws ArgumentNullException. An unknown name
     * returns quietly, so unsupported elements are dropped without error. A known name whose value
     * has the wrong type throws SerializationException2 from the loader.
     */
    public static void loadShapeByName(ShapeCollection shapeCollection, NamedChoice namedChoice, DeserializationContext odpStylesDeserializationContext) {
        if (namedChoice == null) throw new ArgumentNullException("shape");
        if (shapeLoaders.containsKey(namedChoice.getName()) == false) return;

        // The loader's return value is discarded. Each loader has already added its shape to
        // shapeCollection itself, and the group loader returns null in any case.
        shapeLoaders.get_Item(namedChoice.getName()).loadShape(shapeCollection, namedChoice.getValue(), odpStylesDeserializationContext);
    }

    private static ShapeContext loadRectShape(ShapeCollection auto, Object obj, DeserializationContext odpStylesDeserializationContext) {
        // A null from tryCast means obj is not a DrawingShape, and this is treated as malformed
        // input.
        DrawingShape rectShape = TypeHelper.tryCast(obj, DrawingShape.class);
        if (rectShape == null) throw new SerializationException2();

        PropertiesContext drawingShapePropertiesContext;

        // The four position and size strings are parsed together into a quad and converted to
        // float bounds. For example, an x of "1cm" becomes the float x passed to addShape in
        // whatever unit parseQuad produces.
        RectangleF rectangle = OdpStylesSerializationUtils
                .parseQuad(rectShape.getXPosition(), rectShape.getYPosition(), rectShape.getWidth(), rectShape.getHeight()).toRectangleF();
        // The trailing true is passed by the rect, ellipse, circle, line, path, polygon and table
        // loaders, while loadTextFrameShape passes false.
        LeaderLinesShapeImpl rectShape1 = (LeaderLinesShapeImpl) auto.addShape(5, rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight(), true);
        drawingShapePropertiesContext = new PropertiesContext(rectShape);
        SolidFillStyle textBody = (SolidFillStyle) rectShape1.getTextFrame();
        // The text frame is prepared before the element's properties are applied, and both the
        // ellipse and circle loaders keep this same order.
        ParagraphBuilder.prepare(textBody, odpStylesDeserializationContext);
        ParagraphBuilder.applyContext((SolidFillStyle) rectShape1.getTextFrame(), drawingShapePropertiesContext, odpStylesDeserializationContext);

        // The list pass is given its own PropertiesContext over the same element, so it does not
        // reuse the instance that was passed to applyContext.
        drawingShapePropertiesContext = new PropertiesContext(rectShape);
        // NameQualifier.empty() is used because shape-level paragraphs carry no style-name
        // qualifier, unlike list items inside frames, which use levels 9 or 10.
        applyListElements((SolidFillStyle) rectShape1.getTextFrame(), drawingShapePropertiesContext, rectShape.getParagraphsAndLists(),
                odpStylesDeserializationContext, NameQualifier.empty());

        // The graphic style name is applied first and the presentation style name second. Each
        // call is skipped when its name is empty.
        applyNamedProperty(rectShape1, rectShape.getStyleName(), odpStylesDeserializationContext);
        applyNamedProperty(rectShape1, rectShape.getPresentationStyleName(), odpStylesDeserializationContext);
        // The layer name sets the hidden flag only when the style map has an entry under that name
        // with kind 4.
        applyHiddenFlag((CellFormat) rectShape1, rectShape.getLayer(), odpStylesDeserializationContext);

        // A non-empty getTransform() string is not applied as geometry here. It is fed to
        // applyTextContent's StyleParser with this shape as the target.
        if (OdpStylesSerializationUtils.isNotEmpty(rectShape.getTransform())) {
            applyTextContent(rectShape1, rectShape.getTransform(), odpStylesDeserializationContext);
        }

        // The shape is registered under the element id, so other elements, connectors among them,
        // can find it in named items. An empty id skips registration.
        registerNamedShape(rectShape.getId(), rectShape1, odpStylesDeserializationContext);

        return rectShape1;
    }

    /**
     * Follows the same steps in the same order as loadRectShape, but for an EllipseShape element.
     */
    private static ShapeContext loadEllipseShape(ShapeCollection auto, Object obj, DeserializationContext odpStylesDeserializationContext) {
        EllipseShape ellipseShape = TypeHelper.tryCast(obj, EllipseShape.class);
        if (ellipseShape == null) throw new SerializationException2();

        RectangleF rectangle = OdpStylesSerializationUtils
                .parseQuad(ellipseShape.getXPosition(), ellipseShape.getYPosition(), ellipseShape.getWidth(), ellipseShape.getHeight()).toRectangleF();
        PropertiesContext ellipseShapePropertiesContext;

        LeaderLinesShapeImpl ellipseShape1 = (LeaderLinesShapeImpl) auto.addShape(35, rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight(), true);
        ellipseShapePropertiesContext = new PropertiesContext(ellipseShape);
        SolidFillStyle textBody = (SolidFillStyle) ellipseShape1.getTextFrame();
        ParagraphBuilder.prepare(textBody, odpStylesDeserializationContext);
        ParagraphBuilder.applyContext((SolidFillStyle) ellipseShape1.getTextFrame(), ellipseShapePropertiesContext, odpStylesDeserializationContext);

        ellipseShapePropertiesContext = new PropertiesContext(ellipseShape);
        applyListElements((SolidFillStyle) ellipseShape1.getTextFrame(), ellipseShapePropertiesContext, ellipseShape.getParagraphsAndLists(),
                odpStylesDeserializationContext, NameQualifier.empty());

        applyNamedProperty(ellipseShape1, ellipseShape.getStyleName(), odpStylesDeserializationContext);
        applyNamedProperty(ellipseShape1, ellipseShape.getPresentationStyleName(), odpStylesDeserializationContext);
        applyHiddenFlag((CellFormat) ellipseShape1, ellipseShape.getLayer(), odpStylesDeserializationContext);

        if (OdpStylesSerializationUtils.isNotEmpty(ellipseShape.getTransform())) {
            applyTextContent(ellipseShape1, ellipseShape.getTransform(), odpStylesDeserializationContext);
        }

        registerNamedShape(ellipseShape.getId(), ellipseShape1, odpStylesDeserializationContext);

        return ellipseShape1;
    }

    /**
     * Follows the same steps as loadEllipseShape and passes the same value, 35, to addShape.
     */
    private static ShapeContext loadCircleShape(ShapeCollection auto, Object obj, DeserializationContext odpStylesDeserializationContext) {
        CircleShape circleShape = TypeHelper.tryCast(obj, CircleShape.class);
        if (circleShape == null) throw new SerializationException2();

        RectangleF rectangle = OdpStylesSerializationUtils
                .parseQuad(circleShape.getXPosition(), circleShape.getYPosition(), circleShape.getWidth(), circleShape.getHeight()).toRectangleF();
        PropertiesContext circleShapePropertiesContext;

        LeaderLinesShapeImpl circleShape1 = (LeaderLinesShapeImpl) auto.addShape(35, rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight(), true);
        circleShapePropertiesContext = new PropertiesContext(circleShape);
        SolidFillStyle textBody = (SolidFillStyle) circleShape1.getTextFrame();
        ParagraphBuilder.prepare(textBody, odpStylesDeserializationContext);
        ParagraphBuilder.applyContext((SolidFillStyle) circleShape1.getTextFrame(), circleShapePropertiesContext, odpStylesDeserializationContext);

        circleShapePropertiesContext = new PropertiesContext(circleShape);
        applyListElements((SolidFillStyle) circleShape1.getTextFrame(), circleShapePropertiesContext, circleShape.getParagraphsAndLists(),
                odpStylesDeserializationContext, NameQualifier.empty());

        applyNamedProperty(circleShape1, circleShape.getStyleName(), odpStylesDeserializationContext);
        applyNamedProperty(circleShape1, circleShape.getPresentationStyleName(), odpStylesDeserializationContext);
        applyHiddenFlag((CellFormat) circleShape1, circleShape.getLayer(), odpStylesDeserializationContext);

        if (OdpStylesSerializationUtils.isNotEmpty(circleShape.getTransform())) {
            applyTextContent(circleShape1, circleShape.getTransform(), odpStylesDeserializationContext);
        }

        registerNamedShape(circleShape.getId(), circleShape1, odpStylesDeserializationContext);

        return circleShape1;
    }

    /**
     * First tries the content-specific builders. A null result means the frame has no table, OLE
     * object, object, plugin or image child, and a text box is built from the frame instead.
     */
    private static ShapeContext loadFrameShape(ShapeCollection auto, Object obj, DeserializationContext odpStylesDeserializationContext) {
        FrameShape frameShape = TypeHelper.tryCast(obj, FrameShape.class);
        if (frameShape == null) throw new SerializationException2();

        ShapeContext frameShape1;

        frameShape1 = loadShapeForPart(auto, frameShape, odpStylesDeserializationContext);
        if (frameShape1 == null) frameShape1 = loadTextFrameShape(auto, frameShape, odpStylesDeserializationContext);

        // Style, text and name registration are applied the same way whichever path created the
        // shape.
        return completeFrameShape(frameShape1, frameShape, odpStylesDeserializationContext);
    }

    /**
     * Applies the frame's default style when its type id calls for one, then parses the frame's
     * text string if there is one, then registers the shape under the frame's name. Registration
     * comes last, so named items see the finished shape.
     */
    private static ShapeContext completeFrameShape(ShapeContext frameShape1, FrameShape frameShape,
                                                   DeserializationContext odpStylesDeserializationContext) {
        applyShapeStyle(frameShape, frameShape1, odpStylesDeserializationContext);

        if (OdpStylesSerializationUtils.isNotEmpty(frameShape.getText())) {
            applyTextContent(frameShape1, frameShape.getText(), odpStylesDeserializationContext);
        }

        registerNamedShape(frameShape.getName(), frameShape1, odpStylesDeserializationContext);
        return frameShape1;
    }

    /**
     * The handler has to be attached before parse() runs, because the parser reports what it reads
     * to that handler. The handler is bound to the target shape and the context.
     */
    private static void applyTextContent(ShapeContext shape, String content,
                                         DeserializationContext odpStylesDeserializationContext) {
        StringSource source = new StringSource(content);
        StyleParser parser = new StyleParser(source);
        parser.setHandler(new StyleHandler(parser, shape, odpStylesDeserializationContext));

        parser.parse();
    }

    /**
     * Checks the frame's children in a fixed priority order: table, then "object-ole", then
     * "object", then "plugin", then "image", and the first match wins. A frame that has both an
     * OLE object and an image becomes an OLE object, and its image is not used. Returns null when
     * nothing matches.
     */
    private static ShapeContext loadShapeForPart(ShapeCollection auto, FrameShape frameShape,
                                                 DeserializationContext odpStylesDeserializationContext) {
        TableShape tableShape = OdpStylesSerializationUtils.<TableShape>findNamedObject(TableShape.class, "table",
                frameShape.getChildren());
        if (tableShape != null) {
            return loadTableShape(auto, frameShape, tableShape, odpStylesDeserializationContext);
        }

        OleObjectShape oleObjectShape = OdpStylesSerializationUtils.<OleObjectShape>findNamedObject(OleObjectShape.class,
                "object-ole", frameShape.getChildren());
        if (oleObjectShape != null) {
            // The OLE object and embedded package builders take the presentation rather than the
            // whole deserialization context.
            return OleObjectBuilder.insertOleObject(auto, frameShape, oleObjectShape,
                    odpStylesDeserializationContext.getPresentation());
        }

        ObjectShape objectShape = OdpStylesSerializationUtils.<ObjectShape>findNamedObject(ObjectShape.class, "object",
                frameShape.getChildren());
        if (objectShape != null) {
            return OleObjectBuilder.insertEmbeddedPackage(auto, frameShape, objectShape,
                    odpStylesDeserializationContext.getPresentation());
        }

        PluginShape pluginShape = OdpStylesSerializationUtils.<PluginShape>findNamedObject(PluginShape.class, "plugin",
                frameShape.getChildren());
        if (pluginShape != null) {
            return (ShapeContext) PluginBuilder.createPlugin(auto, frameShape, pluginShape, odpStylesDeserializationContext.getPresentation());
        }

        ImageShape imageShape = OdpStylesSerializationUtils.<ImageShape>findNamedObject(ImageShape.class, "image",
                frameShape.getChildren());
        if (imageShape != null) {
            // loadImageShape can return either a real picture or a placeholder picture frame when
            // the image data could not be resolved.
            ShapeContext imageShape1 = loadImageShape(auto, frameShape, imageShape, odpStylesDeserializationContext);

            // Alt text and the property name are each applied as a picture-frame style when the
            // result is a PictureFrame2, and otherwise as an auto-shape style.
            if (TypeHelper.isInstance(imageShape1, PictureFrame2.class)) {
                applyImageSource((PictureFrame2) imageShape1, imageShape, frameShape.getAltText(),
                        odpStylesDeserializationContext);
                applyImageSource((PictureFrame2) imageShape1, imageShape, frameShape.getPropertyName(),
                        odpStylesDeserializationContext);
            } else {
                applyNamedProperty((LeaderLinesShapeImpl) imageShape1, frameShape.getAltText(), odpStylesDeserializationContext);
                applyNamedProperty((LeaderLinesShapeImpl) imageShape1, frameShape.getPropertyName(), odpStylesDeserializationContext);
            }

            // The hidden flag for an image comes from the frame's visibility key, not from a layer
            // name.
            applyHiddenFlag((CellFormat) imageShape1, frameShape.getVisibilityKey(), odpStylesDeserializationContext);
            return imageShape1;
        }

        return null;
    }

    /**
     * Fallback for frames without embedded content. It adds a shape over the frame's bounds,
     * clears the text, loads the first list container among the children if there is one, and then
     * applies styles and the hidden flag.
     */
    private static ShapeContext loadTextFrameShape(ShapeCollection auto, FrameShape frameShape,
                                                   DeserializationContext odpStylesDeserializationContext) {
        RectangleF rectangle = OdpStylesSerializationUtils
                .parseQuad(frameShape.getX(), frameShape.getY(), frameShape.getWidth(), frameShape.getHeight()).toRectangleF();

        LeaderLinesShapeImpl tbxShape = (LeaderLinesShapeImpl) auto.addShape(5, rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight(), false);
        // The text is emptied before the list items are applied, so the shape's text comes only
        // from the list content.
        tbxShape.setText("");
        // findListData returns the first child that is a ListContainer. Any later list containers
        // are not loaded here.
        ListContainer listData = findListData(frameShape.getChildren());
        if (listData != null) {
            applyListItems(auto, tbxShape, new PropertiesContext(frameShape), listData, frameShape, odpStylesDeserializationContext);
        }
        applyNamedProperty(tbxShape, frameShape.getAltText(), odpStylesDeserializationContext);
        applyNamedProperty(tbxShape, frameShape.getPropertyName(), odpStylesDeserializationContext);
        applyHiddenFlag((CellFormat) tbxShape, frameShape.getVisibilityKey(), odpStylesDeserializationContext);
        return tbxShape;
    }

    /**
     * Walks the collected list content of a frame and handles three kinds of node. A list element
     * goes through applyListElement. A name found in shapeLoaders is loaded as a separate shape
     * into the same shapes collection, not into the text box. A "p" paragraph is added with a
     * qualifier. Any other node is ignored.
     */
    public static void applyListItems(ShapeCollection shapes, LeaderLinesShapeImpl tbxShape, PropertiesContext ctx,
                                      ListContainer listData, FrameShape frameShape, DeserializationContext odpStylesDeserializationContext) {
        // The shape is enabled before any text is written into it.
        tbxShape.setEnabled(true);

        SolidFillStyle textFrame = (SolidFillStyle) tbxShape.getTextFrame();
        ParagraphBuilder.prepare(textFrame, odpStylesDeserializationContext);

        // Single-slot array used as an out parameter: collectListElements stores the list in slot
        // 0 and returns the container index.
        GenericList[] listElements = {null};
        int listContainerIndex = collectListElements(listData, frameShape, odpStylesDeserializationContext, listElements);

        // Slot 0 is always assigned by collectListElements, so it is non-null here as long as
        // getListElements returned a list.
        Iterator iterator = listElements[0].iterator();
        try {
            while (iterator.hasNext()) {
                NamedChoice nodeType = (NamedChoice) iterator.next();
                ListStyleElement listElement = TypeHelper.tryCast(nodeType.getValue(), ListStyleElement.class);

                if (listElement != null) {
                    // The frame's style name qualifies list items at level 10. For the same list
                    // element, the style name is applied before it, the alt style name after it,
                    // and the context-based properties in between.
                    NameQualifier qualifier = NameQualifier.of(ctx.getStyleName(), 10);
                    applyNamedProperty(tbxShape, ctx.getStyleName(), odpStylesDeserializationContext);
                    applyListElement(tbxShape.getTextBody(), ctx, listElement, odpStylesDeserializationContext, listContainerIndex, qualifier);
                    // Only frames whose type id is 2 get the context-based auto-shape style after
                    // the list element is built.
                    if (frameShape.getTypeId() == 2) {
                        applyPropertiesFromContext(tbxShape, ctx, odpStylesDeserializationContext);
                    }
                    applyNamedProperty(tbxShape, ctx.getAltStyleName(), odpStylesDeserializationContext);
                } else if (shapeLoaders.containsKey(nodeType.getName())) {
                    shapeLoaders.get_Item(nodeType.getName()).loadShape(shapes, nodeType.getValue(), odpStylesDeserializationContext);
                } else if ("p".equals(nodeType.getName())) {
                    // Qualifier precedence for a bare paragraph: the style name at level 10 if it
                    // is set, otherwise the alt style name at level 9, otherwise empty. For
                    // example, a blank style name with alt name "P1" gives level 9 with "P1".
                    NameQualifier qualifier = NameQualifier.empty();

                    if (isNotEmpty(ctx.getStyleName())) {
                        qualifier = NameQualifier.of(ctx.getStyleName(), 10);
                    } else if (isNotEmpty(ctx.getAltStyleName())) {
                        qualifier = NameQualifier.of(ctx.getAltStyleName(), 9);
                    }

                    // The single paragraph is wrapped in a one-element generic collection so it
                    // can reuse the list-paragraph path.
                    applyListElements((SolidFillStyle) tbxShape.getTextFrame(), ctx, wrapGeneric(new NamedChoice[]{nodeType}),
                            odpStylesDeserializationContext, qualifier);
                }
            }
        } finally {
            // Runs in finally, so a Disposable iterator is released even when a loader throws
            // partway through the list.
            if (TypeHelper.implementsType(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }
    }

    /**
     * Variant for an existing text frame with no owning shape. Nested shape elements are skipped,
     * and both list elements and paragraphs use the style name at level 10 regardless of the alt
     * style name.
     */
    public static void applyListItemsToFrame(SolidFillStyle textFrame, PropertiesContext ctx, ListContainer listData,
                                             FrameShape frameShape, DeserializationContext odpStylesDeserializationContext) {
        ParagraphBuilder.prepare(textFrame, odpStylesDeserializationContext);

        GenericList[] elements = {null};
        int listContainerIndex = collectListElements(listData, frameShape, odpStylesDeserializationContext, elements);

        Iterator iterator = elements[0].iterator();
        try {
            while (iterator.hasNext()) {
                NamedChoice nodeType = (NamedChoice) iterator.next();
                ListStyleElement listElement = TypeHelper.tryCast(nodeType.getValue(), ListStyleElement.class);

                if (listElement != null) {
                    applyListElement(textFrame, ctx, listElement, odpStylesDeserializationContext, listContainerIndex,
                            NameQualifier.of(ctx.getStyleName(), 10));
                } else if ("p".equals(nodeType.getName())) {
                    applyListElements(textFrame, ctx, wrapGeneric(new NamedChoice[]{nodeType}),
                            odpStylesDeserializationContext, NameQualifier.of(ctx.getStyleName(), 10));
                }
            }
        } finally {
            if (TypeHelper.implementsType(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }
    }

    // Stores the list items in elements[0] and returns the list container index (2 for simple text box frames).
    private static int collectListElements(ListContainer listData, FrameShape frameShape,
                                           DeserializationContext odpStylesDeserializationContext,
                                           GenericList<NamedChoice>[] elements) {
        // The default container index is 1. It becomes 2 only in the simple text-box case.
        int listContainerIndex = 1;
        elements[0] = listData.getListElements();
        // Whether a frame counts as a simple text box also depends on the producing application's
        // name from the presentation's app info, so the same frame can be collected differently
        // depending on which program wrote the file.
        if (ListHelper.isSimpleTextBoxFrame(frameShape, listData,
                odpStylesDeserializationContext.getPresentation().getSettings().getAppInfo().getNameOfApplication())) {
            // For simple text boxes, the list elements are replaced by their collected paragraphs
            // before iteration.
            elements[0] = ListHelper.collectListParagraphs(elements[0]);
            listContainerIndex = 2;
        }
        return listContainerIndex;
    }

    /**
     * Resolves the picture in three steps: inline base64 data decoded and passed to the image
     * loader; if that gives nothing, a lookup by image name in the presentation; if that also
     * fails, a placeholder picture frame that keeps the name as its image key.
     */
    private static ShapeContext loadImageShape(ShapeCollection auto, FrameShape frameShape, ImageShape imageShape,
                                               DeserializationContext odpStylesDeserializationContext) {
        ShapeContext result;

        RectangleF rectangle = OdpStylesSerializationUtils
                .parseQuad(frameShape.getX(), frameShape.getY(), frameShape.getWidth(), frameShape.getHeight()).toRectangleF();

        // imageBytes stays null when the element has no inline data. In that case only the name
        // lookup below can find the image.
        byte[] imageBytes = null;
        ChartSheet imageStreamInfo = null;
        if (OdpStylesSerializationUtils.isNotEmpty(imageShape.getData())) {
            try {
                imageBytes = Convert.toBase64Bytes(imageShape.getData());
                // An empty decoded array is not passed to the image loader, which leaves
                // imageStreamInfo null and falls through to the name lookup.
                if (imageBytes != null && imageBytes.length > 0) {
                    imageStreamInfo = odpStylesDeserializationContext.getPresentation().getSettings().getImageLoader().loadImage(imageBytes);
                }
            } catch (RuntimeException ex) {
                ErrorReporter.report(ex);
            }
        }
        if (imageStreamInfo == null) {
            imageStreamInfo = odpStylesDeserializationContext.getPresentation().findImage(imageShape.getName());
        }

        if (imageStreamInfo != null) {
            // This addShape overload takes the loaded image as its last argument instead of the
            // boolean flag the other loaders pass.
            result = (ShapeContext) auto.addShape(5, rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight(), imageStreamInfo);

            PictureFrame2 picFrame = (PictureFrame2) result;
            // The shape link is cleared and fill type 0 is set on both branches, so real and
            // placeholder pictures start from the same state.
            picFrame.shapeLink = null;
            picFrame.getFormat().getFill().setType((byte) 0);

            ((ChartSeriesHolder) picFrame.getResolution().getFormatData()).getFormatExtras().setEnabled(true);

        } else {
            // Placeholder path: an empty shape is created and given the frame's bounds directly
            // through a ShapeTransform2, with zero flags and zero rotation.
            result = auto.createEmptyShape();
            result.setTransform(new ShapeTransform2(rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight(),
                    (byte) 0, (byte) 0, (float) 0));

            PictureFrame2 picFrame = (PictureFrame2) result;
            picFrame.shapeLink = null;
            picFrame.setShapeType(5);
            picFrame.getFormat().getFill().setType((byte) 0);

            // DPI is set to 1 on the placeholder only. The loaded-image branch leaves the
            // resolution's DPI untouched.
            picFrame.getResolution().setDpi(1);

            // An absolute URI stores its absolute path as the image key and a relative one stores
            // its relative path. If parsing throws, the raw name is stored and the error is
            // reported, so a key is always set on this branch.
            ParsedUri uri;
            try {
                uri = new ParsedUri(imageShape.getName());
                ((ChartSeriesHolder) picFrame.getResolution().getFormatData()).setImageKey(uri.isAbsolute()
                        ? uri.getAbsolutePath() : uri.getRelativePath());
            } catch (RuntimeException ex) {
                ((ChartSeriesHolder) picFrame.getResolution().getFormatData()).setImageKey(imageShape.getName());
                ErrorReporter.report(ex);
            }
        }

        // The frame's shape name replaces the shape's default name only when it is non-empty.
        if (isNotEmpty(frameShape.getShapeName())) {
            result.setName(frameShape.getShapeName());
        }

        return result;
    }

    /**
     * TableBuilder builds the table from the frame and its table child. Only the hidden flag is
     * applied here; styles and the name are applied later by completeFrameShape.
     */
    private static ShapeContext loadTableShape(ShapeCollection auto, FrameShape frameShape, TableShape tableShape,
                                               DeserializationContext odpStylesDeserializationContext) {
        SlideTable plainTable = (SlideTable) TableBuilder.createTable(auto, frameShape, tableShape, odpStylesDeserializationContext);

        applyHiddenFlag((CellFormat) plainTable, frameShape.getVisibilityKey(), odpStylesDeserializationContext);
        return plainTable;
    }

    /**
     * Frame type ids 0 and 11 get no default style. Every other id, for example 2, goes through
     * applyShapeStyle.
     */
    private static boolean requiresStyle(FrameShape frameShape) {
        return frameShape.getTypeId() != 0 && frameShape.getTypeId() != 11;
    }

    /**
     * Gives a frame shape a default style. The frame's type id is mapped to a style type, and for
     * text shapes of style type 3 or 0 unset bullet and alignment values are filled in. The shape
     * then takes the context's current offset as its style index, the offset is advanced, and the
     * shape is recorded in the shape map by type id.
     */
    private static void applyShapeStyle(FrameShape frameShape, ShapeContext shape,
                                        DeserializationContext odpStylesDeserializationContext) {
        StyleInfo style;

        if (!requiresStyle(frameShape)) return;

        // The lookup in TypeIdMap.typeIds uses get_Item with no containment check, so every type
        // id that passes requiresStyle has to be a key there.
        byte defaultStyleType = TypeIdMap.typeIds.get_Item(frameShape.getTypeId()).byteValue();
        if (TypeHelper.isInstance(shape, LeaderLinesShapeImpl.class) && (defaultStyleType == 3 || defaultStyleType == 0)) {
            SolidFillStyle textFrame = ((LeaderLinesShapeImpl) shape).getTextBody();
            if (textFrame != null) {
                // A value of -1 means unset. Only unset bullet types become 1, so an explicit
                // bullet type already read from the element is kept.
                if (textFrame.getBulletFormat().getBulletType() == -1) {
                    textFrame.getBulletFormat().setBulletType((byte) 1);
                }
                Iterator<FillContainer> iterator = textFrame.getParagraphs().iterator3();
                try {
                    while (iterator.hasNext()) {
                        FillContainer paragraph = iterator.next();

                        // The same rule applies per paragraph: only alignment -1 is replaced with
                        // 1, and explicit alignments stay as they are.
                        if (paragraph.getParagraphFormat().getAlignment() == -1) {
                            paragraph.getParagraphFormat().setAlignment(1);
                        }
                    }
                } finally {
                    if (TypeHelper.implementsType(iterator, Disposable.class))
                        ((Disposable) iterator).dispose();
                }
            }
        }

        style = null;
        // The state's default type is recorded only when StyleTypeCheck.isValid rejects the style
        // type.
        if (!StyleTypeCheck.isValid(defaultStyleType)) {
            odpStylesDeserializationContext.getState().setDefaultType(defaultStyleType);
        }

        // The running offset gives each styled frame its own index. For example, with an offset of
        // 4 this shape is styled with index 4 and the next styled frame gets 5.
        long index = odpStylesDeserializationContext.getState().getOffset();

        style = new StyleInfo((byte) 0, (byte) 0, defaultStyleType, index, false);
        shape.applyStyle(style.getKind(), style.getSubtype(), style.getType(), index, style.isFlagSet());

        odpStylesDeserializationContext.getState().setOffset(odpStylesDeserializationContext.getState().getOffset() + 1L);

        // The map is keyed by type id, so a later frame with the same type id replaces the earlier
        // one's entry.
        odpStylesDeserializationContext.getState().getShapeMap().set_Item(frameShape.getTypeId(), shape);
    }

    /**
     * Reads the two endpoints as lengths, converts them to bounds with computeBounds, and adds a
     * line shape. Unlike the closed shapes, a line has no text, list or transform-string handling.
     */
    private static ShapeContext loadLineShape(ShapeCollection auto, Object shape,
                                              DeserializationContext odpStylesDeserializationContext) {
        DrawShape drawShape = TypeHelper.tryCast(shape, DrawShape.class);
        if (drawShape == null) throw new SerializationException2();

        float left = (float) OdpStylesSerializationUtils.parseLength(drawShape.getX1());
        float right = (float) OdpStylesSerializationUtils.parseLength(drawShape.getX2());
        float top = (float) OdpStylesSerializationUtils.parseLength(drawShape.getY1());
        float bottom = (float) OdpStylesSerializationUtils.parseLength(drawShape.getY2());

        RectangleF rectangle = computeBounds(left, right, top, bottom).toRectangleF();
        LeaderLinesShapeImpl lnShape = (LeaderLinesShapeImpl) auto.addShape(1, rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight(), true);
        applyNamedProperty(lnShape, drawShape.getStyleName(), odpStylesDeserializationContext);
        applyNamedProperty(lnShape, drawShape.getPresentationStyleName(), odpStylesDeserializationContext);
        applyHiddenFlag((CellFormat) lnShape, drawShape.getLayer(), odpStylesDeserializationContext);

        registerNamedShape(drawShape.getId(), lnShape, odpStylesDeserializationContext);

        return lnShape;
    }

    /**
     * Builds bounds from two endpoints, with the choice driven by the y order. With (x1,y1)=(1,2)
     * and (x2,y2)=(3,5), top 2 is not above bottom 5, so the result is x=1, y=2, width=2,
     * height=3. With (1,5) and (3,2), top 5 > bottom 2, so the result is x=3, y=2, width=1-3=-2,
     * height=3.
     */
    private static RectangleF computeBounds(float left, float right, float top, float bottom) {
        float x = (top > bottom) ? right : left;
        float y = (top > bottom) ? bottom : top;
        float width = (top > bottom) ? left - right : right - left;
        // Only the height goes through abs. The width keeps the sign of the difference chosen
        // above.
        float height = abs(bottom - top);
        return new RectangleF(x, y, width, height);
    }

    /**
     * Adds a shape with kind 0 and hands it, the element and the context to PathBuilder.apply to
     * build its geometry. Styles, the hidden flag, text and registration follow.
     */
    private static ShapeContext loadPathShape(ShapeCollection auto, Object shape,
                                              DeserializationContext odpStylesDeserializationContext) {
        PathShape pathShape = TypeHelper.tryCast(shape, PathShape.class);
        if (pathShape == null) throw new SerializationException2();

        RectangleF rectangle = OdpStylesSerializationUtils.parseQuad(pathShape.getXPosition(),
                pathShape.getYPosition(), pathShape.getWidth(), pathShape.getHeight()).toRectangleF();

        LeaderLinesShapeImpl pathShape1 = (LeaderLinesShapeImpl) auto.addShape(0, rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight(), true);
        PathBuilder.apply(pathShape1, pathShape, odpStylesDeserializationContext);

        // For paths and polygons, the transform string is applied as a named auto-shape style, the
        // presentation style name feeds the hidden flag, and registration uses the value of
        // getStyleName.
        applyNamedProperty(pathShape1, pathShape.getTransform(), odpStylesDeserializationContext);
        applyNamedProperty(pathShape1, pathShape.getTextStyleName(), odpStylesDeserializationContext);
        applyHiddenFlag((CellFormat) pathShape1, pathShape.getPresentationStyleName(), odpStylesDeserializationContext);

        if (OdpStylesSerializationUtils.isNotEmpty(pathShape.getTextContent())) {
            applyTextContent(pathShape1, pathShape.getTextContent(), odpStylesDeserializationContext);
        }

        registerNamedShape(pathShape.getStyleName(), pathShape1, odpStylesDeserializationContext);

        return pathShape1;
    }

    /**
     * Same sequence as loadPathShape, except that addShape is given 1 and PathBuilder.apply is
     * called without the context.
     */
    private static ShapeContext loadPolygonShape(ShapeCollection auto, Object shape,
                                                 DeserializationContext odpStylesDeserializationContext) {
        PolygonShape polygonShape = TypeHelper.tryCast(shape, PolygonShape.class);
        if (polygonShape == null) throw new SerializationException2();

        RectangleF rectangle = OdpStylesSerializationUtils.parseQuad(polygonShape.getXPosition(),
                polygonShape.getYPosition(), polygonShape.getWidth(), polygonShape.getHeight()).toRectangleF();

        LeaderLinesShapeImpl pathShape1 = (LeaderLinesShapeImpl) auto.addShape(1, rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight(), true);
        PathBuilder.apply(pathShape1, polygonShape);

        applyNamedProperty(pathShape1, polygonShape.getTransform(), odpStylesDeserializationContext);
        applyNamedProperty(pathShape1, polygonShape.getTextStyleName(), odpStylesDeserializationContext);
        applyHiddenFlag((CellFormat) pathShape1, polygonShape.getPresentationStyleName(), odpStylesDeserializationContext);

        if (OdpStylesSerializationUtils.isNotEmpty(polygonShape.getTextContent())) {
            applyTextContent(pathShape1, polygonShape.getTextContent(), odpStylesDeserializationContext);
        }

        registerNamedShape(polygonShape.getStyleName(), pathShape1, odpStylesDeserializationContext);

        return pathShape1;
    }

    /**
     * CustomShapeBuilder creates the shape together with its geometry and styling. This loader
     * only adds the optional parsed text and registers the result under the element's shape name.
     */
    private static ShapeContext loadCustomShape(ShapeCollection auto, Object shape,
                                                DeserializationContext odpStylesDeserializationContext) {
        CustomShape customShape = TypeHelper.tryCast(shape, CustomShape.class);
        if (customShape == null) throw new SerializationException2();

        ShapeContext autoShape = CustomShapeBuilder.createShape(auto, customShape, odpStylesDeserializationContext);

        if (OdpStylesSerializationUtils.isNotEmpty(customShape.getTextContent())) {
            applyTextContent(autoShape, customShape.getTextContent(), odpStylesDeserializationContext);
        }

        registerNamedShape(customShape.getShapeName(), autoShape, odpStylesDeserializationContext);

        return autoShape;
    }

    /**
     * ConnectorBuilder creates the connector from the element and the context. Here the connector
     * gets its hidden flag from the visibility key and is registered under its name.
     */
    private static ShapeContext loadConnectorShape(ShapeCollection auto, Object shape,
                                                   DeserializationContext odpStylesDeserializationContext) {
        ConnectorShape connectorShape = TypeHelper.tryCast(shape, ConnectorShape.class);
        if (connectorShape == null) throw new SerializationException2();

        ShapeContext connectorShape1 = ConnectorBuilder.createConnector(auto, connectorShape, odpStylesDeserializationContext);

        applyHiddenFlag((CellFormat) connectorShape1, connectorShape.getVisibilityKey(), odpStylesDeserializationContext);

        registerNamedShape(connectorShape.getName(), connectorShape1, odpStylesDeserializationContext);

        return connectorShape1;
    }

    /**
     * Creates a group element and registers it under the group's id before its children are
     * loaded. Each child is then dispatched through loadShapeByName into the group's own shape
     * collection, so nested groups recurse. Returns null, and the callers shown discard loader
     * results.
     */
    private static ShapeContext loadGroupShape(ShapeCollection auto, Object shape,
                                               DeserializationContext odpStylesDeserializationContext) {
        GroupShape groupShape = TypeHelper.tryCast(shape, GroupShape.class);
        if (groupShape == null) throw new SerializationException2();
        ElementData elementData = (ElementData) auto.createElement();

        // Registration happens before the children load, so the group is already in named items
        // while its children are being built.
        registerNamedShape(groupShape.getId(), elementData, odpStylesDeserializationContext);

        if (OdpStylesSerializationUtils.isNotEmpty(groupShape.getName())) {
            elementData.setName(groupShape.getName());
        }

        Iterator<NamedChoice> iterator = groupShape.getChildItems().iterator();
        try {
            while (iterator.hasNext()) {
                NamedChoice namedChoice = iterator.next();

                loadShapeByName((ShapeCollection) elementData.getShapeCollection(), namedChoice, odpStylesDeserializationContext);
            }
        } finally {
            if (TypeHelper.implementsType(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }

        return null;
    }

    /**
     * Reached through the "table:table" key. It handles its value like loadPolygonShape but
     * applies no text style name and no text content.
     */
    private static ShapeContext loadTable(ShapeCollection auto, Object shape,
                                          DeserializationContext odpStylesDeserializationContext) {
        PolygonShape polygonShape = TypeHelper.tryCast(shape, PolygonShape.class);
        if (polygonShape == null) throw new SerializationException2();

        RectangleF rectangle = OdpStylesSerializationUtils.parseQuad(polygonShape.getXPosition(),
                polygonShape.getYPosition(), polygonShape.getWidth(), polygonShape.getHeight()).toRectangleF();

        LeaderLinesShapeImpl pathShape1 = (LeaderLinesShapeImpl) auto.addShape(1, rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight(), true);
        PathBuilder.apply(pathShape1, polygonShape);

        applyNamedProperty(pathShape1, polygonShape.getTransform(), odpStylesDeserializationContext);
        applyHiddenFlag((CellFormat) pathShape1, polygonShape.getPresentationStyleName(), odpStylesDeserializationContext);
        registerNamedShape(polygonShape.getStyleName(), pathShape1, odpStylesDeserializationContext);

        return pathShape1;
    }

    /**
     * Thin wrapper over ParagraphBuilder.applyListParagraphs that passes null and 0 for the two
     * arguments between the collection and the context.
     */
    public static void applyListElements(SolidFillStyle tf, PropertiesContext ctx,
                                         GenericCollection<NamedChoice> listElements,
                                         DeserializationContext context, NameQualifier qualifier) {
        ParagraphBuilder.applyListParagraphs(tf, ctx, listElements, null, 0, context,
                qualifier);
    }

    /**
     * Both arguments are required. The properties are applied to the frame, the list level style
     * is looked up by the element's style name (null when it is not registered), the header
     * paragraphs are written first if there is a header, and then ListElementBuilder builds the
     * items using listIndex.
     */
    private static void applyListElement(SolidFillStyle tf, PropertiesContext ctx,
                                         ListStyleElement listElement,
                                         DeserializationContext context, int listIndex, NameQualifier qualifier) {
        if (ctx == null) throw new ArgumentNullException("propertiesProviderContext");
        if (listElement == null) throw new ArgumentNullException("listElementData");

        ParagraphBuilder.applyContext(tf, ctx, context);

        // The containsKey guard makes an unknown list style name yield null instead of failing,
        // and the builders below then receive a null level style.
        ListLevelStyle listLevelStyle = context.getListStyles().containsKey(listElement.getStyleName())
                ? (ListLevelStyle) (context.getListStyles().get_Item(listElement.getStyleName())) : null;
        if (listElement.getListHeader() != null) {
            applyListElementText(tf, listElement, listLevelStyle, context, qualifier);
        }

        ListElementBuilder.build(tf, ctx, listElement, listLevelStyle, listIndex, context,
                qualifier);
    }

    /**
     * Turns each "p" child of the list header into a paragraph at list level 1 whose bullet is
     * type 1 with a space character, so header lines show a blank bullet. The frame, the element
     * and the header are all required.
     */
    public static void applyListElementText(SolidFillStyle textFrame, ListStyleElement listElement,
                                            ListLevelStyle listLevelStyle,
                                            DeserializationContext context, NameQualifier qualifier) {
        if (textFrame == null) throw new ArgumentNullException("textFrame");
        if (listElement == null) throw new ArgumentNullException("listElement");
        if (listElement.getListHeader() == null) throw new SerializationException2();

        // Only children named "p" are collected; any other children of the header are ignored.
        Object[] paragraphs = OdpStylesSerializationUtils.collectNamedObjects("p", listElement.getListHeader().getListElements());
        OdfParagraph[] headerParagraphs = new OdfParagraph[paragraphs.length];
        for (int index = 0; index < paragraphs.length; index++) {
            headerParagraphs[index] = (OdfParagraph) paragraphs[index];
        }

        for (OdfParagraph headerParagraph : headerParagraphs) {
            // A collected entry that is null aborts with SerializationException2 instead of
            // skipping the entry.
            if (headerParagraph == null) throw new SerializationException2();

            FillContainer paragraph = ParagraphBuilder.createParagraph(textFrame, headerParagraph, listLevelStyle,
                    context, qualifier);

            // The level is applied after the paragraph is created, and the bullet settings after
            // that, so the forced bullet overrides whatever the level style set.
            ParagraphBuilder.applyListLevel(paragraph, listLevelStyle, 1, context);

            paragraph.getParagraphFormat().getBullet().setType((byte) 1);
            paragraph.getParagraphFormat().getBullet().setChar(' ');
        }
    }

    /**
     * Applies the context-based auto-shape style only when the context has a non-empty style name.
     * Otherwise it does nothing.
     */
    public static void applyPropertiesFromContext(LeaderLinesShapeImpl commonShape, PropertiesContext ctx,
                                                  DeserializationContext odpStylesDeserializationContext) {
        if (isNotEmpty(ctx.getStyleName())) {
            StyleApplier.applyAutoShapeStyleByContext(commonShape, ctx, odpStylesDeserializationContext);
        }
    }

    /**
     * Empty or missing names are skipped, which lets callers pass optional style attributes
     * without checking them first.
     */
    public static void applyNamedProperty(LeaderLinesShapeImpl shape, String name,
                                          DeserializationContext odpStylesDeserializationContext) {
        if (isNotEmpty(name)) {
            StyleApplier.applyAutoShapeStyle(shape, name, odpStylesDeserializationContext);
        }
    }

    /**
     * Picture counterpart of applyNamedProperty. It also passes the image element to the style
     * applier and skips empty names.
     */
    public static void applyImageSource(PictureFrame2 shape, ImageShape imageShape, String name,
                                        DeserializationContext odpStylesDeserializationContext) {
        if (isNotEmpty(name)) {
            StyleApplier.applyPictureFrameStyle(shape, imageShape, name, odpStylesDeserializationContext);
        }
    }

    /**
     * Marks a shape hidden only when the name is non-empty, exists in the style map and maps to a
     * StyleEntry of kind 4. It never clears the flag, so a shape already hidden stays hidden.
     */
    public static void applyHiddenFlag(CellFormat shape, String propertyName,
                                       DeserializationContext odpStylesDeserializationContext) {
        if (isNotEmpty(propertyName) && odpStylesDeserializationContext.getStyleContext().getStyleMap().containsKey(propertyName)) {
            StyleEntry styleEntry = (StyleEntry) odpStylesDeserializationContext.getStyleContext().getStyleMap().get_Item(propertyName);
            if (styleEntry.getKind() == 4) {
                shape.setHidden(true);
            }
        }
    }

    /**
     * Scans the children in order and returns the first value that is a ListContainer. It returns
     * null when there is none, because result holds the last failed cast.
     */
    public static ListContainer findListData(CacheCollection<NamedChoice> choices) {
        ListContainer result = null;
        Iterator iterator = choices.iterator3();
        try {
            while (iterator.hasNext()) {
                result = TypeHelper.tryCast(((NamedChoice) iterator.next()).getValue(), ListContainer.class);
                if (result != null) return result;
            }
        } finally {
            if (TypeHelper.implementsType(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }
        return result;
    }

    /**
     * Adds the shape to the context's named items under the given name and skips empty names.
     */
    private static void registerNamedShape(String shapeName, ShapeContext shape,
                                           DeserializationContext odpStylesDeserializationContext) {
        if (isNotEmpty(shapeName)) {
            odpStylesDeserializationContext.getNamedItems().addItem(shapeName, shape);
        }
    }
}
