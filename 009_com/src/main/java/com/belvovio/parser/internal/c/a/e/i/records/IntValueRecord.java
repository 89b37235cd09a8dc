/*
 * Adds nothing to Record; IntRecord, RgbRecord and SingleValueRecord extend it.
 */
package com.belvovio.parser.internal.c.a.e.i.records;

public abstract class IntValueRecord extends Record {
}
