/*
 * Declares the one step that both writers implement: write output for a parsed structure and its
 * document info into a byte writer.
 */
package com.belvovio.parser.internal.c.a.pd.internal.xmpwriter;

import com.belvovio.parser.internal.pdf.annotations.DocumentInfo3;
import com.belvovio.parser.internal.c.a.pd.internal.reader.Structure;
import com.belvovio.parser.internal.c.a.pd.internal.streams.ByteWriter;

public interface IncrementalSaveStep {

    void write(ByteWriter writer, Structure structure, DocumentInfo3 documentInfo);
}
