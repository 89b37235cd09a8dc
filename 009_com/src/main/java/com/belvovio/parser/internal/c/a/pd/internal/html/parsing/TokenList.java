/*
 * A list of InsertionMode values; it adds nothing to ArrayList2 beyond fixing the element type.
 */
package com.belvovio.parser.internal.c.a.pd.internal.html.parsing;

import com.belvovio.parser.internal.c.a.pd.internal.htmltree.modes.InsertionMode;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.ArrayList2;

public class TokenList extends ArrayList2<InsertionMode> {
}
