/*
 * Abstract marker that takes on IDisposable and adds no members of its own.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;

abstract class DisposableResource implements IDisposable {
}
