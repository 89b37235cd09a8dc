/*
 * Declares a single lookup that resolves a selection string to a Container2.
 */
package com.belvovio.parser.internal.css.rules;

import com.belvovio.parser.internal.css.values.Container2;

public interface NodeFinder {
    Container2 findNode(String selection);
}
