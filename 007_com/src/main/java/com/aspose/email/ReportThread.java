/*
 * Background thread started by UsageReporter that refreshes the subscription through
 * SubscriptionVerifier's instance when one exists.
 */
package com.aspose.email;

class ReportThread extends Thread
{
	final UsageReporter owner;

	ReportThread(UsageReporter owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		SubscriptionVerifier firstVerifier = SubscriptionVerifier.getInstance();
		if (firstVerifier != null)
		{
			firstVerifier.refreshSubscription();
		}
	}
}
