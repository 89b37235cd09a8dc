/*
 * Builds RenderGroup drawings for several widget kinds: a text box with one or many lines, a
 * square with a check mark, a list or drop-down with arrows and a scroll bar, a circle with an
 * optional inner dot, and a framed content holder. Each public build method copies the widget's
 * bounds, then adds a filled frame, text or content, an outline frame and often a clip shape, in
 * that order. The private helpers only append to the group they are given. The LayoutState passed
 * to the constructor is shared by all of them, and its enabled flag decides whether frames and the
 * outer circle are drawn.
 */
package com.belvovio.parser.internal.c.a.pd.internal.formrender;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.Annotation2;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.ArcGeometry;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.Block;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.Ellipse;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.FieldEntry;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.IndexRange;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.Polygon;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.RadioButton;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.Rectangle2;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.RenderElement;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.RenderGroup;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.RenderPath;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ColorBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ColorEffect;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.Extent;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.Holder;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.Link;
import com.belvovio.parser.internal.c.a.pd.internal.geometry.PageSize;
import com.belvovio.parser.internal.c.a.pd.internal.geometry.Point2;
import com.belvovio.parser.internal.c.a.pd.internal.geometry.Rectangle;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;

/**
 * Keeps no state between calls apart from the layout context, so one instance can build any number
 * of groups.
 */
public class FormControlRenderer {
   /**
    * Four fixed palette entries: border and check are used as fills, accent for outlines,
    * highlights and thumbs, and fill for text, marks and arrows.
    */
   private static final ColorBuilder borderColor = ColorBuilder.BORDER;
   private static final ColorBuilder checkColor = ColorBuilder.CHECK;
   private static final ColorBuilder accentColor = ColorBuilder.ACCENT;
   private static final ColorBuilder fillColor = ColorBuilder.FILL;
   /**
    * Read on every frame and circle request, so a change to its enabled state affects only groups
    * built after that change.
    */
   private LayoutState context;

   public FormControlRenderer(LayoutState context) {
      this.context = context;
   }

   /**
    * Produces a Block holding one closed rectangular path. It serves both as a visible frame and,
    * in addBackground, as a clip shape.
    */
   private Block createGroup(Rectangle bounds) {
      Block block = new Block();
      RenderPath path = new RenderPath();
      path.addRectangle(bounds.copy());
      path.setClosed(true);
      block.add((RenderElement)path);
      return block;
   }

   private void addFrame(RenderGroup group, Rectangle bounds) {
      // When the state is disabled, no outline is added, but callers still go on to add text,
      // arrows and clips.
      if (!this.context.getState().isEnabled()) {
         return;
      }

      Block block = this.createGroup(bounds.copy());
      // Only a pen is set, so the frame is drawn as a 1-unit accent outline with no fill.
      block.setPen(new Extent(accentColor, 1.0F));
      group.add((RenderElement)block);
   }

   private void addFilledFrame(RenderGroup group, Rectangle bounds, ColorBuilder color) {
      // This uses the same enabled gate as addFrame, so a disabled state also drops the border
      // fills, track and thumb.
      if (!this.context.getState().isEnabled()) {
         return;
      }

      Block block = this.createGroup(bounds.copy());
      block.setBrush(new ColorEffect(color));
      group.add((RenderElement)block);
   }

   private void addArrowMarker(RenderGroup group, Point2 position, boolean pointsDown, ColorBuilder color) {
      // With no colour given, the triangle gets a pen and a brush, both in fillColor. With a
      // colour given, it has no pen and is only filled in that colour.
      Block block = new Block(color != null ? null : new Extent(fillColor));
      block.setBrush(new ColorEffect(color != null ? color : fillColor));
      RenderPath path = new RenderPath();
      // The triangle is 6 wide and 4 tall in local units. Subtracting 2 from the position's x
      // below moves its x range of -1..5 to x-3..x+3, centred on the anchor.
      path.addPolygon(new Point2[]{new Point2(-1.0F, -1.0F), new Point2(5.0F, -1.0F), new Point2(2.0F, 3.0F)});
      path.setClosed(true);
      block.add((RenderElement)path);
      float scaleY = 1.0F;
      float offsetY = position.getY() - 2.0F;
      if (!pointsDown) {
         // mirror the triangle vertically
         scaleY = -scaleY;
         // This offset is applied after the y-scale flips, so it brings the mirrored triangle back
         // over the anchor instead of leaving it 4 units above.
         offsetY += 4.0F;
      }

      block.setTransform(new Holder(1.0F, 0.0F, 0.0F, scaleY, position.getX() - 2.0F, offsetY));
      group.add((RenderElement)block);
   }

   /**
    * Draws an open three-point polyline whose coordinates and stroke width are fractions of size.
    * For size 10, the points are (2,5), (4,8), (8,2) and the stroke is 2 wide.
    */
   private void addCornerMark(RenderGroup group, Point2 origin, float size) {
      float startX = 0.2F;
      float startY = 0.5F;
      float middleX = 0.4F;
      float middleY = 0.8F;
      float endX = 0.8F;
      float endY = 0.2F;
      float lineWidth = 0.2F;
      Block block = new Block(new Extent(fillColor, size * lineWidth));
      RenderPath path = new RenderPath();
      path.addPolygon(new Point2[]{new Point2(size * startX, size * startY), new Point2(size * middleX, size * middleY), new Point2(size * endX, size * endY)});
      block.add((RenderElement)path);
      block.setTransform(new Holder(1.0F, 0.0F, 0.0F, 1.0F, origin.getX(), origin.getY()));
      group.add((RenderElement)block);
   }

   private void addBackground(RenderGroup group, Rectangle bounds) {
      // Inflating mutates the caller's rectangle, so every caller passes a copy. The clip ends up
      // 1 unit larger than the bounds on each side.
      bounds.inflate(1.0F, 1.0F);
      group.setClip(this.createGroup(bounds.copy()));
   }

   /**
    * Builds the path around (0,0) and moves it to the centre through the block's transform. The
    * outline is a 0.7-wide accent pen, and the interior uses the given paint.
    */
   private static void addCircle(float centerX, float centerY, float radius, RenderGroup group, Link paint) {
      Block block = new Block(new Extent(accentColor, 0.7F));
      block.setTransform(new Holder(1.0F, 0.0F, 0.0F, 1.0F, centerX, centerY));
      RenderPath path = new RenderPath();
      path.setClosed(true);
      block.add((RenderElement)path);
      // control point factor for drawing a quarter circle as a cubic Bezier curve
      float kappa = 0.55228F;
      float fromX1 = 0.0F;
      float fromY1 = 0.0F + radius;
      float toX1 = 0.0F + radius;
      float toY1 = 0.0F;
      // The four arcs go clockwise from (0,r) to (r,0) to (0,-r) to (-r,0) and back. Each arc's
      // end point is the next arc's start point, which keeps the closed path continuous.
      path.addBezier(new ArcGeometry(new Point2(fromX1, fromY1), new Point2(fromX1 + radius * kappa, fromY1), new Point2(toX1, toY1 + radius * kappa), new Point2(toX1, toY1)));
      float fromX2 = toX1;
      float fromY2 = toY1;
      float toX2 = 0.0F;
      float toY2 = 0.0F - radius;
      path.addBezier(new ArcGeometry(new Point2(fromX2, fromY2), new Point2(fromX2, fromY2 - radius * kappa), new Point2(toX2 + radius * kappa, toY2), new Point2(toX2, toY2)));
      float fromX3 = toX2;
      float fromY3 = toY2;
      float toX3 = 0.0F - radius;
      float toY3 = 0.0F;
      path.addBezier(new ArcGeometry(new Point2(fromX3, fromY3), new Point2(fromX3 - radius * kappa, fromY3), new Point2(toX3, toY3 - radius * kappa), new Point2(toX3, toY3)));
      float fromX4 = toX3;
      float fromY4 = toY3;
      float toX4 = 0.0F;
      float toY4 = 0.0F + radius;
      path.addBezier(new ArcGeometry(new Point2(fromX4, fromY4), new Point2(fromX4, fromY4 + radius * kappa), new Point2(toX4 - radius * kappa, toY4), new Point2(toX4, toY4)));
      block.setBrush(paint);
      group.add((RenderElement)block);
   }

   public RenderGroup buildWidget(Rectangle2 rect) {
      RenderGroup group = new RenderGroup();
      // The copy keeps the widget's own bounds untouched. The x shift of 1.75 and width cut of 3.5
      // trim 1.75 from each side: x 10 with width 100 becomes x 11.75 with width 96.5.
      Rectangle bounds = rect.getBounds().copy();
      bounds.setX(bounds.getX() + 1.75F);
      bounds.setWidth(bounds.getWidth() - 3.5F);
      this.addFilledFrame(group, bounds.copy(), borderColor);
      // Null or empty text skips straight to the outline and clip, so an empty box still gets its
      // border fill.
      if (!StringUtils.isNullOrEmpty(rect.getText())) {
         if (rect.isMultiline()) {
            // 8233 is the Unicode paragraph separator
            String[] lines = StringUtils.split(rect.getText(), '\r', '\n', ValueConverter.toChar(8233, 9));
            float fontHeight = rect.getFont().getAscent() + rect.getFont().getDescent();
            // A positive line height from the widget wins. Otherwise it is the font height plus 1:
            // ascent 8 and descent 2 give 11.
            float lineHeight = rect.getLineHeight() > 0.0F ? rect.getLineHeight() : fontHeight + 1.0F;
            int lineIndex = 0;
            String[] lineArray = lines;
            int lineCount = lines.length;

            for(int i = 0; i < lineCount; ++i) {
               String line = lineArray[i];
               Annotation2 text = new Annotation2(rect.getFont(), fillColor, fillColor, new Point2(0.0F, 0.0F), line, bounds.getSize().copy(), 0.0F);
               text.setTransform(new Holder(1.0F, 0.0F, 0.0F, 1.0F, bounds.getLocation().getX() + 1.0F, bounds.getLocation().getY() + lineHeight * ++lineIndex - rect.getFont().getDescent()));
               group.add(text);
            }
         } else {
            Annotation2 text = new Annotation2(rect.getFont(), fillColor, fillColor, new Point2(0.0F, 0.0F), rect.getText(), bounds.getSize().copy(), 0.0F);
            // A single line is centred on the field height. With field height 20, ascent 8 and
            // descent 2, the baseline sits at top + 10 + 3 = top+13.
            text.setTransform(new Holder(1.0F, 0.0F, 0.0F, 1.0F, bounds.getLocation().getX() + 1.0F, bounds.getLocation().getY() + rect.getFieldSize().getHeight() / 2.0F + (rect.getFont().getAscent() - rect.getFont().getDescent()) / 2.0F));
            group.add(text);
         }
      }

      float inset = 0.5F;
      // After trimming, the outline and clip are pushed 0.5 out on each side, and addBackground
      // adds another 1 to the clip.
      bounds.inflate(inset, inset);
      this.addFrame(group, bounds.copy());
      this.addBackground(group, bounds.copy());
      return group;
   }

   public RenderGroup buildTextAnnotation(Ellipse ellipse) {
      RenderGroup group = new RenderGroup();
      // A square whose side is the widget's width, placed at its position. Its height does not
      // come from the widget.
      Rectangle bounds = new Rectangle(ellipse.getPosition().copy(), new PageSize(ellipse.getWidth(), ellipse.getWidth()));
      this.addFilledFrame(group, bounds.copy(), checkColor);
      this.addFrame(group, bounds.copy());
      if (ellipse.isChecked()) {
         Rectangle markBounds = ellipse.getBounds().copy();
         // The mark's size is the full widget width, so its stroke scales with it.
         this.addCornerMark(group, new Point2(markBounds.getX(), markBounds.getY()), ellipse.getWidth());
      }

      return group;
   }

   public RenderGroup buildListItem(Polygon polygon) {
      RenderGroup group;
      Rectangle bounds;
      Rectangle frame;
      Annotation2 text;
      // A non-empty item list takes the closed single-field branch. A null or empty list falls
      // through to the entry-based branch below.
      if (polygon.getItems() != null && polygon.getItems().size() > 0) {
         group = new RenderGroup();
         bounds = polygon.getBounds().copy();
         // Grows the box by 2 above and below only. The filled frame below takes this rectangle
         // directly, which is fine because addFilledFrame copies it.
         bounds.inflate(0.0F, 2.0F);
         this.addFilledFrame(group, bounds, borderColor);
         // An index outside 0..size-1, including -1, leaves the field without text but still draws
         // the frame and arrow.
         if (polygon.getSelectedIndex() >= 0 && polygon.getSelectedIndex() < polygon.getItems().size()) {
            text = new Annotation2(polygon.getTextFont(), fillColor, fillColor, new Point2(0.0F, 0.0F), (String)polygon.getItems().get_Item(polygon.getSelectedIndex()), bounds.getSize().copy(), 0.0F);
            // Unlike buildWidget, this adds ascent and descent, so the text sits lower than in a
            // centred single-line box.
            text.setTransform(new Holder(1.0F, 0.0F, 0.0F, 1.0F, bounds.getLocation().getX() + 1.0F, bounds.getLocation().getY() + polygon.getControlSize().getHeight() / 2.0F + (polygon.getTextFont().getAscent() + polygon.getTextFont().getDescent()) / 2.0F));
            group.add(text);
         }

         this.addFrame(group, bounds.copy());
         // The arrow is 8 units left of the right edge, centred vertically, and drawn with the
         // default pen-and-fill style.
         this.addArrowMarker(group, new Point2(bounds.getRight() - 8.0F, bounds.getY() + bounds.getHeight() / 2.0F), true, null);
         this.addBackground(group, bounds.copy());
         return group;
      } else {
         group = new RenderGroup();
         bounds = polygon.getBounds().copy();
         // The frame is the bounds grown by 1 on every side. It is used for the entry-fit test,
         // the scroll bar, the outline and the clip.
         frame = new Rectangle(bounds.getX() - 1.0F, bounds.getY() - 1.0F, bounds.getWidth() + 2.0F, bounds.getHeight() + 2.0F);
         if (polygon.hasContent()) {
            group.setTransform(new Holder(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
            group.add((RenderElement)polygon.getContent());
         }

         if (polygon.getEntries() != null) {
            // This true branch covers any mode above 1, and modes 0 or 1 when multi-select is on.
            // Any other combination takes the single-selection display below.
            if (polygon.getDisplayMode() > 1 || polygon.getDisplayMode() == 0 && polygon.isMultiSelect() || polygon.getDisplayMode() == 1 && polygon.isMultiSelect()) {
               int visibleCount = 0;

               for(int i = 0; i < polygon.getEntries().size(); ++i) {
                  FieldEntry entry = (FieldEntry)polygon.getEntries().get_Item(i);
                  // Counts only entries that fit inside the frame. The total is passed to the
                  // scroll bar to size the thumb.
                  if (frame.contains(entry.getBounds().copy())) {
                     ++visibleCount;
                  }

                  if (entry.hasContent()) {
                     // With multi-select every selected entry is highlighted. Otherwise only the
                     // entry at the selected index is highlighted, and only if it is also marked
                     // selected.
                     if (entry.isSelected() && (polygon.isMultiSelect() || !polygon.isMultiSelect() && i == polygon.getSelectedIndex())) {
                        RenderGroup textGroup = this.findTextLeaf(entry.getContent());
                        text = ValueConverter.tryCast(textGroup.getChild(0), Annotation2.class);
                        if (text != null) {
                           // The highlight starts 1.5 left of the text origin plus the widget's x.
                           // Its top is the baseline distance above the origin, plus the widget's
                           // y.
                           float highlightX = text.getOrigin().getX() + polygon.getBounds().getX() - 1.5F;
                           float highlightY = text.getOrigin().getY() - text.getFontMetrics().getBaseline() + polygon.getBounds().getY();
                           float highlightWidth = entry.getContentSize().getWidth();
                           // the last entry of a row stretches the highlight to the right edge
                           if (i + 1 < polygon.getEntries().size() && entry.getPosition().getY() != ((FieldEntry)polygon.getEntries().get_Item(i + 1)).getPosition().getY()) {
                              highlightWidth = polygon.getBounds().getWidth() - highlightX;
                           }

                           float highlightHeight = entry.getContentSize().getHeight();
                           Block highlight = new Block();
                           highlight.setBrush(new ColorEffect(accentColor));
                           RenderPath path = new RenderPath();
                           path.addRectangle(new Rectangle(highlightX, highlightY, highlightWidth, highlightHeight));
                           highlight.add((RenderElement)path);
                           // Inserting at index 0 places the highlight ahead of the text inside
                           // the same group.
                           textGroup.insert(0, highlight);
                        }
                     }

                     group.add((RenderElement)entry.getContent());
                  }
               }

               if (polygon.getDisplayMode() == 1 && polygon.isMultiSelect()) {
                  // Mode 1 with multi-select always gets the single-arrow scroll bar, whatever the
                  // visible count is.
                  this.addScrollBar(group, frame.copy(), polygon, 1);
               } else {
                  this.addScrollBar(group, frame.copy(), polygon, visibleCount);
               }
            } else {
               RenderGroup selectedGroup;
               Annotation2 firstText;
               int selectedIndex;
               switch(polygon.getSelectedIndex()) {
                  case -1:
                     // No selection (-1) falls back to showing the first entry. Any other value is
                     // used directly as an index.
                     selectedIndex = 0;
                     break;
                  default:
                     selectedIndex = polygon.getSelectedIndex();
               }

               // The selected entry's first child is searched, while the first entry's whole
               // content is searched below. Both need a text run found at child 0 of their leaf.
               selectedGroup = this.findTextLeaf((RenderGroup)((FieldEntry)polygon.getEntries().get_Item(selectedIndex)).getContent().getChild(0));
               text = ValueConverter.tryCast(selectedGroup.getChild(0), Annotation2.class);
               RenderGroup firstGroup = this.findTextLeaf(((FieldEntry)polygon.getEntries().get_Item(0)).getContent());
               firstText = ValueConverter.tryCast(firstGroup.getChild(0), Annotation2.class);
               if (text != null && firstText != null) {
                  if (selectedGroup.getChildCount() > 1) {
                     // Multiple runs are joined into one so the whole label can be moved into the
                     // first entry's group as a single element.
                     text = this.mergeTextRuns(selectedGroup);
                  }

                  // show the selected entry's text in place of the first entry
                  firstGroup.clear();
                  firstGroup.add(text);
                  float offsetX = firstText.getOrigin().getX();
                  // Centres the selected text on the control height, then removes the first
                  // entry's offset within the widget. Control 20, content 12, origin y 9 and entry
                  // offset 2 give 10 - 6 + 9 - 2 = 11.
                  float offsetY = polygon.getControlSize().getHeight() / 2.0F - ((FieldEntry)polygon.getEntries().get_Item(selectedIndex)).getContentSize().getHeight() / 2.0F + firstText.getOrigin().getY() - (((FieldEntry)polygon.getEntries().get_Item(0)).getPosition().getY() - polygon.getPosition().getY());
                  text.setTransform(new Holder(1.0F, 0.0F, 0.0F, 1.0F, offsetX, offsetY));
               }

               // Only the first entry's content is added, now showing the selected text, with a
               // single-arrow scroll bar.
               group.add((RenderElement)((FieldEntry)polygon.getEntries().get_Item(0)).getContent());
               this.addScrollBar(group, frame.copy(), polygon, 1);
            }
         }

         this.addFrame(group, frame.copy());
         // The clip uses the frame but is 1 shorter, before addBackground grows it by 1 on each
         // side.
         this.addBackground(group, new Rectangle(frame.getX(), frame.getY(), frame.getWidth(), frame.getHeight() - 1.0F));
         return group;
      }
   }

   // Joins the text runs of a group into its first run, filling the gaps with spaces.
   private Annotation2 mergeTextRuns(RenderGroup group) {
      Annotation2 merged = ValueConverter.tryCast(group.getChild(0), Annotation2.class);
      // A space character's width is the unit used to turn each pixel gap into a number of spaces.
      float spaceWidth = merged.getFontMetrics().getCharWidth(' ');
      Annotation2 previous = merged;

      for(int i = 1; i < group.getChildCount(); ++i) {
         Annotation2 run = ValueConverter.tryCast(group.getChild(i), Annotation2.class);
         if (run != null) {
            // The gap is measured from the end of previous to the start of this run, then rounded.
            // A space width of 3 and a gap of 9.4 give 3 spaces.
            int spaceCount = ValueConverter.toInt(Math.round((run.getPosition().getX() - (previous.getPosition().getX() + previous.getTextSize().getWidth())) / spaceWidth), 14);
            StringBuilder builder = new StringBuilder();
            float gapWidth = spaceWidth * spaceCount;

            for(int j = 0; j < spaceCount; ++j) {
               builder.append(' ');
            }

            builder.append(run.getText());
            // The appended width is the run's width plus the width of the inserted spaces, which
            // keeps the merged text's measured size matching the added characters.
            float width = run.getTextSize().getWidth() + gapWidth;
            merged.appendText(builder.toString(), width);
         }
      }

      return merged;
   }

   private void addScrollBar(RenderGroup group, Rectangle bounds, Polygon widget, int count) {
      float buttonWidth = 12.0F;
      // The track is 12 wide and inset 1 from the right, top and bottom of the given bounds.
      this.addFilledFrame(group, new Rectangle(bounds.getRight() - 12.0F - 1.0F, bounds.getY() + 1.0F, 12.0F, bounds.getHeight() - 2.0F).copy(), checkColor);
      // Fewer than two visible entries give only one centred down arrow, with no thumb or up
      // arrow.
      if (count < 2) {
         this.addArrowMarker(group, new Point2(bounds.getRight() - 6.5F, bounds.getY() + bounds.getHeight() / 2.0F), true, fillColor);
      } else {
         this.addArrowMarker(group, new Point2(bounds.getRight() - 6.5F, bounds.getTop() + 5.0F), false, accentColor);
         if (count != widget.getEntries().size()) {
            // Only reached when count is at least 2 and differs from the entry count, so the entry
            // list is not empty here.
            float ratio = (float)count / widget.getEntries().size();
            float thumbWidth = buttonWidth - 3.0F;
            // The thumb height is the track length minus both 12-unit button areas, scaled by the
            // visible share, with a minimum of 9. A height of 100 with 5 of 20 visible gives 76 *
            // 0.25 = 19.
            float thumbHeight = (bounds.getHeight() - 24.0F) * ratio;
            if (thumbHeight < 9.0F) {
               thumbHeight = 9.0F;
            }

            this.addFilledFrame(group, new Rectangle(bounds.getRight() - 10.7F, bounds.getTop() + buttonWidth, thumbWidth, thumbHeight).copy(), accentColor);
            this.addArrowMarker(group, new Point2(bounds.getRight() - 6.5F, bounds.getBottom() - 5.0F), true, fillColor);
         } else {
            // With every entry visible there is no thumb, and the down arrow is drawn in the
            // accent colour instead of the fill colour.
            this.addArrowMarker(group, new Point2(bounds.getRight() - 6.5F, bounds.getBottom() - 5.0F), true, accentColor);
         }
      }

   }

   // Returns the first group, searched depth first, that directly holds a text element.
   private RenderGroup findTextLeaf(RenderGroup root) {
      RenderGroup found = null;

      for(int i = 0; i < root.getChildCount(); ++i) {
         RenderGroup child = ValueConverter.tryCast(root.getChild(i), RenderGroup.class);
         if (child != null) {
            // The search returns as soon as any nested group yields a match, so earlier children
            // take priority over later ones.
            found = this.findTextLeaf(child);
            if (found != null) {
               return found;
            }
         } else {
            Annotation2 text = ValueConverter.tryCast(root.getChild(i), Annotation2.class);
            if (text != null) {
               return root;
            }
         }
      }

      // Reached only when no descendant holds text, in which case found is still null.
      return found;
   }

   public RenderGroup buildCircleIcon(IndexRange indexRange) {
      // The inner dot's radius is this fraction of the outer radius. A width of 14 gives radius 7
      // and a dot radius of about 3.
      float innerScale = 0.428F;
      RenderGroup group = new RenderGroup();
      float radius = indexRange.getWidth() / 2.0F;
      // The outer ring is drawn only when the state is enabled, but the checked dot is drawn
      // either way.
      if (this.context.getState().isEnabled()) {
         addCircle(indexRange.getPosition().getX() + radius, indexRange.getPosition().getY() + radius, radius, group, new ColorEffect(checkColor));
      }

      if (indexRange.isChecked()) {
         addCircle(indexRange.getPosition().getX() + radius, indexRange.getPosition().getY() + radius, radius * innerScale, group, new ColorEffect(fillColor));
      }

      return group;
   }

   public RenderGroup buildRadioIcon(RadioButton radioButton) {
      RenderGroup group = new RenderGroup();
      Rectangle bounds = radioButton.getBounds().copy();
      // The frame and clip are built at local origin (0,0), while the content is moved to the
      // button's position through the group transform.
      bounds.setX(0.0F);
      bounds.setY(0.0F);
      if (radioButton.hasContent()) {
         group.setTransform(new Holder(1.0F, 0.0F, 0.0F, 1.0F, radioButton.getBounds().getX(), radioButton.getBounds().getY()));
         group.add((RenderElement)radioButton.getContent());
      }

      float inset = 0.5F;
      // This uses the same 0.5 outline inset and extra 1-unit clip growth as buildWidget.
      bounds.inflate(inset, inset);
      this.addFrame(group, bounds.copy());
      this.addBackground(group, bounds.copy());
      return group;
   }
}
