/*
 * Abstract base with no members, usable only as a common type.
 */
package com.belvovio.parser.internal.components.imaging.barcode.internal.records;

public abstract class RecordBase
{
}
