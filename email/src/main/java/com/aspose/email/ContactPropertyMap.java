/*
 * Pairs qualified names, each built from two strings, with numeric codes stored as longs, next to
 * a contact field set held by each instance. The name-to-code table is static, so one copy serves
 * every ContactPropertyMap, while the field set belongs to each object. initTable rebuilds the
 * shared table from scratch. It first empties the table, then adds each name-to-code pair in one
 * fixed run, so earlier contents never survive a rebuild.
 */
package com.aspose.email;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Package-private, so only code inside com.aspose.email can create, extend or refer to this class
 * by name.
 */
class ContactPropertyMap {
    /**
     * Protected, so subclasses and other classes in the same package can read or replace it.
     * Nothing in this class assigns it, so it starts as null, as Java gives every unassigned
     * object field.
     */
    protected ContactFieldSet properties;
    
    
    /**
     * Final fixes only the reference, not the contents, which is why clear and addItem can still
     * change the table. Because the field is static, every instance sees the same entries, and a
     * rebuild is visible to all of them at once. Keys are QualifiedName objects and values are
     * boxed Long codes.
     */
    private static final Dictionary<QualifiedName, Long> codeTable = new Dictionary<QualifiedName, Long>();


// Refills the lookup table from qualified names to their numeric codes.
private static void initTable() {
               // Emptying first makes a repeat call give the same result as the first one. Without
               // it, a second rebuild would add every key again on top of the entries already
               // there, instead of starting from an empty table.
               codeTable.clear();           
               
               // Each entry builds a fresh QualifiedName from two decoded strings and boxes its
               // long literal into a Long. Whether a later lookup with another QualifiedName finds
               // this entry depends on how QualifiedName compares two names, not on object
               // identity here.
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 907214878L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 1703966L);
               // This code, 2234843166, is above Integer.MAX_VALUE (2147483647). It needs the L
               // suffix and a long slot, because as a plain int literal it would not compile.
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 2234843166L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 2149187614L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 2149318686L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 2149711875L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 2148401182L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 2149253150L);
               // Here the first part of the name is the literal empty string rather than a decoded
               // one. Several later entries use the same form, and their second part is still
               // decoded as usual.
               codeTable.addItem(new QualifiedName("",StringDecoder.decode(new byte[] {})), 2152071198L);
               codeTable.addItem(new QualifiedName("",StringDecoder.decode(new byte[] {})), 2152267806L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 2152202270L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 2152333342L);
               codeTable.addItem(new QualifiedName("",StringDecoder.decode(new byte[] {})), 2152136734L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 2152005662L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 973078558L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 976224286L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 976093214L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 977403968L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 974848030L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 975437854L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 978386974L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 973602846L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 973209630L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 975044638L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 978780190L);
               // This entry and the next map to the same code, 974520350, while their names are
               // built differently. Codes are therefore not unique across keys, and a code alone
               // cannot be turned back into one name.
               codeTable.addItem(new QualifiedName("",StringDecoder.decode(new byte[] {})), 974520350L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 974520350L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 975568926L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 977928222L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 974651422L);
               // Another entry with a literal empty first part. Its code, 805371934, sits well
               // below the cluster of nearby entries, which mostly fall between about 973 and 979
               // million.
               codeTable.addItem(new QualifiedName("",StringDecoder.decode(new byte[] {})), 805371934L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 977600542L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 978059294L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 978124802L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 973406238L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 973471774L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 973537310L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 977469470L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 976158750L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 978911262L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 978976798L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 979042334L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 979238942L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 979107870L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 979173406L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 975503390L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 973668382L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 973733918L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 976027678L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 973864990L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 975634462L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 973930526L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 978190366L);
               codeTable.addItem(new QualifiedName("",StringDecoder.decode(new byte[] {})), 974061598L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 977535006L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 974913566L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 978255902L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 974716958L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 974127134L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 979304478L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 979370014L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 979435550L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 979632158L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 979501086L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 979566622L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 975110174L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 975241246L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 978321438L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 974454814L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 975831070L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 975896606L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 975372318L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 977666078L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 977797150L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 975699998L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 975765534L);
               codeTable.addItem(new QualifiedName("",StringDecoder.decode(new byte[] {})), 974192670L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 977993758L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 975962142L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 974585886L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 975306782L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 977338432L);
               // From here the codes leave that cluster: 268435486 and 284360734 are far smaller,
               // and 1728512030 is far larger. Entries are not kept in any numeric order, so
               // nothing can rely on sorted codes.
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 268435486L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 284360734L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 1728512030L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 284557323L);
               // 236650507 and 241762315 are the smallest codes in this stretch. They show that
               // the same long type carries both small and large values without any separate
               // scaling.
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 236650507L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 241762315L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 805765184L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 805830720L);
               // 3604510 is among the smallest codes in the table. Small and large codes share the
               // one Long value type, so no entry needs special handling by size.
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 3604510L);
               // A literal empty first part again, this time with the large code 2161836062. Every
               // code in the table is positive and below 4294967296 (2^32), but values such as
               // this one are above 2147483647, so only a long keeps them from turning negative.
               codeTable.addItem(new QualifiedName("",StringDecoder.decode(new byte[] {})), 2161836062L);
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 2161901598L);
               // Last pair of the rebuild. Entries go in one at a time from the top of the method
               // down, so the table holds the full set only after this line runs, and code that
               // reads it earlier sees only the part added so far.
               codeTable.addItem(new QualifiedName(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})), 2147811358L);
}

}
