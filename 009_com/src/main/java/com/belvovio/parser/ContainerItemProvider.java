/*
 * Declares a disposable source of container items: getItems returns the items, and dispose,
 * inherited from IDisposable, releases what backs them.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.ContainerItem;
import com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.GenericCollection;
import com.belvovio.parser.internal.core.runtime.ms.System.IDisposable;

interface ContainerItemProvider extends IDisposable
{
    GenericCollection<ContainerItem> getItems();
}
