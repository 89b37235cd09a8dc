/*
 * Turns one CSS style declaration into plain values: lengths parsed by CssUnits, enum properties
 * looked up by name in PropertyValueMaps with a numeric or enum fallback, ordinals shifted by
 * switch tables, and font style packed into bit flags. The evaluation context, element and
 * base-URI provider given to the constructor are shared by all getters. The context is not fixed:
 * getFontSize may replace it, and getSwitchValue reads font family, style and size from whichever
 * context is current, so call order can change line-height results. Several getters check whether
 * the element's tag name is TABLE, and createValueResolver builds the context for a child style.
 */
package com.aspose.css.impl;

import com.aspose.htmlimport.BaseUriProvider;
import com.aspose.css.mapping.PropertyValueMaps;
import com.aspose.css.units.CssUnits;
import com.aspose.type1font.FontRegistry;
import com.aspose.html.css.BorderCollapse;
import com.aspose.html.css.CssLength;
import com.aspose.html.css.CssStyleDeclaration;
import com.aspose.html.css.Direction;
import com.aspose.html.css.Display;
import com.aspose.html.css.EmptyCells;
import com.aspose.html.css.FontStyle;
import com.aspose.html.css.ListStylePosition;
import com.aspose.html.css.ListStyleType;
import com.aspose.html.css.TableLayout;
import com.aspose.html.css.TextAlign;
import com.aspose.html.css.TextDecoration;
import com.aspose.html.css.VerticalAlign;
import com.aspose.css.defaults.WhiteSpace;
import com.aspose.html.css.impl.html.BorderWidth;
import com.aspose.html.css.impl.html.CssDimension;
import com.aspose.html.impl.EnumInfo;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.impl.util.NumberUtil;
import com.aspose.slides.impl.util.StringUtil;
import com.aspose.slides.impl.util.impl.FontInfo;
import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.Holder;
import com.aspose.slides.impl.util.impl.Rect;
import com.aspose.slides.impl.util.regex.util.RegexMatch;
import com.aspose.slides.impl.util.regex.util.RegexUtil;

public class StyleValueResolver {
  private CssStyleDeclaration style;
  /**
   * Reassigned by getFontSize through a one-element array, then read by getSwitchValue to pick a
   * font.
   */
  private StyleContext context;
  private HtmlElement element;
  /**
   * May be null; getBackgroundImage only prefixes a base URI when this is set and the URI is
   * non-empty.
   */
  private BaseUriProvider baseUriProvider;

  public StyleValueResolver(CssStyleDeclaration style, StyleContext evaluationContext, HtmlElement element, BaseUriProvider baseUriProvider) {
    this.style = style;
    this.context = evaluationContext;
    this.element = element;
    this.baseUriProvider = baseUriProvider;
  }

  public CssStyleDeclaration getStyle() {
    return style;
  }

  /**
   * Only indexes 0 to 7 are entered in the table; the index is the font-size keyword's ordinal.
   */
  static float getNamedFontSize(int index) {
    return getFontSizeTable().get_Item(index);
  }

  /**
   * Built on the first call and then reused from the static field. Indexes 0 and 1 share the value
   * 7.5.
   */
  static Dictionary<Integer, Float> getFontSizeTable() {
    if (fontSizeTable == null) {
      Dictionary<Integer, Float> table = new Dictionary<Integer, Float>();
      table.addItem(0, 7.5f);
      table.addItem(1, 7.5f);
      table.addItem(2, 10f);
      table.addItem(3, 14f);
      table.addItem(4, 16f);
      table.addItem(5, 18f);
      table.addItem(6, 24f);
      table.addItem(7, 36f);
      fontSizeTable = table;
    }

    return fontSizeTable;
  }

  /**
   * Packs four flags: 1 for weight of 700 or more, 2 for italic or oblique, 4 for underline, 8 for
   * line-through. Bold italic underlined text gives 1 | 2 | 4 = 7. The italic check assigns rather
   * than ORs, which is safe only because it runs first.
   */
  public int getStyleFlags() {
    int v;
    v = 0;
    if (getStyle().getFont().getFontStyle().equals(FontStyle.ITALIC) || getStyle().getFont().getFontStyle().equals(FontStyle.OBLIQUE)) {
      v = 2;
    }
    if (getStyle().getTextDecoration().getValue().equals(TextDecoration.UNDERLINE)) {
      v = v | 4;
    }
    if (getStyle().getTextDecoration().getValue().equals(TextDecoration.LINE_THROUGH)) {
      v = v | 8;
    }
    if (getStyle().getFont().getFontWeight().getValue() >= 700) {
      v = v | 1;
    }
    return v;
  }

  /**
   * Keyword sizes come from the named table. Anything else goes through CssUnits.tryParseFontSize
   * with defaultFontSize as the fallback, and a parse failure yields 14.
   */
  public float getFontSize() {
    if (getStyle().getFont().getFontSize().isKeyword()) {
      return getNamedFontSize(getStyle().getFont().getFontSize().getKeyword().intValue());
    }
    float fontSizeResult;
    float defaultSize = StyleValueResolver.defaultFontSize;
    // The one-element arrays act as out-parameters for the parsed size and the possibly updated
    // context.
    float[] fontSize = {defaultSize};
    StyleContext[] calcContext = {context};
    boolean success = CssUnits.tryParseFontSize(getStyle().getFont().getFontSize().toString(), fontSize, defaultSize, calcContext);
    fontSizeResult = fontSize[0];
    // The context is replaced even when parsing fails, so later getters see what the parser left
    // there.
    context = calcContext[0];

    if (success) {
      return fontSizeResult;
    } else {
      return 14;
    }
  }

  /**
   * With no families the result is Times New Roman; otherwise the families are joined with commas,
   * and only the ends are trimmed. For example, Arial and serif give "Arial,serif".
   */
  public String getFontFamily() {
    if (style.getFont().getFontFamilies().size() == 0){
      return "Times New Roman";
    }
    String[] fontFamilies = new String[getStyle().getFont().getFontFamilies().size()];
    getStyle().getFont().getFontFamilies().copyToTArray(fontFamilies, 0);
    return StringUtil.trim(StringUtil.join(",", fontFamilies));
  }

  /**
   * True only when the text-decoration value is exactly overline.
   */
  public boolean isSpecificStyle() {
    return getStyle().getTextDecoration().getValue() == TextDecoration.OVERLINE;
  }

  public Holder getStaticValue() {
    return getStyle().getColor();
  }

  public Holder getFloatValue() {
    return getStyle().getBackground().getColor();
  }

  /**
   * The first-line pseudo style may be absent; Holder.EMPTY stands in when it is.
   */
  public Holder getCharValue() {
    if (getStyle().getFirstLineStyle() != null) {
      return getStyle().getFirstLineStyle().getColor();
    }
    return Holder.EMPTY;
  }

  /**
   * Same as the first-line getter, but for the first-letter pseudo style.
   */
  public Holder getElseValue() {
    if (getStyle().getFirstLetterStyle() != null) {
      return getStyle().getFirstLetterStyle().getColor();
    }
    return Holder.EMPTY;
  }

  /**
   * Maps the display enum by name through the display table; a name the table does not know falls
   * back to 15.
   */
  public Object getDisplay() {
    Object display = PropertyValueMaps.get("display").lookup(EnumInfo.of(Display.class).getName(getStyle().getDisplay().getValue()));
    if (display == null){
      display = 15;
    }
    return display;
  }

  /**
   * Reads the overflow ordinal: 1 to 3 pass through unchanged, and every other value becomes 0.
   */
  public Object getMappedPosition() {
    switch (getStyle().getOverflow().getValue().intValue())
    {
      case 1:
        return 1;
      case 2:
        return 2;
      case 3:
        return 3;
      default:
        return 0;
    }
  }

  /**
   * Float ordinals shift up by one (0 to 1, 1 to 2); anything else becomes 0.
   */
  public Object getMappedD() {
    switch (getStyle().getFloat().intValue())
    {
      case 0:
        return 1;
      case 1:
        return 2;
      default:
        return 0;
    }
  }

  /**
   * Position ordinals are permuted: 1 to 3, 2 to 1, 3 to 2, and everything else to 0.
   */
  public Object getMappedR() {
    switch (getStyle().getPosition().intValue())
    {
      case 1:
        return 3;
      case 2:
        return 1;
      case 3:
        return 2;
      default:
        return 0;
    }
  }

  /**
   * Clear ordinals 0 to 2 shift up by one; anything else becomes 0.
   */
  public Object getMappedNative() {
    switch (getStyle().getClear().intValue())
    {
      case 0:
        return 1;
      case 1:
        return 2;
      case 2:
        return 3;
      default:
        return 0;
    }
  }

  /**
   * Fills the rect only when all four clip sides are non-auto; otherwise the default Rect is
   * returned. Right and bottom are offsets, so width and height are differences: left 10px and
   * right 50px give X 10 and width 40.
   */
  public Rect getBoxSpacing() {
    Rect result = new Rect();
    if (!getStyle().getClip().getTop().isAuto() && !getStyle().getClip().getRight().isAuto() && !getStyle().getClip().getBottom().isAuto() && !getStyle().getClip().getLeft().isAuto()) {
      result.setX(NumberUtil.round(CssUnits.toPixels(CssUnits.parseLength(getStyle().getClip().getLeft().toString()))));
      result.setY(NumberUtil.round(CssUnits.toPixels(CssUnits.parseLength(getStyle().getClip().getTop().toString()))));
      result.setWidth((NumberUtil.round(CssUnits.toPixels(CssUnits.parseLength(getStyle().getClip().getRight().toString()))) - result.getX()));
      result.setHeight((NumberUtil.round(CssUnits.toPixels(CssUnits.parseLength(getStyle().getClip().getBottom().toString()))) - result.getY()));
    }
    return result;
  }

  /**
   * These getters parse each property's text form with CssUnits.parseLength.
   */
  public LengthValue getClassValue() {
    return CssUnits.parseLength(getStyle().getLeft().toString());
  }
  public LengthValue getConstValue() {
    return CssUnits.parseLength(getStyle().getTop().toString());
  }
  public LengthValue getFinalValue() {
    return CssUnits.parseLength(getStyle().getBottom().toString());
  }
  public LengthValue getFloatProperty() {
    return CssUnits.parseLength(getStyle().getRight().toString());
  }
  public LengthValue getShortValue() {
    return CssUnits.parseLength(getStyle().getZIndex().toString());
  }
  public LengthValue getSuperValue() {
    return CssUnits.parseLength(getStyle().getWidth().toString());
  }
  public LengthValue getThrowValue() {
    return CssUnits.parseLength(getStyle().getHeight().toString());
  }

  public LengthValue toLength(CssLength dimension) {
    return CssUnits.parseLength(dimension.toString());
  }

  public LengthValue toLengthFromBox(CssDimension dimension) {
    return CssUnits.parseLength(dimension.toString());
  }

  /**
   * Keyword widths map to fixed lengths: ordinal 0 gives 1, ordinal 2 gives 4, and any other
   * keyword gives 2. Non-keyword widths are parsed as lengths.
   */
  public LengthValue toTableLength(BorderWidth length) {
    if (length.isKeyword()) {
      switch (length.getKeyword().intValue()) {
        case 0:
          return new LengthValue(1.0F);
        case 2:
          return new LengthValue(4.0F);
        default:
          return new LengthValue(2.0F);
      }
    }
    return toLength(length.getLength());
  }

  /**
   * Elements other than TABLE get the flag-constructed LengthValue, the same value used for normal
   * word spacing and missing cell padding.
   */
  public LengthValue getTableWidth(BorderWidth width) {
    if (!StringUtil.equals(element.getTagName(), "TABLE"))
      return new LengthValue(true);
    return toTableLength(width);
  }

  /**
   * Positions 1 to 9 map to one less; 0, negatives and values above 9 all map to 0.
   */
  public int mapCellIndex(int charPosition) {
    switch (charPosition)
    {
      case 1:
        return 0;
      case 2:
        return 1;
      case 3:
        return 2;
      case 4:
        return 3;
      case 5:
        return 4;
      case 6:
        return 5;
      case 7:
        return 6;
      case 8:
        return 7;
      case 9:
        return 8;
      default:
        return 0;
    }
  }

  /**
   * Non-table elements always get column 0.
   */
  public int getColumnIndex(int charPosition)
  {
    if (!StringUtil.equals(element.getTagName(), "TABLE"))
      return 0;
    return mapCellIndex(charPosition);
  }

  public Object identityValue(Holder value) {
    return value;
  }

  /**
   * Non-table elements get Holder.EMPTY in place of the given value.
   */
  public Object getTableValue(Holder value)
  {
    if (!StringUtil.equals(element.getTagName(), "TABLE"))
      return Holder.EMPTY;
    return value;
  }

  /**
   * A text-align name missing from the map falls back to TextAlign.START.
   */
  public Object getTextAlign() {
    Object result = PropertyValueMaps.get("text-align").lookup(EnumInfo.of(TextAlign.class).getName(getStyle().getTextAlign()));
    if (result == null){
      result = TextAlign.START;
    }
    return result;
  }

  public Object getVerticalAlign() {
    Object result = PropertyValueMaps.get("vertical-align").lookup(EnumInfo.of(VerticalAlign.class).getName(getStyle().getVerticalAlign().getValue()));
    if (result == null){
      result = 0;
    }
    return result;
  }

  /**
   * An unmapped white-space name falls back to WhiteSpace.NORMAL.
   */
  public Object getWhiteSpace() {
    Object result = PropertyValueMaps.get("white-space").lookup(EnumInfo.of(WhiteSpace.class).getName(getStyle().getWhiteSpace()));
    if (result == null){
      result = WhiteSpace.NORMAL;
    }
    return result;
  }

  /**
   * Reads the same text-align value as getTextAlign, but looks it up in the align table instead.
   */
  public Object getAlign() {
    Object result = PropertyValueMaps.get("align").lookup(EnumInfo.of(TextAlign.class).getName(getStyle().getTextAlign()));
    if (result == null){
      result = TextAlign.START;
    }
    return result;
  }

  /**
   * Text-transform ordinals 0 to 2 shift up by one; anything else becomes 0.
   */
  public Object getMappedAr() {
    switch (style.getTextTransform().intValue())
    {
      case 0:
        return 1;
      case 1:
        return 2;
      case 2:
        return 3;
      default:
        return 0;
    }
  }

  public Object getReturnValue() {
    return toLength(style.getTextIndent());
  }

  /**
   * Normal spacing yields the flag-constructed LengthValue; any other value is parsed as a length.
   */
  public Object getStaticProperty() {
    if (style.getWordSpacing().isNormal())
      return new LengthValue(true);
    return toLength(style.getWordSpacing().getLength());
  }

  /**
   * Normal line height yields the factor 1.3. Otherwise unit 9 scales the pixel value by the
   * font's line spacing, unit 3 treats the value as a percentage of it (150 gives 1.5 times), and
   * other units give plain pixels. The font is resolved from the current context before the unit
   * is known.
   */
  public Object getSwitchValue() {
    if (style.getLineHeight().isNormal()) {
      return 1.3f;
    }
    LengthValue length;
    FontInfo font = FontRegistry.getInstance().getFont(context.getFontFamily(), context.getFontStyle(), context.getFontSize()).getInfo();
    length = toLength(style.getLineHeight().getLength());
    if (length.getUnit() == 9) {
      return (CssUnits.toPixels(length) * font.getLineSpacing());
    } else if (length.getUnit() == 3) {
      return ((length.getValue() / 100.0F) * font.getLineSpacing())
      ;
    } else {
      return (CssUnits.toPixels(length))
      ;
    }
  }

  public Object getTableLayout()
  {
    Object result = PropertyValueMaps.get("table-layout").lookup(EnumInfo.of(TableLayout.class).getName(getStyle().getTableLayout()));
    if (result == null){
      result = 0;
    }
    return result;
  }

  /**
   * Returns the content text unless it is none or normal, in which case it returns null.
   */
  public Object getSwitchText() {
    if (style.getContent().isNone() == false && style.getContent().isNormal() == false){
      return style.getContent().toString();
    }else{
      return null;
    }
  }

  public Object getBorderCollapse() {
    Object result = PropertyValueMaps.get("border-collapse").lookup(EnumInfo.of(BorderCollapse.class).getName(getStyle().getBorder().getCollapse()));
    if (result == null){
      result = 0;
    }
    return result;
  }

  public Object getEmptyCells() {
    Object result = PropertyValueMaps.get("empty-cells").lookup(EnumInfo.of(EmptyCells.class).getName(getStyle().getEmptyCells()));
    if (result == null) {
      result = 0;
    }
    return result;
  }

  /**
   * Reads the cell-padding attribute from the element, not from the style. A missing attribute
   * gives the flag-constructed LengthValue.
   */
  public Object getCellPadding() {
    String cellPadding = element.getAttribute("cell-padding");
    if (cellPadding == null){
      return new LengthValue(true);
    }
    return CssUnits.parseLength(cellPadding.toString());
  }

  public Object getListStyleType() {
    Object result = PropertyValueMaps.get("list-style-type").lookup(EnumInfo.of(ListStyleType.class).getName(getStyle().getListStyle().getType()));
    if (result == null) {
      result = 0;
    }
    return result;
  }

  public Object getListStylePosition() {
    Object result = PropertyValueMaps.get("list-style-position").lookup(EnumInfo.of(ListStylePosition.class).getName(getStyle().getListStyle().getPosition()));
    if (result == null) {
      result = 0;
    }
    return result;
  }

  public Object getTrueValue() {
    return new LengthValue(true);
  }

  /**
   * None yields an empty string. A value starting with url( has its inner path extracted, so
   * url("img/a.png") becomes img/a.png. A non-empty base URI is then prepended unless the path
   * already starts with it: with base docs/, the result is docs/img/a.png.
   */
  public Object getBackgroundImage() {
    if (style.getBackground().getImage().isNone()) {
      return StringUtil.EMPTY;
    }

    String backgroundPath = style.getBackground().getImage().getValue();
    if (StringUtil.startsWith(backgroundPath, "url(", (short) 5)) {
      RegexMatch resultImage = RegexUtil.match(backgroundPath, URL_PATTERN);
      if (resultImage.isSuccess() && resultImage.getGroups().get(PATH_GROUP) != null){
        backgroundPath = resultImage.getGroups().get(PATH_GROUP).getValue();
      }
    }
    if (baseUriProvider != null && baseUriProvider.getBaseUri().length() > 0){
      if (StringUtil.indexOf(backgroundPath, baseUriProvider.getBaseUri()) != 0){
        backgroundPath = StringUtil.concat(baseUriProvider.getBaseUri(), backgroundPath);
      }
    }
    return backgroundPath;
  }

  public Object getDirection() {
    Object result = PropertyValueMaps.get("direction").lookup(EnumInfo.of(Direction.class).getName(getStyle().getDirection()));
    if (result == null) {
      result = 0;
    }
    return result;
  }

  /**
   * Values 1 to 4 pass through unchanged; every other value becomes 0.
   */
  public Object getMappedHeight(int f) {
    switch (f) {
      case 1: {
        return 1;
      }
      case 2: {
        return 2;
      }
      case 3: {
        return 3;
      }
      case 4: {
        return 4;
      }
      default: {
        return 0;
      }
    }
  }

  /**
   * A missing wrap attribute counts as soft. Otherwise the result is true only when the attribute
   * compares equal to soft.
   */
  public Object isSoftWrap() {
    String s = element.getAttribute("wrap");
    if (s == null) {
      return true;
    } else {
      if (StringUtil.equals(s.toString(), "soft", (short) 5)) {
        return true;
      } else {
        return false;
      }
    }
  }

  /**
   * Visibility ordinals 1 and 2 pass through; anything else becomes 0.
   */
  public Object getMappedH() {
    switch (style.getVisibility().intValue())
    {
      case 1:
        return 1;
      case 2:
        return 2;
      default:
        return 0;
    }
  }

  /**
   * A null style gives a ScanWriter. Otherwise the style's computed style is paired with this
   * resolver's element and base-URI provider.
   */
  public StyleContext createValueResolver(CssStyleDeclaration style) {
    if (style == null) {
      return new ScanWriter();
    } else {
      return new ElementStyleContext(style.getComputedStyle(), element, baseUriProvider);
    }
  }

  /**
   * Used as the fallback size by getFontSize; since it is mutable and static, changing it affects
   * every later call.
   */
  public static float defaultFontSize = 16f;

  /**
   * Group name read by getBackgroundImage; it must match the named group in URL_PATTERN. The lazy
   * match with optional quotes keeps the quotes out of the group, so url('a.png') captures a.png.
   */
  private static final String PATH_GROUP = "path";
  // Captures the path inside url(...), with or without quotes
  private static final String URL_PATTERN = "\\(\\\"?\\'?(?<path>[^\\)]+?)\\\"?\\'?\\)";
  /**
   * Empty until getFontSizeTable fills it on first use.
   */
  private static Dictionary<Integer, Float> fontSizeTable;
}
