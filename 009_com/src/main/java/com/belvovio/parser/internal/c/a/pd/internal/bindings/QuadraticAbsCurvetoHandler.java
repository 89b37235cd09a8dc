/*
 * Exposes four coordinates of a QuadCurveTo segment (x, y, x1, y1) as accessor properties of a
 * binding named SVGPathSegCurvetoQuadraticAbs, using the same shape as CubicRelCurvetoHandler.
 * registerAttributes gives the MemberBinder a getter/setter pair per coordinate. Each pair's
 * untyped apply and accept cast their arguments and forward through typed helpers to this
 * handler's private methods. Getters box and wrap the stored coordinate. Setters convert the
 * incoming raw value to a float before writing it. No state is held here beyond what
 * ElementBinding keeps.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.paths.QuadCurveTo;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

public class QuadraticAbsCurvetoHandler extends ElementBinding<QuadCurveTo> {
   public QuadraticAbsCurvetoHandler(HtmlDocument htmlDocument) {
      super(htmlDocument);
   }

   /**
    * Unlike the cubic handler, only two points are bound here, so this element name has no x2 or
    * y2 property.
    */
   @Override
   public String getElementName() {
      return "SVGPathSegCurvetoQuadraticAbs";
   }

   @Override
   public String getBaseElementName() {
      return "SVGPathSeg";
   }

   @Override
   protected void registerAttributes(MemberBinder binder) {
      // As in every registration here, 3 is passed unchanged, and a new getter object and setter
      // object are created for each property.
      binder.addAccessorProperty("x", 3, new Func1() {
         // Qualifying with QuadraticAbsCurvetoHandler.this is required, because an unqualified
         // getX would name this helper and call itself forever.
         public PropertyValue getX(QuadCurveTo segment) {
            return QuadraticAbsCurvetoHandler.this.getX(segment);
         }

         @Override
         public Object apply(Object segment) {
            return getX((QuadCurveTo)segment);
         }
      }, new Action2() {
         public void setX(QuadCurveTo segment, PropertyValue value) {
            QuadraticAbsCurvetoHandler.this.setX(segment, value);
         }

         @Override
         public void accept(Object segment, Object value) {
            setX((QuadCurveTo)segment, (PropertyValue)value);
         }
      });
      binder.addAccessorProperty("y", 3, new Func1() {
         public PropertyValue getY(QuadCurveTo segment) {
            return QuadraticAbsCurvetoHandler.this.getY(segment);
         }

         @Override
         public Object apply(Object segment) {
            return getY((QuadCurveTo)segment);
         }
      }, new Action2() {
         public void setY(QuadCurveTo segment, PropertyValue value) {
            QuadraticAbsCurvetoHandler.this.setY(segment, value);
         }

         @Override
         public void accept(Object segment, Object value) {
            setY((QuadCurveTo)segment, (PropertyValue)value);
         }
      });
      binder.addAccessorProperty("x1", 3, new Func1() {
         public PropertyValue getX1(QuadCurveTo segment) {
            return QuadraticAbsCurvetoHandler.this.getX1(segment);
         }

         @Override
         public Object apply(Object segment) {
            return getX1((QuadCurveTo)segment);
         }
      }, new Action2() {
         public void setX1(QuadCurveTo segment, PropertyValue value) {
            QuadraticAbsCurvetoHandler.this.setX1(segment, value);
         }

         @Override
         public void accept(Object segment, Object value) {
            setX1((QuadCurveTo)segment, (PropertyValue)value);
         }
      });
      // y1 is the last property registered, and its getter and setter chain matches the others
      // exactly.
      binder.addAccessorProperty("y1", 3, new Func1() {
         public PropertyValue getY1(QuadCurveTo segment) {
            return QuadraticAbsCurvetoHandler.this.getY1(segment);
         }

         @Override
         public Object apply(Object segment) {
            return getY1((QuadCurveTo)segment);
         }
      }, new Action2() {
         public void setY1(QuadCurveTo segment, PropertyValue value) {
            QuadraticAbsCurvetoHandler.this.setY1(segment, value);
         }

         @Override
         public void accept(Object segment, Object value) {
            setY1((QuadCurveTo)segment, (PropertyValue)value);
         }
      });
   }

   /**
    * Returns the coordinate boxed and wrapped by the inherited wrapValue.
    */
   private PropertyValue getX(QuadCurveTo segment) {
      return wrapValue(ValueConverter.box(segment.getX()));
   }

   /**
    * value must be non-null, because getValue is called on it without a check.
    */
   private void setX(QuadCurveTo segment, PropertyValue value) {
      // The conversion goes from the raw value to Convert.changeType to float, then through unbox
      // and floatValue; if any step throws, segment.setX is skipped and x stays as it was.
      float x = ValueConverter.unbox(Convert.changeType(value.getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue();
      segment.setX(x);
   }

   private PropertyValue getY(QuadCurveTo segment) {
      return wrapValue(ValueConverter.box(segment.getY()));
   }

   private void setY(QuadCurveTo segment, PropertyValue value) {
      float y = ValueConverter.unbox(Convert.changeType(value.getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue();
      segment.setY(y);
   }

   private PropertyValue getX1(QuadCurveTo segment) {
      return wrapValue(ValueConverter.box(segment.getX1()));
   }

   private void setX1(QuadCurveTo segment, PropertyValue value) {
      float x1 = ValueConverter.unbox(Convert.changeType(value.getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue();
      segment.setX1(x1);
   }

   private PropertyValue getY1(QuadCurveTo segment) {
      return wrapValue(ValueConverter.box(segment.getY1()));
   }

   /**
    * This is the last writer, and like the others it stores only the float result, so any
    * precision beyond float is lost on write.
    */
   private void setY1(QuadCurveTo segment, PropertyValue value) {
      float y1 = ValueConverter.unbox(Convert.changeType(value.getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue();
      segment.setY1(y1);
   }
}
