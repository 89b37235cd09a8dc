package com.aspose.email;
import com.aspose.email.system.collections.generic.Dictionary;

class MapiContactExporter
{
    protected ContactDetails contactSource;
    
    private static final Dictionary keyIds = new Dictionary();

    // Refills the table that maps pairs of key strings to numeric ids.
    private static void fillKeyIds()
    {
        keyIds.clear();

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),907214878L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),1703966L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),2234843166L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),2149187614L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),2149318686L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),2149711875L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),2148401182L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),2149253150L);

        keyIds.addItem(new StringPairKey("" ,
        StringDecoder.decode(new byte[] {})),2152071198L);

        keyIds.addItem(new StringPairKey("" ,
        StringDecoder.decode(new byte[] {})),2152267806L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),2152202270L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),2152333342L);

        keyIds.addItem(new StringPairKey("" ,
        StringDecoder.decode(new byte[] {})),2152136734L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),2152005662L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),973078558L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),976224286L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),976093214L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),977403968L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),974848030L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),975437854L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),978386974L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),973602846L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),973209630L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),975044638L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),978780190L);

        keyIds.addItem(new StringPairKey("" ,
        StringDecoder.decode(new byte[] {})),974520350L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),974520350L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),975568926L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),977928222L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),974651422L);

        keyIds.addItem(new StringPairKey("" ,
        StringDecoder.decode(new byte[] {})),805371934L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),977600542L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),978059294L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),978124802L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),973406238L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),973471774L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),973537310L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),977469470L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),976158750L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),978911262L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),978976798L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),979042334L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),979238942L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),979107870L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),979173406L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),975503390L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),973668382L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),973733918L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),976027678L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),973864990L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),975634462L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),973930526L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),978190366L);

        keyIds.addItem(new StringPairKey("" ,
        StringDecoder.decode(new byte[] {})),974061598L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),977535006L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),974913566L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),978255902L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),974716958L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),974127134L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),979304478L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),979370014L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),979435550L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),979632158L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),979501086L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),979566622L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),975110174L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),975241246L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),978321438L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),974454814L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),975831070L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),975896606L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),975372318L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),977666078L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),977797150L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),975699998L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),975765534L);

        keyIds.addItem(new StringPairKey("" ,
        StringDecoder.decode(new byte[] {})),974192670L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),977993758L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),975962142L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),974585886L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),975306782L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),977338432L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),268435486L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),284360734L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),1728512030L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),284557323L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),236650507L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),241762315L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),805765184L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),805830720L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),3604510L);

        keyIds.addItem(new StringPairKey("" ,
        StringDecoder.decode(new byte[] {})),2161836062L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),2161901598L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),2147811358L);
    }
}
