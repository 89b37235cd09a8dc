/*
 * Abstract base that each record reader in this package extends; it declares no members.
 */
package com.belvovio.parser.internal.metafile.records4;

public abstract class RecordReader
{
}
