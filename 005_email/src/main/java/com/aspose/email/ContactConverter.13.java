package com.aspose.email;
import com.aspose.email.system.collections.generic.Dictionary;

class ContactConverter {
    
    protected ValueRecord context;
    
    private static final Dictionary<StringPair2, Long> keyHashes = new Dictionary<StringPair2, Long>();

    // Refills the lookup table from string pairs to their numeric values.
    private static void initKeyHashes() {
        keyHashes.clear();

        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(907214878L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(1703966L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(2234843166L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(2149187614L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(2149318686L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(2149711875L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(2148401182L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(2149253150L));
        keyHashes.addItem(new StringPair2("", ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(2152071198L));
        keyHashes.addItem(new StringPair2("", ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(2152267806L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(2152202270L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(2152333342L));
        keyHashes.addItem(new StringPair2("", ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(2152136734L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(2152005662L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(973078558L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(976224286L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(976093214L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(977403968L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(974848030L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(975437854L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(978386974L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(973602846L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(973209630L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(975044638L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(978780190L));
        keyHashes.addItem(new StringPair2("", ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(974520350L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(974520350L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(975568926L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(977928222L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(974651422L));
        keyHashes.addItem(new StringPair2("", ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(805371934L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(977600542L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(978059294L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(978124802L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(973406238L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(973471774L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(973537310L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(977469470L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(976158750L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(978911262L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(978976798L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(979042334L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(979238942L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(979107870L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(979173406L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(975503390L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(973668382L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(973733918L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(976027678L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(973864990L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(975634462L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(973930526L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(978190366L));
        keyHashes.addItem(new StringPair2("", ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(974061598L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(977535006L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(974913566L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(978255902L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(974716958L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(974127134L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(979304478L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(979370014L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(979435550L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(979632158L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(979501086L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(979566622L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(975110174L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(975241246L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(978321438L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(974454814L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(975831070L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(975896606L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(975372318L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(977666078L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(977797150L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(975699998L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(975765534L));
        keyHashes.addItem(new StringPair2("", ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(974192670L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(977993758L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(975962142L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(974585886L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(975306782L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(977338432L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(268435486L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(284360734L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(1728512030L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(284557323L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(236650507L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(241762315L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(805765184L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(805830720L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(3604510L));
        keyHashes.addItem(new StringPair2("", ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(2161836062L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(2161901598L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(2147811358L));
    }

}
