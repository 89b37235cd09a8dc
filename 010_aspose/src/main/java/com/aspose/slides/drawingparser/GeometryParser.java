/*
 * Turns a custom or preset geometry element into a `ShapeBuilder` holding adjust values, guides
 * and paths. Preset geometries are read twice: first the preset's own XML from `guides`, then the
 * document element's children, both through `parseGeomChildren`. While the preset text is read,
 * the `reader` field is swapped for a reader over that text and restored afterwards. The guide,
 * adjust and path list readers all share `reader` and `shapeBuilder`, which each `parseGeometry`
 * call resets.
 */
package com.aspose.slides.drawingparser;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class GeometryParser implements GeometryParserApi {
  private com.aspose.slides.internal.drawing.core.ShapeXmlReader reader;
  private com.aspose.slides.diagram.geometry.convert.fileio.ShapeBuilder shapeBuilder;
  /**
   * The preset library survives across calls and is replaceable through `setGuides`, unlike
   * `reader` and `shapeBuilder`.
   */
  private com.aspose.slides.internal.drawing.core.geometry.GuideList guides;

  private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames GEOMETRY_TAGS = new com.aspose.slides.p6a2feef8.p6a2feef8
          .DrawingElementNames("custGeom", "prstGeom", "pathLst", "avLst", "gdLst", "ahLst", "cxnLst", "rect", "gd", "path");


  public GeometryParser() {
    this.guides = new com.aspose.slides.internal.drawing.core.geometry.DefaultGuideList();
  }

  @Override
  public com.aspose.slides.diagram.geometry.convert.fileio.ShapeBuilder parseGeometry(com.aspose.slides.internal.drawing.core.ShapeXmlReader reader) {
    this.reader = reader;
    // A fresh builder per call keeps parts and guides of one geometry out of the next.
    this.shapeBuilder = new com.aspose.slides.diagram.geometry.convert.fileio.ShapeBuilder();

    switch (GEOMETRY_TAGS.indexOf(reader.currentName())) {
      case 0:  //custGeom
        parseGeomChildren("custGeom");
        break;
      case 1: //prstGeom
        String name = reader.getAttribute("prst", "");
        // The preset name is stored on the builder even when no preset text is found for it.
        shapeBuilder.setName(name);
        // The element's own children are read only after the preset succeeded, so the document's
        // avLst and gdLst entries are added after the preset's entries.
        if (parseGeomPreset(name)) parseGeomChildren("prstGeom");
        break;
      default:
        this.reader.skip();
        break;
    }

    return shapeBuilder;
  }

  private boolean parseGeomPreset(final String name) {

    // Kept so the document reader can be restored once the preset text has been read.
    com.aspose.slides.internal.drawing.core.ShapeXmlReader outer = this.reader;
    try {
      String xml = this.guides.getPresetXml(name);
      // When no preset text exists for the name, nothing is read and false is returned.
      if (!com.aspose.slides.binaryio.BinaryUtils.isNotEmpty(xml)) return false;
      String nm = name;

      // the "rect" preset is re-tagged as "rect1" before it is read
      if ("rect".equals(nm)) {
        xml = StringHelper.concat("<rect1",
                StringHelper.substring(xml, 5, xml.length() - 10), "rect1>");
        // The loop bound must use the renamed tag, so `nm` changes together with the wrapped text.
        nm = "rect1";
      }

      // Every helper reads `this.reader`, so assigning it here makes `parseGeomChildren` and the
      // list parsers walk the preset text instead of the document.
      this.reader = new com.aspose.slides.internal.drawing.core.ShapeXmlReader(xml, new Hashtable());
      parseGeomChildren(nm);
      return true;
    } finally {
      // Runs on return and on exception, so the caller always continues in the document reader.
      this.reader = outer;
    }

  }

  private void parseGeomChildren(String name) {
    // Loops until the named element ends. Unknown children are skipped, which keeps the reader
    // moving forward.
    while (reader.isWithin(name)) {
      switch (GEOMETRY_TAGS.indexOf(reader.currentName())) {
        case 2: //pathLst
          parsePathList();
          break;
        case 3: //avLst
          parseAdjustList();
          break;
        case 4: //gdLst
          parseGuideList();
          break;
        default:
          reader.skip();
          break;
      }
    }
  }

  private void parseGuideList() {
    while (reader.isWithin("gdLst")) {
      switch (GEOMETRY_TAGS.indexOf(reader.currentName())) {
        case 8: //gd
          parseGuide(false);
          break;
        default:
          reader.skip();
          break;
      }
    }
  }

  private void parseGuide(boolean adjust) {
    String name = reader.getAttribute("name", "");
    String formula = reader.getAttribute("fmla", "");

    // Both attributes must be non-empty: a `gd` with a name but no fmla, for example, is dropped
    // silently.
    if (formula.length() != 0 && name.length() != 0) {
      // Entries from avLst arrive with `adjust` true and become adjust values; entries from gdLst
      // become guides.
      if (adjust) shapeBuilder.getBounds().addAdjust(name, formula);
      else shapeBuilder.getBounds().addGuide(name, formula);
    }
  }

  private void parseAdjustList() {
    while (reader.isWithin("avLst")) {
      switch (GEOMETRY_TAGS.indexOf(reader.currentName())) {
        case 8: //gd
          parseGuide(true);
          break;
        default:
          reader.skip();
          break;
      }
    }
  }

  private void parsePathList() {
    // One path parser serves the whole list, and each path becomes a builder part in document
    // order.
    PathParser pathParser = new PathParser();

    while (reader.isWithin("pathLst")) {
      switch (GEOMETRY_TAGS.indexOf(reader.currentName())) {
        case 9: //path
          com.aspose.slides.pa2137a2a.p390e9825.pbdb106a0.geometry.ShapePath path = pathParser.parse(reader);
          shapeBuilder.addPart(path);
          break;
        default:
          reader.skip();
          break;
      }
    }
  }

  public com.aspose.slides.internal.drawing.core.geometry.GuideList getGuides() {
    return guides;
  }

  public void setGuides(com.aspose.slides.internal.drawing.core.geometry.GuideList value) {
    this.guides = value;
  }
}
