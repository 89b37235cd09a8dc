/*
 * Empty type with no fields, holding only a public no-argument constructor.
 */
package com.belvovio.parser.internal.dng.demosaic;

public class DecoderState {
    public DecoderState() {
    }
}
