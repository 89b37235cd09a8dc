/*
 * Exposes CanvasPath2D to scripts as a "Path2D" type. registerMethods maps each script method name
 * to an anonymous Action2, which passes the receiving path and the raw PropertyValue array to a
 * private helper of the same name. Each helper unwraps the arguments by position, converts them
 * through Convert.changeType and ValueConverter.cast, and calls the matching CanvasPath2D method.
 * construct builds a path from no arguments, from another path or from a string, and wraps it with
 * the binding's context. Only arc and ellipse look at how many arguments arrived; the other
 * helpers read fixed positions.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.vendor.impl.pd.internal.html.dom.canvas.CanvasPath2D;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgMatrix;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.NotImplementedException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

/**
 * The type argument fixes the receiver of every registered action to CanvasPath2D, so each helper
 * below gets the path instance the script method was called on.
 */
public class Path2DBinding extends ElementBinding<CanvasPath2D>
{
    /**
     * Only forwards the document to the base binding; this class keeps no state of its own, so one
     * binding instance can serve any number of paths.
     */
    public Path2DBinding(HtmlDocument document)
    {
        super(document);
    }

    @Override
    public String getTypeName()
    {
        // The name returned here is the script-facing type name, which differs from the Java class
        // name CanvasPath2D.
        return "Path2D";
    }

    @Override
    protected void registerMethods(MemberBinder binder)
    {
        // Every registration below follows one pattern: a script name, then an adapter that
        // forwards the receiver and the untouched argument array to the helper of the same name.
        // Adding a method therefore needs both an entry here and a helper below.
        binder.addVoidMethod("addPath", new Action2<CanvasPath2D, PropertyValue[]>()
        {
            public void accept(CanvasPath2D canvasPath2D, PropertyValue[] objects)
            {
                addPath(canvasPath2D, objects);
            }
        });

        binder.addVoidMethod("closePath", new Action2<CanvasPath2D, PropertyValue[]>()
        {
            public void accept(CanvasPath2D canvasPath2D, PropertyValue[] objects)
            {
                closePath(canvasPath2D, objects);
            }
        });

        binder.addVoidMethod("moveTo", new Action2<CanvasPath2D, PropertyValue[]>()
        {
            public void accept(CanvasPath2D canvasPath2D, PropertyValue[] objects)
            {
                moveTo(canvasPath2D, objects);
            }
        });

        binder.addVoidMethod("lineTo", new Action2<CanvasPath2D, PropertyValue[]>()
        {
            public void accept(CanvasPath2D canvasPath2D, PropertyValue[] objects)
            {
                lineTo(canvasPath2D, objects);
            }
        });

        binder.addVoidMethod("quadraticCurveTo", new Action2<CanvasPath2D, PropertyValue[]>()
        {
            public void accept(CanvasPath2D canvasPath2D, PropertyValue[] objects)
            {
                quadraticCurveTo(canvasPath2D, objects);
            }
        });

        binder.addVoidMethod("bezierCurveTo", new Action2<CanvasPath2D, PropertyValue[]>()
        {
            public void accept(CanvasPath2D canvasPath2D, PropertyValue[] objects)
            {
                bezierCurveTo(canvasPath2D, objects);
            }
        });

        binder.addVoidMethod("arcTo", new Action2<CanvasPath2D, PropertyValue[]>()
        {
            public void accept(CanvasPath2D canvasPath2D, PropertyValue[] objects)
            {
                arcTo(canvasPath2D, objects);
            }
        });

        binder.addVoidMethod("rect", new Action2<CanvasPath2D, PropertyValue[]>()
        {
            public void accept(CanvasPath2D canvasPath2D, PropertyValue[] objects)
            {
                rect(canvasPath2D, objects);
            }
        });

        binder.addVoidMethod("arc", new Action2<CanvasPath2D, PropertyValue[]>()
        {
            public void accept(CanvasPath2D canvasPath2D, PropertyValue[] objects)
            {
                arc(canvasPath2D, objects);
            }
        });

        binder.addVoidMethod("ellipse", new Action2<CanvasPath2D, PropertyValue[]>()
        {
            public void accept(CanvasPath2D canvasPath2D, PropertyValue[] objects)
            {
                ellipse(canvasPath2D, objects);
            }
        });
    }

    @Override
    protected PropertyValue construct(PropertyValue[] args)
    {
        // Stays null when there are arguments but the first is neither a CanvasPath2D nor a
        // String, for example a number; that null flows into the wrap step below.
        CanvasPath2D obj = null;

        // Only the argument count and the first argument are examined; with two or more arguments,
        // everything after args[0] is ignored.
        switch (args.length)
        {
            case 0:
            {
                obj = new CanvasPath2D();
                break;
            }
            default:
            {
                // Copy-construction case: a script call like new Path2D(existingPath) ends here,
                // building a new CanvasPath2D from the source path.
                if (ValueConverter.isInstance(args[0].getValue(), CanvasPath2D.class))
                {
                    CanvasPath2D source = (CanvasPath2D) args[0].getValue();
                    obj = new CanvasPath2D(source);
                }


                // A separate if rather than else-if, but String is final and cannot also be a
                // CanvasPath2D, so at most one of the two branches assigns obj.
                if (ValueConverter.isInstance(args[0].getValue(), String.class))
                {

                    String d = (String) args[0].getValue();
                    obj = new CanvasPath2D(d);
                }
                break;
            }
        }

        // A non-null obj1 is wrapped with the binding's context and handed back as a
        // PropertyValue. A null obj1 makes construct return null instead of a wrapped value.
        EventDispatcher obj1 = ValueConverter.asType(obj, EventDispatcher.class);
        return (obj1 != null) ? ElementWrapper.wrap(obj1, getContext()).toPropertyValue() : null;
    }

    private void addPath(CanvasPath2D obj, PropertyValue[] args)
    {
        // Needs at least two arguments: the path to append and an SvgMatrix. Both are cast
        // directly with no conversion, so a value of another type throws ClassCastException. A
        // one-argument call fails on args[1] with ArrayIndexOutOfBoundsException.
        obj.addPath((CanvasPath2D) args[0].getValue(),
                (SvgMatrix) args[1].getValue());
    }

    private void closePath(CanvasPath2D obj, PropertyValue[] args)
    {
        // The argument array is never read, so closePath accepts any number of arguments.
        obj.closePath();
    }

    private void moveTo(CanvasPath2D obj, PropertyValue[] args)
    {
        // Each coordinate is first converted by changeType toward the double wrapper type, then
        // cast yields the primitive double. For moveTo(10, 20), args[0] and args[1] become 10.0
        // and 20.0 before the call. Fewer than two arguments fails on the missing index.
        obj.moveTo(ValueConverter.cast(Convert.changeType(args[0].getValue(), ValueConverter.wrapperOf(double.class)), double.class),
                ValueConverter.cast(Convert.changeType(args[1].getValue(), ValueConverter.wrapperOf(double.class)), double.class));
    }

    private void lineTo(CanvasPath2D obj, PropertyValue[] args)
    {
        // Uses the same double conversion and the same two-argument minimum as moveTo; any
        // arguments beyond the second are ignored.
        obj.lineTo(ValueConverter.cast(Convert.changeType(args[0].getValue(), ValueConverter.wrapperOf(double.class)), double.class),
                ValueConverter.cast(Convert.changeType(args[1].getValue(), ValueConverter.wrapperOf(double.class)), double.class));
    }

    private void quadraticCurveTo(CanvasPath2D obj, PropertyValue[] args)
    {
        // Reads exactly positions 0 to 3 and passes them to CanvasPath2D in the order they arrive;
        // a call with three values fails on args[3].
        obj.quadraticCurveTo(ValueConverter.cast(Convert.changeType(args[0].getValue(), ValueConverter.wrapperOf(double.class)), double.class),
                ValueConverter.cast(Convert.changeType(args[1].getValue(), ValueConverter.wrapperOf(double.class)), double.class),
                ValueConverter.cast(Convert.changeType(args[2].getValue(), ValueConverter.wrapperOf(double.class)), double.class),
                ValueConverter.cast(Convert.changeType(args[3].getValue(), ValueConverter.wrapperOf(double.class)), double.class));
    }

    private void bezierCurveTo(CanvasPath2D obj, PropertyValue[] args)
    {
        // Needs six numeric arguments, positions 0 to 5, each converted to double the same way as
        // in moveTo; extra arguments are dropped.
        obj.bezierCurveTo(ValueConverter.cast(Convert.changeType(args[0].getValue(), ValueConverter.wrapperOf(double.class)), double.class),
                ValueConverter.cast(Convert.changeType(args[1].getValue(), ValueConverter.wrapperOf(double.class)), double.class),
                ValueConverter.cast(Convert.changeType(args[2].getValue(), ValueConverter.wrapperOf(double.class)), double.class),
                ValueConverter.cast(Convert.changeType(args[3].getValue(), ValueConverter.wrapperOf(double.class)), double.class),
                ValueConverter.cast(Convert.changeType(args[4].getValue(), ValueConverter.wrapperOf(double.class)), double.class),
                ValueConverter.cast(Convert.changeType(args[5].getValue(), ValueConverter.wrapperOf(double.class)), double.class));
    }

    private void arcTo(CanvasPath2D obj, PropertyValue[] args)
    {
        // Needs five numeric arguments, each converted to double; there is no overload by count
        // here, unlike arc and ellipse.
        obj.arcTo(ValueConverter.cast(Convert.changeType(args[0].getValue(), ValueConverter.wrapperOf(double.class)), double.class),
                ValueConverter.cast(Convert.changeType(args[1].getValue(), ValueConverter.wrapperOf(double.class)), double.class),
                ValueConverter.cast(Convert.changeType(args[2].getValue(), ValueConverter.wrapperOf(double.class)), double.class),
                ValueConverter.cast(Convert.changeType(args[3].getValue(), ValueConverter.wrapperOf(double.class)), double.class),
                ValueConverter.cast(Convert.changeType(args[4].getValue(), ValueConverter.wrapperOf(double.class)), double.class));
    }

    private void rect(CanvasPath2D obj, PropertyValue[] args)
    {
        // Needs four numeric arguments, converted to double and forwarded in order; a fifth or
        // later argument has no effect.
        obj.rect(ValueConverter.cast(Convert.changeType(args[0].getValue(), ValueConverter.wrapperOf(double.class)), double.class),
                ValueConverter.cast(Convert.changeType(args[1].getValue(), ValueConverter.wrapperOf(double.class)), double.class),
                ValueConverter.cast(Convert.changeType(args[2].getValue(), ValueConverter.wrapperOf(double.class)), double.class),
                ValueConverter.cast(Convert.changeType(args[3].getValue(), ValueConverter.wrapperOf(double.class)), double.class));
    }

    private void arc(CanvasPath2D obj, PropertyValue[] args)
    {
        // The argument count picks the CanvasPath2D overload. With five values all become doubles;
        // with six, the sixth is converted to boolean instead. Any other count, such as 4, throws
        // NotImplementedException with the count in its message.
        switch (args.length)
        {
            case 5:
            {
                obj.arc(ValueConverter.cast(Convert.changeType(args[0].getValue(), ValueConverter.wrapperOf(double.class)), double.class),
                        ValueConverter.cast(Convert.changeType(args[1].getValue(), ValueConverter.wrapperOf(double.class)), double.class),
                        ValueConverter.cast(Convert.changeType(args[2].getValue(), ValueConverter.wrapperOf(double.class)), double.class),
                        ValueConverter.cast(Convert.changeType(args[3].getValue(), ValueConverter.wrapperOf(double.class)), double.class),
                        ValueConverter.cast(Convert.changeType(args[4].getValue(), ValueConverter.wrapperOf(double.class)), double.class));
                break;
            }
            case 6:
            {
                // The sixth value goes through the boolean wrapper type rather than double, so it
                // reaches arc as a boolean flag.
                obj.arc(ValueConverter.cast(Convert.changeType(args[0].getValue(), ValueConverter.wrapperOf(double.class)), double.class),
                        ValueConverter.cast(Convert.changeType(args[1].getValue(), ValueConverter.wrapperOf(double.class)), double.class),
                        ValueConverter.cast(Convert.changeType(args[2].getValue(), ValueConverter.wrapperOf(double.class)), double.class),
                        ValueConverter.cast(Convert.changeType(args[3].getValue(), ValueConverter.wrapperOf(double.class)), double.class),
                        ValueConverter.cast(Convert.changeType(args[4].getValue(), ValueConverter.wrapperOf(double.class)), double.class),
                        ValueConverter.cast(Convert.changeType(args[5].getValue(), ValueConverter.wrapperOf(boolean.class)), boolean.class));
                break;
            }
            default:
            {
                // The count is boxed before formatting; with three arguments the message reads
                // "Method Arc with 3 parameters is not implemented".
                throw new NotImplementedException(StringUtils.format("Method Arc with {0} parameters is not implemented", ValueConverter.box(args.length)));
            }
        }
    }

    private void ellipse(CanvasPath2D obj, PropertyValue[] args)
    {
        // Same selection scheme as arc, shifted by two: seven values call the all-double overload,
        // eight add a boolean as the last argument, and any other count throws.
        switch (args.length)
        {
            case 7:
            {
                obj.ellipse(ValueConverter.cast(Convert.changeType(args[0].getValue(), ValueConverter.wrapperOf(double.class)), double.class),
                        ValueConverter.cast(Convert.changeType(args[1].getValue(), ValueConverter.wrapperOf(double.class)), double.class),
                        ValueConverter.cast(Convert.changeType(args[2].getValue(), ValueConverter.wrapperOf(double.class)), double.class),
                        ValueConverter.cast(Convert.changeType(args[3].getValue(), ValueConverter.wrapperOf(double.class)), double.class),
                        ValueConverter.cast(Convert.changeType(args[4].getValue(), ValueConverter.wrapperOf(double.class)), double.class),
                        ValueConverter.cast(Convert.changeType(args[5].getValue(), ValueConverter.wrapperOf(double.class)), double.class),
                        ValueConverter.cast(Convert.changeType(args[6].getValue(), ValueConverter.wrapperOf(double.class)), double.class));
                break;
            }
            case 8:
            {
                // Positions 0 to 6 become doubles and position 7 becomes a boolean, matching the
                // trailing flag in arc's six-argument form.
                obj.ellipse(ValueConverter.cast(Convert.changeType(args[0].getValue(), ValueConverter.wrapperOf(double.class)), double.class),
                        ValueConverter.cast(Convert.changeType(args[1].getValue(), ValueConverter.wrapperOf(double.class)), double.class),
                        ValueConverter.cast(Convert.changeType(args[2].getValue(), ValueConverter.wrapperOf(double.class)), double.class),
                        ValueConverter.cast(Convert.changeType(args[3].getValue(), ValueConverter.wrapperOf(double.class)), double.class),
                        ValueConverter.cast(Convert.changeType(args[4].getValue(), ValueConverter.wrapperOf(double.class)), double.class),
                        ValueConverter.cast(Convert.changeType(args[5].getValue(), ValueConverter.wrapperOf(double.class)), double.class),
                        ValueConverter.cast(Convert.changeType(args[6].getValue(), ValueConverter.wrapperOf(double.class)), double.class),
                        ValueConverter.cast(Convert.changeType(args[7].getValue(), ValueConverter.wrapperOf(boolean.class)), boolean.class));
                break;
            }
            default:
            {
                // The message carries the argument count, for example "Method Ellipse with 6
                // parameters is not implemented" for a six-argument call.
                throw new NotImplementedException(StringUtils.format("Method Ellipse with {0} parameters is not implemented", ValueConverter.box(args.length)));
            }
        }
    }

}
