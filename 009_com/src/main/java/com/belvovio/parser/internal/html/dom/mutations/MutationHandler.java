/*
 * Abstract callback that receives a batch's records together with the MutationBatch that delivered
 * them.
 */
package com.belvovio.parser.internal.html.dom.mutations;

import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.DelegateBase;

abstract public class MutationHandler extends DelegateBase {

    public abstract void dispatch(Iterable<MutationRecord> records, MutationBatch sender);
}
