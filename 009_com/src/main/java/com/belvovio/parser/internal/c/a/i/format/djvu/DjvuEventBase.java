/*
 * Empty abstract delegate base that the page event source objects extend.
 */
package com.belvovio.parser.internal.c.a.i.format.djvu;

import com.belvovio.parser.internal.runtime.DelegateBase;

public abstract class DjvuEventBase extends DelegateBase {
}
