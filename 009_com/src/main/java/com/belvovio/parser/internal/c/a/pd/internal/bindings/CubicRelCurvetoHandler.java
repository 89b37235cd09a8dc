/*
 * Exposes the six float-converted coordinates of a CurveToRelative segment (x, y, x1, y1, x2, y2)
 * as accessor properties of a binding named SVGPathSegCurvetoCubicRel. registerAttributes gives
 * the MemberBinder one getter/setter pair per coordinate. Each pair's untyped apply or accept
 * casts its arguments and forwards through a typed helper to a private method of this handler.
 * Getters box the segment's coordinate and wrap it with the inherited wrapValue. Setters turn the
 * PropertyValue's raw value into a float before writing it back. The handler keeps no fields of
 * its own; the HtmlDocument only goes to the superclass.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.paths.CurveToRelative;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

public class CubicRelCurvetoHandler extends ElementBinding<CurveToRelative> {
   /**
    * The document is only passed on to ElementBinding; nothing in this class reads it.
    */
   public CubicRelCurvetoHandler(HtmlDocument htmlDocument) {
      super(htmlDocument);
   }

   /**
    * Name this binding reports for its element type; getBaseElementName pairs it with the shared
    * SVGPathSeg name.
    */
   @Override
   public String getElementName() {
      return "SVGPathSegCurvetoCubicRel";
   }

   @Override
   public String getBaseElementName() {
      return "SVGPathSeg";
   }

   /**
    * Each call below adds one named property with a reader and a writer, and both see the segment
    * only as Object.
    */
   @Override
   protected void registerAttributes(MemberBinder binder) {
      // The literal 3 is passed for every coordinate in this handler, so all six properties are
      // registered the same way.
      binder.addAccessorProperty("x", 3, new Func1() {
         // The typed helper must qualify the call with CubicRelCurvetoHandler.this, because an
         // unqualified getX here would resolve to this very method and recurse without end.
         public PropertyValue getX(CurveToRelative segment) {
            return CubicRelCurvetoHandler.this.getX(segment);
         }

         @Override
         public Object apply(Object segment) {
            return getX((CurveToRelative)segment);
         }
      }, new Action2() {
         // The same qualification rule as the getter applies: without the outer-class prefix this
         // method would call itself.
         public void setX(CurveToRelative segment, PropertyValue value) {
            CubicRelCurvetoHandler.this.setX(segment, value);
         }

         @Override
         public void accept(Object segment, Object value) {
            setX((CurveToRelative)segment, (PropertyValue)value);
         }
      });
      // y through y2 repeat the x pattern exactly; only the property name and the forwarded
      // accessor change.
      binder.addAccessorProperty("y", 3, new Func1() {
         public PropertyValue getY(CurveToRelative segment) {
            return CubicRelCurvetoHandler.this.getY(segment);
         }

         @Override
         public Object apply(Object segment) {
            return getY((CurveToRelative)segment);
         }
      }, new Action2() {
         public void setY(CurveToRelative segment, PropertyValue value) {
            CubicRelCurvetoHandler.this.setY(segment, value);
         }

         @Override
         public void accept(Object segment, Object value) {
            setY((CurveToRelative)segment, (PropertyValue)value);
         }
      });
      binder.addAccessorProperty("x1", 3, new Func1() {
         public PropertyValue getX1(CurveToRelative segment) {
            return CubicRelCurvetoHandler.this.getX1(segment);
         }

         @Override
         public Object apply(Object segment) {
            return getX1((CurveToRelative)segment);
         }
      }, new Action2() {
         public void setX1(CurveToRelative segment, PropertyValue value) {
            CubicRelCurvetoHandler.this.setX1(segment, value);
         }

         @Override
         public void accept(Object segment, Object value) {
            setX1((CurveToRelative)segment, (PropertyValue)value);
         }
      });
      binder.addAccessorProperty("y1", 3, new Func1() {
         public PropertyValue getY1(CurveToRelative segment) {
            return CubicRelCurvetoHandler.this.getY1(segment);
         }

         @Override
         public Object apply(Object segment) {
            return getY1((CurveToRelative)segment);
         }
      }, new Action2() {
         public void setY1(CurveToRelative segment, PropertyValue value) {
            CubicRelCurvetoHandler.this.setY1(segment, value);
         }

         @Override
         public void accept(Object segment, Object value) {
            setY1((CurveToRelative)segment, (PropertyValue)value);
         }
      });
      binder.addAccessorProperty("x2", 3, new Func1() {
         public PropertyValue getX2(CurveToRelative segment) {
            return CubicRelCurvetoHandler.this.getX2(segment);
         }

         @Override
         public Object apply(Object segment) {
            return getX2((CurveToRelative)segment);
         }
      }, new Action2() {
         public void setX2(CurveToRelative segment, PropertyValue value) {
            CubicRelCurvetoHandler.this.setX2(segment, value);
         }

         @Override
         public void accept(Object segment, Object value) {
            setX2((CurveToRelative)segment, (PropertyValue)value);
         }
      });
      binder.addAccessorProperty("y2", 3, new Func1() {
         public PropertyValue getY2(CurveToRelative segment) {
            return CubicRelCurvetoHandler.this.getY2(segment);
         }

         @Override
         public Object apply(Object segment) {
            return getY2((CurveToRelative)segment);
         }
      }, new Action2() {
         public void setY2(CurveToRelative segment, PropertyValue value) {
            CubicRelCurvetoHandler.this.setY2(segment, value);
         }

         @Override
         public void accept(Object segment, Object value) {
            setY2((CurveToRelative)segment, (PropertyValue)value);
         }
      });
   }

   /**
    * Boxes the coordinate and wraps it through the inherited wrapValue, so the binder receives a
    * PropertyValue rather than a bare number.
    */
   private PropertyValue getX(CurveToRelative segment) {
      return wrapValue(ValueConverter.box(segment.getX()));
   }

   /**
    * value must not be null, since getValue is called on it without a check.
    */
   private void setX(CurveToRelative segment, PropertyValue value) {
      // The raw value is converted by Convert.changeType to the float type, then unboxed and
      // narrowed with floatValue, so a value that converts to 2.5 is stored as 2.5f.
      float x = ValueConverter.unbox(Convert.changeType(value.getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue();
      segment.setX(x);
   }

   private PropertyValue getY(CurveToRelative segment) {
      return wrapValue(ValueConverter.box(segment.getY()));
   }

   private void setY(CurveToRelative segment, PropertyValue value) {
      float y = ValueConverter.unbox(Convert.changeType(value.getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue();
      segment.setY(y);
   }

   private PropertyValue getX1(CurveToRelative segment) {
      return wrapValue(ValueConverter.box(segment.getX1()));
   }

   /**
    * Like setX, each setter repeats this conversion chain instead of sharing a helper, so any
    * change to the conversion has to be made in all six setters.
    */
   private void setX1(CurveToRelative segment, PropertyValue value) {
      float x1 = ValueConverter.unbox(Convert.changeType(value.getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue();
      segment.setX1(x1);
   }

   private PropertyValue getY1(CurveToRelative segment) {
      return wrapValue(ValueConverter.box(segment.getY1()));
   }

   private void setY1(CurveToRelative segment, PropertyValue value) {
      float y1 = ValueConverter.unbox(Convert.changeType(value.getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue();
      segment.setY1(y1);
   }

   private PropertyValue getX2(CurveToRelative segment) {
      return wrapValue(ValueConverter.box(segment.getX2()));
   }

   private void setX2(CurveToRelative segment, PropertyValue value) {
      float x2 = ValueConverter.unbox(Convert.changeType(value.getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue();
      segment.setX2(x2);
   }

   private PropertyValue getY2(CurveToRelative segment) {
      return wrapValue(ValueConverter.box(segment.getY2()));
   }

   /**
    * If the conversion throws, segment.setY2 is never reached and the segment keeps its previous
    * y2.
    */
   private void setY2(CurveToRelative segment, PropertyValue value) {
      float y2 = ValueConverter.unbox(Convert.changeType(value.getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue();
      segment.setY2(y2);
   }
}
