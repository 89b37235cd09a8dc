package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

/// <summary>
/// Stores association between Uid and message ids of Pop3 folder.
/// </summary>
class Pop3UidMap implements IGenericEnumerable<KeyValuePair<Integer, String>> {
    private Dictionary<String, Integer> idsByUid;

    private Dictionary<Integer, String> uidsById;

    private List<KeyValuePair<Integer, String>> entries;

    /// <summary>
    /// Initializes a new instance of the <see cref="Pop3UidMap"/> class.
    /// </summary>
    public Pop3UidMap() {
        idsByUid = new Dictionary<String, Integer>();
        uidsById = new Dictionary<Integer, String>();
        entries = new List<KeyValuePair<Integer, String>>();
    }

    /// <summary>
    /// Gets the message id for specified uid.
    /// </summary>
    /// <param name="uid">The uid string.</param>
    /// <returns>Id of the message or -1 if the uid is not presented in map.</returns>
    public final int getIdByUid(String uid) {
        return idsByUid.containsKey(uid) ? idsByUid.get_Item(uid) : -1;
    }

    /// <summary>
    /// Gets a Uid for specified message id.
    /// </summary>
    /// <param name="id">The message id.</param>
    /// <returns>Uid of the message or null if the id is not presented in the map.</returns>
    public final String getUidById(int id) {
        return uidsById.containsKey(id) ? uidsById.get_Item(id) : null;
    }

    /// <summary>
    /// Adds the specified id - Uid pair to the map.
    /// </summary>
    /// <param name="id">The id.</param>
    /// <param name="uid">The uid.</param>
    public final void addUid(int id, String uid) {
        addEntry(new KeyValuePair<Integer, String>(id, uid));
    }

    /// <summary>
    /// Adds the specified entry to map.
    /// </summary>
    /// <param name="entry">The entry.</param>
    public final void addEntry(KeyValuePair<Integer, String> entry) {
        idsByUid.addItem(entry.getValue(), entry.getKey());
        uidsById.addItem(entry.getKey(), entry.getValue());
        entries.addItem(entry.Clone());
    }

    /// <summary>
    /// Gets the enumerator.
    /// </summary>
    /// <returns>The enumerator over the entries.</returns>
    @Override
    public final IGenericEnumerator<KeyValuePair<Integer, String>> iterator() {
        return entries.iterator();
    }

    /// <summary>
    /// Maps passed map instance to corresponding message info collection
    /// </summary>
    /// <param name="uidMap">map to be mapped</param>
    /// <returns>corresponding pop3Message info collection</returns>
    public static Pop3MessageInfoCollection toMessageInfos(Pop3UidMap uidMap) {
        Pop3MessageInfoCollection messageInfos = new Pop3MessageInfoCollection();
        for (KeyValuePair<Integer, String> entry : uidMap) {
            messageInfos.addItem(new Pop3MessageInfo(entry.getKey(), entry.getValue()));
        }
        return messageInfos;
    }
}
