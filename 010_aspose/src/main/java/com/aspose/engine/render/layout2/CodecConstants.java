/*
 * Builds the layout box for a MathNode and hands it to the base layout's item collection.
 * collectItems calls createLayoutBox, which gets bounds from a PositionCalculator and shifts them
 * by amounts measured from the node's MethodRef. It then wraps the subclass's native box from
 * createNativeBox in a BoxNode and stores that with setResult before delegating. getLineInfo and
 * getIntProperty read that stored result back through getResult, so they rely on collectItems
 * having run first.
 */
package com.aspose.engine.render.layout2;

import com.aspose.markup.dom.LayoutContext;
import com.aspose.p6a2feef8.pafdec700.InstructionEmitter;
import com.aspose.p6a2feef8.pafdec700.LayoutState;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.internal.system.drawing.ImageSize;
import com.aspose.slides.internal.system.drawing.RectangleF;

public abstract class CodecConstants extends BaseLayout {
   
   public CodecConstants(com.aspose.engine.model.nodes.MathNode node) {
      super(node);
   }
   
   /**
    * Y is always shifted by the measure for slot 0. X is shifted by the measure for slot 2 when
    * the extends flags are -1 or have bit 0 clear, and by slot 3 otherwise. For example, flags 4
    * pick slot 2 and flags 5 pick slot 3. Each shift is measure plus measureExtra for the same
    * slot, converted to float.
    */
   private com.aspose.engine.boxes.tree.BoxNode createLayoutBox() {
      com.aspose.engine.model.nodes.MathNode mathNode = (com.aspose.engine.model.nodes.MathNode)node;
      ImageSize size = new ImageSize(mathNode.getWidthValue(), mathNode.getHeightValue());
      int extendsFlags = mathNode.getExtends();
      PositionCalculator calc = new PositionCalculator(mathNode, this, size.getMaxSpan());
      RectangleF bounds = calc.getOutput().copy();
      com.aspose.engine.model.refs.MethodRef methodRef = mathNode.getMethodRef();
      setSpacing(methodRef);
      int width = methodRef.measure(0, false, this) + methodRef.measureExtra(0, false);
      bounds.setY(bounds.getY() + com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toFloat(width, 9));
      if (extendsFlags == -1 || (extendsFlags & 1) == 0) {
          int extra = methodRef.measure(2, false, this) + methodRef.measureExtra(2, false);
          bounds.setX(bounds.getX() + com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toFloat(extra, 9));
      }
      else {
          int extra = methodRef.measure(3, false, this) + methodRef.measureExtra(3, false);
          bounds.setX(bounds.getX() + com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toFloat(extra, 9));
      }
      // The native box gets the node's boolean flag and is applied to this layout before the
      // BoxNode wraps it; the wrapper then gets the same flag written again.
      com.aspose.engine.boxes.Bounds nativeBox = createNativeBox();
      InstructionEmitter.writeFlag(nativeBox, mathNode.getBooleanFlag());
      applyBox(nativeBox);
      com.aspose.engine.boxes.tree.BoxNode box = new com.aspose.engine.boxes.tree.BoxNode(nativeBox, extendsFlags);
      InstructionEmitter.writeSwitchType(box, mathNode.getSwitchType());
      InstructionEmitter.writeFlag(box, mathNode.getBooleanFlag());
      // Range and flagged state come from the same calculator as the bounds, and the index is
      // fixed at 0.
      box.setEnd(calc.getResultRange().getEnd());
      box.setStart(calc.getResultRange().getStart());
      box.setBounds(bounds.copy());
      box.setFlagged(calc.isFlagged());
      box.setIndex(0);
      // The three writers take the MethodRef with all four boolean options false.
      InstructionEmitter.writeOperandRefsExcept(box, methodRef, false, false, false, false, this);
      InstructionEmitter.writeKeywordCounts(box, methodRef, false, false, false, false, this);
      InstructionEmitter.writeCodeEntryWithOffsets(box, methodRef, this);
      return box;
   }
   
   @Override
   public ArrayList collectItems(LayoutState state, int index) {
      // The box is stored before delegating so that later getResult calls in getLineInfo and
      // getIntProperty see it.
      setResult(createLayoutBox());
      return super.collectItems(state, index);
   }
   
   @Override
   protected LineLayout getLineInfo(LayoutState state) {
      com.aspose.engine.model.nodes.MathNode mathNode = (com.aspose.engine.model.nodes.MathNode)node;
      // Combines the stored result's name with the node's modifier flags, its implements list and
      // the state's imports.
      return new LineLayout(getResult(state).getName(), mathNode.isInterface(), mathNode.isProtected(), mathNode.isTransient(), mathNode.getImplementsList(), state.getImports());
   }
   
   abstract protected com.aspose.engine.boxes.Bounds createNativeBox();
   
   /**
    * Keys 7 and 8 read width and height from the passed context, which must be a MathNode or the
    * cast throws ClassCastException. Key 12 reads the stored result's spacing through
    * getResult(null). Every other key goes to the base class.
    */
   @Override
   public int getIntProperty(int key, LayoutContext context) {
      switch (key) {
         case 7: {
            return ((com.aspose.engine.model.nodes.MathNode)context).getWidthValue();
         }
         case 8: {
            return ((com.aspose.engine.model.nodes.MathNode)context).getHeightValue();
         }
         case 12: {
            return getResult(null).getSpacing();
         }
         default: {
            return super.getIntProperty(key, context);
         }
      }
   }
}
