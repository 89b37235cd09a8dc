/*
 * Reads the property blocks of groups (grpSpPr) and shapes (spPr) into a container or a
 * `ShapeProperties` object. Both methods loop until their block closes and dispatch on one shared
 * tag list. Transform, fill, geometry and line parsing go to replaceable parsers that are created
 * with defaults on first use and reused across calls. Tags not handled by a block are skipped.
 */
package com.aspose.slides.drawingparser;

public class ShapePropertiesParser {
  private com.aspose.slides.internal.drawing.core.transform.TransformParser transformParser;
  private FillParser fillParser;
  /**
   * Despite its name, this field holds the geometry parser used for custGeom and prstGeom.
   */
  private GeometryParserApi effectParser;
  private LineParser lineParser;

  /**
   * Case numbers in both methods are positions in this list; reordering it changes what each case
   * handles.
   */
  private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames SHAPE_PROPERTY_TAGS =
          new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("xfrm", "blipFill", "gradFill", "grpFill", "noFill", "pattFill",
                  "solidFill", "effectDag", "effectLst", "extLst", "scene3d", "custGeom",
                  "prstGeom", "ln", "sp3d");

  /**
   * The reader is passed in rather than stored, so this instance keeps no per-call reader state.
   */
  public void parseGroupProperties(com.aspose.slides.internal.drawing.core.ShapeXmlReader reader, com.aspose.slides.internal.drawing.core.ShapeContainer parent) {
    while (reader.isWithin("grpSpPr")) {
      switch (SHAPE_PROPERTY_TAGS.indexOf(reader.currentName())) {
        case 0: //xfrm
          // Group blocks use the scaled transform, while shape blocks use `parseTransform`
          // instead.
          parent.setTransform(getTransformParser().parseScaled(reader));
          break;
        case 1: //blipFill
        case 2: //gradFill
        case 3: //grpFill
        case 4: //noFill
        case 5: //pattFill
        case 6: //solidFill
          parent.setFill(getFillParser().parse(reader));
          break;
        default:
          reader.skip();
          break;
      }
    }
  }

  public void parseShapeProperties(com.aspose.slides.internal.drawing.core.ShapeXmlReader reader, com.aspose.slides.internal.drawing.core.ShapeProperties properties) {
    while (reader.isWithin("spPr")) {
      switch (SHAPE_PROPERTY_TAGS.indexOf(reader.currentName())) {
        case 0: //xfrm
          properties.setTransform(getTransformParser().parseTransform(reader));
          break;
        case 1: //blipFill
        case 2: //gradFill
        case 3: //grpFill
        case 4: //noFill
        case 5: //pattFill
        case 6: //solidFill
          properties.setFill(getFillParser().parse(reader));
          break;
        case 11: //custGeom
          // Both geometry tags reach the same call, since `parseGeometry` checks the tag itself.
          properties.setGeometry(getEffectParser().parseGeometry(reader));
          break;
        case 12: //prstGeom
          properties.setGeometry(getEffectParser().parseGeometry(reader));
          break;
        case 13: //ln
          properties.setLine(getLineParser().parse(reader));
          break;
        default:
          reader.skip();
          break;
      }
    }
  }

  public GeometryParserApi getEffectParser() {
    // One geometry parser is kept for the life of this object, so its preset guide library is
    // shared by every shape it reads.
    if (this.effectParser == null) this.effectParser = new GeometryParser();
    return this.effectParser;
  }

  public void setEffectParser(GeometryParserApi value) {
    this.effectParser = value;
  }

  public FillParser getFillParser() {
    if (this.fillParser == null) this.fillParser = new DefaultFillParser();
    return this.fillParser;
  }

  public void setFillParser(FillParser value) {
    this.fillParser = value;
  }

  public com.aspose.slides.internal.drawing.core.transform.TransformParser getTransformParser() {
    if (this.transformParser == null) this.transformParser = new com.aspose.slides.pa2137a2a.p390e9825.pbdb106a0.transform.XfrmParser();
    return this.transformParser;
  }

  public void setTransformParser(com.aspose.slides.internal.drawing.core.transform.TransformParser value) {
    this.transformParser = value;
  }

  public LineParser getLineParser() {
    if (this.lineParser == null) this.lineParser = new DefaultLineParser();
    return this.lineParser;
  }

  public void setLineParser(LineParser value) {
    this.lineParser = value;
  }
}
