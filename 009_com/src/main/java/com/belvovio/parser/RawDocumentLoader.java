/*
 * Reads the page list from a group processor opened over the stream with the load options. The
 * finally block disposes the processor even when reading the pages throws.
 */
package com.belvovio.parser;

import com.belvovio.parser.options.LoadOptions;

final class RawDocumentLoader extends PagedText {
    public RawDocumentLoader(com.belvovio.parser.internal.c.a.ms.System.IO.l stream, LoadOptions loadOptions) {

        com.belvovio.parser.internal.c.a.pd.groupprocessor.interfaces.a_2 handle = PdfLoader.openGroupProcessor(stream, loadOptions);
        try {
            this.setPages(com.belvovio.parser.internal.c.a.ms.System.b.l(handle.dGE()));
        } finally {
            if (handle != null) {
                handle.dispose();
            }
        }
    }
}
