package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

class Pop3UidlMap implements IGenericEnumerable<KeyValuePair<Integer, String>>
{
    private Dictionary<String, Integer> numbersByUid;

    private Dictionary<Integer, String> uidsByNumber;

    private List<KeyValuePair<Integer, String>> entries;

    /// <summary>
    /// Creates a new instance of the POP3 UIDL map.
    /// </summary>
    public Pop3UidlMap()
    {
        this.numbersByUid = new Dictionary<String, Integer>();
        this.uidsByNumber = new Dictionary<Integer, String>();
        this.entries = new List<KeyValuePair<Integer, String>>();
    }

    /// <summary>
    /// Gets the number of the message with the specified UID.
    /// </summary>
    /// <param name="uid">The UID of the message.</param>
    /// <returns>The number of the message with the specified UID, or -1 if no such message found.</returns>
    public final int getNumber(String uid)
    {
        return this.numbersByUid.containsKey(uid)
            ? this.numbersByUid.get_Item(uid).intValue()
            : -1;
    }

    /// <summary>
    /// Gets the UID of the message with the specified number.
    /// </summary>
    /// <param name="number">The number of the message.</param>
    /// <returns>The UID of the message with the specified number, or null of no such message found.</returns>
    public final String getUid(int number)
    {
        return this.uidsByNumber.containsKey(Integer.valueOf(number))
            ? this.uidsByNumber.get_Item(Integer.valueOf(number))
            : null;
    }

    /// <summary>
    /// Adds the message with specified number and UID to the UIDL mapping.
    /// </summary>
    /// <param name="number">The number of the message to add.</param>
    /// <param name="uid">The UID of the message to add.</param>
    public final void put(int number, String uid)
    {
        this.addPair(new KeyValuePair<Integer, String>(Integer.valueOf(number), uid));
    }

    /// <summary>
    /// Adds the specified number-UID pair to the UIDL mapping.
    /// </summary>
    /// <param name="pair">The pair to add.</param>
    public final void addPair(KeyValuePair<Integer, String> pair)
    {
        this.numbersByUid.addItem(pair.getValue(), pair.getKey());
        this.uidsByNumber.addItem(pair.getKey(), pair.getValue());
        this.entries.addItem(pair.Clone());
    }

    /// <summary>
    /// Returns a sequential enumerator of the numbers and UIDs of the messages in the mapping
    /// </summary>
    /// <returns>The sequential enumerator of the numbers and UIDs of the messages in the mapping.</returns>
    @Override
    public final IGenericEnumerator<KeyValuePair<Integer, String>> iterator()
    {
        return this.entries.iterator();
    }

    /// <summary>
    /// Converts this mapping to its equivalent message info collection object.
    /// </summary>
    /// <param name="map">The UIDL map to convert.</param>
    public static Pop3MessageInfoCollection toMessageInfoCollection(Pop3UidlMap map)
    {
        Pop3MessageInfoCollection messageInfos = new Pop3MessageInfoCollection();
        for (KeyValuePair<Integer, String> pair : map)
        {
            messageInfos.addItem(new Pop3MessageInfo(pair.getKey().intValue(), pair.getValue()));
        }

        return messageInfos;
    }
}
