/*
 * Builds effect objects from drawing XML, one element per `parse` call, with the reader positioned
 * on the effect's start tag. `parse` looks the tag up in a fixed name list and hands it to a
 * private builder. Each builder reads attributes or child elements through the shared `reader`
 * field. Color change effects pass their `clrFrom` and `clrTo` children to a replaceable
 * `StateObject` that parses colors.
 */
package com.aspose.slides.drawingparser;

public class EffectParser implements EffectsParser {
  /**
   * Set at the start of every `parse` and read by the private builders, so they are valid only
   * during a `parse` call.
   */
  private com.aspose.slides.binaryio.XmlReader reader;

  private StateObject colorEffects;

  /**
   * The list order fixes the case numbers in both switches below: indices 0 to 3 choose the effect
   * and 17 and 18 choose the color children. Inserting or reordering names shifts both switches.
   */
  private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames EFFECT_TAGS =
          new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("biLevel", "clrChange", "grayscl", "lum", "alphaBiLevel",
                  "alphaCeiling", "alphaFloor", "alphaInv", "alphaMod", "alphaModFix", "alphaRepl",
                  "blur", "clrRepl", "duotone", "fillOverlay", "hsl", "tint", "clrFrom", "clrTo");

  @Override
  public com.aspose.slides.diagram.geometry.convert.core.ShapeComponent parse(com.aspose.slides.binaryio.XmlReader reader) {
    this.reader = reader;

    // Only biLevel, clrChange, grayscl and lum produce an object. Any other tag, including every
    // alpha effect, is skipped whole and null is returned, so callers must accept null.
    switch (EFFECT_TAGS.indexOf(reader.getCurrentValue())) {
      case 0: /*biLevel*/
        return parseBiLevel();
      case 1: /*clrChange*/
        return parseColorChange();
      case 2: /*grayscl*/
        return parseGrayscale();
      case 3: /*lum*/
        return parseLuminance();
      default:
        this.reader.skipElement();
        return null;
    }
  }

  private com.aspose.slides.internal.drawing.core.system.BiLevelEffect parseBiLevel() {
    com.aspose.slides.internal.drawing.core.system.BiLevelEffect effect = new com.aspose.slides.internal.drawing.core.system.BiLevelEffect();
    // The `thresh` attribute is wrapped as a `Ratios`, and 0.0 is used when it is absent.
    effect.setThreshold(new com.aspose.slides.geometry.Ratios(reader.getDoubleAttribute("thresh", 0.0)));
    return effect;
  }

  private com.aspose.slides.diagram.geometry.convert.core.ShapeGuide parseColorChange() {
    com.aspose.slides.diagram.geometry.convert.core.ShapeGuide effect = new com.aspose.slides.diagram.geometry.convert.core.ShapeGuide();
    effect.setVisible(reader.getBooleanAttribute("useA", true));

    // The name is captured before the loop because the current value changes as children are read.
    // `seekElement` walks this element's children until its end.
    String name = reader.getCurrentValue();
    while (reader.seekElement(name)) {
      switch (EFFECT_TAGS.indexOf(reader.getCurrentValue())) {
        case 17: /*clrFrom*/
          // Each color child is parsed by the same `StateObject` instance, so any replacement set
          // through `setColorEffects` handles both ends.
          effect.setStartPoint(getColorEffects().parse(reader));
          break;
        case 18: /*clrTo*/
          effect.setEndPoint(getColorEffects().parse(reader));
          break;
        default:
          reader.skipElement();
          break;
      }
    }

    return effect;
  }

  private static com.aspose.slides.internal.drawing.core.system.GrayscaleEffect parseGrayscale() {
    return new com.aspose.slides.internal.drawing.core.system.GrayscaleEffect();
  }

  private com.aspose.slides.internal.drawing.core.system.LuminanceEffect parseLuminance() {
    com.aspose.slides.internal.drawing.core.system.LuminanceEffect effect = new com.aspose.slides.internal.drawing.core.system.LuminanceEffect();
    // Brightness and contrast are each read independently and default to 0.0 when absent.
    effect.setBrightness(new com.aspose.slides.geometry.Ratios(reader.getDoubleAttribute("bright", 0.0)));
    effect.setContrast(new com.aspose.slides.geometry.Ratios(reader.getDoubleAttribute("contrast", 0.0)));
    return effect;
  }

  /**
   * Creates the default parser on first use and keeps it. A value set later replaces it, and
   * setting null brings back a fresh default on the next call.
   */
  public StateObject getColorEffects() {
    if (colorEffects == null) colorEffects = new DefaultStateObject();
    return colorEffects;
  }

  public void setColorEffects(StateObject value) {
    colorEffects = value;
  }
}
