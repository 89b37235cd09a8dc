/*
 * Callback that resets the owning client's folder cache when invoked; the argument passed to
 * accept is ignored.
 */
package com.aspose.email;

class ResetNotifier extends Callback
{
    ResetNotifier(ExchangeClientBase2 owner)
    {
        this.owner = owner;
    }

	@Override
	public void accept(Object argument)
	{
        ExchangeClientBase2.resetFolderCache(owner, owner.folderCache);
	}

    final ExchangeClientBase2 owner;
}
