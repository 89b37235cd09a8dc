/*
 * Two edition constants; cloneValues returns a cloned copy of values().
 */
package com.belvovio.parser.internal.html;

enum Edition {
    Professional,
    Enterprise;

    public static Edition[] cloneValues() {
        return ((Edition[]) values().clone());
    }
}
