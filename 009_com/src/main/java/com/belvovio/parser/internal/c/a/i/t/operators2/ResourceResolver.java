/*
 * Operators that push fixed values onto the operand stack, plus one that rewrites a procedure
 * array in place. resolveDictionary peeks rather than pops, so the array stays on the stack. It
 * then walks every element and replaces each executable name that resolves to a PsOperator in the
 * system dictionary with that operator. Literal names, non-name entries, and names found in a
 * dictionary other than the system one are left unchanged.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.postscript2.PsArray;
import com.belvovio.parser.internal.postscript2.PsDictionary;
import com.belvovio.parser.internal.postscript2.PsName;
import com.belvovio.parser.internal.postscript2.PsOperator;
import com.belvovio.parser.internal.postscript2.PsString;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class ResourceResolver extends OperatorBase {

    public final Runnable resolveDictionary() {
        return new Runnable() {
            @Override
            public void run() {
                // The cast throws ClassCastException if the top of the stack is not a PsArray.
                PsArray array = (PsArray) getOperandStack().peek();
                processDictionary(array);
            }
        };
    }

    public final Runnable pushNameOne() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().push(new PsString("1"));
            }
        };
    }

    public final Runnable pushImagingName() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().push(new PsString("Example PostScript Interpreter"));
            }
        };
    }

    public final Runnable pushNull() {
        return new Runnable() {
            @Override
            public void run() {
                // Pushes a Java null as the operand.
                getOperandStack().push((Object) null);
            }
        };
    }

    // region "Helpers"

    private void processDictionary(PsArray array) {
        for (int i = 0; i < array.size(); i++) {
            processEntry(array, i);
        }
    }

    // Replaces an executable name with the operator it is defined to in the system dictionary
    private void processEntry(PsArray array, int index) {
        // A one-element array serves as an out parameter, so resolveObject can return both a flag
        // and the operator.
        PsOperator[] operator = {null};
        if (resolveObject(array.itemAt(index), operator)) {
            array.setItem(index, operator[0]);
        }
    }

    private boolean resolveObject(Object symbol, PsOperator[] outOperator) {
        outOperator[0] = null;
        PsName word = TypeHelper.CastTo(symbol, PsName.class);
        // Short-circuiting skips the dictionary lookup for non-names, where CastTo yields null,
        // and for literal names.
        return word != null && word.isExecutable() && resolveName(word.getValue(), outOperator);
    }

    private boolean resolveName(String name, PsOperator[] outOperator) {
        boolean hasDef;
        PsDictionary dict = null;
        PsDictionary[] outDict = new PsDictionary[]{dict};
        // tryFind fills outDict with the dictionary where the name was found.
        hasDef = getDictionaryStack().tryFind(name, outDict);
        dict = outDict[0];
        // The match counts only when that dictionary is the system dictionary, so a definition
        // found elsewhere leaves the element unchanged.
        hasDef = hasDef && getDictionaryStack().getSystemDictionary().equals(dict);
        if (hasDef) {
            Object value = dict.lookup(name);
            outOperator[0] = TypeHelper.CastTo(value, PsOperator.class);
            // A system entry that is not a PsOperator makes CastTo yield null, and the method
            // falls through to return false.
            if (outOperator[0] != null) {
                return true;
            }
        }

        outOperator[0] = null;
        return false;
    }

    // endregion
}
