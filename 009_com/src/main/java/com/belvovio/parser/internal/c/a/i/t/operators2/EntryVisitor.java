package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.util2.Callback;
import com.belvovio.parser.internal.postscript2.PsArray;

import java.util.Map;

class EntryVisitor extends Callback {
    final ForEachEntryRunnable owner;
    final PsArray operand;

    EntryVisitor(ForEachEntryRunnable owner, PsArray operand) {
        this.owner = owner;
        this.operand = operand;
    }

    /**
     * Called once per dictionary entry. When the procedure runs, the value is on top and the key
     * just beneath it.
     */
    public void visitEntry(Map.Entry<Object, Object> kv) {
        // Push K then V.
        owner.operators.getOperandStack().push(kv.getKey());
        owner.operators.getOperandStack().push(kv.getValue());
        // Run the procedure once for this entry.
        owner.operators.getInterpreter().execute(operand);
    }

    // Adapts the untyped callback argument to the entry overload.
    @Override
    public void invoke(Object o) {
        // Unchecked cast: an argument that is not a Map.Entry throws ClassCastException.
        visitEntry((Map.Entry<Object, Object>)o);
    }
}
