package com.belvovio.parser.internal.common.drawing.imaging.core.records;

import com.belvovio.parser.internal.common.drawing.imaging.core.errors.FormatException;
import com.belvovio.parser.internal.metafile.MetafileRecord;

import java.util.Iterator;

/// <summary>
/// Iterator which is able to handle EMF record iteration errors and skip invalid records.
/// </summary>
public interface ErrorAwareIterator extends Iterator<MetafileRecord> {

    /// <summary>
    /// Called when reading a record fails. Implementations either skip the failed records
    /// or rethrow the error wrapped in a <see cref="FormatException" />.
    /// </summary>
    void handleError(Exception exception) throws FormatException;
}
