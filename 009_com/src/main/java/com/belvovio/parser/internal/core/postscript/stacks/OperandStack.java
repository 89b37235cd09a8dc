/*
 * Holds PostScript operands as plain objects and adds typed pops, positional type checks and bulk
 * moves to the base Stack. Typed pops go through convert, which casts, parses numeric strings or
 * hands off to ValueConverter. Positional checks go through tryPeek, which counts elements in the
 * order itemIterator yields them; position 0 is what isTop treats as the top. Popping methods
 * remove their operand before converting it, so the operand is gone even when the conversion
 * fails.
 */
package com.belvovio.parser.internal.core.postscript.stacks;

import com.belvovio.parser.internal.core.postscript.Exceptions.ApplicationException2;
import com.belvovio.parser.internal.core.postscript.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.delegates.Functions.Func1;
import com.belvovio.parser.internal.c.a.i.t.graphics2.CollectionHelper;
import com.belvovio.parser.internal.c.a.i.t.graphics2.ValueConverter;
import com.belvovio.parser.internal.postscript2.PsArray;
import com.belvovio.parser.internal.postscript2.PsMark;
import com.belvovio.parser.internal.postscript2.PsName;
import com.belvovio.parser.internal.postscript2.PsString;
import com.belvovio.parser.internal.core.postscript.collections.Stack;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.runtime.collections.Generic.ItemList;

import java.util.Iterator;

public class OperandStack extends Stack<Object>
{
    public final int popInt()
    {
        return pop(Integer.class);
    }

    public final byte popByte()
    {
        return pop(Byte.class);
    }

    public final double popDouble()
    {
        return pop(Double.class);
    }

    public final float popFloat()
    {
        return pop(Float.class);
    }

    /**
     * A PsString yields its text and anything else is cast to PsName, so an operand of another
     * type causes a ClassCastException after it has already been popped.
     */
    public final String popString()
    {
        Object value = pop();
        return TypeHelper.IsInstance(value, PsString.class) ? ((PsString) value).toText() : ((PsName) value).getValue();
    }

    /**
     * Unlike popString, types other than strings and names come back unchanged.
     */
    public final Object popObject()
    {
        Object value = pop();

        if (TypeHelper.IsInstance(value, PsString.class))
        {
            return ((PsString) value).toText();
        }
        else if (TypeHelper.IsInstance(value, PsName.class))
        {
            return ((PsName) value).getValue();
        }
        else
        {
            return value;
        }
    }

    public final <T> T pop(Class<T> type)
    {
        return convert(type, pop());
    }

    public final Object[] popObjects(int count)
    {
        return popArray(Object.class, count);
    }

    /**
     * The first popped value goes into the last slot, so the array lists operands in push order:
     * with a, b, c pushed and count 3 the result is [a, b, c]. Each element passes through
     * convert.
     */
    public final <T> T[] popArray(Class<T> type, int count)
    {
        Object[] result = (Object[]) TypeHelper.createArray(type, new int[] { count });
        for (int i = 0; i < count; i++)
        {
            result[count - 1 - i] = pop(type);
        }
        return (T[]) result;
    }

    /**
     * The mark itself is popped and dropped. If there is no mark, the whole stack is emptied and
     * returned. Inserting at index 0 keeps the push order.
     */
    public final Object[] popToMark()
    {
        ItemList<Object> list = new ItemList<Object>();
        while (size() > 0)
        {
            Object obj = pop();
            if (TypeHelper.IsInstance(obj, PsMark.class))
            {
                break;
            }

            list.insertItem(0, obj);
        }

        return list.toArray(new Object[0]);
    }

    public final <T> void pushAll(Iterable<T> values)
    {
        if (values == null)
        {
            throw new ArgumentNullException2("values");
        }

        Iterator<T> tIterator = values.iterator();
        try
        {
            while (tIterator.hasNext())
            {
                push(tIterator.next());
            }
        }
        finally
        {
            // A disposable iterator is released even if a push throws.
            if (TypeHelper.IsInstance(tIterator, Disposable.class))
            {
                ((Disposable) tIterator).dispose();
            }
        }
    }

    // Pops the top count elements and pushes them back twice.
    public final void copyElements(int count)
    {
        // For count 2 with x, y on top, the stack ends with x, y, x, y.
        PsArray newArray = new PsArray(popObjects(count));
        pushAll(newArray);
        pushAll(newArray);
    }

    public final void duplicateAt(int index)
    {
        push(peekAt(index));
    }

    public final <T> boolean isTop(Class<T> type)
    {
        Object[] phObj = new Object[] { null };
        if (!tryPeek(0, phObj))
        {
            return false;
        }

        return TypeHelper.IsInstance(phObj[0], type);
    }

    public final <T> boolean isAt(Class<T> type, int index)
    {
        Object[] phObj = new Object[] { null };
        if (!tryPeek(index, phObj))
        {
            return false;
        }

        return TypeHelper.IsInstance(phObj[0], type);
    }

    public final <T1, T2> boolean isTypesAt(Class<T1> type, Class<T2> type2, int index)
    {
        return matchTypes(index, TypeHelper.toSystemType(type), TypeHelper.toSystemType(type2));
    }

    /**
     * Compares the exact runtime type by reference, so a subclass of a listed type does not match.
     * An index with no element, including a negative one, gives false.
     */
    public final boolean matchTypes(int index, SystemType... types)
    {
        if (types == null)
        {
            throw new ArgumentNullException2("types");
        }

        Object[] phObj = new Object[] { null };

        // isSuccess is true when the peek failed, which covers an index with no element.
        boolean isSuccess = !tryPeek(index, phObj);
        if (isSuccess)
        {
            return false;
        }
        final SystemType[] type = new SystemType[] { ObjectHelper.getType(phObj[0]) };

        return CollectionHelper.anyMatch(NetArray.asGenericList(types), new Func1<SystemType, Boolean>()
        {
            @Override
            public Boolean invoke(SystemType t)
            {
                return (t == type[0]);
            }
        });
    }

    public final boolean verifyAt(int index, Func1<Object, Boolean> verify)
    {
        if (verify == null)
        {
            throw new ArgumentNullException2("verify");
        }

        Object[] phObj = new Object[] { null };
        return tryPeek(index, phObj) && verify.invoke(phObj[0]);
    }

    /**
     * Parses the text as a double first, so for an Integer target the string 12 becomes 12.0
     * before ValueConverter converts it.
     */
    private static <T> T convertNumber(Class<T> type, PsString str)
    {
        return ValueConverter.convertValue(type, Double.parseDouble(str.toText()));
    }

    /**
     * The tests run in order: null gives the type's default, an instance is cast, a PsString bound
     * for a numeric type is parsed, and anything else goes to ValueConverter.
     */
    private static <T> T convert(Class<T> type, Object value)
    {
        if (value == null)
        {
            return TypeHelper.defaultValue(type);
        }

        return TypeHelper.IsInstance(value, type) ? (T) value :
                TypeHelper.IsInstance(value, PsString.class) && ValueConverter.isNumericType(type) ?
                        convertNumber(type, (PsString) value) :
                        ValueConverter.convertValue(type, value);
    }

    /**
     * Walks from the start of the iterator on each call, so one lookup costs up to size steps.
     * phObj[0] is null whenever the result is false.
     */
    private boolean tryPeek(int position, Object[] phObj)
    {
        phObj[0] = null;
        int i = 0;
        Iterator<?> iterator = itemIterator();
        while (iterator.hasNext())
        {
            Object obj = iterator.next();
            if (i == position)
            {
                phObj[0] = obj;
                return true;
            }

            i++;
        }

        return false;
    }

    /**
     * Throws ApplicationException2 naming the index rather than returning null, so a stored null
     * at a valid index is still told apart from a missing one.
     */
    private Object peekAt(int position)
    {
        Object[] phObj = new Object[] { null };
        if (tryPeek(position, phObj))
        {
            return phObj[0];
        }

        throw new ApplicationException2(StringHelper.formatWithArgs("Index {0} is invalid", position));
    }

}
