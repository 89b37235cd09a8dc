package com.aspose.email;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Holds a static lookup table that maps pairs of string keys to long values.
 */
class MailItemConverter
{
    protected LookupContext context;
    private static final Dictionary<StringPair, Long> entries = new Dictionary<StringPair, Long>();

    /**
     * Clears the entry table and fills it with string pair to long mappings.
     */
    private static void populate()
    {
        entries.clear();
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 907214878L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 1703966L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 2234843166L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 2149187614L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 2149318686L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 2149711875L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 2148401182L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 2149253150L);
        entries.addItem(new StringPair("", ResourceStringDecoder.decode(new byte[] {})), 2152071198L);
        entries.addItem(new StringPair("", ResourceStringDecoder.decode(new byte[] {})), 2152267806L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 2152202270L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 2152333342L);
        entries.addItem(new StringPair("", ResourceStringDecoder.decode(new byte[] {})), 2152136734L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 2152005662L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 973078558L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 976224286L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 976093214L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 977403968L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 974848030L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 975437854L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 978386974L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 973602846L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 973209630L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 975044638L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 978780190L);
        entries.addItem(new StringPair("", ResourceStringDecoder.decode(new byte[] {})), 974520350L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 974520350L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 975568926L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 977928222L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 974651422L);
        entries.addItem(new StringPair("", ResourceStringDecoder.decode(new byte[] {})), 805371934L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 977600542L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 978059294L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 978124802L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 973406238L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 973471774L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 973537310L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 977469470L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 976158750L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 978911262L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 978976798L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 979042334L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 979238942L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 979107870L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 979173406L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 975503390L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 973668382L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 973733918L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 976027678L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 973864990L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 975634462L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 973930526L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 978190366L);
        entries.addItem(new StringPair("", ResourceStringDecoder.decode(new byte[] {})), 974061598L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 977535006L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 974913566L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 978255902L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 974716958L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 974127134L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 979304478L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 979370014L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 979435550L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 979632158L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 979501086L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 979566622L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 975110174L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 975241246L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 978321438L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 974454814L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 975831070L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 975896606L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 975372318L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 977666078L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 977797150L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 975699998L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 975765534L);
        entries.addItem(new StringPair("", ResourceStringDecoder.decode(new byte[] {})), 974192670L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 977993758L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 975962142L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 974585886L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 975306782L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 977338432L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 268435486L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 284360734L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 1728512030L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 284557323L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 236650507L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 241762315L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 805765184L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 805830720L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 3604510L);
        entries.addItem(new StringPair("", ResourceStringDecoder.decode(new byte[] {})), 2161836062L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 2161901598L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 2147811358L);
    }
}
