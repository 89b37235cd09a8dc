package com.aspose.email;

import com.aspose.email.system.IDisposable;

/// <summary>
/// Base class for objects that must be disposed.
/// </summary>
abstract class DisposableResource implements IDisposable
{
}
