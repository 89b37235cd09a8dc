/*
 * Abstract generic subclass of CloneableObject that declares no members of its own.
 */
package com.belvovio.parser.internal.runtime.lang;

import com.belvovio.parser.internal.runtime.port.ms.System.CloneableObject;

public abstract class ValueBase<T> extends CloneableObject<T>  {

}
