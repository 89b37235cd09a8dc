/*
 * An ICollection of Object elements that adds no members of its own.
 */
package com.belvovio.parser.internal.shaded.vendor.pd.internal.html.io;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.Collections.Generic.ICollection;

public interface IObjectCollection extends ICollection<Object> {
}
