/*
 * An ItemList of Object elements that also satisfies IObjectCollection, adding no members.
 */
package com.belvovio.parser.internal.shaded.vendor.pd.internal.html.io;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.collections.ItemList;

public class ObjectCollection extends ItemList<Object> implements IObjectCollection {
}
