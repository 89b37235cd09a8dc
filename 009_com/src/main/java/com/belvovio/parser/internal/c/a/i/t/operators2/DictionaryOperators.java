/*
 * Supplies dictionary operators as Runnables that read and change the operand stack and the
 * dictionary stack, both reached through the inherited getters. Operands come off the top, so each
 * operator pops in the reverse of the order a program pushed them, and a value of the wrong type
 * fails with a ClassCastException at the cast. Building a dictionary from the stack takes two
 * steps: pushNewArray leaves a PsMark, and buildDictionaryFromStack later pops back to it and
 * pairs the items into a new dictionary. A lookup that misses either throws ApplicationException2
 * or pushes false, depending on the operator.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.vendor.document.platform.interpreter.stacks.DictionaryStack;
import com.belvovio.parser.internal.vendor.document.platform.interpreter.Exceptions.ApplicationException2;
import com.belvovio.parser.internal.postscript2.PsArray;
import com.belvovio.parser.internal.postscript2.PsDictionary;
import com.belvovio.parser.internal.postscript2.PsMark;
import com.belvovio.parser.internal.postscript2.PsName;
import com.belvovio.parser.internal.postscript2.PsString;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

import java.util.Iterator;

/**
 * Dictionary operator implementations (def, undef, get, put, begin, end).
 */
public class DictionaryOperators extends OperatorBase {

    public DictionaryOperators()
    {
        // Each instance creates its own new DictionaryStack and passes it to the OperatorBase
        // constructor.
        super(new DictionaryStack());
    }

    public final Runnable pushNewArray()
    {
        // Pushes only a PsMark, the marker that buildDictionaryFromStack later pops back to.
        return new Runnable() { public void run() { DictionaryOperators.this.getOperandStack().push(new PsMark()); } };
    }

    public final Runnable buildDictionaryFromStack()
    {
        return new Runnable() {
            public void run() {
                // buildDictionary pairs items[0] with items[1], items[2] with items[3] and so on,
                // so whatever lies above the mark must alternate key and value.
                Object[] items = DictionaryOperators.this.getOperandStack().popToMark();
                DictionaryOperators.this.getOperandStack().push(DictionaryOperators.buildDictionary(items));
            }
        };
    }

    public final Runnable pushEmptyDictionary()
    {
        return new Runnable() {
            // The popped operand is discarded unread; the pushed dictionary is always empty,
            // whatever was popped.
            public void run() { DictionaryOperators.this.getOperandStack().pop(); DictionaryOperators.this.getOperandStack().push(new PsDictionary()); }
        };
    }

    public final Runnable pushDictionaryCount()
    {
        return new Runnable() {
            public void run() {
                // Pushes the entry count as an Integer; an empty dictionary gives 0.
                PsDictionary dict = (PsDictionary)DictionaryOperators.this.getOperandStack().pop();
                DictionaryOperators.this.getOperandStack().push(Integer.valueOf(dict.size()));
            }
        };
    }

    public final Runnable pushMaxCapacity()
    {
        // Discards the popped operand and pushes Integer.MAX_VALUE, so the result never depends on
        // the operand.
        return new Runnable() { public void run() { DictionaryOperators.this.getOperandStack().pop(); DictionaryOperators.this.getOperandStack().push(Integer.valueOf(Integer.MAX_VALUE)); } };
    }

    public final Runnable pushDictionaryOnStack()
    {
        // The dictionary must be on top of the operand stack; a non-dictionary fails at the cast
        // before the dictionary stack is touched.
        return new Runnable() { public void run() { PsDictionary dict = (PsDictionary)DictionaryOperators.this.getOperandStack().pop(); DictionaryOperators.this.getDictionaryStack().push(dict); } };
    }

    public final Runnable popDictionary()
    {
        // The removed dictionary is not returned to the operand stack.
        return new Runnable() { public void run() { DictionaryOperators.this.getDictionaryStack().pop(); } };
    }

    public final Runnable putIntoCurrentDict()
    {
        return new Runnable() {
            public void run() {
                // Value is on top with the key below it, so for an operand stack of k 5 the value
                // 5 is popped first; the pair goes into whatever peek returns, not through define.
                Object value = DictionaryOperators.this.getOperandStack().pop();
                Object key   = DictionaryOperators.this.getOperandStack().popKey();
                DictionaryOperators.this.getDictionaryStack().peek().put(key, value);
            }
        };
    }

    public final Runnable removeKey()
    {
        return new Runnable() {
            public void run() {
                Object key  = DictionaryOperators.this.getOperandStack().popKey();
                // Key is on top and the dictionary below it; if the two are swapped the
                // PsDictionary cast fails.
                PsDictionary target  = (PsDictionary)DictionaryOperators.this.getOperandStack().pop();
                target.remove(key);
            }
        };
    }

    public final Runnable getFromStack()
    {
        return new Runnable() {
            public void run() {
                Object key = DictionaryOperators.this.getOperandStack().popKey();
                // A one-element array serves as an out parameter: tryLookup fills output[0] and
                // returns whether the key was found.
                Object[] output = new Object[]{null};
                // The key is looked up through the DictionaryStack, not in one popped dictionary;
                // a miss throws with the key in the message and pushes nothing.
                if (DictionaryOperators.this.getDictionaryStack().tryLookup(key, output))
                    DictionaryOperators.this.getOperandStack().push(output[0]);
                else
                    throw new ApplicationException2(StringHelper.formatWithArgs("Key '{0}' is not found on dictionary stack", new Object[] {key}));
            }
        };
    }

    public final Runnable defineOnStack()
    {
        return new Runnable() {
            public void run() {
                Object val       = DictionaryOperators.this.getOperandStack().pop();
                Object defKey = DictionaryOperators.this.getOperandStack().popKey();
                // Unlike putIntoCurrentDict, which writes into peek(), this goes through
                // DictionaryStack.define; the operand order is still key then value, value on top.
                DictionaryOperators.this.getDictionaryStack().define(defKey, val);
            }
        };
    }

    public final Runnable getFromDict()
    {
        return new Runnable() {
            public void run() {
                Object key = DictionaryOperators.this.getOperandStack().popKey();
                PsDictionary target = (PsDictionary)DictionaryOperators.this.getOperandStack().pop();
                Object[] output = new Object[]{null};
                // A missing key throws after both the key and the dictionary have been popped, so
                // neither is put back.
                if (target.tryGet(key, output))
                    DictionaryOperators.this.getOperandStack().push(output[0]);
                else
                    throw new ApplicationException2(StringHelper.formatWithArgs("Key '{0}' is not in the dictionary", new Object[] {key}));
            }
        };
    }

    public final Runnable putIntoDict()
    {
        return new Runnable() {
            public void run() {
                Object val = DictionaryOperators.this.getOperandStack().pop();
                Object key      = DictionaryOperators.this.getOperandStack().popKey();
                // Popped as value, key, dictionary: for d k 7 the entry k -> 7 is written into d,
                // and nothing is pushed back.
                PsDictionary target = (PsDictionary)DictionaryOperators.this.getOperandStack().pop();
                target.put(key, val);
            }
        };
    }

    public final Runnable containsKey()
    {
        return new Runnable() {
            public void run() {
                Object key      = DictionaryOperators.this.getOperandStack().popKey();
                PsDictionary target = (PsDictionary)DictionaryOperators.this.getOperandStack().pop();
                // Pushes a Boolean instead of throwing, so a missing key gives false.
                DictionaryOperators.this.getOperandStack().push(Boolean.valueOf(target.containsKey(key)));
            }
        };
    }

    public final Runnable lookupOnStack()
    {
        return new Runnable() {
            public void run() {
                Object key = DictionaryOperators.this.getOperandStack().popKey();
                PsDictionary[] output = new PsDictionary[]{null};
                // A hit pushes two values, the dictionary holding the key and then true; a miss
                // pushes only false, so callers must test the Boolean before popping a dictionary.
                if (DictionaryOperators.this.getDictionaryStack().tryFindDictionary(key, output)) {
                    DictionaryOperators.this.getOperandStack().push(output[0]);
                    DictionaryOperators.this.getOperandStack().push(Boolean.valueOf(true));
                }
                else {
                    DictionaryOperators.this.getOperandStack().push(Boolean.valueOf(false));
                }
            }
        };
    }

    public final Runnable putDictionaryInto()
    {
        return new Runnable() {
            public void run() {
                // The top operand is the destination and the one below is the source whose copyTo
                // writes into it; for src dst the stack ends as dst.
                PsDictionary target = (PsDictionary)DictionaryOperators.this.getOperandStack().pop();
                ((PsDictionary)DictionaryOperators.this.getOperandStack().pop()).copyTo(target);
                DictionaryOperators.this.getOperandStack().push(target);
            }
        };
    }

    /**
     * Returns a new ForEachEntryRunnable bound to this instance, which pops a procedure and a
     * dictionary and runs the procedure once per entry.
     */
    public final Runnable forAllDictionary() { return new ForEachEntryRunnable(this); }

    public final Runnable pushCurrentDictionary()
    {
        // The dictionary stays on the dictionary stack, so both stacks then reference the same
        // dictionary.
        return new Runnable() { public void run() { DictionaryOperators.this.getOperandStack().push(DictionaryOperators.this.getDictionaryStack().peek()); } };
    }

    public final Runnable pushNewDictionary()
    {
        // Pops nothing, unlike pushEmptyDictionary, which discards an operand first.
        return new Runnable() { public void run() { DictionaryOperators.this.getOperandStack().push(new PsDictionary()); } };
    }

    public final Runnable pushTopDictionary()
    {
        // Discards one operand and pushes getDefaultDictionary(), whatever the dictionary stack
        // currently holds.
        return new Runnable() { public void run() { DictionaryOperators.this.getOperandStack().pop(); DictionaryOperators.this.getOperandStack().push(DictionaryOperators.this.getDefaultDictionary()); } };
    }

    public final Runnable pushStackSize()
    {
        // Pushes the dictionary stack's depth as an Integer and pops nothing.
        return new Runnable() { public void run() { DictionaryOperators.this.getOperandStack().push(Integer.valueOf(DictionaryOperators.this.getDictionaryStack().size())); } };
    }

    public final Runnable dictionaryToArray()
    {
        return new Runnable() {
            public void run() {
                // The popped array is the destination buffer; dictionaries from dictionaryIterator
                // are written into it from index 0 upward.
                PsArray target = (PsArray)DictionaryOperators.this.getOperandStack().pop();

                int idx = 0;
                Iterator srcIter = DictionaryOperators.this.getDictionaryStack().dictionaryIterator();
                while (srcIter.hasNext()) {
                    PsDictionary tmp = (PsDictionary)srcIter.next();
                    target.setItem(idx, tmp);
                    // idx ends as the number of dictionaries written, for example 3 when the
                    // dictionary stack holds three.
                    idx++;
                }

                // Passes target, 0 and idx to the PsArray constructor, so the pushed result is
                // tied to the count written rather than to the array's full size.
                DictionaryOperators.this.getOperandStack().push(new PsArray(target, 0, idx));
            }
        };
    }

    /** Unwraps PsString/PsName keys to raw strings; leaves other keys unchanged. */
    private static Object unwrapKey(Object key) {
        // PsString is tested before PsName; a string key becomes its toText() value, a name its
        // getValue(), and any other key is used as is.
        if (TypeHelper.IsInstance(key, PsString.class))
            return ((PsString) key).toText();
        if (TypeHelper.IsInstance(key, PsName.class))
            return ((PsName) key).getValue();
        return key;
    }

    private static PsDictionary buildDictionary(Object[] items)
    {
        PsDictionary obj = new PsDictionary();
        // Steps by two with keys unwrapped; an empty array gives an empty dictionary, and an odd
        // count makes items[i + 1] run past the end and throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < items.length; i += 2)
            obj.put(DictionaryOperators.unwrapKey(items[i]), items[i + 1]);

        return obj;
    }

}
