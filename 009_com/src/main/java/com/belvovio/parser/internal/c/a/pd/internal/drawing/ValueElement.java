/*
 * Holds a named value of any type and presents it as a number, as text or as bytes for drawing
 * containers. The name must be non-empty, and name and value are assigned only in the constructor.
 * Two events are created per instance, and their instance initializers set changeHandler and
 * itemHandler to empty handlers while the fields initialise. writeTo and the numeric accessors
 * first try to treat the value as a PdfObject, then fall back to type checks and to parsing the
 * toString text.
 */
package com.belvovio.parser.internal.c.a.pd.internal.drawing;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ArgumentNullException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.DoubleMethods;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.FloatFormatter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IntParser;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.globalization.CultureInfo;
import com.belvovio.parser.internal.c.a.pd.internal.serialization.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.Event;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.streams.ByteWriter;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class ValueElement implements Element2
{
    private static final Logger logger = LoggerFactory.getLogger(ValueElement.class.getName());

    /**
     * Set during field initialisation, before the constructor body runs, by the initializers of
     * actionEvent and itemEvent.
     */
    private ActionHandler changeHandler;
    private ItemHandler itemHandler;

    private String name;
    private Object value;
    private Object valueCopy;

    public final Event<ActionHandler> actionEvent = new Event<ActionHandler>()
    {
        {
            ValueElement.this.changeHandler = new ActionHandler()
            {
            };
        }
    };
    public final Event<ItemHandler> itemEvent = new Event<ItemHandler>()
    {
        {
            ValueElement.this.itemHandler = new ItemHandler()
            {
            };
        }
    };

    /**
     * Initialize ValueElement
     *
     * @param name name of element
     * @param value drawing object
     */
    public ValueElement(String name, Object value)
    {

        // An empty name is rejected with the same exception as null; the value itself may be null.
        if (name == null || StringUtils.isEqual(name, StringUtils.EMPTY))
            throw new ArgumentNullException("name");

        this.name = name;
        this.value = value;
        valueCopy = this.value;
    }

    public Event<ActionHandler> getActionEvent()
    {
        return actionEvent;
    }

    public Event<ItemHandler> getItemEvent()
    {
        return itemEvent;
    }

    /**
     * Write element to stream
     *
     * @param writer
     *            The writer.
     */
    @Override
    public void writeTo(ByteWriter writer)
    {
        // The output form is chosen in order: a value convertible to PdfObject is written by the
        // object factory and followed by a space; otherwise a byte array is written raw and
        // followed by a newline; otherwise the value is written as text between two newlines.
        PdfObject object = ValueConverter.convertTo(value, PdfObject.class);
        if (object != null)
        {
            PdfObjectFactory.getInstance().write(writer, object);
            writer.writeChar(' ');
        }
        else
        {
            byte[] data = ValueConverter.convertTo(value, byte[].class);
            if (data != null)
            {
                writer.writeBytes(data);
                writer.writeChar('\n');
            }
            else
            {
                writer.writeString(StringUtils.concat(StringUtils.EMPTY, '\n', value, '\n'));
            }
        }
    }

    /**
     * Gets Element value
     *
     * @return Element value
     */
    @Override
    public Object getValue()
    {
        return value;
    }

    /**
     * Gets Element value as integer
     *
     * @return Element value
     */
    @Override
    public int asInt()
    {        
        try 
        {
            // A reference is resolved through getSource, and its double is narrowed by an int cast
            // that truncates toward zero, so 2.9 becomes 2.
            PdfObject obj0 = ValueConverter.convertTo(getValue(), PdfObject.class);
            // A reference reads the referenced number.
            if (null != obj0 && obj0.isReference())
                return (int) obj0.getSource().getDoubleValue();
            //noinspection ChainOfInstanceofChecks
            else if (getValue() instanceof Integer)
                return (Integer) getValue();
            else if (getValue() == null)
                return 0;
            else
                return IntParser.parseInt(toString(), CultureInfo.getInvariant());
        }
        catch (Exception e)
        {
            // Any failure, including text that does not parse, is logged at INFO and yields 0; a
            // non-reference PdfObject is parsed from its toString text.
            logger.log(Level.INFO, "Exception occur", e);
        }

        return 0;
    }

    /**
     * Gets Element value as float
     *
     * @return Element value
     */
    @Override
    public float asFloat()
    {
        try 
        {
            PdfObject convertTo = ValueConverter.convertTo(getValue(), PdfObject.class);
            // Same order as asInt: reference, then a Float unboxed directly, then null, then
            // invariant-culture parsing of the toString text.
            if (convertTo != null && convertTo.isReference())
                return convertTo.getSource().getFloatValue();
            if (getValue() instanceof Float)
                return (Float)getValue();
            else if (getValue() == null)
                return (float) 0d;
            else
                return FloatFormatter.parseFloat(toString(), CultureInfo.getInvariant());
        }
        catch (Exception e)
        {
            // Exceptions are logged and turned into 0.
            logger.log(Level.INFO, "Exception occur", e);
        }
        return (float) 0d;
    }

    /**
     * Gets Element value as double
     *
     * @return Element value
     */
    @Override
    public double asDouble()
    {
        // Unlike asInt and asFloat there is no catch here, so a failure in conversion or reference
        // resolution propagates to the caller.
        PdfObject convertTo = ValueConverter.convertTo(getValue(), PdfObject.class);
        if (convertTo != null && convertTo.isReference())
            return convertTo.getSource().getDoubleValue();
        if (getValue() instanceof Double)
            return (Double)getValue();
        else if (getValue() == null)
            return 0;
        else
        {
            double[] value = {0.0};
            // A parse failure is reported by the boolean rather than an exception and maps to 0,
            // so text such as abc gives 0; the parsed number comes back through the one-element
            // array.
            boolean result = DoubleMethods.tryParseWithStyle(toString(), 511, CultureInfo.getInvariant(), value);
            double res = value[0];
            
            if (result)
                return res;
            else
                return 0;
        }            
    }

    @Override
    public String toString()
    {
        // Checks run in order, so a value that converts to PdfObject uses that object's text
        // before the String check is reached; Double values use invariant-culture formatting, and
        // null gives the empty string.
        PdfObject object = ValueConverter.convertTo(getValue(), PdfObject.class);
        if (object != null)
            return object.toString();
        if (ValueConverter.isOfType(getValue(), String.class))
            return (String)getValue();
        if (ValueConverter.isOfType(getValue(), Double.class))
            return DoubleMethods.toStringWithProvider(ValueConverter.convertToNumber(getValue(), double.class).doubleValue(), CultureInfo.getInvariant());
        else if (getValue() == null)
            return StringUtils.EMPTY;
        else
            return getValue().toString();
    }
}
