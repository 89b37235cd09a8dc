package com.aspose.email;

import com.aspose.email.ms.System.IDisposable;

/**
 * Base for readers that release their resources through IDisposable.
 */
abstract class DisposableBase implements IDisposable {
}
