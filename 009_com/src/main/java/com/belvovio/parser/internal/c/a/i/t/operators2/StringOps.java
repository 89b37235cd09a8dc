/*
 * String operators over PsString values on the operand stack, each returned as a Runnable:
 * creating, measuring, reading and writing bytes, slicing, copying, prefix and delimiter tests,
 * per-character execution and token parsing. Operands are popped top first, so the value a program
 * pushes last is read first. Several operators push a boolean last, so a program can test it
 * before using the values beneath it. The constructor hands a new StackMachine to the base class.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.core.lib.impl.engine.interpreter.TokenParser;
import com.belvovio.parser.internal.core.common.lib.interpreter.stacks.StackMachine;
import com.belvovio.parser.internal.core.postscript.stacks.OperandStack;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.tokens.TokenReader;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.postscript2.PsArray;
import com.belvovio.parser.internal.postscript2.PsName;
import com.belvovio.parser.internal.postscript2.PsString;

public class StringOps extends OperatorBase {

    /**
     * Ctor
     */
    public StringOps() {
        super(new StackMachine());
    }

    /**
     * Defines the operator
     */
    public final Runnable newBuffer() {
        return new Runnable() {
            @Override
            public void run() {
                // The popped integer is the size given to the new buffer.
                getOperandStack().push(new PsString(getOperandStack().popInt()));
            }
        };
    }

    /**
     * Defines the operator
     */
    public final Runnable pushLength() {
        return new Runnable() {
            @Override
            public void run() {
                // The object is popped, not peeked, so only its length remains on the stack.
                getOperandStack().push(lengthOfTop());
            }
        };
    }

    /**
     * Defines the operator
     */
    public final Runnable readByte() {
        return new Runnable() {
            @Override
            public void run() {
                // The index is on top and the buffer below; only the byte is pushed, the buffer is
                // not put back.
                int position = getOperandStack().popInt();
                PsString buffer = (PsString) getOperandStack().pop();
                getOperandStack().push(buffer.byteAt(position));
            }
        };
    }

    /**
     * Defines the operator
     */
    public final Runnable writeByte() {
        return new Runnable() {
            @Override
            public void run() {
                // The byte is on top, then the index, then the buffer; nothing is pushed back, so
                // the change is seen only through other references to that buffer.
                byte data = getOperandStack().popByte();
                int position = getOperandStack().popInt();
                PsString buffer = ((PsString) getOperandStack().pop());
                buffer.setByteAt(position, data);
            }
        };
    }

    /**
     * Defines the operator
     */
    public final Runnable sliceBuffer() {
        return new Runnable() {
            @Override
            public void run() {
                OperandStack stack = getOperandStack();
                // The count is on top, the start index below it, the source below both; index 2
                // with count 3 spans source positions 2, 3 and 4.
                int count = stack.popInt();
                int index = stack.popInt();
                PsString buffer = (PsString) stack.pop();
                stack.push(new PsString(buffer, index, count));
            }
        };
    }

    /**
     * Defines the operator
     */
    public final Runnable insertBuffer() {
        return new Runnable() {
            @Override
            public void run() {
                OperandStack stack = getOperandStack();
                // The inserted string is on top, above the index and the target buffer; all of it,
                // by its length, goes to copyFrom, and nothing is pushed back.
                PsString top = (PsString) stack.pop();
                int index = stack.popInt();
                PsString buffer = ((PsString) stack.pop());
                buffer.copyFrom(top, index, top.length());
            }
        };
    }

    /**
     * Defines the operator
     */
    public final Runnable copyBuffer() {
        return new Runnable() {
            @Override
            public void run() {
                OperandStack stack = getOperandStack();
                // The target is on top and the source below; after the copy the pushed string
                // spans only the first source.length() positions of the target, so a 3-character
                // source into a 10-character target pushes a 3-character result.
                PsString target = (PsString) stack.pop();
                PsString source = (PsString) stack.pop();
                target.copyFrom(source, 0, source.length());
                stack.push(new PsString(target, 0, source.length()));
            }
        };
    }

    /**
     * Defines the operator
     */
    public final Runnable evalAsync() {
        return new Runnable() {
            @Override
            public void run() {
                OperandStack stack = getOperandStack();
                // The procedure is on top and the string below it.
                PsArray code = (PsArray) stack.pop();
                String hash = stack.popString();
                // Here this is the anonymous Runnable, not StringOps, so that is the object both
                // helpers receive; the iterable walks the string's characters and the writer runs
                // the procedure with the stack for each.
                getExecutor().getLoops().forEach(new CharSequenceIterable(this, hash), new CharWriter(this, stack, code));
            }
        };
    }

    /**
     * Defines the operator
     */
    public final Runnable stripPrefix() {
        return new Runnable() {
            @Override
            public void run() {
                OperandStack stack = getOperandStack();
                String prefix = stack.popString();
                PsString value = (PsString) stack.pop();
                String hash = value.toText();
                // On a match three values are pushed: the remainder after the prefix, then the
                // prefix, then true. For "abcd" with prefix "ab" that is "cd", "ab", true; on a
                // miss the original string and false.
                if (StringHelper.startsWithCurrent(hash, prefix)) {
                    stack.push(new PsString(value, prefix.length(), hash.length() - prefix.length()));
                    stack.push(new PsString(value, 0, prefix.length()));
                    stack.push(true);
                } else {
                    stack.push(value);
                    stack.push(false);
                }
            }
        };
    }

    /**
     * Defines the operator
     */
    public final Runnable splitAround() {
        return new Runnable() {
            @Override
            public void run() {
                OperandStack stack = getOperandStack();
                String delim = stack.popString();
                PsString string = (PsString) stack.pop();
                String hash = string.toText();
                // For "key=val" with delimiter "=", position is 3, head is "key" and tail starts
                // at 4 with length 7 - 3 - 1 = 3, giving "val"; tail, delimiter and head are
                // pushed in that order, so head sits just below true.
                int position = StringHelper.indexOfOrdinal(hash, delim);
                if (position == -1) {
                    stack.push(string);
                    stack.push(false);

                } else {
                    String head = StringHelper.substringRange(hash, 0, position);
                    String tail = StringHelper.substringRange(hash, position + delim.length(), hash.length() - position - delim.length());
                    stack.push(new PsString(tail));
                    stack.push(new PsString(delim));
                    stack.push(new PsString(head));
                    stack.push(true);
                }
            }
        };
    }

    /**
     * Defines the operator
     */
    public final Runnable parseLiteral() {
        return new Runnable() {
            @Override
            public void run() {
                String[] ref0;
                OperandStack stack = getOperandStack();
                Object r0 = stack.popString();
                String string = (String) r0;
                TokenReader reader = new TokenReader(string);
                // readToken writes the token into the one-slot array and returns whether a token
                // was read.
                boolean r1 = reader.readToken(ref0 = new String[]{null});
                boolean ok = r1;
                String token = ref0[0];
                // On success the unread remainder goes below the parsed value; on failure only
                // false is pushed and the popped input is not restored.
                if (ok) {
                    PsString remainder = new PsString(reader.readRemainder());
                    Object value = TokenParser.parseToken(token);
                    stack.push(remainder);
                    stack.push(value);
                }
                stack.push(ok);
            }
        };
    }

    /**
     * Pops the top operand and returns its length.
     *
     * @return The length.
     */
    private int lengthOfTop() {
        // Pops the operand, so it is removed from the stack before its length is returned.
        return lengthOf(getOperandStack().pop());
    }

    /**
     * Returns the length of a string or name object.
     *
     * @param obj The string or name object.
     * @return The length.
     */
    private static int lengthOf(Object obj) {
        // Any object that is not a PsString is cast to PsName, so a number or array here raises
        // ClassCastException.
        return TypeHelper.isInstanceOf(obj, PsString.class) ? ((PsString) obj).length() : ((PsName) obj).getValue().length();
    }
}
