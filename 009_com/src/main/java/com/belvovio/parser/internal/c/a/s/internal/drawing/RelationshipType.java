/*
 * Maps relationship type names to int codes through a NameIndex and back: parse returns 0 for any
 * name the index lacks, and toName turns a code back into its name.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class RelationshipType {
    private static final NameIndex parser;


    public static int parse(String name) {
        return parser.contains(name) ? parser.indexOf(name) : 0;
    }

    public static String toName(int type) {
        return parser.nameAt(type);
    }

    static {
        parser = new NameIndex(1, new String[]{"parOf", "presOf", "presParOf", "unknownRelationship"});
    }
}
