/*
 * For each dictionary entry it is given, this callback writes the entry's key text into the shared
 * buffer starting at offset 0. It then pushes a string spanning just that key onto the operand
 * stack and executes the stored procedure array through the owner's executor, so the procedure
 * runs once per key with that key on top.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.core.postscript.stacks.OperandStack;
import com.belvovio.parser.internal.c.a.i.t.util2.Callback;
import com.belvovio.parser.internal.postscript2.PsArray;
import com.belvovio.parser.internal.postscript2.PsString;
import com.belvovio.parser.internal.core.common.lib.runtime.collections.Generic.DictionaryEntry;

class KeyedCallback extends Callback<DictionaryEntry<String, Object>> {
    final MapOps owner;
    final PsString buffer;
    final OperandStack context;
    final PsArray array;

    KeyedCallback(MapOps owner, PsString buffer, OperandStack context, PsArray array) {
        this.owner = owner;
        this.buffer = buffer;
        this.context = context;
        this.array = array;
    }

    /**
     * Invokes the callback with a dictionary entry.
     *
     * @param entry The entry value.
     */
    @Override
    public void invoke(DictionaryEntry<String, Object> entry) {
        buffer.writeText(entry.getKey(), 0, entry.getKey().length());
        // The span length comes from this key, not from the buffer, so for a key "ab" only offsets
        // 0 and 1 are covered even if an earlier key was longer.
        PsString key = new PsString(buffer, 0, entry.getKey().length());
        context.push(key);
        owner.getExecutor().execute(array);
    }
}
