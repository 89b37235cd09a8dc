/*
 * Builds a lookup table from two-string keys to long values, held in one static Dictionary that
 * every ContactConverter shares. The field initializer only creates an empty map.
 * populateSignatures is what fills it: it clears the map and then adds a fixed list of entries, so
 * the map holds nothing until that method has run. Each instance also keeps its own
 * ExchangeStringFields reference in context, which is separate from the shared table and is not
 * touched when the table is rebuilt.
 */
package com.aspose.email;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Package-private, so only code in com.aspose.email can name, create or extend it. A subclass in
 * the package inherits both the per-instance context field and access to the shared table through
 * this class's own methods.
 */
class ContactConverter  {

    /**
     * Per-instance state, unlike knownSignatures: two converters can hold different
     * ExchangeStringFields objects while reading the same shared table. Being protected, it can be
     * set or read directly by subclasses and by other classes in the package, without a setter.
     */
    protected ExchangeStringFields context;

    // Maps pairs of names to their property tags.
    private static final Dictionary knownSignatures = new Dictionary();

    /**
     * Rebuilds the shared table in place and returns nothing, so callers reach the result only
     * through knownSignatures. It makes 94 addItem calls, each pairing a new StringPair with a
     * boxed Long. The key strings are produced at call time rather than stored in decoded form.
     * Most keys need two XorStringDecoder.decode calls, and eight entries give the first element
     * as a literal. One full run therefore makes 94 × 2 − 8 = 180 decode calls, and that work is
     * repeated on every call. Being private and static, it can be called only from inside this
     * class and needs no instance.
     */
    private static void populateSignatures() 
	{
        // Emptying the map first makes a second call replace the table instead of adding to it.
        // Without this step, a repeated run would call addItem again with keys the map already
        // holds. The outcome would then depend on how Dictionary handles a repeated key.
        knownSignatures.clear();
        // Each key is a fresh StringPair built from two strings, and each value is boxed with
        // Long.valueOf because the raw Dictionary stores objects. Code that reads a value back
        // gets a Long, for example the one holding 907214878, and must unbox it with longValue()
        // to do arithmetic on it.
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})),
                Long.valueOf(907214878L));
        // 1703966 would fit in an int, yet it is still boxed as a Long like every other entry. All
        // values in the table therefore share one type, and a reader can treat every stored value
        // the same way.
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})),
                Long.valueOf(1703966L));
        // 2234843166 exceeds Integer.MAX_VALUE (2147483647) by 87359519. The L suffix and the long
        // type are therefore required here: written as an int literal, this number would not
        // compile, and narrowing it to int would wrap it to a negative value.
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(2234843166L));
        // Values are not added in numeric order: 2149187614 follows the larger 2234843166. Any
        // code that needs the values sorted has to sort them itself rather than rely on the order
        // of these calls.
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(2149187614L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(2149318686L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(2149711875L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(2148401182L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(2149253150L));
        // The first entry whose first key element is written directly as a literal instead of
        // being produced by XorStringDecoder.decode; its second element is still decoded at call
        // time. The same mixed form recurs in seven more entries further down.
        knownSignatures.addItem(new StringPair("",
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(2152071198L));
        knownSignatures.addItem(new StringPair("",
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(2152267806L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(2152202270L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(2152333342L));
        knownSignatures.addItem(new StringPair("",
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(2152136734L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(2152005662L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(973078558L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(976224286L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(976093214L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(977403968L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(974848030L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(975437854L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(978386974L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(973602846L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(973209630L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(975044638L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(978780190L));
        // This entry and the next one map to the same value, 974520350. A value alone therefore
        // does not point back to a single key, and a search from value to key may find either of
        // them.
        knownSignatures.addItem(new StringPair("",
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(974520350L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(974520350L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(975568926L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(977928222L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(974651422L));
        // 805371934 is one of the few values in this run below one billion. It is still passed
        // through Long.valueOf, so its boxed type matches that of the larger neighbouring values.
        knownSignatures.addItem(new StringPair("",
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(805371934L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(977600542L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(978059294L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(978124802L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(973406238L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(973471774L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(973537310L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(977469470L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(976158750L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(978911262L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(978976798L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(979042334L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(979238942L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(979107870L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(979173406L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(975503390L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(973668382L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(973733918L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(976027678L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(973864990L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(975634462L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(973930526L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(978190366L));
        knownSignatures.addItem(new StringPair("",
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(974061598L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(977535006L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(974913566L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(978255902L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(974716958L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(974127134L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(979304478L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(979370014L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(979435550L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(979632158L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(979501086L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(979566622L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(975110174L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(975241246L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(978321438L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(974454814L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(975831070L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(975896606L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(975372318L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(977666078L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(977797150L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(975699998L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(975765534L));
        knownSignatures.addItem(new StringPair("",
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(974192670L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(977993758L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(975962142L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(974585886L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(975306782L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(977338432L));
        // From here on, values span a wider range, from 3604510 up to 2161901598. Every one of
        // them fits in a long without loss, since the largest is far below Long.MAX_VALUE.
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(268435486L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(284360734L));
        // This is the one call in the method whose whole key sits on a single line, but it builds
        // its StringPair exactly like the others: two decode calls, then a boxed Long value.
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{})),
                Long.valueOf(1728512030L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(284557323L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(236650507L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(241762315L));
        // 805765184 and the next value, 805830720, differ by 65536. They are still separate
        // entries with separate keys, and nothing in this method derives one value from the other.
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(805765184L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(805830720L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(3604510L));
        // The last of the eight entries that use a literal first element. Its second element is
        // decoded like those of its neighbours.
        knownSignatures.addItem(new StringPair("",
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(2161836062L));
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(2161901598L));
        // This is the final insertion. When it returns, the table holds everything added since the
        // clear at the start of the method. Any code that reads knownSignatures in the meantime
        // can see only part of the list, because the map is being filled in place rather than
        // swapped in whole.
        knownSignatures.addItem(new StringPair(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})), Long.valueOf(2147811358L));
    }

}
