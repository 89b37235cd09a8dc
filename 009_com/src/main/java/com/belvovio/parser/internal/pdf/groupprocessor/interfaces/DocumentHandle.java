/*
 * Contract for an opened document: lists its names and releases resources through dispose or
 * close.
 */
package com.belvovio.parser.internal.pdf.groupprocessor.interfaces;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;

import java.io.Closeable;

public interface DocumentHandle extends Disposable, Closeable {
    String[] getNames();

    @Override
    void dispose();
}
