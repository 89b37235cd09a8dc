/*
 * One CMap block: a type code selecting its parser, plus raw bytes.
 */
package com.belvovio.parser.internal.pdf.groupprocessor.cmap;

final class BlockEntry {
    int type;
    byte[] data;
}
