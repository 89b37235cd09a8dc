/*
 * Turns the top of a PostScript-style operand stack into ImageParams. If the top operand is a
 * dictionary, its values are read by key. Otherwise five plain operands are popped.
 */
package com.belvovio.parser.internal.c.a.i.t.imageparams;

import com.belvovio.parser.internal.core.t.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.postscript2.PsArray;
import com.belvovio.parser.internal.postscript2.PsDictionary;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.postscript.stacks.OperandStack;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;

public final class ImageParamsFactory
{
    public static ImageParams create(OperandStack operands)
    {
        // A null stack is rejected before the peek, which would otherwise fail.
        if (operands == null)
            throw new ArgumentNullException2("operands");

        // Only the top item is peeked, not popped, so the operand path still sees the full stack.
        // The dictionary is popped only once it has been chosen.
        return operands.peek() instanceof PsDictionary
            ? createFromDictionary((PsDictionary) operands.pop())
            : createFromOperands(operands);
    }

    private static ImageParams createFromDictionary(PsDictionary dict)
    {
        ImageParams result = new ImageParams();
        // Width, Height and BitsPerComponent go through ValueConverter.toInt, so any numeric form
        // the converter accepts is allowed.
        result.setWidth(ValueConverter.toInt(dict.lookup("Width")));
        result.setHeight(ValueConverter.toInt(dict.lookup("Height")));
        result.setBitsPerComponent(ValueConverter.toInt(dict.lookup("BitsPerComponent")));
        result.setMultipleDataSources(dict.getOrDefault("MultipleDataSources", false));
        result.setMultipleDataSources(TypeHelper.cast(dict.lookup("MultipleDataSources"), boolean.class));
        result.setDataSource(dict.lookup("DataSource"));
        result.setImageMatrix((PsArray) dict.lookup("ImageMatrix"));
        return result;
    }

    private static ImageParams createFromOperands(OperandStack operands)
    {
        ImageParams result = new ImageParams();
        // Operands are popped in reverse of push order. A stack holding (bottom to top) 8 4 1
        // matrix src gives data source src, bits 1, height 4 and width 8.
        result.setDataSource(operands.pop());
        result.setImageMatrix(operands.popAs(PsArray.class));
        result.setBitsPerComponent(operands.popInt());
        result.setHeight(operands.popInt());
        result.setWidth(operands.popInt());
        // This form carries no flag operand, so it always reports a single data source.
        result.setMultipleDataSources(false);
        return result;
    }
}
