/*
 * Starts a POP3 worker. Each constructor passes an operation name and a client, connection or
 * parent worker to the base class. startCore marks the worker active and runs Pop3Init, then
 * resets the session, then runs Pop3Connector.
 */
package com.aspose.email;

class Pop3Starter extends WorkerBase
	{
        public Pop3Starter(IConnection client) {
            super(StringDecoder.decode(new byte[]{}) ,client);
        }

        public Pop3Starter(ConnectionBase connection)
        {
            super(StringDecoder.decode(new byte[]{}) ,connection);
        }

        public Pop3Starter(EmailClient client) {
            super(StringDecoder.decode(new byte[]{}) ,client);
        }

        public Pop3Starter(WorkerBase worker) {
            super(StringDecoder.decode(new byte[]{}) ,worker);
        }

        @Override
        void startCore()
        {
        	this.getWorker();
        	this.setActive(true);
            new Pop3Init(this).execute();
            // A runtime failure while resetting the session is dropped, so the connector still
            // runs.
            try {
				this.getWorker().getSession().reset();
			} catch (RuntimeException e) {
			}
            new Pop3Connector(this).execute();
        }
    }
