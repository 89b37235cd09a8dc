package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

/**
 * Base class for delegates.
 */
abstract class DelegateBase extends MulticastDelegate
{
}
