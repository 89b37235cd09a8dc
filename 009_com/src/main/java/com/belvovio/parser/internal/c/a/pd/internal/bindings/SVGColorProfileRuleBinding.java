/*
 * Exposes a LocalTextHolder as the script class "SVGColorProfileRule", a child of "SVGCSSRule",
 * with three read-write properties. Each property gets a Func1 getter and an Action2 setter; their
 * apply and accept methods cast the Object arguments and forward to private methods of this class.
 * The script names map onto holder fields: src reads and writes the local text, name reads and
 * writes the media query, and renderingIntent reads and writes the integer order. The two string
 * properties are converted with Convert.changeType before storage, and renderingIntent is
 * converted to int and then unboxed.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.cssrules.LocalTextHolder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

public class SVGColorProfileRuleBinding extends ElementBinding<LocalTextHolder>
{
    public SVGColorProfileRuleBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getJsClassName() {
        return "SVGColorProfileRule";
    }

    @Override
    public String getParentName() {
        return "SVGCSSRule";
    }

    @Override
    protected void registerProperties(MemberBinder binder)
    {
        // src is backed by the holder's local text, not by a field named src.
        binder.addIndexedProperty("src", 3,
        new Func1() {
            public PropertyValue getSrc(LocalTextHolder holder) {
                return SVGColorProfileRuleBinding.this.getSrc(holder);
            }
            @Override
            public Object apply(Object p1) {
                return this.getSrc((LocalTextHolder) p1);
            }
        },
        new Action2() {
            public void setSrc(LocalTextHolder holder, PropertyValue value) {
                SVGColorProfileRuleBinding.this.setSrc(holder, value);
            }

            @Override
            public void accept(Object p1, Object p2) {
                this.setSrc((LocalTextHolder) p1, (PropertyValue) p2);
            }
        });

        // name is backed by getMediaQuery and setMediaQuery on the holder.
        binder.addIndexedProperty("name", 3,
        new Func1() {
            public PropertyValue getName(LocalTextHolder holder) {
                return SVGColorProfileRuleBinding.this.getName(holder);
            }

            @Override
            public Object apply(Object p1) {
                return this.getName((LocalTextHolder) p1);
            }
        },
        new Action2() {
            public void setName(LocalTextHolder holder, PropertyValue value) {
                SVGColorProfileRuleBinding.this.setName(holder, value);
            }

            @Override
            public void accept(Object p1, Object p2) {
                this.setName((LocalTextHolder) p1, (PropertyValue) p2);
            }
        });

        // renderingIntent is backed by the holder's int order value.
        binder.addIndexedProperty("renderingIntent", 3,
        new Func1() {
            public PropertyValue getRenderingIntent(LocalTextHolder holder) {
                return SVGColorProfileRuleBinding.this.getRenderingIntent(holder);
            }

            @Override
            public Object apply(Object p1) {
                return this.getRenderingIntent((LocalTextHolder) p1);
            }
        },
        new Action2() {
            public void setRenderingIntent(LocalTextHolder holder, PropertyValue value) {
                SVGColorProfileRuleBinding.this.setRenderingIntent(holder, value);
            }

            @Override
            public void accept(Object p1, Object p2) {
                this.setRenderingIntent((LocalTextHolder) p1, (PropertyValue) p2);
            }
        });
    }

    private PropertyValue getSrc(LocalTextHolder holder) {
        return wrapValue(holder.getLocalText());
    }

    private void setSrc(LocalTextHolder holder, PropertyValue value) {
        // Convert.changeType turns the incoming value into the String type, and the cast relies on
        // that call returning a String or null.
        holder.setLocalText((String) Convert.changeType(value.getRawValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getName(LocalTextHolder holder) {
        return wrapValue(holder.getMediaQuery());
    }

    private void setName(LocalTextHolder holder, PropertyValue value) {
        // Same conversion path as setSrc, but the result is stored as the media query.
        holder.setMediaQuery((String) Convert.changeType(value.getRawValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getRenderingIntent(LocalTextHolder holder) {
        // The int order is boxed through ValueConverter before wrapping, matching the numeric path
        // in the other bindings.
        return wrapValue(ValueConverter.box(holder.getOrder()));
    }

    private void setRenderingIntent(LocalTextHolder holder, PropertyValue value) {
        // Three steps produce the stored int. Convert.changeType turns the raw script value into
        // the int type, ValueConverter.unbox turns that object into a numeric wrapper for
        // int.class, and intValue yields the primitive passed to setOrder. A null PropertyValue
        // throws NullPointerException before any conversion.
        holder.setOrder(ValueConverter.unbox(Convert.changeType(value.getRawValue(), ValueConverter.typeOf(int.class)), (int.class)).intValue());
    }
}
