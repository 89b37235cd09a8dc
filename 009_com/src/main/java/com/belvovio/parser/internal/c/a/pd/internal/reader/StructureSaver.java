/*
 * Disposable writer for a Structure offering a full and an incremental save; DocumentSession
 * chooses one and disposes the saver after it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.reader;

import com.belvovio.parser.internal.pdf.annotations.DocumentInfoProvider;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;

public interface StructureSaver extends Disposable {
    void saveFull(DocumentInfoProvider info);

    void saveIncremental(DocumentInfoProvider info);
}
