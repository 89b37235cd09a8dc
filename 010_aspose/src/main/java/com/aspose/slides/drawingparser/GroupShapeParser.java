/*
 * Reads a group or locked canvas element into a shape container, recursing into nested groups. The
 * public entry points check the current tag, store the reader in a field, and call
 * `parseChildren`. `parseChildren` dispatches group properties, shapes and nested groups until the
 * element closes. Text, fill and transform parsing are delegated to replaceable parsers, which are
 * created with defaults on first use. Because the reader is held in a field, a parse must finish
 * before another starts on the same instance.
 */
package com.aspose.slides.drawingparser;

public class GroupShapeParser {
  private com.aspose.slides.internal.drawing.core.ShapeXmlReader reader;

  private TextParser textParser;
  private com.aspose.slides.internal.drawing.core.transform.TransformParser transformParser;
  private FillParser fillParser;

  /**
   * Case numbers below are positions in this list, so its order must stay fixed.
   */
  private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames GROUP_PROPERTY_TAGS =
          new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("grpSpPr", "sp", "cxnSp", "grpSp", "extLst",
                  "graphicFrame", "nvGrpSpPr", "pic", "txSp", "xfrm",
                  "blipFill", "gradFill", "grpFill", "noFill", "pattFill", "solidFill",
                  "effectDag", "effectLst", "scene3d");

  public FillParser getFillParser() {
    // Each getter in this class creates its default lazily; setting null restores the default on
    // the next call.
    if (this.fillParser == null) this.fillParser = new DefaultFillParser();
    return this.fillParser;
  }

  public void setFillParser(FillParser value) {
    this.fillParser = value;
  }

  public TextParser getTextParser() {
    if (this.textParser == null) this.textParser = new DefaultTextParser();
    return this.textParser;
  }

  public void setTextParser(TextParser value) {
    this.textParser = value;
  }

  public com.aspose.slides.internal.drawing.core.transform.TransformParser getTransformParser() {
    if (this.transformParser == null) this.transformParser = new com.aspose.slides.pa2137a2a.p390e9825.pbdb106a0.transform.XfrmParser();
    return this.transformParser;
  }

  public void setTransformParser(com.aspose.slides.internal.drawing.core.transform.TransformParser value) {
    this.transformParser = value;
  }

  public com.aspose.slides.drawingparser.LockedCanvasShape parseLockedCanvas(com.aspose.slides.internal.drawing.core.ShapeXmlReader reader) {
    // Returns null without touching the reader when it is not on lockedCanvas; `parseGroupShape`
    // does the same for grpSp.
    if ("lockedCanvas".equals(reader.currentName())) {
      this.reader = reader;
      com.aspose.slides.drawingparser.LockedCanvasShape c = new com.aspose.slides.drawingparser.LockedCanvasShape();
      parseChildren(c);
      return c;
    } else return null;
  }

  public com.aspose.slides.internal.drawing.core.GroupShape parseGroupShape(com.aspose.slides.internal.drawing.core.ShapeXmlReader reader) {
    if ("grpSp".equals(reader.currentName())) {
      this.reader = reader;
      com.aspose.slides.internal.drawing.core.GroupShape c = new com.aspose.slides.internal.drawing.core.GroupShape();
      parseChildren(c);
      return c;
    } else return null;
  }

  private void parseChildren(com.aspose.slides.internal.drawing.core.ShapeContainer parent) {
    // The name is captured before reading children, so the same loop bounds lockedCanvas, grpSp
    // and nested groups.
    String name = reader.currentName();
    while (reader.isWithin(name)) {
      switch (GROUP_PROPERTY_TAGS.indexOf(reader.currentName())) {
        case 0: //grpSpPr
          parseGroupProperties(parent);
          break;
        case 1: //sp
        case 2: //cxnSp
          // Both plain and connector shapes go through the text parser, and each result becomes a
          // child.
          appendTextBody(parent);
          break;
        case 3: //grpSp
          parseNestedGroup(parent);
          break;
        default:
          reader.skip();
          break;
      }
    }
  }

  private void parseNestedGroup(com.aspose.slides.internal.drawing.core.ShapeContainer parent) {
    com.aspose.slides.internal.drawing.core.GroupShape g = new com.aspose.slides.internal.drawing.core.GroupShape();
    // Children are parsed before the group is attached, so a nested group joins its parent fully
    // built. Recursion depth follows XML nesting depth.
    parseChildren(g);
    parent.addChild(g);
  }

  private void appendTextBody(com.aspose.slides.internal.drawing.core.ShapeContainer parent) {
    parent.addChild(getTextParser().parse(reader));
  }

  private void parseGroupProperties(com.aspose.slides.internal.drawing.core.ShapeContainer parent) {
    while (reader.isWithin("grpSpPr")) {
      switch (GROUP_PROPERTY_TAGS.indexOf(reader.currentName())) {
        case 9: //xfrm
          // Group transforms use the scaled form of the transform parser.
          parent.setTransform(getTransformParser().parseScaled(reader));
          break;
        case 10: //blipFill
        case 11: //gradFill
        case 12: //grpFill
        case 13: //noFill
        case 14: //pattFill
        case 15: //solidFill
          // Any of the six fill tags replaces the container's fill, so when several appear the
          // last one read wins.
          parent.setFill(getFillParser().parse(reader));
          break;
        default:
          reader.skip();
          break;
      }
    }
  }
}
