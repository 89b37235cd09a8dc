package com.aspose.email;

import com.aspose.email.system.IDisposable;

/**
 * Base for readers that release their resources through IDisposable.
 */
abstract class DisposableBase implements IDisposable {
}
