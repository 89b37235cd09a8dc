/*
 * Builds Runnables for array, object and flag operators that work on the current context's operand
 * stack. Operands come off in reverse of the order they were pushed, so the last argument is
 * popped first. The constructor passes a DefaultOperatorHandler to the base class, which gives
 * invokeOperator a handler to use.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.commands;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.values.ImageValue;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.values.ObjectValue;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.operators.DefaultOperatorHandler;

public class StackOperators extends CommandPresenterBase {
    public StackOperators() {
        super(new DefaultOperatorHandler());
    }

    public final Runnable pushNewObject() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().push(new ObjectValue());
            }
        };
    }

    public final Runnable pushNewArray() {
        return new Runnable() {
            @Override
            public void run() {
                Object[] values = getOperandStack().popToMark();
                getOperandStack().push(new ImageValue(values));
            }
        };
    }

    public final Runnable pushNewSized() {
        return new Runnable() {
            @Override
            public void run() {
                int size = getOperandStack().popInt();
                getOperandStack().push(new ImageValue(size));
            }
        };
    }

    public final Runnable pushOperandCopy() {
        return new Runnable() {
            @Override
            public void run() {
                ImageValue array = (ImageValue) getOperandStack().pop();
                // Replaces the array on top with its length as returned by getLength.
                getOperandStack().push(array.getLength());
            }
        };
    }

    public final Runnable pushElementAt() {
        return new Runnable() {
            @Override
            public void run() {
                // Operands are array index. The index is on top, so it pops first.
                int index = getOperandStack().popInt();
                ImageValue array = (ImageValue) getOperandStack().pop();
                getOperandStack().push(array.get(index));
            }
        };
    }

    public final Runnable storeElementAt() {
        return new Runnable() {
            @Override
            public void run() {
                // Operands are array index value. The array is changed in place through set and
                // nothing is pushed.
                Object value = getOperandStack().pop();
                int index = getOperandStack().popInt();
                ((ImageValue) getOperandStack().pop()).set(index, value);
            }
        };
    }

    public final Runnable pushSubArrayTwo() {
        return new Runnable() {
            @Override
            public void run() {
                // Operands are array offset count. For example, arr 2 3 pushes new ImageValue(arr,
                // 2, 3).
                int count = getOperandStack().popInt();
                int offset = getOperandStack().popInt();
                ImageValue array = (ImageValue) getOperandStack().pop();
                getOperandStack().push(new ImageValue(array, offset, count));
            }
        };
    }

    public final Runnable copyInto() {
        return new Runnable() {
            @Override
            public void run() {
                // Operands are target index source. The target's copyFrom gets the source, the
                // index and the full source length, and nothing is pushed.
                ImageValue array = (ImageValue) getOperandStack().pop();
                int index = getOperandStack().popInt();
                ((ImageValue) getOperandStack().pop()).copyFrom(array, index, array.getLength());
            }
        };
    }

    public final Runnable pushDuplicate() {
        return new Runnable() {
            @Override
            public void run() {
                ImageValue array = (ImageValue) getOperandStack().pop();
                // The elements go on the stack first through pushAll, then the array itself, so
                // the array ends up on top.
                getOperandStack().pushAll(array);
                getOperandStack().push(array);
            }
        };
    }

    public final Runnable fillFromArray() {
        return new Runnable() {
            @Override
            public void run() {
                ImageValue array = (ImageValue) getOperandStack().pop();
                // Takes exactly as many values as the array is long and stores them starting at
                // index 0.
                Object[] values = getOperandStack().popMultiple(array.getLength());
                array.setElements(values, 0, values.length);
                getOperandStack().push(array);
            }
        };
    }

    public final Runnable appendArrays() {
        return new Runnable() {
            @Override
            public void run() {
                ImageValue array = (ImageValue) getOperandStack().pop();
                ImageValue other = (ImageValue) getOperandStack().pop();
                // Operands are other array. array receives other's elements from index 0, and the
                // pushed value is new ImageValue(array, 0, other length). With other of length 3
                // and array of length 5, that result is built with length 3.
                array.copyFrom(other, 0, other.getLength());
                getOperandStack().push(new ImageValue(array, 0, other.getLength()));
            }
        };
    }

    public final Runnable pushArrayCopy() {
        // Returns an ArrayLoopTask bound to this presenter. It pops two arrays and runs the loop
        // helper's forEach over the lower one, with a callback built from the upper one.
        return new ArrayLoopTask(this);
    }

    public final Runnable pushArrayFromCount() {
        return new Runnable() {
            @Override
            public void run() {
                // Pops a count n, then the n values below it, and wraps them in a new array.
                int count = getOperandStack().popInt();
                Object[] values = getOperandStack().popMultiple(count);
                getOperandStack().push(new ImageValue(values));
            }
        };
    }

    public final Runnable setFlagFromOperand() {
        return new Runnable() {
            @Override
            public void run() {
                // The cast requires a Boolean operand, and any other type throws
                // ClassCastException.
                getContext().setFlag((Boolean) getOperandStack().pop());
            }
        };
    }

    public final Runnable pushFlag() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().push(getContext().getFlag());
            }
        };
    }
}
