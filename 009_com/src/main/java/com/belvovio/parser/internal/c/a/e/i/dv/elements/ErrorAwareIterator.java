/*
 * Iterator over Element2 with an onError hook that lets the iterator decide how to react to a
 * failure. DelegatingIterator rethrows it; EntryIterator skips ahead.
 */
package com.belvovio.parser.internal.c.a.e.i.dv.elements;

import com.belvovio.parser.internal.imaging.metafile.engine.impl.codecs.ImageCodecException;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.Element2;

import java.util.Iterator;

public interface ErrorAwareIterator extends Iterator<Element2> {
    void onError(Exception ex) throws ImageCodecException;
}
