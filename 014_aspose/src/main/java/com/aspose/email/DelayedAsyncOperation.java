package com.aspose.email;

import com.aspose.email.system.IAsyncResult;

class DelayedAsyncOperation extends ImapCommand
{
		private final int delayMillis;

		public DelayedAsyncOperation(AsyncCommand2 cmd, int delayMillis)
		{
			super(ResourceStringReader.decodeString(new byte[]{}), cmd);
			this.delayMillis = delayMillis;
		}

		/**
		 Runs the base handling and then clears the folder's ready flag.
		*/
		@Override
		public void verifyDefault()
		{
			super.verifyDefault();
			getFolder().setReady(false);
		}

		/**
		 A wait is needed while the folder is not ready.
		*/
		@Override
		public boolean needsWait()
		{
			return !(getFolder().isReady());
		}

		/**
		 Completes the operation, waits the configured delay if it is positive and
		 returns the result.
		
		 @param asyncResult The <code>IAsyncResult</code> object returned when the async operation
		 was started.*/
		@Override
		public Object complete(IAsyncResult asyncResult)
		{
				super.complete(asyncResult);
			if (delayMillis > 0)
			{
				ThreadIdProvider.waitForTurn(delayMillis);
			}
			return getResult();
		}
	
}
