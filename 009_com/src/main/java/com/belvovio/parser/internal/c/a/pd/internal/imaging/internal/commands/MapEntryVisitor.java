/*
 * A Callback applied to map entries. invoke casts its argument to Map.Entry and, through the
 * owning task's presenter, feeds the entry to the stored procedure.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.commands;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.values.ImageValue;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.util.Callback;

import java.util.Map;

class MapEntryVisitor extends Callback {
    final ImageValue procedure;
    final DictionaryLoopTask task;

    MapEntryVisitor(DictionaryLoopTask task, ImageValue procedure) {
        this.task = task;
        this.procedure = procedure;
    }

    // Pushes the key and the value of the entry, then runs the procedure.
    public void visitEntry(Map.Entry<Object, Object> entry) {
        task.owner.getOperandStack().push(entry.getKey());
        task.owner.getOperandStack().push(entry.getValue());
        // The key lies below the value, so the procedure finds the value on top when it starts.
        task.owner.getGraphicsState().execute(procedure);
    }

    @Override
    public void invoke(Object o) {
        visitEntry((Map.Entry) o);
    }
}
