/*
 * Base for binary structures that fill themselves from a reader; readFrom is package-private, so
 * implementations must live in this package.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.records;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public abstract class AbstractNode
{
	abstract void readFrom(BinaryRecordReader reader);
}
