/*
 * Collects ImapMessageInfo entries for the overridden a() and hands them to b(...), taking one
 * fetch path picked from the fields the chosen constructor filled. The paths are a single uid or
 * uidRange, a list of sequence numbers or UIDs, a chunked range, or a walk over one folder and
 * possibly its subfolders. The walk may run sequentially or fan out into child zaft instances, one
 * per folder, which share a free-id list and a signal. When a MailQuery is set, serializeQuery
 * turns it into zje search parts through XML, and matches re-reads the same XML to filter what the
 * server returned. operatorTable maps property and operator strings to the integer positions the
 * switches test.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.zl;
import com.aspose.email.internal.ai.zgy;
import com.aspose.email.internal.b.zar;
import com.aspose.email.system.Array;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Comparison;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

/**
 * Each constructor passes the same zbmn.a value and its connection, client or session to zafo,
 * then fills only the fields its fetch path reads. The other fields keep the defaults declared
 * below, and a() relies on those defaults (null, 0, true) to decide which path to take.
 */
class zaft extends zafo
{
    /**
     * Null or blank means a() uses the folder in request.x(), or, when there is none, the inbox or
     * request.u().J() when includeSubfolders is set.
     */
    protected String folderName = null;
    protected MailQuery query = null;
    /**
     * A value below 1 is raised to Long.MAX_VALUE by a() before the folder walk, so 0 means no cap
     * there; in chunk mode it caps the range end.
     */
    protected long maxCount = 0;
    /**
     * Passed unchanged to every zuo that a() and fetchPerFolder build.
     */
    protected long startIndex = 0;
    protected boolean includeSubfolders = false;
    protected Iterable<String> fieldNames = null;
    /**
     * Only a value above 0 selects the UID branch; 0 means unset.
     */
    protected long uid = 0;
    protected String uidRange = null;
    /**
     * Orders the final result by sequence number and the UID list in the query path, and chooses
     * forward or backward range walking when no query is set.
     */
    protected boolean ascending = true;
    protected Iterable<String> uidList = null;
    protected Iterable<Integer> sequenceNumbers = null;
    
    /**
     * Non-null selects the chunk branch, which a() tests only after the UID and list branches.
     */
    protected Integer chunkSize = null;
    
    /*
	 * Ctor to pull folder contents in chunks
	 */
    public zaft(IConnection connection, String folderName, int size, int limit)
    {
        // Chunk mode: size goes to zuo as the chunk length, and limit becomes maxCount, so the
        // range is 1..min(limit, folder total).
        super(zbmn.a(new byte[]{}), connection);
        this.folderName = folderName;
        this.chunkSize = size;
        this.maxCount = limit;
    }
    /**
     * EmailClient twin of the connection overload above, storing the same three fields.
     */
    public zaft(EmailClient client, String folderName, int size, int limit)
    {
        super(zbmn.a(new byte[]{}), client);
        this.folderName = folderName;
        this.chunkSize = size;
        this.maxCount = limit;
    }
    /*
	 * internal constructor to fetch by UID list
	 */
    public zaft(IConnection connection, String folderName, Iterable<String> uids, boolean flag)
    {
        // Only uidList is stored; a() takes the UID-list branch when a(uidList) returns true and
        // no usable sequenceNumbers are set.
        super(zbmn.a(new byte[]{}), connection);
        this.folderName = folderName;
        this.uidList = uids;
    }
    public zaft(EmailClient client, String folderName, Iterable<String> uids, boolean flag)
    {
        super(zbmn.a(new byte[]{}), client);
        this.folderName = folderName;
        this.uidList = uids;
    }
    public zaft(IConnection connection, String folderName, Iterable<Integer> sequenceNumbers, int count)
    {
        // a() tests sequenceNumbers before uidList, so this list wins when both would qualify.
        super(zbmn.a(new byte[]{}), connection);
        this.folderName = folderName;
        this.sequenceNumbers = sequenceNumbers;
    }
    public zaft(EmailClient client, String folderName, Iterable<Integer> sequenceNumbers, int count)
    {
        super(zbmn.a(new byte[]{}), client);
        this.folderName = folderName;
        this.sequenceNumbers = sequenceNumbers;
    }
    public zaft(IConnection connection, String uidRange, long startIndex, Iterable<String> fieldNames,  boolean ascending)
    {
        // folderName stays null here, so a() reads from the folder in request.x(), or the inbox
        // when that is null.
        super(zbmn.a(new byte[]{}), connection);
        this.startIndex = startIndex;
        this.uidRange = uidRange;
        this.fieldNames = fieldNames;
        this.ascending = ascending;
    }
    public zaft(EmailClient client, String uidRange, long startIndex, Iterable<String> fieldNames,  boolean ascending)
    {
        super(zbmn.a(new byte[]{}), client);
        this.startIndex = startIndex;
        this.uidRange = uidRange;
        this.fieldNames = fieldNames;
        this.ascending = ascending;
    }
    /*
	* internal constructor to fetch by UID
	*/
    public zaft(IConnection connection, int id, long startIndex, Iterable<String> fields, boolean ascending)
    {
        // The int id becomes uid; it must be above 0 for a() to take the UID branch.
        super(zbmn.a(new byte[]{}), connection);
        this.startIndex = startIndex;
        this.uid = id;
        this.fieldNames = fields;
        this.ascending = ascending;
    }
    public zaft(EmailClient client, int id, long startIndex, Iterable<String> fields, boolean ascending)
    {
        super(zbmn.a(new byte[]{}), client);
        this.startIndex = startIndex;
        this.uid = id;
        this.fieldNames = fields;
        this.ascending = ascending;
    }
    /*
	* internal constructor to fetch and filter by query
	*/
    public zaft(IConnection connection, String folderName, MailQuery query, long maxCount, long startIndex, Iterable<String> fieldNames, boolean ascending)
    {
        // With a query, fetchPerFolder asks the server for matching UIDs, trims them to maxCount
        // and then re-checks each fetched entry with matches.
        super(zbmn.a(new byte[]{}), connection);
        this.folderName = folderName;
        this.query = query;
        this.maxCount = maxCount;
        this.startIndex = startIndex;
        this.fieldNames = fieldNames;
        this.ascending = ascending;
    }
    public zaft(EmailClient client, String folderName, MailQuery query, long maxCount, long startIndex, Iterable<String> fieldNames, boolean ascending)
    {
        super(zbmn.a(new byte[]{}), client);
        this.folderName = folderName;
        this.query = query;
        this.maxCount = maxCount;
        this.startIndex = startIndex;
        this.fieldNames = fieldNames;
        this.ascending = ascending;
    }
    public zaft(IConnection connection, String folderName, MailQuery query, long startIndex, boolean includeSubfolders, Iterable<String> fieldNames, boolean ascending)
    {
        // maxCount stays 0 here, which a() turns into Long.MAX_VALUE; fetchParallel builds its
        // per-folder children with this argument shape and includeSubfolders false.
        super(zbmn.a(new byte[]{}), connection);
        this.folderName = folderName;
        this.query = query;
        this.includeSubfolders = includeSubfolders;
        this.startIndex = startIndex;
        this.fieldNames = fieldNames;
        this.ascending = ascending;
    }
    public zaft(IConnection connection, String folderName, long startIndex, boolean includeSubfolders, Iterable<String> fieldNames, boolean ascending)
    {
        super(zbmn.a(new byte[]{}), connection);
        this.folderName = folderName;
        this.startIndex = startIndex;
        this.includeSubfolders = includeSubfolders;
        this.fieldNames = fieldNames;
        this.ascending = ascending;
    }
    public zaft(EmailClient client, String folderName, long startIndex, boolean includeSubfolders, Iterable<String> fieldNames, boolean ascending)
    {
        super(zbmn.a(new byte[]{}), client);
        this.folderName = folderName;
        this.startIndex = startIndex;
        this.includeSubfolders = includeSubfolders;
        this.fieldNames = fieldNames;
        this.ascending = ascending;
    }
    public zaft(zem session, String folderName, long startIndex, boolean includeSubfolders, Iterable<String> fieldNames, boolean ascending)
    {
        // Session overload of the no-query folder walk; same fields as the two overloads above it.
        super(zbmn.a(new byte[]{}), session);
        this.folderName = folderName;
        this.startIndex = startIndex;
        this.includeSubfolders = includeSubfolders;
        this.fieldNames = fieldNames;
        this.ascending = ascending;
    }
    /**
     * Tries the paths in a fixed order: uid or uidRange, then sequence numbers or UID list, then
     * chunkSize, then the folder walk. The first three store fetchCmd.e() through b(...) and
     * return at once, so they skip the final sort and the folder restore at the end.
     */
    @Override
    void a()
    {
            // Stays empty when n() is neither 0 nor 1 and b() is true.
            List<ImapMessageInfo> retVal = new List<ImapMessageInfo>();
            zafh request = e();
            // A null folderName is read as "", and folderInfo stays null whenever zar.b(folder)
            // gives "", letting the block below choose the folder.
            String folder = this.folderName == null ? "" : this.folderName;
            ImapFolderInfo folderInfo = "".equals(zar.b(folder)) ? null : new ImapFolderInfo(folderName);
            // Remembered so the end of a() can go back to this folder after visiting others.
            ImapFolderInfo curFolder = request.x();

            // resolve the folder to fetch messages from
            if (folderInfo == null)
            {
                // With nothing in request.x(), a subfolder walk starts at request.u().J() with
                // a(false) applied, otherwise at the inbox.
                if (request.x() == null)
                {
                    if (this.includeSubfolders)
                    {
                        folderInfo = new ImapFolderInfo(request.u().J());
                        folderInfo.a(false);
                    }
                    else
                        folderInfo = new ImapFolderInfo(ImapFolderInfo.IN_BOX);
                }
                else
                    folderInfo = request.x();
            }
            // uid and uidRange share one branch; the zbcj call is made only when request.x() is
            // null or its name differs from folderInfo's under zar.e with mode 3.
            if (this.uid > 0 || this.uidRange != null)
            {
                // fetch by UID or UID range
                if (request.x() == null || !(zar.e(folderInfo.getName(), request.x().getName(), (short)3)))
                {
                    // select proper folder
                    zbcj infoCmd = new zbcj(this, folderInfo.getName());
                    infoCmd.A();
                }
                zuo fetchCmd;
                if (this.uid > 0)
                    fetchCmd = new zuo(this, uid, startIndex, fieldNames);
                else
                    fetchCmd = new zuo(this, uidRange, startIndex, fieldNames);

                // Each zuo in this class gets f(b()) before A(), carrying this instance's b()
                // value to it.
                fetchCmd.f(b());

                fetchCmd.A();
                // The raw fetch result is stored unsorted and the original folder is not restored
                // on this path.
                b(fetchCmd.e());
                return;
            }
            else if ((this.sequenceNumbers != null && a(sequenceNumbers)) 
            		|| (this.uidList != null && a(uidList)))
            {
                // fetch by sequence numbers or UID list
                if (request.x() == null || !(zar.e(folderInfo.getName(), request.x().getName(), (short)3)))
                {
                    // select proper folder
                    zbcj infoCmd = new zbcj(this, folderInfo.getName());
                    infoCmd.A();
                }
                zuo fetchCmd;
                // Re-tests the same condition as the branch guard to choose between the
                // sequence-number and UID-list zuo overloads.
                if (this.sequenceNumbers != null && a(sequenceNumbers))
                    fetchCmd = new zuo(this, sequenceNumbers, startIndex, fieldNames, 1);
                else
                    fetchCmd = new zuo(this, uidList, startIndex, fieldNames, true);

                fetchCmd.f(b());

                fetchCmd.A();
                b(fetchCmd.e());
                return;
            } else if(this.chunkSize != null) {
        		ImapFolderInfo folderInfo2;
                // If folderInfo is already the selected folder, its details come from
                // zvf(...).A().y(); otherwise zbcj is called and request.x() is read afterwards.
                if(request.x() != null && zar.e(folderInfo.getName(), request.x().getName(), (short)3))
                {
        			folderInfo2 = com.aspose.email.internal.hu.zb.a(
                        				 new zvf(this, folderInfo.getName()).A().y(),
                        				 ImapFolderInfo.class);
                } else {
	                zbcj infoCmd2 = new zbcj(this, folderInfo.getName());
	                infoCmd2.A();
	    			folderInfo2 = request.x();
                }
                long from = 1L;
                // Example: maxCount 500 and 120 messages give the range 1..120. The Long.MAX_VALUE
                // substitution happens further down, so here maxCount is used as given.
                long to = maxCount < folderInfo2.getTotalMessageCount() ? maxCount : folderInfo2.getTotalMessageCount();
                zuo fetchCmd = new zuo(this, from, to, this.startIndex, this.chunkSize.intValue());
                fetchCmd.f(b());

                fetchCmd.A();
                b(fetchCmd.e());
                return;
        	}
            // The collection starts with folderInfo itself, and subfolders found by zafr are
            // appended after it.
            ImapFolderInfoCollection filesOnDisk = new ImapFolderInfoCollection(folderInfo);
            if (this.includeSubfolders)
            {
                // if downloading from subfolders
                zafr folderListCommand = new zafr(this, null, folderInfo.getName(), true);
                folderListCommand.A();
                filesOnDisk.addRange(folderListCommand.J());
            }
            // Example: maxCount 0 becomes Long.MAX_VALUE, so the size checks in fetchPerFolder
            // never stop the walk early.
            if (this.maxCount < 1)
                this.maxCount = Long.MAX_VALUE;

            if (this.uid > 0 || this.uidRange != null)
            {

            }
            else
            {
                // Case 0 fans out only with no cap and with subfolders; case 1 walks sequentially.
                // The children built by fetchParallel get b(1) before they start.
                switch (n())
                {
	                case 0:
	                    if (this.maxCount >= Long.MAX_VALUE && this.includeSubfolders)
	                        retVal = fetchParallel(filesOnDisk);
	                    else
	                        retVal = fetchPerFolder(request, filesOnDisk);
	                    break;
	                case 1:
	                    retVal = fetchPerFolder(request, filesOnDisk);
	                    break;
	                default:
	        		        	// Any other n() throws unless b() is true, in which case the empty
	        		        	// retVal is sorted and stored.
	        		        	if(!b())
	        		        		throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", n());
                }
            }

            // Equal sequence numbers give 0. Example: 7 and 3 compare as 1 when ascending, so 3
            // comes first; when descending they give -1, so 7 comes first.
            retVal.sort(new Comparison() {
                @Override
                public int invoke(Object x, Object y)
                {
                    ImapMessageInfo mi1 = (ImapMessageInfo) x;
                    ImapMessageInfo mi2 = (ImapMessageInfo) y;
                    if (mi1.getSequenceNumber() == mi2.getSequenceNumber())
                        return 0;
                    if (ascending)
                        return mi1.getSequenceNumber() > mi2.getSequenceNumber() ? 1 : -1;
                    else
                        return mi1.getSequenceNumber() < mi2.getSequenceNumber() ? 1 : -1;
                }
            });

            // restore folder
            if (curFolder != null
            		&& curFolder.getName() != null
                    && curFolder.getSelectable()
                    && (request.x() == null 
                    		|| request.x().getName() == null
                            || !(zar.e(curFolder.getName(), request.x().getName(), (short)3))) )
            {
                // Runs only when curFolder had a name and was selectable, and request.x() is now
                // missing, unnamed or differently named. A walk over other folders therefore ends
                // back on the folder that was selected when a() began.
                zbcj fetchCmd = new zbcj(this, curFolder.getName());
                fetchCmd.A();
            }
            // Wrapping in ImapMessageInfoCollection is what fetchParallel later reads back through
            // y() on each child.
            b(ImapMessageInfoCollection.to_ImapMessageInfoCollection(retVal));
    }

    /**
     * Fetches each folder through its own child zaft on one of up to f().f() pooled requests.
     * Request ids go back to freeIds as children finish, and after every folder is submitted the
     * children are joined in submit order.
     */
    final List<ImapMessageInfo> fetchParallel(ImapFolderInfoCollection filesOnDisk)
    {

        List<ImapMessageInfo> retVal = new List<ImapMessageInfo>();

        // Example: 3 folders and f().f() of 8 give 3 pooled requests; 20 folders give 8, and
        // folders then wait for a free id.
        int threadCount = filesOnDisk.size() < f().f() ? filesOnDisk.size() : f().f();
        final Dictionary<Integer, zafh> activeRequests = new Dictionary<Integer, zafh>();
        final List<Integer> freeIds = new List<Integer>();
        List<IAsyncResult> results = new List<IAsyncResult>();

        final com.aspose.email.internal.ah.zb eventSignal = new com.aspose.email.internal.ah.zb(false);

        try
        {
            // initialize pool of requests
            for (int j = 0; j < threadCount; j++)
            {
                // Each request's j() id keys activeRequests and seeds freeIds; the loop below uses
                // 0 as "no id yet", so ids are expected to be non-zero.
                zafh rq = com.aspose.email.internal.hu.zb.a(f().a(false, null), zafh.class);
                activeRequests.addItem(rq.j(), rq);
                freeIds.addItem(rq.j());
            }

            for (ImapFolderInfo fi : filesOnDisk)
            {
                int freeId = 0;
                while (freeId == 0)
                {
                    // freeIds is locked here and in the completion callback, which may run on
                    // another thread.
                    synchronized (freeIds)
                    {
                        if (freeIds.size() > 0)
                        {
                            freeId = freeIds.get_Item(0);
                            freeIds.removeAt(0);
                        }
                    }
                    if (freeId == 0)
                    {
                        // The signal is reset before each wait, and the callback sets it after
                        // returning an id, so the loop re-checks freeIds after each wake-up.
                        eventSignal.reset();
                        // On timeout with b() true, retVal is returned; it is still empty here
                        // because results are gathered only after every folder is submitted.
                        if (eventSignal.waitOne(this.o()) == false)
                        {
                            if (b())
                                return retVal;
                            throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", this.m(), this.p());
                        }
                    }
                }

                zafh rq = activeRequests.get_Item(freeId);

                zaft cmd;
                // The child gets includeSubfolders false, so it reads only fi and does not list
                // subfolders again.
                if (query != null) {
                    cmd = new zaft(rq.y(), fi.getName(), query, startIndex, false, fieldNames, ascending);
                }
                else {
                    cmd = new zaft(rq.y(), fi.getName(), startIndex, false, fieldNames, ascending);
                }
                // The child copies o() and b() from this instance, and b(1) steers its a() to the
                // sequential case 1 instead of fanning out again.
                cmd.c(o());
                cmd.a(b());
                cmd.b(1); //MultiThreaded;

                // freeId travels as the async state; the callback reads it back through hu.zb.d as
                // an int, returns it to freeIds and sets the signal.
                IAsyncResult res = cmd.a(new AsyncCallback() {
                    @Override
                    public void invoke(IAsyncResult ar) {
                        int threadId = com.aspose.email.internal.hu.zb.d(ar.getAsyncState(), int.class).intValue();
                        synchronized (freeIds)
                        {
                            freeIds.addItem(threadId);
                            eventSignal.set();
                        }
                    }}, Integer.valueOf(freeId));

                results.addItem(res);
            }
            // wait for all results
            for (IAsyncResult res : results)
            {
                // D() is called on each child before its y() is read, so retVal lists folders in
                // filesOnDisk order before a() sorts the whole list.
                zaft ar = (zaft) res;
                ar.D();
                retVal.addRange((ImapMessageInfoCollection)ar.y());
            }
        }
        finally
        {
        	// The cleanup is passed to zf.a as a zo. It closes the signal and calls f().a with
        	// each pooled request id, swallowing RuntimeException so one failed release does not
        	// skip the rest.
        	com.aspose.email.internal.ah.zf.a(
        			new com.aspose.email.internal.ah.zo(){
						@Override
						public void a(Object state) {
				            eventSignal.close();
				            for (zafh rq : activeRequests.getValues())
				            {
				                try
				                {
				                    zaft.this.f().a(new int[]{rq.j()});
				                }
				                catch (RuntimeException ex)
				                {
				                    // ignore
				                }
				            }
						}
        	});
        }
        return retVal;
    }

    /**
     * Walks the folders in order, skipping unselectable ones and ones where zbcj throws
     * AsposeException (those get a(false)). The maxCount check runs only before each folder, not
     * within one.
     */
    final List<ImapMessageInfo> fetchPerFolder(zafh request, ImapFolderInfoCollection filesOnDisk)
    {
        List<ImapMessageInfo> retVal = new List<ImapMessageInfo>();
        for (ImapFolderInfo fi:filesOnDisk)
        {
            if (retVal.size() >= this.maxCount)
                break;
            ImapFolderInfo folderInfo = fi;
            if (!folderInfo.getSelectable())
                continue;
            // refresh current folder details, otherwise select the folder
            if (request.x() != null && zar.e(fi.getName(), request.x() == null ? "" : request.x().getName(), (short)3))
            {
                // For the folder already in request.x(), zben supplies fresh details whose e()
                // replaces folderInfo, so the message totals used below are current.
                zben infoCmd = new zben(this, request.x().getName());
                infoCmd.A();
                folderInfo = infoCmd.e();
            }
            else
            {
                try
                {
                    zbcj infoCmd = new zbcj(this, fi.getName());
                    infoCmd.A();
                }
                catch (AsposeException iex)
                {
                    fi.a(false);
                    continue;
                }
            }
            if (this.query != null)
            {
                // The query path: serializeQuery builds zje parts, zbcb takes them, and its e()
                // gives the UID list.
                zje[] tQuery = serializeQuery(this.query);
                zbcb cmd = new zbcb(this, tQuery);
                cmd.A();

                List<Long> uids = cmd.e();
                // Equal UIDs give 0; otherwise ascending puts smaller UIDs first and descending
                // puts larger ones first, so the trim below keeps the wanted end.
                uids.sort(new Comparison() {
                    @Override
                    public int invoke(Object x, Object y) {
                        Long uid1 = (Long) x;
                        Long uid2 = (Long) y;
                        if (uid1.equals(uid2))
                            return 0;
                        if (ascending)
                            return uid1 > uid2 ? 1 : -1;
                        else
                            return uid1 < uid2 ? 1 : -1;
                    }
                });

                // With no UIDs the method returns a new empty list right away.
                if (uids.size() == 0)
                    return ImapMessageInfoCollection.to_List(new ImapMessageInfoCollection());
                
                // Example: maxCount 2 and descending UIDs [9, 5, 3] leave [9, 5]. A maxCount
                // raised to Long.MAX_VALUE never triggers this, so the int casts only see smaller
                // caps.
                if (maxCount > 0 && uids.size() > maxCount)
                {
                    Long[] tuids = new Long[(int)maxCount];
                    uids.copyTo(0, tuids, 0, (int)maxCount);
                    uids.clear();
                    uids.addRange(Array.toGenericList(Array.boxing(tuids)));
                }
                zuo fetchCmd = new zuo(this, uids, startIndex, fieldNames, 1);

                fetchCmd.f(b());

                fetchCmd.A();
                new ImapMessageInfoCollection();
                // Each fetched entry is checked again against the same query by matches, and only
                // passing entries are kept.
                for(ImapMessageInfo msg : fetchCmd.e()){
                    if (matches(msg, this.query))
                        retVal.addItem(msg);
                }
            }
            else if (this.ascending) //ascending order
            {
                // The first window is 1..min(maxCount, total). Example: maxCount 50 and 30
                // messages give 1..30.
                long from = 1L;
                long to = maxCount < folderInfo.getTotalMessageCount() ? maxCount : folderInfo.getTotalMessageCount();
                zuo fetchCmd = new zuo(this, from, to, this.startIndex, fieldNames);

                fetchCmd.f(b());

                fetchCmd.A();
                retVal.addRange(fetchCmd.e());
                // keep fetching until enough messages are collected
                while (retVal.size() < this.maxCount)
                {
                    // Example: maxCount 10 and 100 messages, with 8 entries back from 1..10, give
                    // count 2, from 11 and to 13. The loop ends when from reaches to or to reaches
                    // the total.
                    long count = this.maxCount - retVal.size();
                    from = to + 1;
                    to = from + count;
                    if (to > folderInfo.getTotalMessageCount())
                        to = folderInfo.getTotalMessageCount();
                    if (from >= to)
                        break;
                    try
                    {
                        fetchCmd = new zuo(this, from, to, this.startIndex, fieldNames);

                        fetchCmd.f(b());

                        fetchCmd.A();
                        retVal.addRange(fetchCmd.e());
                        if (to == folderInfo.getTotalMessageCount())
                            break;
                    } catch(RuntimeException e) { }
                }
            }
            else	// descending order
            {
                // Windows are passed lowest number first. Example: 100 messages and maxCount 10
                // give the window 91..100.
                long from = folderInfo.getTotalMessageCount();
                long to = from - maxCount + 1;
                zuo fetchCmd = new zuo(this, to, from, this.startIndex, fieldNames);

                fetchCmd.f(b());

                fetchCmd.A();
                retVal.addRange(fetchCmd.e());

                // count is computed once, before the loop. Example: 7 entries back from 91..100
                // give count 3, so the next window is 87..90.
                long count = this.maxCount - retVal.size();
                // keep fetching until enough messages are collected
                while (retVal.size() < this.maxCount)
                {
                    from = to - 1;
                    to = from - count;
                    // The lower end is clamped to 1, and reaching 1 or a window with to not below
                    // from ends the loop.
                    if (to < 1)
                        to = 1;
                    if (to >= from)
                        break;
                    try
                    {
                        fetchCmd = new zuo(this, to, from, this.startIndex, fieldNames);

                        fetchCmd.f(b());

                        fetchCmd.A();
                        retVal.addRange(fetchCmd.e());
                        if (to == 1)
                            break;
                    } catch(RuntimeException e) { }
                }
            }
        }
        return retVal;
    }

    /**
     * Writes the query as XML into a MemoryStream, loads that into a zfs and reads an encoding
     * from the root's properties. It then walks the root node into zje parts and trims trailing
     * spaces off the last part.
     */
    final zje[] serializeQuery(MailQuery value)
    {
        // The root element name is built by zar.a from zbcd.g and zbcd.h; matches builds the same
        // name, so both methods read the same node.
        String rootNodeName = zar.a(zbmn.a(new byte[]{}), new Object[]{zbcd.g, zbcd.h});

        com.aspose.email.internal.ai.zfs writer = new com.aspose.email.internal.ai.zfs();
        MemoryStream stream = new MemoryStream();
        try
        {
            com.aspose.email.internal.ai.zld xmlWriter = com.aspose.email.internal.ai.zld.a(stream);
            // xmlWriter.l(zbcd.g) runs before writeXml, and d() and b() run after it, so the
            // query's own XML sits inside that outer element.
            xmlWriter.l(zbcd.g);
            value.writeXml(xmlWriter);
            xmlWriter.d();
            xmlWriter.b();

            // Rewinds to the first byte so writer.a reads everything just written.
            stream.seek(0L, 0);
            writer.a(stream);
            xmlWriter.a();
        }
        finally
        {
            // Disposed in finally so the stream is released even when writing or loading throws.
            stream.dispose();
        }
        List<zje> result = new List<zje>();
        zl encoding = null;

        // Only the property at table position 0 is used; encoding stays null when none is present,
        // and a later one overwrites an earlier one.
        for (com.aspose.email.internal.ai.zfk prop : (Iterable<com.aspose.email.internal.ai.zfk>) writer.p().l())
        {
            switch (operatorTable.a(zar.h(prop.d())))
            {
                case 0:
                    encoding = znd.a(prop.m());
                    break;
            }
        }

        zgy root = writer.p(rootNodeName);
        this.appendQueryNode(root, result, encoding);

        // remove trailing spaces
        com.aspose.email.internal.ae.zt builder = result.get_Item(result.size() - 1).a();
        int index = builder.b();

        // cut from end
        while (index != 0 && builder.b(index - 1) == ' ')
            builder.b(--index, 1);

        return result.toArray(new zje[0]);
    }

    /**
     * A group node (attribute zbcd.e) wraps its children in "(" and ") ", and a criterion node
     * (attribute zbcd.a) goes to appendCriterion followed by a space. Text goes onto the last zje
     * in result, and one is created when the list is empty.
     */
    private void appendQueryNode(zgy node, List<zje> result, zl enc)
    {

        if (node == null) throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));
        if (node.l() != null)
        {
            if (node.l().a(zbcd.e) != null)
            {
                // get current encoded node
                if (result.size() == 0)
                    result.addItem(new zje());
                zje encodedNode = result.get_Item(result.size() - 1);

                String operatorName = node.l().a(zbcd.e).m();

                // begin query
                encodedNode.a().a("(");

                // Children are walked when the operator equals zbcd.f, and again, after an extra
                // zbmn.a piece, when it is empty; other operators produce only the parentheses.
                if (zbcd.f.equals(operatorName))
                {
                    // append all items
                    Iterator nodeIter = node.A().iterator();
                    while(nodeIter.hasNext())
                    {
                    	zgy innerNode = (zgy) nodeIter.next();
                        appendQueryNode(innerNode, result, enc);
                    }
                }
                // last node
                encodedNode = result.get_Item(result.size() - 1);
                if ("".equals(operatorName))
                {
                    encodedNode.a().a(zbmn.a(new byte[]{}));

                    // append all items
                    Iterator nodeIter = node.A().iterator();
                    while(nodeIter.hasNext())
                    {
                    	zgy innerNode = (zgy) nodeIter.next();
                        appendQueryNode(innerNode, result, enc);
                    }
                }
                // end query part
                com.aspose.email.internal.ae.zt builder = result.get_Item(result.size() - 1).a();
                int index = builder.b();

                // cut from end
                while (index != 0 && builder.b(index - 1) == ' ')
                    builder.b(--index, 1);

                builder.a(") ");
            }
            else
                if (node.l().a(zbcd.a) != null)
                {
                    // The size check guards the trailing space, although appendCriterion normally
                    // leaves at least one part in result.
                    appendCriterion(node, result, enc);
                    // add space in the end

                    if (result.size() > 0)
                        result.get_Item(result.size() - 1).a().a(" ");
                }
        }
    }

    /**
     * Reads prop (zbcd.a), op (zbcd.b) and val (zbcd.d); a missing attribute throws
     * AsposeArgumentNullException. The result is written into the last zje, or into a new one when
     * the last is a zbfa.
     */
    private void appendCriterion(zgy node, List<zje> result, zl enc)
    {

        if (node == null) throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));
        if (node.l() != null)
        {
            if (node.l().a(zbcd.a) == null)
                throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));
            String prop = node.l().a(zbcd.a).m();

            if (node.l().a(zbcd.b) == null)
                throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));
            String op = node.l().a(zbcd.b).m();

            if (node.l().a(zbcd.d) == null)
                throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));
            String val = node.l().a(zbcd.d).m();

            zje cr = null;

            if (result.size() > 0)
            {
                cr = result.get_Item(result.size() - 1);

                // a literal node cannot take more text, start a new one
                if (com.aspose.email.internal.hu.zb.b(cr, zbfa.class)) { cr = new zje(); result.addItem(cr); }
            }
            else { cr = new zje(); result.addItem(cr); }

            // Returns without writing when zar.a holds for prop or op, though a new empty zje may
            // already have been added above.
            if (zar.a(prop) || zar.a(op))
                return;

            // prop picks the group by its table position; within a group op picks the format, and
            // unsupported operators throw AsposeNotSupportedException naming op.
            switch (operatorTable.a(prop))
            {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    byte[] tbfr = null;
                    // apply the query encoding
                    if (enc != null)
                    {
                        cr.a(enc);
                        // check encoding
                        if (cr.b() != null) tbfr = cr.b().c(val);
                    }
                    switch (operatorTable.a(op))
                    {
                        // Encoded values are written as a byte count, e.g. 5 for a 5-byte value,
                        // and the bytes go into a following zbfa, so the next criterion starts a
                        // new zje.
                        case 24:
                            if (cr.b() != null)
                            {
                                zasc.a(tbfr, zbmn.a(new byte[]{}));
                                cr.a().a(zbmn.a(new byte[]{}), new Object[]{zar.h(prop), Integer.valueOf(tbfr.length)});
                                result.addItem(new zbfa(tbfr, cr.b()));
                            }
                            else
                                cr.a().a(zbmn.a(new byte[]{}), new Object[]{zar.h(prop), val});
                            return;
                        case 25:
                            if (cr.b() != null)
                            {
                                zasc.a(tbfr, zbmn.a(new byte[]{}));
                                // Same as position 24 except for the extra zage.n argument in both
                                // the encoded and plain forms.
                                cr.a().a(zbmn.a(new byte[]{}), zage.n, zar.h(prop), Integer.valueOf(tbfr.length));
                                result.addItem(new zbfa(tbfr, cr.b()));
                            }
                            else
                                cr.a().a(zbmn.a(new byte[]{}), zar.h(prop), val, zage.n);
                            return;
                        default:

                            throw new AsposeNotSupportedException(zar.a(zbmn.a(new byte[]{}), new Object[]{op}));
                    }
                case 8:
                case 9:
                    // More than 12 characters counts as carrying a time: a 10-character value is
                    // date-only, a 16-character one is not.
                    boolean timePresent = val.length() > 12;
                    // Clone() is used because DateTime here is a mutable value; CloneTo below
                    // writes results back into newDate.
                    DateTime newDate = DateTime.parse(val, com.aspose.email.internal.m.zd.y()).Clone();

                    String stryear = newDate.toString(zbmn.a(new byte[]{}), com.aspose.email.internal.m.zb.a(zbmn.a(new byte[]{})));

                    switch (operatorTable.a(op))
                    {
                        case 26:	// =
                            cr.a().a(zbmn.a(new byte[]{}), new Object[]{stryear, zbmn.a(new byte[]{}).equals(prop) ? "" : zage.s});
                            return;
                        case 27:	// (NE)
                            // NE writes only for a date-only value; with a time part nothing is
                            // written for this criterion.
                            if (!timePresent)
                                cr.a().a(zbmn.a(new byte[]{}), stryear, zage.n, zbmn.a(new byte[]{}).equals(prop) ? "" : zage.s);
                            return;
                        case 28:	// (LT)
                            if (timePresent)
                            {
                                // LT with a time part moves to the next day before formatting, so
                                // the criterion is written on the whole day.
                                newDate.addDays(1.0).CloneTo(newDate);
                                stryear = newDate.toString(zbmn.a(new byte[]{}), com.aspose.email.internal.m.zb.a(zbmn.a(new byte[]{})));
                            }
                            cr.a().a(zbmn.a(new byte[]{}), new Object[]{stryear, zbmn.a(new byte[]{}).equals(prop) ? zage.d : zage.r});
                            return;
                        case 29:	// (LE)
                            // LE always moves one day ahead and uses the same zage.d/zage.r pair
                            // as LT, so "<= day" is written as "< next day".
                            newDate.addDays(1.0).CloneTo(newDate);
                            String strmonth = newDate.toString(zbmn.a(new byte[]{}), com.aspose.email.internal.m.zb.a(zbmn.a(new byte[]{})));
                            cr.a().a(zbmn.a(new byte[]{}), new Object[]{strmonth, zbmn.a(new byte[]{}).equals(prop) ? zage.d : zage.r});
                            return;
                        case 30:	// (GE)
                            // GE and GT share the zage.u/zage.t pair; GT on a date-only value
                            // moves one day ahead, so "> day" is written as ">= next day".
                            cr.a().a(zbmn.a(new byte[]{}), new Object[]{stryear, zbmn.a(new byte[]{}).equals(prop) ? zage.u : zage.t});
                            return;
                        case 31:	// (GT)
                            if (!timePresent)
                            {
                                newDate.addDays(1.0).CloneTo(newDate);
                                stryear = newDate.toString(zbmn.a(new byte[]{}), com.aspose.email.internal.m.zb.a(zbmn.a(new byte[]{})));
                            }
                            cr.a().a(zbmn.a(new byte[]{}), new Object[]{stryear, zbmn.a(new byte[]{}).equals(prop) ? zage.u : zage.t});
                            return;
                        default:

                            throw new AsposeNotSupportedException(zar.a(zbmn.a(new byte[]{}), new Object[]{op}));
                    }
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                    if ("=".equals(op))
                    {
                        // Only "=" writes, with the format chosen by comparing val; other
                        // operators write nothing and break out of the switch.
                        cr.a().a(zbmn.a(new byte[]{}).equals(val) ? zbmn.a(new byte[]{}) : zbmn.a(new byte[]{}), new Object[]{zar.h(prop)});
                        return;
                    }
                    break;
                case 15:
                case 16:
                case 17:
                    if ("=".equals(op))
                    {
                        // For "=", the argument is either zar.h(prop) alone or prop with zage.n,
                        // chosen by comparing val; other operators write nothing.
                        cr.a().a(zbmn.a(new byte[]{}).equals(val) ? zar.h(prop) : zar.a(zbmn.a(new byte[]{}), new Object[]{zar.h(prop), zage.n}));
                        return;
                    }
                    break;
                case 18:
                    // Writes for any operator; "=" chooses one format and every other op chooses
                    // the other.
                    cr.a().a("=".equals(op) ? zbmn.a(new byte[]{}) : zbmn.a(new byte[]{}), new Object[]{zar.h(prop), val});
                    break;
                case 19:
                    // val is handed to cr.a as a whole rather than formatted into the text
                    // builder.
                    cr.a(val);
                    break;
                case 20:
                case 21:
                    // prop and val are passed as given, without zar.h.
                    cr.a().a(zbmn.a(new byte[]{}), new Object[]{prop, val});
                    return;
                case 22:
                    // Only LT and GT are supported here, using zage.v and zage.l respectively.
                    switch (operatorTable.a(op))
                    {
                        case 28:	// (LT)
                            cr.a().a(zbmn.a(new byte[]{}), new Object[]{val, zage.v});
                            return;
                        case 31:	// (GT)
                            cr.a().a(zbmn.a(new byte[]{}), new Object[]{val, zage.l});
                            return;
                        default:

                            throw new AsposeNotSupportedException(zar.a(zbmn.a(new byte[]{}), new Object[]{op}));
                    }
                case 23:
                    // val itself serves as the format string with no arguments.
                    cr.a().a(val, new Object[0]);
                    break;
                default: // extended
                    // The extended form for "=" takes element 1 of zar.a(prop, ':') as the name; a
                    // prop failing both tests, or any other op, throws naming prop.
                    if (zar.b(prop, zbmn.a(new byte[]{})) && "=".equals(op))
                    {
                        cr.a().a(zbmn.a(new byte[]{}), zar.a(prop, ':')[1]
                                , val, zage.j);
                        return;
                    }
                    if (zar.a(prop, "", znd.b()) && "=".equals(op))
                    {
                        cr.a().a(zbmn.a(new byte[]{}), new Object[]{prop, val});
                        return;
                    }
                    throw new AsposeNotSupportedException(zar.a(zbmn.a(new byte[]{}), new Object[]{prop}));
            }
        }
    }

    /**
     * Rebuilds the same XML as serializeQuery, with the same root name and writer steps, and
     * evaluates its root with matchesNode. fetchPerFolder calls this once per fetched entry, so
     * the query is rebuilt for each entry.
     */
    protected final boolean matches(ImapMessageInfo mi, MailQuery query) {
        if (mi == null)
            throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));

        String root = zar.a(zbmn.a(new byte[]{}), new Object[]{zbcd.g, zbcd.h});

        com.aspose.email.internal.ai.zfs writer = new com.aspose.email.internal.ai.zfs();
        MemoryStream stream = new MemoryStream();
        try
        {
	        com.aspose.email.internal.ai.zld xmlWriter = com.aspose.email.internal.ai.zld.a(stream);
	        xmlWriter.l(zbcd.g);
	        query.writeXml(xmlWriter);
	        xmlWriter.d();
	        xmlWriter.b();
	
	        stream.seek(0L, 0);
	        writer.a(stream);
	        xmlWriter.a();
        }
        finally
        {
            stream.dispose();
        }

        zgy rootNode = writer.p(root);
        return this.matchesNode(mi, rootNode);
    }

    /**
     * A group node at table position 33 matches if any child does, and one at 32 matches if every
     * child does. Other operators, nodes without either attribute, and groups without children all
     * give false.
     */
    private boolean matchesNode(ImapMessageInfo mi, zgy node)
    {

        if (mi == null) throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));
        if (node == null) throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));

        boolean success = false;
        if (node.l() != null)
        {
            if (node.l().a(zbcd.e) != null)
            {
                String operatorName = node.l().a(zbcd.e).m();

                switch (operatorTable.a(operatorName))
                {
                    case 33:
                        // true as soon as one inner node matches
                        Iterator nodeIter = node.A().iterator();
                        while(nodeIter.hasNext())
                        {
                        	zgy innerNode = (zgy) nodeIter.next();
                            if (matchesNode(mi, innerNode)) { success = true; break; }
                        }
                        break;
                    case 32:
                        // false as soon as one inner node does not match
                        Iterator nodeIter2 = node.A().iterator();
                        while(nodeIter2.hasNext())
                        {
                        	zgy innerNode = (zgy) nodeIter2.next();
                            // success becomes true only after a child passes, so a group at
                            // position 32 with no children stays false.
                            if (!matchesNode(mi, innerNode)) { success = false; break; }
                            success = true;
                        }
                        break;
                }
            }
            else
                if (node.l().a(zbcd.a) != null)
                    success = matchesCriterion(mi, node);
        }
        return success;
    }

    /**
     * suppressError starts true and is replaced by whatever zc.a leaves in outVal[0] from the
     * zbcd.c attribute. Text properties at positions 2 to 4, which appendCriterion can serialize,
     * reach the default here and pass every entry unless suppressError is false.
     */
    private boolean matchesCriterion(ImapMessageInfo mi, zgy node)
    {

        if (mi == null) throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));
        if (node == null) throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));
        if (node.l() != null)
        {
            boolean suppressError = true;

            if (node.l().a(zbcd.c) != null)
            {
                boolean[] outVal = {suppressError};
                com.aspose.email.internal.b.zc.a(node.l().a(zbcd.c).m(), outVal);
                suppressError = outVal[0];
            }
            if (node.l().a(zbcd.a) == null)
                throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));
            String prop = node.l().a(zbcd.a).m();

            if (node.l().a(zbcd.b) == null)
                throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));
            String op = node.l().a(zbcd.b).m();

            if (node.l().a(zbcd.d) == null)
                throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));
            String val = node.l().a(zbcd.d).m();

            if (zar.a(prop) || zar.a(op))
                return false;

            switch (operatorTable.a(prop))
            {
                case 1:
                    // suppressError is passed as compareText's ci flag, choosing the znd.b()
                    // comparison when true.
                    return compareText(mi.getTo().toString(), op, val, suppressError);
                case 5:
                    return compareText(mi.getCC().toString(), op, val, suppressError);
                case 6:
                    return compareText(mi.getFrom().toString(), op, val, suppressError);
                case 7:
                    return compareText(mi.getSubject(), op, val, suppressError);
                case 8:
                case 9:
                    DateTime newDate = DateTime.parse(val, com.aspose.email.internal.m.zd.y()).Clone();

                    // The entry date comes from mi.a() or mi.d(), chosen by whether prop equals a
                    // zbmn.a value, and timePresent uses the same 12-character test as
                    // appendCriterion.
                    DateTime dt2 = (zbmn.a(new byte[]{}).equals(prop) ? mi.a() : mi.d()).Clone();
                    int timePresent = val.length() > 12 ? 1 : 0;

                    return compareDate(dt2.Clone(), op, newDate.Clone(), timePresent);
                default: // extended or not implemented yet
                    // throw error if it is not suppressed
                    if (!suppressError) throw new AsposeNotSupportedException(zar.a(zbmn.a(new byte[]{}), new Object[]{prop}));
                    return true;
            }
        }
        // Reached only when the node has no attributes.
        return false;
    }

    /**
     * A null mval is read as "" for positions 24 to 27; positions 34 and 35 test the raw value
     * with zar.a. ci selects the znd.b() comparison, otherwise mode 4 or the two-argument zar.e.
     */
    private boolean compareText(String mval, String op, String val, boolean ci)
    {
        switch (operatorTable.a(op))
        {
            case 24:
                String ts = mval;
                if (ts == null) ts = "";
                String ts1 = mval;
                if (ts1 == null) ts1 = "";
                // Position 24 matches when zar.g finds val, i.e. gives anything other than -1;
                // position 25 below is its negation.
                return ci ? zar.g(ts, val, znd.b()) != -1 : zar.g(ts1, val, (short)4) != -1;
	        case 25:
	        	String ts2 = mval;
	            if (ts2 == null) ts2 = "";
	            String ts3 = mval;
	            if (ts3 == null) ts3 = "";
	            return ci ? zar.g(ts2, val, znd.b()) == -1 : zar.g(ts3, val, (short)4) == -1;
	        case 26:
	        	String ts4 = mval;
	            if (ts4 == null) ts4 = "";
	            String ts5 = mval;
	            if (ts5 == null) ts5 = "";
	            return ci ? zar.e(ts4, val, znd.b()) : zar.e(ts5, val);
	        case 27:
	        	String ts6 = mval;
	            if (ts6 == null) ts6 = "";
	            String ts7 = mval;
	            if (ts7 == null) ts7 = "";
	            return ci ? !zar.e(ts6, val, znd.b()) : !zar.e(ts7, val);
			case 35:      
		        return !zar.a(mval);
			case 34:      
		        return zar.a(mval);
			default:  
		        throw new AsposeNotSupportedException(zar.a(zbmn.a(new byte[]{}), new Object[]{op}));
		}
	}

	/**
	 * Without a time part both sides are cut to the date; with one, seconds are dropped. Example:
	 * entries a few seconds apart within the same minute compare as equal.
	 */
	private boolean compareDate(DateTime mval, String op, DateTime val, int timePresent)
	{
	    if (timePresent == 0)
	    {
	        // get just date w/o time
	        mval = mval.getDate().Clone();
	        val = val.getDate().Clone();
	    }
	    else
	    {
	        mval = new DateTime(mval.getYear(), mval.getMonth(), mval.getDay(), mval.getHour(), mval.getMinute(), 0);
	        val = new DateTime(val.getYear(), val.getMonth(), val.getDay(), val.getHour(), val.getMinute(), 0);
	    }
	
	    // Checked after the truncation; an op for which zar.a holds throws
	    // AsposeArgumentNullException before the switch.
	    if (zar.a(op))
	    	throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));
	    switch (operatorTable.a(op))
	    {
	        case 26:	// Equality
	        	return DateTime.op_Equality(mval, val);
	        case 28:	//LT
				return DateTime.op_LessThan(mval, val);
			case 31:	//GT
				return DateTime.op_GreaterThan(mval, val);
			case 29:	//LE
				return DateTime.op_LessThanOrEqual(mval, val);
			case 30:	//GE
				return DateTime.op_GreaterThanOrEqual(mval, val);
			case 27:	//NE
				return DateTime.op_Inequality(mval, val);
	        default:

	            throw new AsposeNotSupportedException(zar.a(zbmn.a(new byte[]{}), new Object[]{op}));
	    }
	
	}

	/**
	 * The switches use a string's position in this list: "=" is 26, "!=" 27, "<" 28, "<=" 29, ">="
	 * 30 and ">" 31. The table is built once and shared by every instance.
	 */
	private static final com.aspose.email.internal.hu.ze operatorTable = new com.aspose.email.internal.hu.ze(
	        zbmn.a(new byte[]{}),
	        "",
	        zbmn.a(new byte[]{}),
	        zbmn.a(new byte[]{}),
	        zbmn.a(new byte[]{}),
	        "",
	        zbmn.a(new byte[]{}),
	        zbmn.a(new byte[]{}),
	        zbmn.a(new byte[]{}),
	        zbmn.a(new byte[]{}),
	        zbmn.a(new byte[]{}),
	        zbmn.a(new byte[]{}),
	        zbmn.a(new byte[]{}),
	        zbmn.a(new byte[]{}),
	        zbmn.a(new byte[]{}),
	        zbmn.a(new byte[]{}),
	        zbmn.a(new byte[]{}),
	        zbmn.a(new byte[]{}),
	        zbmn.a(new byte[]{}),
	        zbmn.a(new byte[]{}),
	        zbmn.a(new byte[]{}),
	        zbmn.a(new byte[]{}),
	        zbmn.a(new byte[]{}),
	        zbmn.a(new byte[]{}),
	        zbmn.a(new byte[]{}),
	        zbmn.a(new byte[]{}),
	        "=",
	        "!=",
	        "<",
	        "<=",
	        ">=",
	        ">",
	        zbmn.a(new byte[]{}),
	        "",
	        zbmn.a(new byte[]{}),
	        zbmn.a(new byte[]{}));
}
