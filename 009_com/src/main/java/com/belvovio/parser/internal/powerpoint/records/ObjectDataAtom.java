/*
 * Object atom fixed to record type 14003, created only inside this package.
 */
package com.belvovio.parser.internal.powerpoint.records;

public class ObjectDataAtom extends ObjectAtom {

    ObjectDataAtom() {
        super(14003);
    }
}
