/*
 * Declares MutationCollection as an ItemCollection of MutationBatch items, with no members of its
 * own.
 */
package com.belvovio.parser.internal.bundled.engine.pd.internal.mutationrecords;

import com.belvovio.parser.internal.bundled.engine.pd.internal.collections.ItemCollection;
import com.belvovio.parser.internal.html.dom.mutations.MutationBatch;

public class MutationCollection extends ItemCollection<MutationBatch>
{
}
