/*
 * Wraps a line cap built from a start path and an end path: the paths, a style and a width go to
 * CustomLineCap, and the paths are also kept here so they can be read back. The shorter
 * constructors default the width to 0.0F and the style to 0.
 */
package com.belvovio.parser.internal.render.shapes;

import com.belvovio.parser.internal.engine.core.render.platform.drawing.graphics.drawing2d.CustomLineCap;
import com.belvovio.parser.internal.engine.core.render.platform.drawing.graphics.drawing2d.GraphicsPath;

public class EdgePair extends CustomLineCap {
   private GraphicsPath startEdge = null;
   private GraphicsPath endEdge = null;

   public EdgePair(GraphicsPath startEdge, GraphicsPath endEdge, int edgeStyle, float borderWidth) {
      super(startEdge, endEdge, edgeStyle, borderWidth);
      if (startEdge != null) {
         this.startEdge = startEdge;
      }

      if (endEdge != null) {
         this.endEdge = endEdge;
      }

   }

   public EdgePair(GraphicsPath startEdge, GraphicsPath endEdge, int edgeStyle) {
      this(startEdge, endEdge, edgeStyle, 0.0F);
   }

   public EdgePair(GraphicsPath startEdge, GraphicsPath endEdge) {
      this(startEdge, endEdge, 0);
   }

   @Override
   public Object copy() {
      // The copy gets the same GraphicsPath objects, not clones, so both caps' getters return the
      // same paths. The base cap, base inset and stroke caps are carried over from the base class.
      EdgePair copy = new EdgePair(this.startEdge, this.endEdge, this.getBaseCap());
      copy.setBaseInset(this.getBaseInset());
      int startValue = 0;
      int endValue = 0;
      int[] startCap = new int[]{0};
      int[] endCap = new int[]{0};
      // getStrokeCaps reports both caps through one-element arrays, so they are allocated first
      // and read back before setStrokeCaps.
      this.getStrokeCaps(startCap, endCap);
      int start = startCap[0];
      copy.setStrokeCaps(start, endCap[0]);
      return copy;
   }

   public GraphicsPath getStartEdge() {
      return this.startEdge;
   }

   public GraphicsPath getEndEdge() {
      return this.endEdge;
   }
}
