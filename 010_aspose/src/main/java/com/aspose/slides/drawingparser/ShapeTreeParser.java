/*
 * Walks a shape tree rooted at a locked canvas or group element and builds a container holding its
 * shapes. `parseChildren` dispatches each child tag: group properties go to
 * `ShapePropertiesParser`, shapes to the text parser, pictures to fill properties, txSp to the
 * group effects parser, and nested groups recurse. Helper parsers are lazily created defaults and
 * can be replaced through setters. The reader is stored in a field by the public entry points and
 * read by every helper.
 */
package com.aspose.slides.drawingparser;

public class ShapeTreeParser {
  private com.aspose.slides.internal.drawing.core.ShapeXmlReader reader;

  private ShapePropertiesParser shapeProperties;
  private FillProperties fillProperties;
  private TextParser textParser;
  private GroupEffectsParser effectParser;

  /**
   * Case numbers in `parseChildren` are positions in this list; extLst, graphicFrame and nvGrpSpPr
   * fall to the default case and are skipped.
   */
  private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames GROUP_TAGS = new com.aspose.slides.p6a2feef8.p6a2feef8
          .DrawingElementNames("grpSpPr", "sp", "cxnSp", "grpSp", "pic", "txSp", "extLst", "graphicFrame", "nvGrpSpPr");

  //LockedCanvasShape
  public com.aspose.slides.drawingparser.LockedCanvasShape parseLockedCanvas(com.aspose.slides.internal.drawing.core.ShapeXmlReader reader) {
    // Returns null and leaves the reader where it is unless the current tag is lockedCanvas.
    if ("lockedCanvas".equals(reader.currentName())) {
      this.reader = reader;
      com.aspose.slides.drawingparser.LockedCanvasShape c = new com.aspose.slides.drawingparser.LockedCanvasShape();
      parseChildren(c);
      return c;
    } else return null;

  }

  //GroupShape
  public com.aspose.slides.internal.drawing.core.GroupShape parseGroupShape(com.aspose.slides.internal.drawing.core.ShapeXmlReader reader) {
    if ("grpSp".equals(reader.currentName())) {
      this.reader = reader;
      com.aspose.slides.internal.drawing.core.GroupShape c = new com.aspose.slides.internal.drawing.core.GroupShape();
      parseChildren(c);
      return c;
    } else return null;
  }


  private void parseChildren(com.aspose.slides.internal.drawing.core.ShapeContainer parent) {
    // Captured before the loop so nested groups stop at their own end tag rather than the outer
    // one.
    String name = reader.currentName();
    while (reader.isWithin(name)) {
      switch (GROUP_TAGS.indexOf(reader.currentName())) {
        case 0:
          // The property parser takes the reader as an argument, so it does not share this
          // object's field.
          getShapeProperties().parseGroupProperties(reader, parent);
          break;
        case 1: //sp
          appendTextBody(parent);
          break;
        case 2: //cxnSp
          appendTextBody(parent);
          break;
        case 3: //grpSp
          parseNestedGroup(parent);
          break;
        case 4: //pic
          // Pictures are parsed by the fill properties parser, and its result is added as a child.
          appendFill(parent);
          break;
        case 5: //txSp
          // Effects are attached only when the container converts to `GroupShape`; otherwise the
          // result of the conversion is null and nothing is set.
          com.aspose.slides.internal.drawing.core.GroupShape groupShape = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter
                  .cast(parent, com.aspose.slides.internal.drawing.core.GroupShape.class);
          if (groupShape != null) groupShape.setEffects(getEffectParser().parse(reader));
          break;
        default:
          reader.skip();
          break;
      }
    }
  }

  private void appendFill(com.aspose.slides.internal.drawing.core.ShapeContainer parent) {
    parent.addChild(getFillProperties().parse(reader));
  }

  private void parseNestedGroup(com.aspose.slides.internal.drawing.core.ShapeContainer parent) {
    com.aspose.slides.internal.drawing.core.GroupShape g = new com.aspose.slides.internal.drawing.core.GroupShape();
    // The nested group is filled recursively from the same reader before it is attached to its
    // parent.
    parseChildren(g);
    parent.addChild(g);
  }

  private void appendTextBody(com.aspose.slides.internal.drawing.core.ShapeContainer parent) {
    parent.addChild(getTextParser().parse(reader));
  }

  public TextParser getTextParser() {
    if (this.textParser == null) {

      this.textParser = new DefaultTextParser();
    }
    return this.textParser;
  }

  public void setTextParser(TextParser value) {
    this.textParser = value;
  }

  public FillProperties getFillProperties() {
    if (this.fillProperties == null) this.fillProperties = new DefaultFillProperties();
    return this.fillProperties;
  }

  public void setFillProperties(FillProperties value) {
    this.fillProperties = value;
  }

  public ShapePropertiesParser getShapeProperties() {
    // One properties parser is created and reused for every group read by this instance.
    if (this.shapeProperties == null) shapeProperties = new ShapePropertiesParser();
    return this.shapeProperties;
  }

  public void setShapeProperties(ShapePropertiesParser value) {
    this.shapeProperties = value;
  }

  public GroupEffectsParser getEffectParser() {
    if (this.effectParser == null) effectParser = new DefaultGroupEffectsParser();
    return this.effectParser;
  }

  public void setEffectParser(GroupEffectsParser value) {
    this.effectParser = value;
  }
}
