/*
 * Renders a document model as one HTML page and exposes its state and operations by name to a
 * dynamic runtime. initState creates a fresh body buffer and CSS builder and resets the style
 * counter. addCellStyle then registers numbered ".cellStyle-N" rules, while the paragraph, span,
 * table, row and cell callbacks append markup to the body buffer. writeDocument runs last: it
 * writes the head with the collected CSS, then the buffered body, into htmlWriter. The property
 * and invokeMethod overrides map runtime names onto these fields and methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.export;

import com.belvovio.parser.internal.vendor.engine.pd.internal.collections.ItemList;
import com.belvovio.parser.internal.vendor.engine.pd.internal.collections.RelationshipSet;
import com.belvovio.parser.internal.vendor.engine.pd.internal.css.CssBuilder;
import com.belvovio.parser.internal.vendor.engine.pd.internal.elements.Element;
import com.belvovio.parser.internal.vendor.engine.pd.internal.runtime.ModelFunction;
import com.belvovio.parser.internal.vendor.engine.pd.internal.runtime.ModelKind;
import com.belvovio.parser.internal.vendor.engine.pd.internal.runtime.ModelStrings;
import com.belvovio.parser.internal.vendor.engine.pd.internal.runtime.ModelValues;
import com.belvovio.parser.internal.vendor.engine.pd.internal.styles.Alignment;
import com.belvovio.parser.internal.vendor.engine.pd.internal.styles.Color;
import com.belvovio.parser.internal.vendor.engine.pd.internal.styles.FontStyles;
import com.belvovio.parser.internal.vendor.engine.pd.internal.tables.CellStyle;
import com.belvovio.parser.internal.vendor.engine.pd.internal.tables.CellStyleItem;
import com.belvovio.parser.internal.vendor.engine.pd.internal.tables.Table;
import com.belvovio.parser.internal.vendor.engine.pd.internal.tables.TableRow;
import com.belvovio.parser.internal.vendor.engine.pd.internal.text.DocumentNode;
import com.belvovio.parser.internal.vendor.engine.pd.internal.text.Paragraph;
import com.belvovio.parser.internal.vendor.engine.pd.internal.text.TextLine;
import com.belvovio.parser.internal.vendor.engine.pd.internal.text.TextRun;

public class HtmlFormatter extends XmlVisitorBase {
   /**
    * Final output target. It is set only by the writer-taking constructor or the "html" property,
    * and writeDocument and addJavaScript write to it directly.
    */
   public RelationshipSet htmlWriter;
   /**
    * Buffer for everything inside the body element; it is recreated by initState and copied whole
    * into htmlWriter by writeDocument.
    */
   public RelationshipSet bodyWriter;
   /**
    * Collects the cell-style rules, whose CSS text writeDocument places inside the head.
    */
   public CssBuilder embeddedCss;
   /**
    * Number given to the next rule made by addCellStyle; the runtime sees it as "lastCellStyleId".
    */
   public int cellStyleIndex;

   /**
    * htmlWriter stays null on this path, so the "html" property must be set before writeDocument
    * or addJavaScript runs.
    */
   public HtmlFormatter(ModelKind kind) {
      super(ModelKind.EMPTY);
   }

   public HtmlFormatter(RelationshipSet writer) {
      super(ModelKind.EMPTY);
      initWriter(this, writer);
   }

   /**
    * Base-class initialization runs first, and the writer is assigned after it.
    */
   protected static void initWriter(HtmlFormatter formatter, RelationshipSet writer) {
      XmlVisitorBase.initialize(formatter);
      formatter.htmlWriter = writer;
   }

   /**
    * Concatenates each run's getText in list order with no separator, so runs "ab" and "c" give
    * "abc" and an empty list gives "". The three flags do not affect the result, and no escaping
    * is done here; callers escape the joined text.
    */
   public static String joinRuns(ItemList<TextRun> runs, boolean firstOption, boolean secondOption, boolean thirdOption) {
      String text = "";
      Object discarded = null;
      int index = 0;
      while (index < runs.count) {
         TextRun run = runs.get(index);
         index++;
         text = text + run.getText();
      }

      return text;
   }

   /**
    * A null input returns null. Each character is replaced on its own in a single pass, so an
    * existing "&amp;" becomes "&amp;amp;". For example, "a<b" becomes "a&lt;b".
    */
   private static String escapeHtml(String text) {
      if (text == null) {
         return null;
      }

      StringBuilder builder = new StringBuilder(text.length());
      for (int i = 0; i < text.length(); i++) {
         char c = text.charAt(i);
         switch (c) {
            case '&':
               builder.append("&amp;");
               break;
            case '<':
               builder.append("&lt;");
               break;
            case '>':
               builder.append("&gt;");
               break;
            case '"':
               builder.append("&quot;");
               break;
            case '\'':
               builder.append("&#39;");
               break;
            default:
               builder.append(c);
         }
      }

      return builder.toString();
   }

   /**
    * Builds the class attribute value for a cell or paragraph. A null style gives "", so no class
    * attribute is written. Otherwise it lists the side classes and always appends the style id.
    * For example, left and top borders with id 3 give "border-left border-top cellStyle-3". With
    * no borders the result is " cellStyle-3", which starts with a space.
    */
   public static String buildBorderClasses(CellStyle cellStyle) {
      if (cellStyle == null) {
         return "";
      } else {
         String classes = "";
         if (cellStyle.hasLeftBorder()) {
            classes = classes + "border-left ";
         }

         if (cellStyle.hasRightBorder()) {
            classes = classes + "border-right ";
         }

         if (cellStyle.hasTopBorder()) {
            classes = classes + "border-top ";
         }

         if (cellStyle.hasBottomBorder()) {
            classes = classes + "border-bottom ";
         }

         // Drops the trailing space left by the last side class. The guard keeps substring from
         // getting an end index of -1 when no side was added.
         if (!ModelValues.equal(classes, "")) {
            classes = ModelStrings.substring(classes, 0, classes.length() - 1);
         }

         // The class matches a rule made by addCellStyle only when this id equals the counter
         // value that was current when that style was registered.
         return classes + " cellStyle-" + cellStyle.id;
      }
   }

   @Override
   public void onColor(Color color) {
   }

   /**
    * Writes straight to htmlWriter instead of bodyWriter, so where the tag lands in the output
    * depends on when this is called relative to writeDocument.
    */
   public void addJavaScript(String source) {
      this.htmlWriter.write(ModelValues.toText("\t<script type=\"text/javascript\" src=\"" + source + "\"></script>"));
      Object discarded = null;
   }

   /**
    * Only builds and returns the tag text and writes nothing; invokeMethod returns it for
    * "addCSS".
    */
   public String buildCssLink(String href) {
      return "\t<link rel=\"stylesheet\" href=\"" + href + "\" type=\"text/css\"/>";
   }

   /**
    * Must run before any body or cell-style callback, because those dereference bodyWriter and
    * embeddedCss, which are otherwise only set through properties.
    */
   @Override
   public void initState(DocumentNode document, boolean flag) {
      this.bodyWriter = new RelationshipSet();
      this.cellStyleIndex = 0;
      this.embeddedCss = new CssBuilder();
   }

   /**
    * The head must be complete when this runs, so every addCellStyle call has to come first; CSS
    * registered afterwards never reaches the output. The body buffer is written as a whole between
    * the opening and closing body tags.
    */
   @Override
   public void writeDocument(DocumentNode document) {
      this.htmlWriter.write(ModelValues.toText("<!DOCTYPE html>\n<html>\n<head>\n\t<meta charset=\"utf-8\"/>\n"));
      Object discarded = null;
      this.htmlWriter.write(ModelValues.toText(this.embeddedCss.toCss()));
      discarded = null;
      this.htmlWriter.write(ModelValues.toText("</head>\n<body>\r\n\r\n"));
      discarded = null;
      this.htmlWriter.write(this.bodyWriter);
      discarded = null;
      this.htmlWriter.write(ModelValues.toText("</body>\r\n</html>"));
      discarded = null;
   }

   @Override
   public void onVisit(Element element) {
   }

   /**
    * Reads "size", "fontName", "style" and "color" from the style object by name. The size is
    * truncated to an int and has no unit, so 12.5 becomes "font-size: 12". Bold is added only when
    * FontStyles.isBold accepts the style number. Color is added only when it is present and not
    * empty.
    */
   public ItemList<String> getFontStyleProps(Object fontStyle) {
      ItemList<String> props = new ItemList<>(new String[]{"font-size: " + (int) ModelValues.getNumber(fontStyle, "size", true), "font-family: " + ModelValues.toText(ModelValues.getValue(fontStyle, "fontName", true))});
      if (FontStyles.isBold((int) ModelValues.getNumber(fontStyle, "style", true))) {
         props.add("font-weight: bold");
      }

      // The color is looked up again for each use, and the null check comes first so the cast and
      // isEmpty call never see null.
      if (ModelValues.getValue(fontStyle, "color", true) != null && !((Color) ModelValues.getValue(fontStyle, "color", true)).isEmpty()) {
         props.add("color: #" + ((Color) ModelValues.getValue(fontStyle, "color", true)).toHex());
      }

      return props;
   }

   /**
    * Background is skipped when absent or transparent. Alignment adds a rule only for Center or
    * Right, so left or any other value falls back to the browser default. The font properties of
    * the nested "FontStyle" object come after the cell properties.
    */
   public ItemList<String> getCellStyleProps(Object cellStyle) {
      ItemList<String> props = new ItemList<>(new String[0]);
      if (ModelValues.getValue(cellStyle, "BackgroundColor", true) != null && !((Color) ModelValues.getValue(cellStyle, "BackgroundColor", true)).isTransparent()) {
         props.add("background-color: #" + ((Color) ModelValues.getValue(cellStyle, "BackgroundColor", true)).toHex());
      }

      if (ModelValues.getValue(cellStyle, "HorizontalAlignment", true) == Alignment.Center) {
         props.add("text-align: center");
      } else if (ModelValues.getValue(cellStyle, "HorizontalAlignment", true) == Alignment.Right) {
         props.add("text-align: right");
      }

      return props.addAll(this.getFontStyleProps(ModelValues.getValue(cellStyle, "FontStyle", true)));
   }

   @Override
   public void write(Object value) {
   }

   /**
    * The items list is not used. With the counter at 0 this adds ".cellStyle-0" and leaves the
    * counter at 1, so rules are numbered in registration order unless "lastCellStyleId" is
    * reassigned.
    */
   @Override
   public void addCellStyle(Object cellStyle, ItemList<CellStyleItem> items) {
      this.embeddedCss.add(".cellStyle-" + this.cellStyleIndex, this.getCellStyleProps(cellStyle));
      ++this.cellStyleIndex;
   }

   @Override
   public void writeParagraph(Paragraph paragraph) {
      // The class attribute is always opened, so a paragraph without a cell style gets an empty
      // class="" value.
      this.bodyWriter.write(ModelValues.toText("<p class=\""));
      Object discarded = null;
      this.bodyWriter.write(ModelValues.toText(buildBorderClasses(paragraph.cellStyle)));
      discarded = null;
      this.bodyWriter.write(ModelValues.toText("\">"));
      discarded = null;
      // Only the single-line, single-run case writes the text without a trailing space.
      if (paragraph.lines.count == 1) {
         TextLine line = paragraph.lines.get(0);
         if (line.runs.count == 1) {
            this.bodyWriter.write(ModelValues.toText(escapeHtml(ModelValues.toText(line.runs.get(0).getText()))));
            discarded = null;
         } else {
            // One line with several runs joins them first and escapes the joined text once.
            this.bodyWriter.write(ModelValues.toText(escapeHtml(joinRuns(line.runs, true, false, false)) + " "));
            discarded = null;
         }
      } else {
         // Lines are separated only by the trailing space each one gets, with no line-break
         // element; lines "Hi" and "there" give "Hi there ".
         int index = 0;
         ItemList<TextLine> lines = paragraph.lines;
         while (index < lines.count) {
            TextLine line = lines.get(index);
            index++;
            this.bodyWriter.write(ModelValues.toText(escapeHtml(joinRuns(line.runs, true, false, false)) + " "));
            discarded = null;
         }
      }

      this.bodyWriter.write(ModelValues.toText("</p>\n"));
      discarded = null;
   }

   @Override
   public void onTextLine(ItemList<TextRun> runs) {
   }

   /**
    * The context argument is ignored, and the text is escaped before it goes between the span
    * tags.
    */
   @Override
   public void writeSpan(String text, Object context) {
      this.bodyWriter.write(ModelValues.toText("<span>"));
      Object discarded = null;
      this.bodyWriter.write(ModelValues.toText(escapeHtml(text)));
      discarded = null;
      this.bodyWriter.write(ModelValues.toText("</span>"));
      discarded = null;
   }

   /**
    * Opens a cell and, for a non-null style that is neither merged nor empty, writes its content
    * through writeCellContent. Merged or empty cells produce an empty cell. The matching closing
    * tag comes only from endTableCell, so every call here must be paired with one.
    */
   @Override
   public void visitTableCellStart(CellStyle cellStyle, Object context) {
      String classes = buildBorderClasses(cellStyle);
      String attributes = "";
      int spansColumns = cellStyle != null && cellStyle.getColumnSpan() > 1 ? 1 : 0;
      this.bodyWriter.write(ModelValues.toText("\t\t<td" + attributes));
      Object discarded = null;
      // A non-empty class string means the style was non-null, because buildBorderClasses always
      // appends the id then.
      if (!ModelValues.equal(classes, "")) {
         int hasStyle = cellStyle != null ? 1 : 0;
         this.bodyWriter.write(ModelValues.toText(" class=\"" + classes + "\">"));
         discarded = null;
      } else {
         this.bodyWriter.write(ModelValues.toText(">"));
         discarded = null;
      }

      if (cellStyle != null && !cellStyle.merged && !cellStyle.isEmpty()) {
         this.bodyWriter.write(ModelValues.toText("\n\t\t\t"));
         discarded = null;
         this.writeCellContent(cellStyle, context, false);
         this.bodyWriter.write(ModelValues.toText("\t\t"));
         discarded = null;
      }
   }

   @Override
   public void endTableCell() {
      this.bodyWriter.write(ModelValues.toText("\t\t</td>\r\n"));
      Object discarded = null;
   }

   @Override
   public void visitTableStart(Table table) {
      // The top margin is inline, so it does not depend on the embedded CSS.
      this.bodyWriter.write(ModelValues.toText("<table style=\"margin-top:20px;\">\r\n"));
      Object discarded = null;
   }

   @Override
   public void visitTableEnd(Table table) {
      this.bodyWriter.write(ModelValues.toText("</table>\r\n"));
      Object discarded = null;
   }

   @Override
   public void visitTableRowStart(TableRow row) {
      this.bodyWriter.write(ModelValues.toText("\t<tr>\r\n"));
      Object discarded = null;
   }

   @Override
   public void visitTableRowEnd(TableRow row) {
      this.bodyWriter.write(ModelValues.toText("\t</tr>\r\n"));
      Object discarded = null;
   }

   /**
    * Assigning "lastCellStyleId" as a number truncates it, so 3.7 sets the counter to 3; other
    * names go to the base class.
    */
   @Override
   public double setDoubleProperty(String name, double value, boolean strict) {
      if (name != null) {
         switch (name) {
            case "lastCellStyleId":
               this.cellStyleIndex = (int) value;
               return value;
            default:
               break;
         }
      }

      return super.setDoubleProperty(name, value, strict);
   }

   /**
    * Values are cast without checks, so a value of the wrong type for "bodyHtml", "html" or
    * "embeddedCSS" throws ClassCastException. The counter accepts any value ModelValues.toInt can
    * convert.
    */
   @Override
   public Object setProperty(String name, Object value, boolean strict) {
      if (name != null) {
         switch (name) {
            case "bodyHtml":
               this.bodyWriter = (RelationshipSet) value;
               return value;
            case "html":
               this.htmlWriter = (RelationshipSet) value;
               return value;
            case "lastCellStyleId":
               this.cellStyleIndex = ModelValues.toInt(value);
               return value;
            case "embeddedCSS":
               this.embeddedCss = (CssBuilder) value;
               return value;
            default:
               break;
         }
      }

      return super.setProperty(name, value, strict);
   }

   // Exposes fields and callable members to the dynamic runtime by name.
   @Override
   public Object getProperty(String name, boolean strict, boolean throwIfMissing, boolean forCall) {
      // Data names return the live field objects. Operation names return a ModelFunction bound to
      // this instance and the same name, and unknown names fall through to the base class.
      if (name != null) {
         switch (name) {
            case "bodyHtml":
               return this.bodyWriter;
            case "visitParagraph":
               return new ModelFunction(this, "visitParagraph");
            case "visitImage":
               return new ModelFunction(this, "visitImage");
            case "visitTableStart":
               return new ModelFunction(this, "visitTableStart");
            case "visitTableCellEnd":
               return new ModelFunction(this, "visitTableCellEnd");
            case "getCellStyleProps":
               return new ModelFunction(this, "getCellStyleProps");
            case "addJavaScript":
               return new ModelFunction(this, "addJavaScript");
            case "addFontStyle":
               return new ModelFunction(this, "addFontStyle");
            case "visitTextLine":
               return new ModelFunction(this, "visitTextLine");
            case "addCellStyle":
               return new ModelFunction(this, "addCellStyle");
            case "startDocument":
               return new ModelFunction(this, "startDocument");
            case "addCSS":
               return new ModelFunction(this, "addCSS");
            case "visitTableRowEnd":
               return new ModelFunction(this, "visitTableRowEnd");
            case "visitTextRun":
               return new ModelFunction(this, "visitTextRun");
            case "html":
               return this.htmlWriter;
            case "getFontStyleProps":
               return new ModelFunction(this, "getFontStyleProps");
            case "lastCellStyleId":
               return this.cellStyleIndex;
            case "embeddedCSS":
               return this.embeddedCss;
            case "addBackground":
               return new ModelFunction(this, "addBackground");
            case "endDocument":
               return new ModelFunction(this, "endDocument");
            case "visitTableRowStart":
               return new ModelFunction(this, "visitTableRowStart");
            case "visitTableCellStart":
               return new ModelFunction(this, "visitTableCellStart");
            case "visitTableEnd":
               return new ModelFunction(this, "visitTableEnd");
            default:
               break;
         }
      }

      return super.getProperty(name, strict, throwIfMissing, forCall);
   }

   /**
    * Gives the counter back as a double for numeric property reads.
    */
   @Override
   public double getDoubleProperty(String name, boolean strict, boolean throwIfMissing) {
      if (name != null) {
         switch (name) {
            case "lastCellStyleId":
               return (double) this.cellStyleIndex;
            default:
               break;
         }
      }

      return super.getDoubleProperty(name, strict, throwIfMissing);
   }

   /**
    * A null name throws NullPointerException at the string switch. The visit, add and
    * document-lifecycle names pass the whole argument array to ModelValues.invoke. The remaining
    * names read only args[0], so an empty array throws ArrayIndexOutOfBoundsException.
    */
   @Override
   public Object invokeMethod(String name, Object[] args) {
      switch (name) {
         case "visitTableRowEnd":
         case "visitTableRowStart":
         case "visitTableEnd":
         case "visitTableStart":
         case "visitTableCellEnd":
         case "visitTableCellStart":
         case "visitTextRun":
         case "visitTextLine":
         case "visitParagraph":
         case "addCellStyle":
         case "addFontStyle":
         case "visitImage":
         case "endDocument":
         case "startDocument":
         case "addBackground":
            return ModelValues.invoke(this, name, args);
         case "getFontStyleProps":
            return this.getFontStyleProps(args[0]);
         case "addCSS":
            // Returns the link text to the caller instead of writing it, unlike "addJavaScript",
            // which writes and returns null.
            return this.buildCssLink(ModelValues.toText(args[0]));
         case "addJavaScript":
            this.addJavaScript(ModelValues.toText(args[0]));
            return null;
         case "getCellStyleProps":
            return this.getCellStyleProps(args[0]);
         default:
            return super.invokeMethod(name, args);
      }
   }

   /**
    * Only the four data properties are listed; the callable names answered by getProperty are not
    * added here.
    */
   @Override
   public void addPropertyNames(ItemList<String> names) {
      names.add("lastCellStyleId");
      names.add("embeddedCSS");
      names.add("bodyHtml");
      names.add("html");
      super.addPropertyNames(names);
   }
}
