package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * Represents a collection of ExchangeDelegateUser objects.
 */
public final class ExchangeDelegateUserCollection extends Collection<ExchangeDelegateUser> {
}
