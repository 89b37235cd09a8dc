package com.aspose.email;
import com.aspose.email.system.collections.generic.Dictionary;

class ContactBase
{
	protected Properties context;

	private static final Dictionary<CacheKey, Long> idCache = new
		Dictionary<CacheKey, Long>();

	private static void populate()
	{
		idCache.clear();
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(907214878L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(1703966L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(2234843166L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(2149187614L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(2149318686L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(2149711875L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(2148401182L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(2149253150L));
		idCache.addItem(new CacheKey("", StringDecoder.decode(new byte[]{})), Long.valueOf(2152071198L));
		idCache.addItem(new CacheKey("", StringDecoder.decode(new byte[]{})), Long.valueOf(2152267806L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(2152202270L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(2152333342L));
		idCache.addItem(new CacheKey("", StringDecoder.decode(new byte[]{})), Long.valueOf(2152136734L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(2152005662L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(973078558L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(976224286L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(976093214L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(977403968L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(974848030L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(975437854L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(978386974L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(973602846L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(973209630L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(975044638L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(978780190L));
		idCache.addItem(new CacheKey("", StringDecoder.decode(new byte[]{})), Long.valueOf(974520350L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(974520350L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(975568926L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(977928222L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(974651422L));
		idCache.addItem(new CacheKey("", StringDecoder.decode(new byte[]{})), Long.valueOf(805371934L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(977600542L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(978059294L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(978124802L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(973406238L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(973471774L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(973537310L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(977469470L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(976158750L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(978911262L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(978976798L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(979042334L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(979238942L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(979107870L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(979173406L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(975503390L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(973668382L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(973733918L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(976027678L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(973864990L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(975634462L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(973930526L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(978190366L));
		idCache.addItem(new CacheKey("", StringDecoder.decode(new byte[]{})), Long.valueOf(974061598L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(977535006L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(974913566L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(978255902L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(974716958L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(974127134L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(979304478L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(979370014L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(979435550L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(979632158L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(979501086L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(979566622L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(975110174L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(975241246L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(978321438L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(974454814L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(975831070L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(975896606L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(975372318L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(977666078L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(977797150L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(975699998L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(975765534L));
		idCache.addItem(new CacheKey("", StringDecoder.decode(new byte[]{})), Long.valueOf(974192670L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(977993758L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(975962142L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(974585886L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(975306782L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(977338432L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(268435486L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(284360734L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(1728512030L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(284557323L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(236650507L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(241762315L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(805765184L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(805830720L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(3604510L));
		idCache.addItem(new CacheKey("", StringDecoder.decode(new byte[]{})), Long.valueOf(2161836062L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(2161901598L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(2147811358L));
	}
}
