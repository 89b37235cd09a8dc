/*
 * Holds the state of one connection attempt. This is the target endpoint, the session stream, a
 * caller state object, and read and write locks, plus address entries, position, limit and
 * capacity counters, and a closed flag.
 */
package com.aspose.email;

import com.aspose.email.internal.net.AddressEntry;
import com.aspose.email.internal.sync.SyncLock;

class PendingConnection
{
	Object state;
	HostConnector endpoint;
	TimeoutStream session;
	AddressEntry[] buffers;
	int position;
	int limit;
	int capacity;
	boolean closed;
	SyncLock readLock;
	SyncLock writeLock;
	
	PendingConnection(
		HostConnector endpoint,
		TimeoutStream session,
		Object state,
		SyncLock readLock,
		SyncLock writeLock)
	{
		this.endpoint = endpoint;
		this.session = session;
		this.state = state;
		this.readLock = readLock;
		this.writeLock = writeLock;
	}
}
