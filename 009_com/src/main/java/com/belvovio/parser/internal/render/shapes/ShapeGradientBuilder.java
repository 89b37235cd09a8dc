/*
 * Turns brush and shape fills into groups of vector elements. A linear gradient becomes
 * side-by-side four-point strips, each with a two-colour LinearGradientFill, and a radial gradient
 * becomes stroked copies of the shape outline scaled about its centre. An image fill becomes
 * either one rasterised bitmap element or a grid of metafile elements. Source geometry arrives in
 * pixels and is converted to points through UnitConverter at 96 dpi, and the linear builder may
 * add translated copies of its strips to cover a clip rectangle. buildShapes and buildRadial
 * return an empty group when there is no colour blend, and exceptions in the ring and bitmap
 * builders go to ErrorLog instead of being thrown.
 */
package com.belvovio.parser.internal.render.shapes;

import com.belvovio.parser.internal.engine.core.render.Color;
import com.belvovio.parser.internal.engine.core.render.ImageFormat;
import com.belvovio.parser.internal.engine.core.render.layout.diagnostics.ErrorLog;
import com.belvovio.parser.internal.engine.core.render.platform.drawing.TypeCast;
import com.belvovio.parser.internal.engine.core.render.platform.drawing.collections.ListUtils;
import com.belvovio.parser.internal.engine.core.render.platform.drawing.graphics.Bitmap;
import com.belvovio.parser.internal.engine.core.render.platform.drawing.graphics.Graphics;
import com.belvovio.parser.internal.engine.core.render.platform.drawing.graphics.Image;
import com.belvovio.parser.internal.engine.core.render.platform.drawing.graphics.ImageHeaderChunk;
import com.belvovio.parser.internal.engine.core.render.platform.drawing.graphics.Rectangle;
import com.belvovio.parser.internal.engine.core.render.platform.drawing.graphics.RectangleF;
import com.belvovio.parser.internal.engine.core.render.platform.drawing.graphics.SizeF;
import com.belvovio.parser.internal.engine.core.render.platform.drawing.graphics.drawing2d.CcittReader;
import com.belvovio.parser.internal.engine.core.render.platform.drawing.graphics.drawing2d.ColorBlend;
import com.belvovio.parser.internal.engine.core.render.platform.drawing.graphics.drawing2d.GraphicsPath;
import com.belvovio.parser.internal.engine.core.render.platform.drawing.graphics.drawing2d.ImagesProduct;
import com.belvovio.parser.internal.engine.core.render.platform.drawing.graphics.imaging.Metafile;
import com.belvovio.parser.internal.engine.core.render.platform.drawing.io.BackgroundColorChunk;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;

public class ShapeGradientBuilder {
   /**
    * Returns whatever GradientStrips.build produces; none of the conversion or tiling in this
    * class is applied to it.
    */
   public static ArrayList buildStrips(Color startColor, Color endColor, RectangleF bounds, int mode, int steps) {
      return GradientStrips.build(startColor, endColor, bounds, mode, steps);
   }

   /**
    * Works in one of two ways. With an angle, strips are laid out unrotated across the rotated
    * bounding box and then turned about the centre. Without an angle, strip corners come from the
    * stop positions across the brush bounds, go through the brush transform, and the result may be
    * tiled over clipBounds, which only this second path reads.
    */
   public static ElementGroup buildShapes(CcittReader brush, RectangleF clipBounds) {
      ElementGroup group = new ElementGroup();
      ColorBlend blend = brush.getColorBlend();
      if (blend == null) {
         return group;
      }
      RectangleF bounds = brush.getBounds();
      // Only the angled branch uses these point bounds; the other branch stays in pixels until
      // after the transform.
      RectangleF boundsInPoints = new RectangleF((float)UnitConverter.pixelsToPoints(bounds.getX()), (float)UnitConverter.pixelsToPoints(bounds.getY()), (float)UnitConverter.pixelsToPoints(bounds.getWidth()), (float)UnitConverter.pixelsToPoints(bounds.getHeight()));
      if (brush.getAngle() != null) {
         double angle = brush.getAngle().doubleValue();
         Point2D center = new Point2D.Double(boundsInPoints.getX() + boundsInPoints.getWidth() / 2.0F, boundsInPoints.getY() + boundsInPoints.getHeight() / 2.0F);
         // Width and height of the box that encloses the bounds once turned by angle degrees, so
         // that strips spanning it still cover the corners after rotation. For example, 100 by 50
         // at 90 degrees gives 50 by 100, and at 45 degrees about 106 by 106.
         double rotatedWidth = boundsInPoints.getWidth() * Math.abs(Math.cos(angle * 3.141592653589793D / 180.0D)) + boundsInPoints.getHeight() * Math.abs(Math.sin(angle * 3.141592653589793D / 180.0D));
         double rotatedHeight = boundsInPoints.getHeight() * Math.abs(Math.cos(angle * 3.141592653589793D / 180.0D)) + boundsInPoints.getWidth() * Math.abs(Math.sin(angle * 3.141592653589793D / 180.0D));
         Rectangle2D rotatedBounds = new Rectangle2D.Double(center.getX() - rotatedWidth / 2.0D, center.getY() - rotatedHeight / 2.0D, rotatedWidth, rotatedHeight);
         ImagesProduct rotation = new ImagesProduct();
         rotation.rotateAt((float)angle, new ImageHeaderChunk(center.getX(), center.getY()));
         double x = rotatedBounds.getX();
         Color[] colors = blend.getColors();
         float[] positions = blend.getPositions();

         // Loops over the colours but reads positions at the same index, so positions must be at
         // least as long as colours. Each strip is the rotated width times the gap between
         // neighbouring positions, e.g. positions 0, 0.25, 1 on a width of 200 give strips of 50
         // and 150.
         for(int index = 1; index < blend.getColors().length; ++index) {
            double stripWidth = rotatedBounds.getWidth() * (positions[index] - positions[index - 1]);
            double paddedWidth = stripWidth;
            // All strips but the last are one unit wider so that neighbours overlap.
            if (index != blend.getColors().length - 1) {
               paddedWidth += 1.0D;
            }

            Rectangle2D strip = new Rectangle2D.Double(x, rotatedBounds.getY(), paddedWidth, rotatedHeight);
            // Four corners, then the left and right ends of the gradient line.
            ImageHeaderChunk[] points = new ImageHeaderChunk[]{new ImageHeaderChunk(strip.getX(), strip.getY()), new ImageHeaderChunk(strip.getX(), strip.getY() + strip.getHeight()), new ImageHeaderChunk(strip.getX() + strip.getWidth(), strip.getY() + strip.getHeight()), new ImageHeaderChunk(strip.getX() + strip.getWidth(), strip.getY()), new ImageHeaderChunk(strip.getX(), center.getY()), new ImageHeaderChunk(strip.getX() + strip.getWidth(), center.getY())};
            rotation.transformPoints(points);
            PathElement path = PathElement.fromPoints(new ImageHeaderChunk[]{points[0], points[1], points[2], points[3]}, true);
            // The gradient runs between the strip's two end points on the centre line after
            // rotation, so it follows the angle.
            path.setFill(new LinearGradientFill(points[4], points[5], colors[index - 1], colors[index], 1.0F));
            group.add(path);
            // x advances by the unpadded width, so the extra unit only overlaps the next strip.
            x += stripWidth;
         }

         // The angled result is returned without the brush transform and without tiling.
         return group;
      }

      ImagesProduct transform = brush.getTransform();
      Color[] colors = blend.getColors();
      float[] positions = blend.getPositions();
      if (positions.length > 1) {
         // Drop stops whose position repeats the following stop's position.
         ArrayList uniquePositions = new ArrayList<>();
         ArrayList uniqueColors = new ArrayList<>();
         uniquePositions.add(Float.valueOf(positions[positions.length - 1]));
         uniqueColors.add(colors[positions.length - 1]);
         float lastPosition = positions[positions.length - 1];

         // Walking backwards keeps the highest-index stop of each run of equal positions; a stop
         // is dropped only when it equals the last kept position. For example, positions 0, 0.5,
         // 0.5, 1 with colours A, B, C, D become 0, 0.5, 1 with A, C, D.
         for(int index = positions.length - 2; index >= 0; --index) {
            float position = positions[index];
            if (position != lastPosition) {
               uniquePositions.add(Float.valueOf(positions[index]));
               uniqueColors.add(colors[index]);
               lastPosition = position;
            }
         }

         // The lists were filled from the end, so reversing restores ascending order before both
         // arrays are replaced together.
         Collections.reverse(uniquePositions);
         Collections.reverse(uniqueColors);
         positions = new float[uniquePositions.size()];

         for(int index = 0; index < uniquePositions.size(); ++index) {
            positions[index] = (Float)uniquePositions.get(index);
         }

         colors = TypeCast.cast(ListUtils.toArray(uniqueColors, Color.class), Color[].class);
      }

      // The two end stops take one point each and every inner stop takes two, hence 2n - 2 points
      // for n stops.
      ImageHeaderChunk[] topPoints = new ImageHeaderChunk[2 * positions.length - 2];
      ImageHeaderChunk[] bottomPoints = new ImageHeaderChunk[2 * positions.length - 2];
      int pointIndex = 0;

      // Inner stops get two points, one unit apart, so adjacent strips overlap.
      for(int index = 0; index < positions.length; ++index) {
         if (index > 0 && index < positions.length - 1) {
            // An inner stop's first point sits one unit past the stop and its second exactly on
            // it. With left 0, width 100 and positions 0, 0.5, 1, the x values are 0, 51, 50, 100.
            topPoints[pointIndex] = new ImageHeaderChunk(bounds.getLeft() + positions[index] * bounds.getWidth() + 1.0F, bounds.getTop());
            bottomPoints[pointIndex] = new ImageHeaderChunk(bounds.getLeft() + positions[index] * bounds.getWidth() + 1.0F, bounds.getBottom());
            ++pointIndex;
            topPoints[pointIndex] = new ImageHeaderChunk(topPoints[pointIndex - 1].getX() - 1.0F, topPoints[pointIndex - 1].getY());
            bottomPoints[pointIndex] = new ImageHeaderChunk(bottomPoints[pointIndex - 1].getX() - 1.0F, bottomPoints[pointIndex - 1].getY());
            ++pointIndex;
         } else {
            topPoints[pointIndex] = new ImageHeaderChunk(bounds.getLeft() + positions[index] * bounds.getWidth(), bounds.getTop());
            bottomPoints[pointIndex] = new ImageHeaderChunk(bounds.getLeft() + positions[index] * bounds.getWidth(), bounds.getBottom());
            ++pointIndex;
         }
      }

      // The transform is applied in pixel space, then near-zero coordinates are snapped and
      // everything is converted to points.
      transform.transformPoints(topPoints);
      transform.transformPoints(bottomPoints);
      snapNearZero(topPoints);
      snapNearZero(bottomPoints);

      for(int index = 0; index < topPoints.length; ++index) {
         topPoints[index] = new ImageHeaderChunk((float)UnitConverter.pixelsToPoints(topPoints[index].getX()), (float)UnitConverter.pixelsToPoints(topPoints[index].getY()));
         bottomPoints[index] = new ImageHeaderChunk((float)UnitConverter.pixelsToPoints(bottomPoints[index].getX()), (float)UnitConverter.pixelsToPoints(bottomPoints[index].getY()));
      }

      int stripIndex = 0;

      // Strip k uses points 2k and 2k + 1, so x values 0, 51, 50, 100 give strips from 0 to 51 and
      // from 50 to 100. This pairing relies on colours and positions having equal length, which
      // holds after deduplication because both arrays are rebuilt together.
      for(int index = 0; index < colors.length - 1; ++index) {
         // The gradient line runs along the strip's top edge between its two top points.
         LinearGradientFill fill = new LinearGradientFill(topPoints[stripIndex], topPoints[stripIndex + 1], colors[index], colors[index + 1], 1.0F);
         PathElement path = PathElement.fromPoints(new ImageHeaderChunk[]{topPoints[stripIndex], topPoints[stripIndex + 1], bottomPoints[stripIndex + 1], bottomPoints[stripIndex]}, true);
         path.setFill(fill);
         group.add(path);
         stripIndex += 2;
      }

      // An empty clip, or wrap mode 4, returns the strips without any repeated copies.
      if (!clipBounds.isEmpty() && brush.getWrapMode() != 4) {
         // Repeat the gradient in every direction until the clip area is covered.
         ElementGroup tiled = new ElementGroup();
         // The base strips go in once, untranslated, before any copies.
         tiled.add(group);
         GraphicsPath path = new GraphicsPath();
         path.addRectangle(bounds);
         // The tile size is the bounding box of the brush rectangle after the transform, in
         // points, and copies are offset by whole multiples of it.
         RectangleF transformedBounds = path.getBounds(transform);
         RectangleF tileBounds = new RectangleF((float)UnitConverter.pixelsToPoints(transformedBounds.getX()), (float)UnitConverter.pixelsToPoints(transformedBounds.getY()), (float)UnitConverter.pixelsToPoints(transformedBounds.getWidth()), (float)UnitConverter.pixelsToPoints(transformedBounds.getHeight()));
         int left = 0;

         // Copies are added one at a time until the edge, less a one-unit margin, passes the clip
         // edge. Rows above and below the base row repeat every column of the base row.
         while(tileBounds.getX() - 1.0F - left * tileBounds.getWidth() > clipBounds.getX()) {
            ++left;
            ElementGroup tile = new ElementGroup();
            // Each copy is a new group holding a translation matrix followed by the same base
            // group object, not a duplicate of its strips.
            tile.add(new ImagesProduct(1.0F, 0.0F, 0.0F, 1.0F, -left * tileBounds.getWidth(), 0.0F));
            tile.add(group);
            tiled.add(tile);
         }

         int right = 0;

         while(tileBounds.getRight() + 1.0F + right * tileBounds.getWidth() < clipBounds.getRight()) {
            ++right;
            ElementGroup tile = new ElementGroup();
            tile.add(new ImagesProduct(1.0F, 0.0F, 0.0F, 1.0F, right * tileBounds.getWidth(), 0.0F));
            tile.add(group);
            tiled.add(tile);
         }

         int up = 0;

         while(tileBounds.getY() - 1.0F - up * tileBounds.getHeight() > clipBounds.getY()) {
            ++up;

            // Columns run from -left to right inclusive, so each added row has left + right + 1
            // copies, one of them in line with the base tile.
            for(int column = -left; column <= right; ++column) {
               ElementGroup tile = new ElementGroup();
               tile.add(new ImagesProduct(1.0F, 0.0F, 0.0F, 1.0F, column * tileBounds.getWidth(), -up * tileBounds.getHeight()));
               tile.add(group);
               tiled.add(tile);
            }
         }

         int down = 0;

         while(tileBounds.getBottom() + 1.0F + down * tileBounds.getHeight() < clipBounds.getBottom()) {
            ++down;

            for(int column = -left; column <= right; ++column) {
               ElementGroup tile = new ElementGroup();
               tile.add(new ImagesProduct(1.0F, 0.0F, 0.0F, 1.0F, column * tileBounds.getWidth(), down * tileBounds.getHeight()));
               tile.add(group);
               tiled.add(tile);
            }
         }

         return tiled;
      } else {
         return group;
      }
   }

   public static ElementGroup buildRadial(RadialGradientShape shape) {
      return buildRadialGradient(shape);
   }

   /**
    * Any coordinate with magnitude below 1.0E-4 becomes exactly 0. A changed point is also updated
    * in place and then replaced in its array slot by a new point with the same values.
    */
   private static void snapNearZero(ImageHeaderChunk[] points) {
      for(int index = 0; index < points.length; ++index) {
         ImageHeaderChunk point = points[index];
         boolean changed = false;
         if (Math.abs(point.getX()) < 1.0E-4F) {
            point.setX(0.0F);
            changed = true;
         }

         if (Math.abs(point.getY()) < 1.0E-4F) {
            point.setY(0.0F);
            changed = true;
         }

         if (changed) {
            points[index] = new ImageHeaderChunk(point.getX(), point.getY());
         }
      }

   }

   /**
    * The stops are reversed and each position p becomes 1 - p, so the colour at the original
    * position 1 is drawn at the centre and the colour at position 0 at the outermost ring. For
    * example, A at 0 and B at 1 become B at 0 and A at 1.
    */
   private static ElementGroup buildRadialGradient(RadialGradientShape shape) {
      ElementGroup group = new ElementGroup();
      ColorBlend blend = shape.getColorBlend();
      if (blend == null) {
         return group;
      } else {
         RectangleF bounds = shape.getBounds();
         RectangleF boundsInPoints = new RectangleF((float)UnitConverter.pixelsToPoints(bounds.getX()), (float)UnitConverter.pixelsToPoints(bounds.getY()), (float)UnitConverter.pixelsToPoints(bounds.getWidth()), (float)UnitConverter.pixelsToPoints(bounds.getHeight()));
         int length = blend.getColors().length;
         Color[] colors = new Color[length];
         float[] positions = new float[length];
         boolean reversed = true;

         // Reverse the stop order and mirror the positions.
         for(int index = 0; index < length; ++index) {
            int source = index;
            if (reversed) {
               source = length - 1 - index;
            }

            colors[index] = blend.getColors()[source];
            float position = blend.getPositions()[source];
            positions[index] = reversed ? 1.0F - position : position;
         }

         ImageHeaderChunk center = new ImageHeaderChunk(boundsInPoints.getX() + boundsInPoints.getWidth() / 2.0F, boundsInPoints.getY() + boundsInPoints.getHeight() / 2.0F);
         float radius;
         // The radius is half the longer side in points, e.g. 100 by 50 gives 50, so when
         // positions span 0 to 1 the last ring is drawn at about scale 1.
         if (boundsInPoints.getWidth() < boundsInPoints.getHeight()) {
            radius = boundsInPoints.getHeight() / 2.0F;
         } else {
            radius = boundsInPoints.getWidth() / 2.0F;
         }

         group.add(buildRadialRings(center, radius, positions, colors, shape));
         return group;
      }
   }

   /**
    * Draws rings from the centre outward across each pair of adjacent stops. offset is the running
    * distance from the centre and is never reset between segments, and the ring at offset 0 is
    * skipped because its scale would be zero. A segment with zero or negative span draws nothing
    * and adds nothing to offset.
    */
   public static ElementGroup buildRadialRings(ImageHeaderChunk center, float radius, float[] positions, Color[] colors, RadialGradientShape shape) {
      ElementGroup group = new ElementGroup();

      try {
         double offset = 0.0D;
         double remainingX = center.getX() - offset;
         double remainingY = center.getY() - offset;
         double maxSteps = 30.0D;
         double penScale = 1.5D;

         for(int index = 1; index < colors.length; ++index) {
            Color from = colors[index - 1];
            Color to = colors[index];
            int fromRed = from.getRed() & 255;
            int fromGreen = from.getGreen() & 255;
            int fromBlue = from.getBlue() & 255;
            int toRed = to.getRed() & 255;
            int toGreen = to.getGreen() & 255;
            int toBlue = to.getBlue() & 255;
            // span is the segment's length in points. step is 1 when span is at least 30 and span
            // / 30 otherwise, so span 15 gives step 0.5 and 31 rings at progress 0, 0.5, ... up to
            // 15.
            double span = (positions[index] - positions[index - 1]) * radius;
            double step = 1.0D;
            if (span < maxSteps) {
               step = span / maxSteps;
            }

            double progress = 0.0D;

            // The bound span + step / 2 lets the last ring land on the segment's end despite
            // floating-point drift. progress can then slightly exceed span, and clampColor keeps
            // the result in range.
            while(progress < span + step / 2.0D) {
               // Only red, green and blue are interpolated, linearly by progress / span.
               Color color = clampColor((int)(fromRed + (toRed - fromRed) * (progress / span)), (int)(fromGreen + (toGreen - fromGreen) * (progress / span)), (int)(fromBlue + (toBlue - fromBlue) * (progress / span)));
               if (offset > 0.0D) {
                  // Each ring is the shape's outline scaled about the centre.
                  float scale = (float)(offset / radius);
                  // The pen width is divided by scale so the stroke is step * 1.5 once the ring's
                  // scale applies, overlapping the next ring. For example, step 1, offset 25 and
                  // radius 50 give scale 0.5 and a pen width of 3.
                  float penWidth = (float)Math.abs(step * penScale / scale);
                  EventSender pen = new EventSender(color, penWidth);
                  ElementGroup ring = new ElementGroup();
                  // Scales about the centre: c * scale + c * (1 - scale) = c, so the centre stays
                  // fixed.
                  ring.add(new ImagesProduct(scale, 0.0F, 0.0F, scale, center.getX() * (1.0F - scale), center.getY() * (1.0F - scale)));
                  // Each ring gets its own path from createPath because each gets its own stroke.
                  PathElement path = shape.createPath();
                  path.setStroke(pen);
                  ring.add(path);
                  group.add(ring);
               }

               progress += step;
               remainingX -= step;
               remainingY -= step;
               offset += step;
            }
         }
      } catch (Exception e) {
         // Any exception ends ring building, but rings already added stay in the returned group.
         ErrorLog.report(e);
      }

      return group;
   }

   /**
    * Clamps each channel to 0 to 255 before building the colour.
    */
   private static Color clampColor(int red, int green, int blue) {
      if (red < 0) {
         red = 0;
      }

      if (red > 255) {
         red = 255;
      }

      if (green < 0) {
         green = 0;
      }

      if (green > 255) {
         green = 255;
      }

      if (blue < 0) {
         blue = 0;
      }

      if (blue > 255) {
         blue = 255;
      }

      return Color.fromRgb(red, green, blue);
   }

   /**
    * Tile counts are the whole images needed to cover the bounds, both measured in pixels. For
    * example, 250 wide with a 100-pixel image gives 3 columns, so the last column and row can
    * reach past the bounds.
    */
   public static ElementGroup buildImageTiles(ImageFillShape shape, RectangleF clipBounds) {
      ElementGroup group = new ElementGroup();
      Image image = shape.getImage();
      RectangleF bounds = shape.getBounds();
      RectangleF boundsInPoints = new RectangleF((float)UnitConverter.pixelsToPoints(bounds.getX()), (float)UnitConverter.pixelsToPoints(bounds.getY()), (float)UnitConverter.pixelsToPoints(bounds.getWidth()), (float)UnitConverter.pixelsToPoints(bounds.getHeight()));
      int columns = (int)Math.ceil(bounds.getWidth() / image.getWidth());
      int rows = (int)Math.ceil(bounds.getHeight() / image.getHeight());
      // A bitmap is composited into one bitmap the size of the bounds, truncated to whole pixels,
      // at the source's resolution, and emitted as a single element. A metafile becomes one
      // element per tile, and any other image type yields an empty group.
      if (image instanceof Bitmap) {
         BackgroundColorChunk stream = new BackgroundColorChunk();
         Bitmap bitmap = new Bitmap((int)bounds.getWidth(), (int)bounds.getHeight());
         bitmap.setResolution(image.getHorizontalResolution(), image.getVerticalResolution());
         Graphics graphics = Graphics.fromImage(bitmap);
         // Fill mode 0 tiles the image, any other mode stretches it.
         if (shape.getFillMode() == 0) {
            int x = 0;
            int top = 0;

            for(int column = 0; column < columns; ++column) {
               int y = 0;

               for(int row = 0; row < rows; ++row) {
                  graphics.drawImage(image, new Rectangle(x, y, image.getWidth(), image.getHeight()));
                  y += image.getHeight();
               }

               x += image.getWidth();
            }
         } else {
            // Stretch: the whole source image is drawn over the whole bitmap.
            graphics.drawImage(image, new RectangleF(0.0F, 0.0F, bitmap.getWidth(), bitmap.getHeight()), new RectangleF(0.0F, 0.0F, image.getWidth(), image.getHeight()), 2);
         }

         graphics.dispose();

         try {
            // Encoded in the default format and placed at the bounds' origin and size in points.
            // If any step throws, the error is logged and no element is added.
            bitmap.save(stream, ImageFormat.getDefault());
            bitmap.dispose();
            ImageElement element = ImageElement.fromStream(new ImageHeaderChunk(boundsInPoints.getX(), boundsInPoints.getY()), new SizeF(boundsInPoints.getWidth(), boundsInPoints.getHeight()), stream);
            stream.dispose();
            group.add(element);
         } catch (Exception e) {
            ErrorLog.report(e);
         }
      } else if (image instanceof Metafile) {
         if (shape.getFillMode() == 0) {
            // Metafile tiles start at the bounds' origin in points and step by the image size
            // converted to points, and every element gets the same image data.
            float x = boundsInPoints.getX();
            float top = 0.0F;

            for(int column = 0; column < columns; ++column) {
               float y = boundsInPoints.getY();

               for(int row = 0; row < rows; ++row) {
                  ImageHeaderChunk location = new ImageHeaderChunk(x, y);
                  SizeF size = new SizeF((float)UnitConverter.pixelsToPoints(image.getWidth()), (float)UnitConverter.pixelsToPoints(image.getHeight()));
                  group.add(new ImageElement(location, size, image.getData()));
                  y += (float)UnitConverter.pixelsToPoints(image.getHeight());
               }

               x += (float)UnitConverter.pixelsToPoints(image.getWidth());
            }
         } else {
            // Stretch: a single element covers the whole bounds.
            ImageHeaderChunk location = new ImageHeaderChunk(boundsInPoints.getX(), boundsInPoints.getY());
            SizeF size = new SizeF(boundsInPoints.getWidth(), boundsInPoints.getHeight());
            group.add(new ImageElement(location, size, image.getData()));
         }
      }

      return group;
   }
}
