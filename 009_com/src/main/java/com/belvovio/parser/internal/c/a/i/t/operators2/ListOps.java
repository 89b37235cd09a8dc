/*
 * Operand-stack operators, each returned as a Runnable that acts when run: popping, exchanging,
 * copying, rotating, clearing, counting and pushing a mark. Several pop an integer count or shift
 * first, so that integer must sit on top, above the items it refers to. The PsMark pushed by
 * pushEmptyList is the boundary at which countUntilType stops counting. The constructor hands a
 * new ListStack to the base class.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.core.common.lib.interpreter.stacks.ListStack;
import com.belvovio.parser.internal.core.postscript.stacks.OperandStack;
import com.belvovio.parser.internal.c.a.i.t.graphics2.CollectionHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.postscript2.PsArray;
import com.belvovio.parser.internal.postscript2.PsMark;
import com.belvovio.parser.internal.core.common.lib.runtime.collections.Generic.ItemList;

import java.util.Iterator;

public class ListOps extends OperatorBase {

    /**
     * Ctor
     */
    public ListOps() {
        super(new ListStack());
    }

    /**
     * Defines the operator
     */
    public final Runnable popValue() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().pop();
            }
        };
    }

    /**
     * Defines the operator
     */
    public final Runnable swapTop() {
        return new Runnable() {
            @Override
            public void run() {
                // Popping twice and pushing in pop order exchanges the two: with a below b, top1
                // is b and top2 is a, so a ends up on top.
                Object top1 = getOperandStack().pop();
                Object top2 = getOperandStack().pop();
                getOperandStack().push(top1);
                getOperandStack().push(top2);
            }
        };
    }

    /**
     * Defines the operator
     */
    public final Runnable pushOne() {
        return new Runnable() {
            @Override
            public void run() {
                // copies the single top element
                getOperandStack().copyElements(1);
            }
        };
    }

    /**
     * Defines the operator
     */
    public final Runnable duplicateTop() {
        return new Runnable() {
            @Override
            public void run() {
                // The count is popped before copyElements runs, so the count itself is never among
                // the elements it works on.
                getOperandStack().copyElements(getOperandStack().popInt());
            }
        };
    }

    /**
     * Defines the operator
     */
    public final Runnable resize() {
        return new Runnable() {
            @Override
            public void run() {
                // As with duplicateTop, the popped integer is only an argument to duplicateAt and
                // is no longer on the stack when it runs.
                getOperandStack().duplicateAt(getOperandStack().popInt());
            }
        };
    }

    /**
     * Defines the operator
     */
    public final Runnable buildArray() {
        return new Runnable() {
            @Override
            public void run() {
                OperandStack stack = getOperandStack();
                // The shift is on top and the element count below it; popObjects then takes that
                // many items from beneath both.
                int shift = stack.popInt();
                int index = stack.popInt();
                ItemList<Object> list = new ItemList<Object>(NetArray.asGenericList(stack.popObjects(index)));
                // Only a positive shift rotates right; zero and negative shifts go to rotateLeft
                // with the absolute value, so a shift of -2 becomes a left rotation by 2 and 0 a
                // left rotation by 0.
                if (shift > 0) {
                    CollectionHelper.rotateRight(list, shift);
                } else {
                    CollectionHelper.rotateLeft(list, MathHelper.abs(shift));
                }
                stack.pushAll(new PsArray(list.toArray(new Object[0])));
            }
        };
    }

    /**
     * Defines the operator
     */
    public final Runnable clearAll() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().clear();
            }
        };
    }

    /**
     * Defines the operator
     */
    public final Runnable pushSize() {
        return new Runnable() {
            @Override
            public void run() {
                // The size is read before the push, so the pushed number does not count itself; on
                // an empty stack it is 0.
                getOperandStack().push(getOperandStack().size());
            }
        };
    }

    /**
     * Defines the operator
     */
    public final Runnable pushEmptyList() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().push(new PsMark());
            }
        };
    }

    /**
     * Defines the operator
     */
    public final Runnable clearContext() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().popToMark();
            }
        };
    }

    /**
     * Defines the operator
     */
    public final Runnable countUntilType() {
        return new Runnable() {
            @Override
            public void run() {
                // counts the elements met before the first mark
                int size = 0;
                OperandStack stack = getOperandStack();
                // Counting stops at the first PsMark the iterator returns, and every item is
                // counted when there is none; the result is pushed only after the walk, so it is
                // not part of the count.
                Iterator<Object> iterator = stack.itemIterator();
                while (iterator.hasNext()) {
                    Object object = iterator.next();
                    if (TypeHelper.isInstanceOf(object, PsMark.class)) {
                        break;
                    }
                    size++;
                }
                stack.push(size);
            }
        };
    }
}
