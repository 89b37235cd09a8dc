/*
 * Fetches a list of messages and stores the parsed MailMessage list as the operation result, using
 * either integer items (byUid true) or string sequence numbers (byUid false). doExecute picks the
 * route. A top-level operation with several items splits them round-robin over at most
 * getRetryCount() pooled connections and starts one child operation per connection, each at depth
 * 1 so it fetches directly through fetchAll. The children's messages are merged into one shared
 * list under a lock while the parent waits for every connection id to come back. Afterwards the
 * connections acquired for the split are handed back to the session.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.ah.b;
import com.belvovio.parser.internal.c.a.e.i.ah.f;
import com.belvovio.parser.internal.c.a.e.system.c;
import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.collections.generic.h;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.system.io.e;
import com.belvovio.parser.internal.c.a.e.system.o;

import java.util.Iterator;

class FetchBatchOperation extends ImapOperationBase
{
	
	
	/**
	 * Holds Integer or String elements, matching byUid; it is never null after construction
	 * because every constructor throws on a null argument.
	 */
	private final i items;
	private final boolean byUid;
	
	private i<Integer> toIntegerList(Iterable<Integer> enumerable)
	{
		i<Integer> itemList = new i<Integer>();
		for (Integer item : enumerable)
		{
			itemList.add(item);
		}
		return itemList;
	}
	
	private i<String> toStringList(Iterable<String> enumerable)
	{
		i<String> itemList = new i<String>();
		for (String item : enumerable)
		{
			itemList.add(item);
		}
		return itemList;
	}
	
	/**
	 * Integer items select byUid true; the unused int parameter only tells this overload apart
	 * from the String one, since both Iterable parameters erase to the same type.
	 */
	public FetchBatchOperation(IConnection connection, Iterable<Integer> items, int dummy1)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		if (items == null)
		{
			throw new AsposeException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
		}
		this.items = this.toIntegerList(items);
		this.byUid = true;
	}
	
	
	
	public FetchBatchOperation(EmailClient client, Iterable<Integer> items, int dummy1)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		if (items == null)
		{
			throw new AsposeException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
		}
		this.items = this.toIntegerList(items);
		this.byUid = true;
	}
	
	public FetchBatchOperation(EventedCommand parentOperation, Iterable<Integer> items, int dummy1)
	{
		super(StringDecoder.decode(new byte[]{}), parentOperation);
		if (items == null)
		{
			throw new AsposeException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
		}
		this.items = this.toIntegerList(items);
		this.byUid = true;
	}
	
	/**
	 * String items select byUid false; the boolean parameter only separates this overload from the
	 * Integer one.
	 */
	public FetchBatchOperation(IConnection connection, Iterable<String> sequenceNumbers, boolean dummy1)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		if (sequenceNumbers == null)
		{
			throw new AsposeException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
		}
		this.items = this.toStringList(sequenceNumbers);
		this.byUid = false;
	}
	
	public FetchBatchOperation(EmailClient client, Iterable<String> sequenceNumbers, boolean dummy1)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		if (sequenceNumbers == null)
		{
			throw new AsposeException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
		}
		this.items = this.toStringList(sequenceNumbers);
		this.byUid = false;
	}
	
	
	@Override
	/* package_private */void doExecute()
	{
		// An empty list returns before setResult is called, so this operation leaves its result
		// untouched.
		if (items == null || items.size() == 0)
		{
			return;
		}
		// Only a top-level operation splits the work over several connections
		if (items.size() > 1 && this.getDepth() == 0)
		{
			if (byUid)
			{
				this.<Integer>fetchInBatches(items);
			}
			else
			{
				this.<String>fetchInBatches(items);
			}
		}
		else
		{
			// Reached for a single item or when depth is not 0, which is how child operations
			// started by fetchInBatches fetch directly.
			this.fetchAll();
		}
	}
	
	// Spreads the items round-robin over the given connection ids
	private <T> a_2<Integer, i<T>> distributeItems(i<T> items, i<Integer> keys)
	{
		a_2<Integer, i<T>> resultDict = new a_2<Integer, i<T>>();
		// keyIndex starts at -1 so the first item goes to keys[0]; example: items a,b,c,d,e with
		// keys 7,9 give 7 -> a,c,e and 9 -> b,d.
		int keyIndex = -1;
		for (Object item : items)
		{
			keyIndex++;
			if (keyIndex >= keys.size())
			{
				keyIndex = 0;
			}
			int key = keys.get_Item(keyIndex).intValue();
			// A bucket is created and registered the first time its key comes up; later items for
			// that key reuse it.
			i bucketList = resultDict.containsKey(key) ? resultDict.get_Item(key) : new i<T>();
			if (!resultDict.containsKey(key))
			{
				resultDict.addItem(key, bucketList);
			}
			bucketList.addItem(item);
		}
		return resultDict;
	}
	
	private <T> void fetchInBatches(i<T> items)
	{
		// The smaller of item count and retry count, e.g. 5 items with a retry count of 3 use 3
		// connections; because it never exceeds the item count, each acquired connection gets at
		// least one item.
		int parallelCount = items.size() < this.getImapSession().getRetryCount() ? items.size() : this.getImapSession().getRetryCount();
		final a_2<Integer, ImapConnection> connections = new a_2<Integer, ImapConnection>();
		// Ids of connections not running a batch: filled here, emptied as batches start, refilled
		// by completion callbacks; the work is done when it again holds as many ids as there are
		// connections.
		final i<Integer> ids = new i<Integer>();
		final b waitEvent = new b(false);
		new a_2<>();
		final i<MailMessage> fetched = new i<MailMessage>();
		// The shared list becomes the result before any child starts, so callbacks append straight
		// into this operation's result.
		this.setResult((Object) fetched);
		try
		{
			for (int index = 0; index < parallelCount; index++)
			{
				// Each connection is keyed by its own id, which later serves both as its
				// distribution key and as the async state of its child.
				ImapConnection temp = com.belvovio.parser.internal.c.a.e.i.ht.b.a(this.getImapSession().acquireConnection(false, null), ImapConnection.class);
				connections.addItem(temp.getId(), temp);
				ids.addItem(temp.getId());
			}
			for (Iterator iterator = distributeItems(items, ids).iterator(); iterator.hasNext();)
			{
				h item = (h) iterator.next();
				int key = (Integer) item.getKey();
				ImapConnection connection = connections.get_Item(key);
	            // Removing the key before the child starts keeps the wait loop from seeing a full
	            // ids list too early.
	            synchronized(ids)
	            {
	                ids.removeItem(key);
	            }
				i list = (i) item.getValue();
				// The child uses the overload that matches byUid, so it fetches with the same kind
				// of identifier as the parent.
				FetchBatchOperation operation = this.byUid ? new FetchBatchOperation(connection.getOwner(), list, 1) : new FetchBatchOperation(connection.getOwner(), list, true);
				// Without depth 1 the child would split its own batch again.
				operation.setDepth(1);
				operation.beginExecute(new c()
				{
					@Override
					public void invoke(o result)
					{
						FetchBatchOperation op = (FetchBatchOperation) result;
						// Completions can arrive from several children, so merging into fetched is
						// serialized on the list itself.
						synchronized(fetched)
						{
							fetched.addRange((i) op.getResult());
						}
						// The id comes from the async state, which is the key passed to
						// beginExecute below.
						int id = com.belvovio.parser.internal.c.a.e.i.ht.b.d(result.getAsyncState(), int.class).intValue();
						synchronized(ids)
						{
							ids.addItem(id);
							// bCe is called after the id is re-added and while ids is still
							// locked, so the loop below sees the new count on its next check.
							waitEvent.bCe();
						}
					}
				}, Integer.valueOf(key));
			}
			do
			{
				synchronized(ids)
				{
					// Reset and count share the lock the callbacks use, so each completion is
					// either counted here or calls bCe after the reset.
					waitEvent.reset();
					if (ids.size() == connections.size())
					{
						return;
					}
				}
			}
			while (waitEvent.sY(this.getWaitTimeout()));
			// Reached when sY returns false before every connection id has come back.
			throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getName(), getTimeout());
		}
		catch (RuntimeException e)
		{
			// AsposeException instances pass through unchanged; any other runtime failure is
			// wrapped in ImapException with the cause kept.
			if (com.belvovio.parser.internal.c.a.e.i.ht.b.b(e, AsposeException.class))
			{
				throw e;
			}
			throw new ImapException("Operation failed.", e);
		}
		finally
		{
			// The cleanup given to f.a closes waitEvent and releases each acquired connection
			// separately; a failing release is swallowed so the rest are still released.
			f.a(new com.belvovio.parser.internal.c.a.e.i.ah.o()
			{
				@Override
				public void a(Object parameter)
				{
					waitEvent.close();
					for (ImapConnection connection : connections.getValues())
					{
						try
		                {
		                    getImapSession().releaseConnections(new int[] { connection.getId() });
		                }
		                catch (RuntimeException e)
		                {
		                }
					}
				}
			});
		}
	}
	
	private void fetchAll()
	{
		i<MailMessage> messages = new i<MailMessage>();
		this.setResult((Object) messages);
		// The overload chosen mirrors byUid, with the third argument's type selecting integer or
		// sequence-number fetching.
		ImapFetchBodiesCommand command = this.byUid ? new ImapFetchBodiesCommand(this, items, true) : new ImapFetchBodiesCommand(this, items, 1);
		command.execute();
		for (e mma : command.getParts())
		{
			MailMessage msg = MailMessage.fromStream(mma);
			// Parts that yield ImapBodyPartData supply a sequence number and message id for
			// MailboxInfo; other parts leave it unset.
			ImapBodyPartData data = com.belvovio.parser.internal.c.a.e.i.ht.b.a(mma, ImapBodyPartData.class);
			if (data != null)
			{
				msg.setMailboxInfo(new MailboxInfo(data.getSequenceNumber(), data.getMessageId()));
			}
			messages.addItem(msg);
		}
	}
}
/* eof FetchBatchOperation.java */
