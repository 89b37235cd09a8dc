/*
 * Arithmetic operators that return Runnables working on the operand stack of the context inherited
 * from OperatorBase, so setContext must be called before any of them runs. Most factories return a
 * Runnable that builds a small function object and calls back into applyUnary or applyBinary.
 * Those helpers pop doubles, invoke the function and push its result. The instance also keeps a
 * frame and the capacity it was built with, which pushFrameSize, resizeFrame and pushCapacity read
 * or replace.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;
import com.belvovio.parser.internal.c.a.i.t.util2.DateConverter;
import com.belvovio.parser.internal.core.lib.interpreter.runtime.util2.TiffEmptyFrame;

public class ArithmeticOperators extends OperatorBase {

    private TiffEmptyFrame emptyFrame;
    /**
     * Set before the constructor body runs, so the constructor can build the first frame from it;
     * resizeFrame later overwrites it with a popped value.
     */
    private int capacity = defaultCapacity();

    public ArithmeticOperators() {
        emptyFrame = createFrame(capacity);
    }

    /**
     * ARITH: Adds two numbers together, replacing them on the stack with their
     * sum.
     */
    public final Runnable addFunction() {
        // Each call returns a new Runnable bound to this instance; the stack it uses is looked up
        // through the context when it runs, not when it is created.
        return new AddFunctionRunnable(this);
    }

    public final Runnable decodeOptions() {
        return new DecodeOptionsRunnable(this);
    }

    public final Runnable imAddressCollection() {
        return new ImAddressCollectionRunnable(this);
    }

    public final Runnable importance() {
        return new ImportanceRunnable(this);
    }

    public final Runnable pairOperation() {
        return new PairOperationRunnable(this);
    }

    public final Runnable recurrencePattern() {
        return new RecurrencePatternRunnable(this);
    }

    public final Runnable doubleNegateOperation() {
        return new DoubleNegateOperationRunnable(this);
    }

    /**
     * FUNCTION: Computes the absolute value.
     */
    public final Runnable absOperator() {
        return new AbsOperatorRunnable(this);
    }

    public final Runnable doubleConvertOp() {
        return new DoubleConvertOpRunnable(this);
    }

    public final Runnable floorFunction() {
        return new FloorFunctionRunnable(this);
    }

    public final Runnable roundFunction() {
        return new RoundFunctionRunnable(this);
    }

    public final Runnable ceilingFunction() {
        return new CeilingFunctionRunnable(this);
    }

    public final Runnable sqrtFunction() {
        return new SqrtFunctionRunnable(this);
    }

    public final Runnable doubleOperation() {
        return new DoubleOperationRunnable(this);
    }

    public final Runnable unaryDoubleOperation() {
        return new UnaryDoubleOperationRunnable(this);
    }

    public final Runnable doubleTransform() {
        return new DoubleTransformRunnable(this);
    }

    public final Runnable binaryDoubleOperation() {
        return new BinaryDoubleOperationRunnable(this);
    }

    public final Runnable doubleMapping() {
        return new DoubleMappingRunnable(this);
    }

    public final Runnable baseMetrics() {
        return new BaseMetricsRunnable(this);
    }

    /**
     * ARITH: Pushes the size of the current frame.
     */
    public final Runnable pushFrameSize() {
        return new Runnable() {
            @Override
            public void run() {
                // Reads the size from the frame object itself rather than from the capacity field;
                // pushCapacity is the one that pushes the stored value.
                getValueStack().push(emptyFrame.getSize());
            }
        };
    }

    /**
     * ARITH: Pops a size and recreates the frame with it.
     */
    public final Runnable resizeFrame() {
        return new Runnable() {
            @Override
            public void run() {
                // The size is popped from the top of the stack and stored before the frame is
                // rebuilt, so if the frame constructor throws, capacity has already changed.
                capacity = getValueStack().popInt();
                emptyFrame = createFrame(capacity);
            }
        };
    }

    /**
     * ARITH: Pushes the size the current frame was created with.
     */
    public final Runnable pushCapacity() {
        return new Runnable() {
            @Override
            public void run() {
                getValueStack().push(capacity);
            }
        };
    }

    private static int defaultCapacity() {
        return DateConverter.getInstance().getDefaultSize();
    }

    private static TiffEmptyFrame createFrame(int frameSize) {
        return new TiffEmptyFrame(frameSize);
    }

    <T> void applyBinary(Functions.Func2<Double, Double, T> op) {
        // The top of the stack is the right operand: pushing 5 then 3 gives num1 = 3 and num2 = 5,
        // and op receives (5, 3) in push order.
        double num1 = getValueStack().popDouble();
        double num2 = getValueStack().popDouble();
        getValueStack().push(op.invoke(num2, num1));
    }

    void applyUnary(Functions.Func1<Double, Double> op) {
        // Pops exactly one double and pushes one result, so on success the stack depth stays the
        // same.
        double number = getValueStack().popDouble();
        getValueStack().push(op.invoke(number));
    }
}
