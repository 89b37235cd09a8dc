/*
 * Reads a VML drawing part and merges its shapes into content items that already exist, then
 * writes such items back out as a VML drawing. readShapes walks the reader's nodes. Shape elements
 * go to readShape, which looks up a matching item in the root context's keyed items by name, then
 * by ref id, then by the digits after "_s". A shape with no match is either built as a new picture
 * or geometry shape, or skipped when the parent data's VML lists its id as a spid. Group elements
 * are matched to ShapeGroup items and their text data is paired with related parts; once the walk
 * ends, each group is converted using every group element collected. writeDrawing walks the
 * writer's shape map and writes the shared "_x0000_t75" shape type once before the first shape
 * that needs it.
 */
package com.belvovio.parser.internal.chart.render;

import java.util.Iterator;

import com.belvovio.parser.internal.chart.render.shapes.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.shapes.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.shapes.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.c.a.s.internal.drawing.DrawingElement;
import com.belvovio.parser.internal.chart.render.shapes.internal.drawing.FormulaList;
import com.belvovio.parser.internal.chart.render.shapes.internal.drawing.LockElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.NamedChoice;
import com.belvovio.parser.internal.chart.render.shapes.internal.drawing.PathElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.RecolorEffect;
import com.belvovio.parser.internal.c.a.s.internal.drawing.RecolorInfoEntry;
import com.belvovio.parser.internal.chart.render.shapes.internal.drawing.RelationRef;
import com.belvovio.parser.internal.c.a.s.internal.drawing.ShapeElement2;
import com.belvovio.parser.internal.c.a.s.internal.drawing.ShapeType;
import com.belvovio.parser.internal.chart.render.shapes.internal.drawing.StrokeProperties;
import com.belvovio.parser.internal.c.a.s.internal.drawing.StyledShape;
import com.belvovio.parser.internal.chart.render.shapes.internal.drawing.TextData;
import com.belvovio.parser.internal.chart.render.shapes.internal.geometry.Rectangle;
import com.belvovio.parser.internal.chart.render.shapes.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.chart.render.shapes.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.chart.render.shapes.internal.output.ExceptionReporter;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.c.a.s.internal.packaging.ContentPart;
import com.belvovio.parser.internal.c.a.s.internal.packaging.PackageEntry;
import com.belvovio.parser.internal.chart.render.shapes.internal.packaging.PartOptions;
import com.belvovio.parser.internal.c.a.s.internal.packaging.PresentationParts;
import com.belvovio.parser.internal.chart.render.shapes.internal.streams.Stream;
import com.belvovio.parser.internal.chart.render.shapes.ms.System.IDisposable;
import com.belvovio.parser.internal.chart.render.shapes.ms.System.SingleParser;
import com.belvovio.parser.internal.chart.render.shapes.ms.System.StringExtensions;
import com.belvovio.parser.internal.chart.render.shapes.ms.System.Xml.XmlDocument;
import com.belvovio.parser.internal.chart.render.shapes.ms.System.Xml.XmlElement2;
import com.belvovio.parser.internal.chart.render.shapes.ms.System.Xml.XmlNode;

class VmlShapeReader extends PartBase
{

  public VmlShapeReader(ContentPart part, PresentationContext presentationContext)
  {
    super(part, presentationContext);
  }

  public VmlShapeReader(ContentPart part, PptxImageContext imageContext)
  {
    super(part, imageContext);
  }

  /**
   * Set of spid values found in the parent data part; keys equal values. It is null until an
   * unmatched named shape needs it, and each readShapes call clears it so it is rebuilt per read.
   */
  private Dictionary<String, String> shapeIdMap;
  /**
   * The order is significant: readShapes switches on the index, with 0 shapelayout, 1 shapetype, 2
   * shape, 3 xml and 4 group.
   */
  private static final AttributeNames vmlElementNames = new AttributeNames("shapelayout", "shapetype", "shape", "xml", "group");

  /**
   * Builds a StyledShape from the reader's current element and finds the content item it belongs
   * to; a matched item is updated, and a missing one may cause a new shape to be created under
   * parent.
   */
  private void readShape(Shape3 parent, ContentContext rootContext)
  {
    final StyledShape shape = new StyledShape(getReader());
    try
    {
      String shapeName = shape.getName();
      if (shapeName == null)
      {
        // A null name becomes "", so the emptiness checks below treat a missing name and an empty
        // one alike.
        shapeName = "";
      }
      final String name = shapeName;
      String refId = shape.getRefId();
      if (refId == null)
      {
        refId = "";
      }
      final String altName = refId;
      String altName2 = null;

      ContentItem item = null;
      if (!"".equals(name))
      {
        // tryGetValue returns its result through the one-element array, which acts as an out
        // parameter.
        ContentItem[] found = {item};
        rootContext.getKeyedItems().tryGetValue(name, found);
        item = found[0];
      }
      if (item == null && !"".equals(altName))
      {
        ContentItem[] found = {item};
        rootContext.getKeyedItems().tryGetValue(altName, found);
        item = found[0];

        // ids like "_x0000_s1025" are also looked up by the part after "_s"
        if (item == null && StringExtensions.startsWith(altName, "_x"))
        {
          // Example: altName "_x0000_s1025" starts with index 2 and stops at 6 after the digits
          // "0000"; chars 6 and 7 are "_s", and 8 < 12, so altName2 becomes "1025". The index + 2
          // check requires at least one char after "_s".
          int index = 2;
          while (index < altName.length() && altName.charAt(index) >= '0' && altName.charAt(index) <= '9')
          {
            index++;
          }
          if (index + 2 < altName.length() && altName.charAt(index) == '_' && altName.charAt(index + 1) == 's')
          {
            index += 2;
            altName2 = StringExtensions.substringFrom(altName, index);
            found[0] = item;
            rootContext.getKeyedItems().tryGetValue(altName2, found);
            item = found[0];
          }
        }
      }
      // Data is applied by default; this is only reconsidered when nothing matched but the shape
      // has a name or id.
      boolean applyData = true;
      if (item == null && (!"".equals(name) || !"".equals(altName)))
      {
        if (shapeIdMap == null)
        {
          shapeIdMap = buildShapeIdMap(rootContext.getParentData());
        }

        // An unmatched shape whose name, ref id or "_s" tail appears among the spid values is
        // skipped. The map never holds "", so an empty name can't cause a skip.
        applyData = !shapeIdMap.containsKey(name) && !shapeIdMap.containsKey(altName) && (altName2 == null || !shapeIdMap.containsKey(altName2));
      }

      if (applyData)
      {
        // A matched item that is not a CellFormat gets style and fill only; a null item or a
        // CellFormat goes through applyShapeData instead.
        if (item != null && !TypeHelper.isInstance(item, CellFormat.class))
        {
          applyGroupedShapeData((BaseShape)item, shape, getPresentationContext());
        }
        else
        {
          applyShapeData(parent, (CellFormat)item, shape, getPresentationContext());
        }
      }
    }
    catch (RuntimeException ex)
    {
      // A runtime failure while reading one shape is reported here and not rethrown, so readShapes
      // keeps reading the following nodes.
      ExceptionReporter.report(ex);
    }
  }

  /**
   * Handles three cases: no item, where a new shape is created unless a child is named ClientData;
   * an EmbeddedObject, whose bounds, fill and recolor are updated; and any other CellFormat, which
   * is left unchanged.
   */
  private static void applyShapeData(Shape3 parent, CellFormat item, 
      StyledShape shape, PresentationContext pc)
  {
    if (item == null)
    {
      Iterator iterator = shape.getChildren().getEnumerator();
      try
      {
        while (iterator.hasNext())
        {
          // shapes carrying client data are left as they are
          if ("ClientData".equals(((NamedChoice)iterator.next()).getName()))
          {
            return;
          }
        }
      }
      finally
      {
        // Iterators are disposed in finally blocks when they implement IDisposable, so disposal
        // happens even on the early return above.
        if (TypeHelper.implementsType(iterator, IDisposable.class))
        {
          ((IDisposable)iterator).dispose();
        }
      }

      // create "concrete" shape;
      final ShapeList children = (ShapeList)parent.getShapes();
      int position = 0;
      // loadShapeImage reports through this holder whether the picture belongs at the bottom of
      // the list.
      boolean[] bottomInsertHolder = {false};
      ChartSheet image = ShapeImages.loadShapeImage(parent, shape, pc, bottomInsertHolder);
      boolean bottomInsert = bottomInsertHolder[0];
      // When an image could be loaded, the shape becomes a picture frame; otherwise it becomes a
      // geometry shape. Both get shape type 5.
      if (image != null)
      {
        PictureFrame2 pc2 = children.createPicture();
        pc2.getResolution().getSize().setImage(image);
        pc2.getResolution().setDpiY(1);
        pc2.setShapeType(5);
        if (bottomInsert)
        {
          // A bottom insert places the picture at index 0, ahead of the existing children.
          children.insert(position, pc2);
        }
        StyleApplier.applyStyle(pc2, shape.getStyle());
        ShapeImages.applyFill((PictureFillFormat)pc2.getResolution(), shape);
      }
      else
      {
        GeometryShape gs = children.createGeometry();
        gs.setShapeType(5);
        LinkFormat lf = gs.getLinkFormat();
        if (lf != null)
        {
          // The link format, when present, is reset to all zero values.
          lf.setType(0);
          lf.setMode((short)0);
          lf.setId(0L);
          lf.setFlag((byte)0);
        }

        StyleApplier.applyStyle(gs, shape.getStyle());

        // The path "#_x0000_t75" minus its first char names the picture shape type that
        // writeShapeType emits. Such shapes get zeroed anchors instead of bounds computed from the
        // VML style.
        if ("_x0000_t75".equals(StringExtensions.substringFrom(shape.getPath(), 1)))
        {
          gs.getAnchorX().setValue((byte)0);
          gs.getAnchorY().getCoordinates().setValue((byte)0);
        }
        else
        {
          ShapeBounds.applyBounds(gs.getAnchorX(), gs.getAnchorY(), shape, pc);
        }
      }
    }
    else if (TypeHelper.isInstance(item, EmbeddedObject.class))
    {
      EmbeddedShape es = (EmbeddedShape)item;
      // Style is applied only while the X offset is NaN; otherwise the existing offset stays, and
      // only bounds, fill and recolor are refreshed.
      if (SingleParser.isNaN(es.getOffset().getX()))
      {
        StyleApplier.applyStyle(item, shape.getStyle());
      }
      ShapeBounds.applyBounds(item.getAnchorX(), item.getAnchorY(), shape, false, false, pc);

      ShapeImages.applyFill((PictureFillFormat)es.getFillFormat(), shape, pc);
      // The recolor effect is taken from the shape's "recolorinfo" child.
      es.getEffects().setRecolor((RecolorEffect)shape.getChildValue("recolorinfo"));
    }
  }

  /**
   * Items found by lookup only take style and fill from the VML; their anchors and bounds are left
   * as they are.
   */
  private static void applyGroupedShapeData(BaseShape item, final StyledShape shape, PresentationContext rootContext)
  {
    StyleApplier.applyStyle(item, shape.getStyle());
    ShapeImages.applyFill((PictureFillFormat)item.getFillFormat(), shape, rootContext);
  }

  /**
   * Loads the whole part into a DOM, disposing the stream even if loading throws, then gathers
   * every spid value reachable from the root.
   */
  private static Dictionary<String, String> buildShapeIdMap(final ContentPart contentPart)
  {
    final XmlDocument vmlDoc = new XmlDocument();
    final Stream stream = contentPart.getStream();
    try
    {
      vmlDoc.load(stream);
    }
    finally
    {
      if (stream != null)
      {
        stream.dispose();
      }
    }

    final Dictionary<String, String> result = new Dictionary<String, String>();
    collectShapeIds(result, vmlDoc.getRoot());
    return result;
  }

  /**
   * Depth-first search. An element with a non-empty spid is recorded and its children are not
   * visited, so for <a spid="x"><b spid="y"/></a> only "x" is collected.
   */
  private static void collectShapeIds(Dictionary<String, String> result, final XmlElement2 element)
  {
    final String sid = element.getAttribute("spid", "");
    if (!StringExtensions.isNullOrEmpty(sid))
    {
      result.set_Item(sid, sid);
    }
    else
    {
      Iterator iterator = element.getChildNodes().getNodeEnumerator();
      try
      {
        while (iterator.hasNext())
        {
          final XmlElement2 child = TypeHelper.asInstance((XmlNode)iterator.next(), XmlElement2.class);
          if (child != null)
          {
            collectShapeIds(result, child);
          }
        }
      }
      finally
      {
        if (TypeHelper.implementsType(iterator, IDisposable.class))
        {
          ((IDisposable)iterator).dispose();
        }
      }
    }
  }

  /**
   * Reads a group element and matches it by name, then by ref id; unlike readShape, there is no
   * "_s" fallback. It returns null when nothing matched or the match is not a ShapeGroup.
   */
  private ShapeGroup readGroup(ContentContext rootContext)
  {
    DrawingElement element = new DrawingElement(getReader());
    ShapeGroup group = null;

    String name = element.getName();
    String altName = element.getRefId();

    ContentItem item = null;
    if (!StringExtensions.isNullOrEmpty(name))
    {
      ContentItem[] found = {item};
      rootContext.getKeyedItems().tryGetValue(name, found);
      item = found[0];
    }

    if (item == null && !StringExtensions.isNullOrEmpty(altName))
    {
      ContentItem[] found = {item};
      rootContext.getKeyedItems().tryGetValue(altName, found);
      item = found[0];
    }

    group = TypeHelper.asInstance(item, ShapeGroup.class);

    if (group != null)
    {
      final GroupData tp = group.getData();
      // The element stored here is used later by readShapes to convert the group and by writeGroup
      // to write it.
      tp.setDrawing(element);

      final GenericList<TextData> texts = new GenericList<TextData>();
      collectTextData(element, texts);

      if (texts.size() > 0)
      {
        // Each text data is paired with the first text relationship whose rel id equals its name.
        // Its part's bytes are stored in the group data and the part is flagged. Text with no
        // matching relationship is dropped.
        final PackageEntry[] entries = rootContext.getContext().getRelationships().getByType(PartOptions.TEXT_RELATIONSHIP);
        Iterator iterator = texts.getEnumerator();
        try
        {
          while (iterator.hasNext())
          {
            final TextData text = (TextData)iterator.next();
            PackageEntry e = null;
            for (PackageEntry pe : entries)
            {
              if (StringExtensions.equals(text.getName(), pe.getRelId()))
              {
                e = pe;
                break;
              }
            }
            
            if (e != null)
            {
              tp.getTextParts().addItem(text, e.getPart().getContentBytes());
              e.getPart().setFlag(true);
            }
          }
        }
        finally
        {
          if (TypeHelper.implementsType(iterator, IDisposable.class))
          {
            ((IDisposable)iterator).dispose();
          }
        }
      }

    }

    return group;
  }

  /**
   * Collects textdata children in document order and recurses into any child whose value is itself
   * a ShapeElement2, so text nested in sub-elements is found too.
   */
  private static void collectTextData(final ShapeElement2 element, final GenericList<TextData> texts)
  {
    Iterator iterator = element.getChildren().getEnumerator();
    try
    {
      while (iterator.hasNext())
      {
        NamedChoice nc = (NamedChoice)iterator.next();
        if ("textdata".equals(nc.getName()))
        {
          texts.addItem((TextData)nc.getValue());
        }
        else if (TypeHelper.isInstance(nc.getValue(), ShapeElement2.class))
        {
          collectTextData((ShapeElement2)nc.getValue(), texts);
        }
      }
    }
    finally
    {
      if (TypeHelper.implementsType(iterator, IDisposable.class))
      {
        ((IDisposable)iterator).dispose();
      }
    }
  }

  /**
   * Reads every node of the part, then applies groups only after all have been read, because each
   * conversion needs the elements of all groups in the part.
   */
  final void readShapes(Shape3 parent, ContentContext rootContext)
  {
    beginPart();
    shapeIdMap = null;

    final GenericList<ShapeGroup> groups = new GenericList<ShapeGroup>();

    boolean skipChildNodes = false;
    // After skipCurrent, skipChildNodes makes the next pass test only isEndOfStream instead of
    // calling hasNextNode, so the node the skip leaves the reader on is examined rather than
    // stepped over.
    while ((skipChildNodes && !getReader().isEndOfStream()) || getReader().hasNextNode())
    {
      skipChildNodes = false;
      // element node
      if (getReader().getNodeType() == 1)
      {
        switch (vmlElementNames.indexOf(getReader().getLocalName()))
        {
          // shapetype, shapelayout and unrecognised elements are skipped whole, including their
          // children.
          case 1:
            getReader().skipCurrent();
            skipChildNodes = true;
            break;
          case 2:
            readShape(parent, rootContext);
            break;
          case 4:
          {
            ShapeGroup sg = readGroup(rootContext);
            if (sg != null)
            {
              groups.addItem(sg);
            }
            break;
          }
          // The root "xml" element needs no handling; leaving skipChildNodes false lets the loop
          // go on into its children.
          case 3:
            break;
          case 0:
            getReader().skipCurrent();
            skipChildNodes = true;
            break;
          default:
            getReader().skipCurrent();
            skipChildNodes = true;
            break;
        }
      }
    }

    // apply groups
    final GenericList shapes = new GenericList();
    Iterator collectIterator = groups.getEnumerator();
    try
    {
      while (collectIterator.hasNext())
      {
        // Collects every group element first, so each applyGroupShape call below can see all
        // groups in the part.
        shapes.addItem(((ShapeGroup)collectIterator.next()).getData().getElement());
      }
    }
    finally
    {
      if (TypeHelper.implementsType(collectIterator, IDisposable.class))
      {
        ((IDisposable)collectIterator).dispose();
      }
    }

    Iterator applyIterator = groups.getEnumerator();
    try
    {
      while (applyIterator.hasNext())
      {
        final ShapeGroup sg = (ShapeGroup)applyIterator.next();
        ShapeConverter.applyGroupShape(sg.getShape(), sg.getData().getElement(), shapes, rootContext.getContext());
        Rectangle bounds = sg.getShape().getFrame().getRectangle();
        // The offset takes the frame's x and y, while the extent takes its right and bottom edges
        // rather than its width and height.
        sg.getShape().setOffset(new DoubleVector2(bounds.getX(), bounds.getY()));
        sg.getShape().setExtent(new DoubleVector2(bounds.getRight(), bounds.getBottom()));
      }
    }
    finally
    {
      if (TypeHelper.implementsType(applyIterator, IDisposable.class))
      {
        ((IDisposable)applyIterator).dispose();
      }
    }

    endPart();
  }

  /**
   * Writes a root "xml" element, then one entry per item in the writer's shape map, in map order.
   * Items that are not EmbeddedShape, Shape2 or ShapeGroup produce no output.
   */
  final void writeDrawing(VmlWriter vmlWriter)
  {
    beginWrite();
    // The writer takes this part's options before any shape is written.
    vmlWriter.setOptions(getOptions());

    // The root declares the namespace prefixes that the shape, shapetype and group elements
    // written below use.
    getUriWriter().writeStartElement(null, "xml", null);
    getUriWriter().writeNamespaceAttribute("xmlns", "v", null, "urn:schemas-microsoft-com:vml");
    getUriWriter().writeNamespaceAttribute("xmlns", "o", null, "urn:schemas-microsoft-com:office:office");
    getUriWriter().writeNamespaceAttribute("xmlns", "xs", null, "http://www.w3.org/2001/XMLSchema");
    getUriWriter().writeNamespaceAttribute("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
    getUriWriter().writeNamespaceAttribute("xmlns", "wvml", null, "urn:schemas-microsoft-com:office:word");
    getUriWriter().writeNamespaceAttribute("xmlns", "x", null, "urn:schemas-microsoft-com:office:excel");
    getUriWriter().writeNamespaceAttribute("xmlns", "ppt", null, "urn:schemas-microsoft-com:office:powerpoint");

    // The shape type is written at most once, just before the first EmbeddedShape or Shape2 that
    // refers to it; a drawing with only groups has none.
    boolean shapeTypeWritten = false;
    Iterator iterator = vmlWriter.getShapeMap().getEntries();
    try
    {
      while (iterator.hasNext())
      {
        KeyValuePair entry = (KeyValuePair)iterator.next();
        final ContentItem item = (ContentItem)entry.getKey();
        // The map value is the numeric id that becomes the "_x0000_sNNNN" name.
        final int shapeId = (Integer)entry.getValue();
        // EmbeddedShape is tested before Shape2, so an item that matches both is written by
        // writeShape.
        if (TypeHelper.isInstance(item, EmbeddedShape.class))
        {
          if (!shapeTypeWritten)
          {
            writeShapeType(getUriWriter());
            shapeTypeWritten = true;
          }
          writeShape((EmbeddedShape)item, shapeId, getUriWriter(), vmlWriter);
        }
        else if (TypeHelper.isInstance(item, Shape2.class))
        {
          if (!shapeTypeWritten)
          {
            writeShapeType(getUriWriter());
            shapeTypeWritten = true;
          }
          writeShapeObject((Shape2)item, shapeId, getUriWriter(), vmlWriter);
        }
        else if (TypeHelper.isInstance(item, ShapeGroup.class))
        {
          writeGroup((ShapeGroup)item, shapeId, getUriWriter(), vmlWriter);
        }
      }
    }
    finally
    {
      if (TypeHelper.implementsType(iterator, IDisposable.class))
      {
        ((IDisposable)iterator).dispose();
      }
    }

    // Closes the root "xml" element opened above.
    getUriWriter().writeEndElement();
    endWrite();
  }

  /**
   * Builds a fresh v:shape for an embedded object. Its name pads the id to at least four digits,
   * so id 25 gives "_x0000_s0025" and 1025 gives "_x0000_s1025". Its type reference "#_x0000_t75"
   * points at the shape type from writeShapeType.
   */
  private static void writeShape(EmbeddedShape item, int shapeId, UriMappingWriter uriWriter, 
      VmlWriter vmlWriter)
  {
    StyledShape shape = new StyledShape();
    shape.setName(StringExtensions.format("_x0000_s{0:D4}", new Object[]{Integer.valueOf(shapeId)}));
    shape.setPath(StringExtensions.concatAll("#", "_x0000_t75"));

    StyleApplier.applyGeometry(shape, item.getGeometry());
    ShapeBounds.applyBounds(shape, item.getAnchorX(), item.getAnchorY(), vmlWriter);

    ChartSheet image = null;
    // Image source: with no fill image, the embedded OLE image of the host chart element is used;
    // a linked item uses its linked shape's image; otherwise the fill image is used.
    if (item.getFillFormat().getSize().getImage() == null)
    {
      ChartElement2 ce = (ChartElement2)vmlWriter.getImageContext().getDocument().getHost();
      image = ce.getEmbeddedOle();
    }
    else if (item.isLinked())
    {
      image = item.getLinkedShape().getSize().getImage();
    }
    else
    {
      image = item.getFillFormat().getSize().getImage();
    }
    ShapeImages.writeImage(shape, image, vmlWriter);
    ShapeStyles.applyStyles(shape, item.getStyleInfo());

    RecolorEffect recolor = item.getEffects().getRecolor();
    // Recolor data is copied only when there are entries. States 1 and 3 both map to 1, and other
    // states leave the target state unset.
    if (recolor != null && recolor.getRecolorInfoEntries().length > 0)
    {
      RecolorEffect recolorInfo = (RecolorEffect)(shape.getChildNode("recolorinfo").getValue());
      if (recolor.getRecolorState() == 1 || recolor.getRecolorState() == 3)
      {
        recolorInfo.setRecolorState(1);
      }
      // The mask widens the int count to long without sign extension; lengths are never negative,
      // so the value is unchanged.
      recolorInfo.setNumColors(recolor.getRecolorInfoEntries().length & 0xFFFFFFFFL);
      for (RecolorInfoEntry rie : recolor.getRecolorInfoEntries())
      {
        RecolorInfoEntry entry = recolorInfo.createRecolorInfoEntry();
        // Fields cross over: each written entry's value takes the source name, and its name takes
        // the source style.
        entry.setValue(rie.getName());
        entry.setName(rie.getStyle());
      }
    }

    shape.writeTo("v", uriWriter, "shape");
  }

  /**
   * Unlike writeShape, this takes the name from the item and puts the formatted id into the id
   * attribute. It writes only geometry and the fill image, with no bounds, styles or recolor.
   */
  private static void writeShapeObject(Shape2 item, int shapeId, UriMappingWriter uriWriter,
      VmlWriter vmlWriter)
  {
    StyledShape shape = new StyledShape();
    shape.setName(item.getName());
    shape.setId(StringExtensions.format("_x0000_s{0:D4}", new Object[]{Integer.valueOf(shapeId)}));
    shape.setPath(StringExtensions.concatAll("#", "_x0000_t75"));
    StyleApplier.applyGeometry(shape, item.getGeometry());

    ShapeImages.writeImage(shape, item.getFillFormat().getSize().getImage(), vmlWriter);

    shape.writeTo("v", uriWriter, "shape");
  }

  /**
   * Gives each stored text part and relation target a relationship from the source part, writes
   * the resulting rel ids into the group's VML, and then writes the group. The ids must be set
   * before writeTo so the output carries them.
   */
  private static void writeGroup(ShapeGroup item, int shapeId, UriMappingWriter uriWriter,
      VmlWriter vmlWriter)
  {
    ContentPart part = vmlWriter.getSourcePart();
    GroupData tp = item.getData();

    PresentationParts pp = vmlWriter.getImageContext().getSerializationContext();
    Iterator textIterator = tp.getTextParts().getEntries();
    try
    {
      while (textIterator.hasNext())
      {
        KeyValuePair entry = (KeyValuePair)textIterator.next();
        // Each text part gets its own name from nextChartId; for example, a value of 3 gives
        // "/ppt/drawings/legacyDiagramText3.bin".
        ContentPart partText = pp.createPart(StringExtensions.format("/ppt/drawings/legacyDiagramText{0}.bin",
            new Object[]{Integer.valueOf(vmlWriter.getImageContext().nextChartId())}),
            null, new PartOptions(), (byte[])entry.getValue());
        PackageEntry pe = part.getPackage().getEntry(partText);
        ((TextData)entry.getKey()).setValue(pe.getRelId());
      }
    }
    finally
    {
      if (TypeHelper.implementsType(textIterator, IDisposable.class))
      {
        ((IDisposable)textIterator).dispose();
      }
    }

    Iterator relationIterator = tp.getRelationTargets().getEntries();
    try
    {
      while (relationIterator.hasNext())
      {
        KeyValuePair entry = (KeyValuePair)relationIterator.next();
        // Relation targets reuse parts that already exist; only their rel ids under the source
        // part are looked up and stored.
        PackageEntry pe = part.getPackage().getEntry((ContentPart)entry.getValue());
        ((RelationRef)entry.getKey()).setRelId(pe.getRelId());
      }
    }
    finally
    {
      if (TypeHelper.implementsType(relationIterator, IDisposable.class))
      {
        ((IDisposable)relationIterator).dispose();
      }
    }

    // The group's name is replaced with the same "_x0000_sNNNN" form used for shapes.
    item.getData().getElement().setName(StringExtensions.format("_x0000_s{0:D4}", new Object[]{Integer.valueOf(shapeId)}));

    item.getData().getElement().writeTo("v", uriWriter, "group");
  }

  /**
   * Builds the fixed picture shape type "_x0000_t75" on a 21600 by 21600 coordinate grid, which
   * the shapes written by writeShape and writeShapeObject refer to.
   */
  private static void writeShapeType(UriMappingWriter uriWriter)
  {
    // shape type "_x0000_t75" that the written shapes refer to
    ShapeType shape = new ShapeType();
    shape.setCoordSize("21600,21600");
    shape.setName("_x0000_t75");
    shape.setSpacing(75F);
    shape.setType(1);
    // The path's @4, @5, @9 and @11 refer to the formulas below by zero-based position; @4, for
    // example, is "prod @3 21600 pixelWidth".
    shape.setPathData("m@4@5l@4@11@9@11@9@5xe");
    shape.setX(2);
    shape.setY(2);

    ((StrokeProperties)(shape.getChildNode("stroke").getValue())).setFilled((byte)2);

    FormulaList items = (FormulaList)(shape.getChildNode("formulas").getValue());
    // The formulas are set in order, and later ones use earlier results as @n operands, so
    // inserting or reordering one changes both the path and the formulas after it.
    items.getItems().setValue("if lineDrawn pixelLineWidth 0");
    items.getItems().setValue("sum @0 1 0");
    items.getItems().setValue("sum 0 0 @1");
    items.getItems().setValue("prod @2 1 2");
    items.getItems().setValue("prod @3 21600 pixelWidth");
    items.getItems().setValue("prod @3 21600 pixelHeight");
    items.getItems().setValue("sum @0 0 1");
    items.getItems().setValue("prod @6 1 2");
    items.getItems().setValue("prod @7 21600 pixelWidth");
    items.getItems().setValue("sum @8 21600 0");
    items.getItems().setValue("prod @7 21600 pixelHeight");
    items.getItems().setValue("sum @10 21600 0");

    PathElement pe = (PathElement)(shape.getChildNode("path").getValue());
    pe.setY(2);
    pe.setX(1);
    pe.setGradient(2);
    LockElement le = (LockElement)(shape.getChildNode("lock").getValue());
    le.setMode(2);
    le.setLocked(1);

    // Written as v:shapetype, which matches the "v" prefix declared by writeDrawing.
    shape.writeTo("v", uriWriter, "shapetype");
  }
}
