/*
 * A Container2 subtype that adds no state of its own; only its type distinguishes it.
 */
package com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects;

public class CdrEmptyFillRecord extends Container2 {
}
