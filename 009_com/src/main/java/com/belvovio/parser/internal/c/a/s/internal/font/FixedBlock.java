/*
 * A ChainedClassRuleTable that passes its offset and size unchanged to the base constructor.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

public class FixedBlock extends ChainedClassRuleTable {
    public FixedBlock(long offset, int size) {
        super(offset, size);
    }
}
