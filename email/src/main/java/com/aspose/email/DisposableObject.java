/*
 * Abstract base that makes subclasses IDisposable without adding members.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;

abstract class DisposableObject implements IDisposable {
}
