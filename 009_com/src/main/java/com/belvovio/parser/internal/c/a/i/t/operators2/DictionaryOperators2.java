/*
 * Operand-stack operators that build and use FontInfo objects. One wraps a popped string as a font
 * name, one sets a size from a popped integer, and one installs a popped FontInfo as the device's
 * current font. Each method except emptyRunnable returns a new Runnable that reads the stack only
 * when run; emptyRunnable returns the shared noOperation.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.graphics.FontInfo;
import com.belvovio.parser.internal.core.postscript.stacks.OperandStack;

public class DictionaryOperators2 extends OperatorBase {

    public final Runnable duplicateTop() {
        return new Runnable() {
            @Override
            public void run() {
                // Keeps the top and drops the one beneath it: for a stack with a then b on top,
                // the result holds only b.
                Object value = getOperandStack().pop();
                getOperandStack().pop();
                getOperandStack().push(value);
            }
        };
    }

    public final Runnable pushStringObject() {
        return new Runnable() {
            @Override
            public void run() {
                FontInfo item = new FontInfo();
                item.setName(getOperandStack().popString());
                getOperandStack().push(item);
            }
        };
    }

    public final Runnable setIntField() {
        return new Runnable() {
            @Override
            public void run() {
                OperandStack stack = getOperandStack();
                int value = stack.popInt();
                // The FontInfo must sit under the integer, as pushStringObject leaves it; any
                // other object here throws ClassCastException.
                FontInfo item = (FontInfo) stack.pop();
                item.setSize(value);
                stack.push(item);
            }
        };
    }

    public final Runnable emptyRunnable() {
        return noOperation;
    }

    public final Runnable applyRemovedOp() {
        return new Runnable() {
            @Override
            public void run() {
                // The popped FontInfo is not pushed back; it leaves the stack and goes into the
                // graphics state.
                FontInfo item = (FontInfo) getOperandStack().pop();
                getDevice().getGraphicsState().setFont(item);
            }
        };
    }
}
