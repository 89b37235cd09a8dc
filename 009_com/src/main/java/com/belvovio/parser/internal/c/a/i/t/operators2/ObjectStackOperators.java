/*
 * Supplies the operators that build, read and change arrays on the shared operand stack from
 * OperatorBase, one Runnable per operator. Each Runnable pops its arguments in reverse of push
 * order, so the last operand pushed is popped first. Most operators then push a single result. The
 * set, put, boolean-set and sort operators are the exceptions.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.operatortables.ObjectStackOperatorTable;
import com.belvovio.parser.internal.postscript2.PsArray;
import com.belvovio.parser.internal.postscript2.PsMark;

public class ObjectStackOperators extends OperatorBase
{
    /**
     * Maximum length of an array as defined by the PostScript language implementation limits.
     */
    private static final int MaxArrayLength = 65535;

    public ObjectStackOperators()
    {
        // The operator table is handed to the base class when the object is constructed.
        super(new ObjectStackOperatorTable());
    }

    public final Runnable createPopOperator()
    {
        return new Runnable()
        {
            @Override
            public void run()
            {
                // This pushes a PsMark. createArrayPushOperator collects the items above a mark
                // through popToMark.
                getOperands().push(new PsMark());
            }
        };
    }

    public final Runnable createArrayPushOperator()
    {
        return new Runnable()
        {
            @Override
            public void run()
            {
                Object[] stack;
                // The gathered objects become the elements of one new array, which replaces them
                // on the stack.
                stack = getOperands().popToMark();
                getOperands().push(new PsArray(stack));
            }
        };
    }

    public final Runnable createIntPushOperator()
    {
        return new Runnable()
        {
            @Override
            public void run()
            {
                int size = getOperands().popInt();
                // The bounds are checked before allocation. A size of 10 makes a 10-slot array,
                // while -1 or 70000 throw an exception and leave no array on the stack.
                if (size < 0 || size > MaxArrayLength)
                {
                    throw new IllegalArgumentException("Array size out of range: " + size);
                }
                PsArray arr = new PsArray(size);
                getOperands().push(arr);
            }
        };
    }

    public final Runnable createLengthOperator()
    {
        return new Runnable()
        {
            @Override
            public void run()
            {
                // A non-array on top fails at the cast with ClassCastException.
                PsArray arr = (PsArray) getOperands().pop();
                getOperands().push(arr.size());
            }
        };
    }

    public final Runnable createGetOperator()
    {
        return new Runnable()
        {
            @Override
            public void run()
            {
                // The index is on top and the array lies below it. Only the element is pushed
                // back; the array is not.
                int index = getOperands().popInt();
                PsArray arr = (PsArray) getOperands().pop();
                getOperands().push(arr.itemAt(index));
            }

        };
    }

    public final Runnable createSetOperator()
    {
        return new Runnable()
        {
            @Override
            public void run()
            {
                // The stack order is array, index, value, with the value on top. The array is
                // changed in place and nothing is pushed.
                Object o = getOperands().pop();
                int index = getOperands().popInt();
                ((PsArray) getOperands().pop()).setItem(index, o);
            }
        };
    }

    public final Runnable createInsertOperator()
    {
        return new Runnable()
        {
            @Override
            public void run()
            {
                // Length is on top, then the index, then the source array. The result is built
                // from all three through the PsArray(array, index, length) constructor.
                int length = getOperands().popInt();
                int index = getOperands().popInt();
                PsArray arr = (PsArray) getOperands().pop();
                getOperands().push(new PsArray(arr, index, length));
            }
        };
    }


    public final Runnable createPutOperator()
    {
        return new Runnable()
        {
            @Override
            public void run()
            {
                // The source array is on top, then the index, then the destination. The
                // destination's copyFrom receives the source's full size, and nothing is pushed.
                PsArray arr = (PsArray) getOperands().pop();
                int index = getOperands().popInt();
                PsArray dst = (PsArray) getOperands().pop();
                dst.copyFrom(arr, index, arr.size());
            }
        };
    }

    public final Runnable createDuplicateOperator()
    {
        return new Runnable()
        {
            @Override
            public void run()
            {
                PsArray arr = (PsArray) getOperands().pop();
                // pushArray receives the array first, and then the array itself is pushed, so the
                // same array object ends on top.
                getOperands().pushArray(arr);
                getOperands().push(arr);
            }
        };
    }

    public final Runnable createArrayCopyOperator()
    {
        return new Runnable()
        {
            @Override
            public void run()
            {
                PsArray arr1 = (PsArray) getOperands().pop();
                // The array on top fixes how many values are taken from below it: a 3-element
                // array pops 3 objects. The filled array is then pushed back.
                Object[] arr = getOperands().popObjects(arr1.size());
                arr1.copyValuesFrom(arr, 0, arr.length);
                getOperands().push(arr1);
            }
        };
    }

    public final Runnable createSubArrayOperator()
    {
        return new Runnable()
        {
            @Override
            public void run()
            {
                PsArray arr2 = (PsArray) getOperands().pop();
                PsArray arr1 = (PsArray) getOperands().pop();
                // The second array on the stack is copied into the top one starting at 0. The
                // result is built from the top array with a length of the copied array's size, for
                // example 2 when the copied array has 2 elements.
                arr2.copyFrom(arr1, 0, arr1.size());
                getOperands().push(new PsArray(arr2, 0, arr1.size()));
            }
        };
    }

    public final Runnable createSortOperator()
    {
        // Sorting is delegated to SortOperator, which receives this instance so that it can reach
        // the operand stack and executor.
        return new SortOperator(this);
    }

    public final Runnable createArrayFillOperator()
    {
        return new Runnable()
        {
            @Override
            public void run()
            {
                int count = getOperands().popInt();
                // The count is on top and that many objects follow it. A count of 3 pops 3 objects
                // into a new array.
                Object[] arr = getOperands().popObjects(count);
                getOperands().push(new PsArray(arr));
            }
        };
    }

    public final Runnable createBooleanSetOperator()
    {
        return new Runnable()
        {
            @Override
            public void run()
            {
                // The top operand must be a Boolean, or the cast fails.
                getContext().setBooleanValue((Boolean) getOperands().pop());
            }
        };
    }

    public final Runnable createBooleanGetOperator()
    {
        return new Runnable()
        {
            @Override
            public void run()
            {
                getOperands().push(getContext().getBooleanValue());
            }
        };
    }
}
