/*
 * Abstract subtype of DelegateBase that declares no members of its own.
 */
package com.belvovio.parser.internal.c.a.i.t.geometry3;

import com.belvovio.parser.internal.runtime.DelegateBase;

public abstract class MetafileBase extends DelegateBase {

}
