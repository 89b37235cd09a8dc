package com.aspose.email;
import com.aspose.email.system.collections.generic.Dictionary;

class ContactMapper
{
    protected FolderUris settings;
    private static final Dictionary<StringPair, Long> lookupTable = new Dictionary<StringPair, Long>();

    // Refills the shared table that maps string pairs to their numeric codes.
    private static void populateLookupTable()
    {
        lookupTable.clear();
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(907214878L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(1703966L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(2234843166L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(2149187614L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(2149318686L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(2149711875L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(2148401182L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(2149253150L));
        lookupTable.addItem(new StringPair("",ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(2152071198L));
        lookupTable.addItem(new StringPair("",ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(2152267806L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(2152202270L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(2152333342L));
        lookupTable.addItem(new StringPair("",ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(2152136734L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(2152005662L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(973078558L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(976224286L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(976093214L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(977403968L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(974848030L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(975437854L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(978386974L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(973602846L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(973209630L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(975044638L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(978780190L));
        lookupTable.addItem(new StringPair("",ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(974520350L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(974520350L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(975568926L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(977928222L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(974651422L));
        lookupTable.addItem(new StringPair("",ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(805371934L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(977600542L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(978059294L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(978124802L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(973406238L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(973471774L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(973537310L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(977469470L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(976158750L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(978911262L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(978976798L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(979042334L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(979238942L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(979107870L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(979173406L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(975503390L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(973668382L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(973733918L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(976027678L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(973864990L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(975634462L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(973930526L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(978190366L));
        lookupTable.addItem(new StringPair("",ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(974061598L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(977535006L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(974913566L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(978255902L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(974716958L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(974127134L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(979304478L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(979370014L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(979435550L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(979632158L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(979501086L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(979566622L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(975110174L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(975241246L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(978321438L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(974454814L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(975831070L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(975896606L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(975372318L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(977666078L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(977797150L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(975699998L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(975765534L));
        lookupTable.addItem(new StringPair("",ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(974192670L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(977993758L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(975962142L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(974585886L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(975306782L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(977338432L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(268435486L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(284360734L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(1728512030L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(284557323L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(236650507L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(241762315L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(805765184L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(805830720L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(3604510L));
        lookupTable.addItem(new StringPair("",ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(2161836062L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(2161901598L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(2147811358L));
    }

}
