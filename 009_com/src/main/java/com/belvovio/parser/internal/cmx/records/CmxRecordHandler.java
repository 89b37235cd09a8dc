/*
 * Callback contract for record readers: parse for single-shot records, parseFlagged for each typed
 * sub-record, and finish once reading ends.
 */
package com.belvovio.parser.internal.cmx.records;

import com.belvovio.parser.internal.cmx.context.CmxReadContext;

public interface CmxRecordHandler<TCmxObject> {

    void parse(final CmxReadContext context, final TCmxObject content);

    void parseFlagged(final CmxReadContext context, final TCmxObject content, byte flag, final int size);

    void finish(final CmxReadContext context, final TCmxObject content, final int size);

}
