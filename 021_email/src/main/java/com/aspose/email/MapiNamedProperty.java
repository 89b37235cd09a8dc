/*
 * Holds the name, namespace and string value of a named property that applyTo converts into a
 * tagged MAPI property. The static propertyTags table, filled once in the static initializer, maps
 * each known name-and-namespace pair to a tag. applyTo looks the pair up, unescapes HTML entities
 * in the value, and parses it according to the type in the tag's low 16 bits. It then adds the
 * resulting MapiProperty to the given collection. Unknown pairs, unsupported types and values that
 * fail to parse give a false return, and nothing is added.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ByteConverter;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.core.ShortFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.Hashtable;

class MapiNamedProperty {
    private String name;
    private String namespace;
    /**
     * Raw text value; it is parsed only inside applyTo, so setValue accepts text that will later
     * fail to parse.
     */
    private String value;
    /**
     * Shared by every instance; keys are NamedPropertyKey objects and values are Long tags.
     */
    static final Hashtable propertyTags = new Hashtable();

    /**
     * Leaves name, namespace and value null until the setters run.
     */
    MapiNamedProperty() {
    }

    MapiNamedProperty(String name, String namespace) {
        this.name = name;
        this.namespace = namespace;
    }

    String getName() {
        return this.name;
    }

    void setName(String name) {
        this.name = name;
    }

    String getNamespace() {
        return this.namespace;
    }

    void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    String getValue() {
        return this.value;
    }

    void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns true only after a property has been added; it does not check whether the collection
     * already holds that tag.
     */
    boolean applyTo(MapiPropertyCollection mapiPropertyCollection) {
        // Built from the current name and namespace, so a setter call made before applyTo changes
        // which tag is found.
        NamedPropertyKey namedPropertyKey = new NamedPropertyKey(getName(), getNamespace());
        // Unknown pairs return false before the value is read, so a missing value plays no part in
        // that case.
        if (!propertyTags.contains(namedPropertyKey)) {
            return false;
        }
        // Every tag is stored as a Long, so this cast and unboxing hold for every entry the static
        // initializer adds.
        long longValue = ((Long) propertyTags.get_Item(namedPropertyKey)).longValue();
        // Entities are unescaped before any parse, so an escaped value is parsed in its plain
        // form.
        String unescapeHtml = UrlCodec.unescapeHtml(getValue());
        // Assigned in exactly one case below; every other path returns false before the collection
        // is touched.
        MapiProperty property;
        // The low word of the tag holds the property type.
        switch (((int) longValue) & 65535) {
            // Types 2 and 11 share a short parse; for example, isreadonly's tag 284557323 masks to
            // 11. The cast to int keeps the low 32 bits, so the mask also works for tags above
            // Integer.MAX_VALUE.
            case 2:
            case 11:
                short[] shortResult = new short[]{0};
                // The one-element array receives the parsed value; for the text "1" it holds 1.
                boolean shortParseFailed = !ShortFormatter.tryParse(unescapeHtml, shortResult);
                short shortValue = shortResult[0];
                if (!shortParseFailed) {
                    // The short's bytes are copied to the start of an 8-byte buffer, and the
                    // remaining bytes stay zero.
                    byte[] bytes = new byte[8];
                    Array.boxing(ByteConverter.shortToBytes(shortValue)).copyTo(Array.boxing(bytes), 0);
                    property = new MapiProperty(longValue, bytes);
                    break;
                }
                return false;
            // Type 3 takes a 32-bit integer parsed the same way, through a one-element array.
            case 3:
                int[] intResult = new int[]{0};
                boolean intParseFailed = !IntFormatter.tryParse(unescapeHtml, intResult);
                int intValue = intResult[0];
                if (!intParseFailed) {
                    // The four integer bytes fill the front of an 8-byte buffer; the rest stays
                    // zero.
                    byte[] bytes = new byte[8];
                    Array.boxing(ByteConverter.intToBytes(intValue)).copyTo(Array.boxing(bytes), 0);
                    property = new MapiProperty(longValue, bytes);
                    break;
                }
                return false;
            // Types 30 and 4126 store the unescaped text, encoded with the property string
            // encoding, with no parse step, so this branch never returns false.
            case 30:
            case 4126:
                property = new MapiProperty(longValue, ByteEncoding.getPropertyStringEncoding().getBytes(unescapeHtml));
                break;
            // Type 64 parses the text as a date and returns false if it is not one.
            case 64:
                DateTime time = new DateTime();
                DateTime[] times = new DateTime[]{time};
                boolean dateParseFailed = !DateTime.tryParse(unescapeHtml, times);
                // Copies the parsed value back into time before the success check; time is used
                // only when parsing succeeded.
                times[0].CloneTo(time);
                if (!dateParseFailed) {
                    property = MapiProperty.fromDateTime(longValue, time.Clone());
                    break;
                }
                return false;
            // Any other low-word type is unsupported and yields false.
            default:
                return false;
        }
        // Reached only after one of the cases has assigned property.
        mapiPropertyCollection.add(longValue, property);
        return true;
    }

    @Override
    public String toString() {
        // Namespace and name are joined without a separator, as in "DAV:displayname=Inbox".
        return StringHelper.format("{0}{1}={2}", new Object[]{getNamespace(), getName(), getValue()});
    }

    // Known property names with their namespaces, mapped to MAPI property tags.
    static {
        // Each name is keyed together with its namespace, so the same name under another namespace
        // is a separate entry; casing is kept as written, as in telephoneNumber and givenName.
        propertyTags.addItem(new NamedPropertyKey("outlookfolderclass", "http://schemas.microsoft.com/exchange/"), Long.valueOf(907214878));
        propertyTags.addItem(new NamedPropertyKey("outlookmessageclass", "http://schemas.microsoft.com/exchange/"), Long.valueOf(1703966));
        // Tags above Integer.MAX_VALUE need the L suffix; 2234843166 masks to 30, the string case.
        propertyTags.addItem(new NamedPropertyKey("billinginformation", "urn:schemas:contacts:"), Long.valueOf(2234843166L));
        propertyTags.addItem(new NamedPropertyKey("homepostaladdress", "urn:schemas:contacts:"), Long.valueOf(2149187614L));
        propertyTags.addItem(new NamedPropertyKey("otherpostaladdress", "urn:schemas:contacts:"), Long.valueOf(2149318686L));
        // 2149711875 masks to 3, so mailingaddressid takes an integer value.
        propertyTags.addItem(new NamedPropertyKey("mailingaddressid", "urn:schemas:contacts:"), Long.valueOf(2149711875L));
        propertyTags.addItem(new NamedPropertyKey("referredby", "urn:schemas:contacts:"), Long.valueOf(2148401182L));
        propertyTags.addItem(new NamedPropertyKey("workaddress", "urn:schemas:contacts:"), Long.valueOf(2149253150L));
        propertyTags.addItem(new NamedPropertyKey("l", "urn:schemas:contacts:"), Long.valueOf(2152071198L));
        propertyTags.addItem(new NamedPropertyKey("co", "urn:schemas:contacts:"), Long.valueOf(2152267806L));
        propertyTags.addItem(new NamedPropertyKey("postalcode", "urn:schemas:contacts:"), Long.valueOf(2152202270L));
        propertyTags.addItem(new NamedPropertyKey("postofficebox", "urn:schemas:contacts:"), Long.valueOf(2152333342L));
        propertyTags.addItem(new NamedPropertyKey("st", "urn:schemas:contacts:"), Long.valueOf(2152136734L));
        propertyTags.addItem(new NamedPropertyKey("street", "urn:schemas:contacts:"), Long.valueOf(2152005662L));
        propertyTags.addItem(new NamedPropertyKey("account", "urn:schemas:contacts:"), Long.valueOf(973078558));
        propertyTags.addItem(new NamedPropertyKey("secretarycn", "urn:schemas:contacts:"), Long.valueOf(976224286));
        propertyTags.addItem(new NamedPropertyKey("secretaryphone", "urn:schemas:contacts:"), Long.valueOf(976093214));
        // 977403968 masks to 64, so bday is parsed as a date.
        propertyTags.addItem(new NamedPropertyKey("bday", "urn:schemas:contacts:"), Long.valueOf(977403968));
        propertyTags.addItem(new NamedPropertyKey("telephonenumber2", "urn:schemas:contacts:"), Long.valueOf(974848030));
        propertyTags.addItem(new NamedPropertyKey("facsimiletelephonenumber", "urn:schemas:contacts:"), Long.valueOf(975437854));
        propertyTags.addItem(new NamedPropertyKey("businesshomepage", "urn:schemas:contacts:"), Long.valueOf(978386974));
        propertyTags.addItem(new NamedPropertyKey("telephoneNumber", "urn:schemas:contacts:"), Long.valueOf(973602846));
        propertyTags.addItem(new NamedPropertyKey("callbackphone", "urn:schemas:contacts:"), Long.valueOf(973209630));
        propertyTags.addItem(new NamedPropertyKey("othermobile", "urn:schemas:contacts:"), Long.valueOf(975044638));
        propertyTags.addItem(new NamedPropertyKey("organizationmainphone", "urn:schemas:contacts:"), Long.valueOf(978780190));
        propertyTags.addItem(new NamedPropertyKey("o", "urn:schemas:contacts:"), Long.valueOf(974520350));
        // computernetworkname carries the same tag as o, so applying either name adds a property
        // under that one tag.
        propertyTags.addItem(new NamedPropertyKey("computernetworkname", "urn:schemas:contacts:"), Long.valueOf(974520350));
        propertyTags.addItem(new NamedPropertyKey("mailingcountry", "urn:schemas:contacts:"), Long.valueOf(975568926));
        propertyTags.addItem(new NamedPropertyKey("customerid", "urn:schemas:contacts:"), Long.valueOf(977928222));
        propertyTags.addItem(new NamedPropertyKey("department", "urn:schemas:contacts:"), Long.valueOf(974651422));
        // cn's tag 805371934 masks to 30, so it stores text.
        propertyTags.addItem(new NamedPropertyKey("cn", "urn:schemas:contacts:"), Long.valueOf(805371934));
        propertyTags.addItem(new NamedPropertyKey("personaltitle", "urn:schemas:contacts:"), Long.valueOf(977600542));
        propertyTags.addItem(new NamedPropertyKey("ftpsite", "urn:schemas:contacts:"), Long.valueOf(978059294));
        // 978124802 masks to 2, so gender takes a short value.
        propertyTags.addItem(new NamedPropertyKey("gender", "urn:schemas:contacts:"), Long.valueOf(978124802));
        propertyTags.addItem(new NamedPropertyKey("namesuffix", "urn:schemas:contacts:"), Long.valueOf(973406238));
        propertyTags.addItem(new NamedPropertyKey("givenName", "urn:schemas:contacts:"), Long.valueOf(973471774));
        propertyTags.addItem(new NamedPropertyKey("governmentid", "urn:schemas:contacts:"), Long.valueOf(973537310));
        propertyTags.addItem(new NamedPropertyKey("hobbies", "urn:schemas:contacts:"), Long.valueOf(977469470));
        propertyTags.addItem(new NamedPropertyKey("homephone2", "urn:schemas:contacts:"), Long.valueOf(976158750));
        propertyTags.addItem(new NamedPropertyKey("homeCity", "urn:schemas:contacts:"), Long.valueOf(978911262));
        propertyTags.addItem(new NamedPropertyKey("homeCountry", "urn:schemas:contacts:"), Long.valueOf(978976798));
        propertyTags.addItem(new NamedPropertyKey("homePostalCode", "urn:schemas:contacts:"), Long.valueOf(979042334));
        propertyTags.addItem(new NamedPropertyKey("homepostofficebox", "urn:schemas:contacts:"), Long.valueOf(979238942));
        propertyTags.addItem(new NamedPropertyKey("homeState", "urn:schemas:contacts:"), Long.valueOf(979107870));
        propertyTags.addItem(new NamedPropertyKey("homeStreet", "urn:schemas:contacts:"), Long.valueOf(979173406));
        propertyTags.addItem(new NamedPropertyKey("homefax", "urn:schemas:contacts:"), Long.valueOf(975503390));
        propertyTags.addItem(new NamedPropertyKey("homePhone", "urn:schemas:contacts:"), Long.valueOf(973668382));
        propertyTags.addItem(new NamedPropertyKey("initials", "urn:schemas:contacts:"), Long.valueOf(973733918));
        propertyTags.addItem(new NamedPropertyKey("internationalisdnnumber", "urn:schemas:contacts:"), Long.valueOf(976027678));
        propertyTags.addItem(new NamedPropertyKey("language", "urn:schemas:contacts:"), Long.valueOf(973864990));
        propertyTags.addItem(new NamedPropertyKey("mailingcity", "urn:schemas:contacts:"), Long.valueOf(975634462));
        propertyTags.addItem(new NamedPropertyKey("location", "urn:schemas:contacts:"), Long.valueOf(973930526));
        propertyTags.addItem(new NamedPropertyKey("manager", "urn:schemas:contacts:"), Long.valueOf(978190366));
        propertyTags.addItem(new NamedPropertyKey("dn", "urn:schemas:contacts:"), Long.valueOf(974061598));
        propertyTags.addItem(new NamedPropertyKey("middlename", "urn:schemas:contacts:"), Long.valueOf(977535006));
        propertyTags.addItem(new NamedPropertyKey("mobile", "urn:schemas:contacts:"), Long.valueOf(974913566));
        propertyTags.addItem(new NamedPropertyKey("nickname", "urn:schemas:contacts:"), Long.valueOf(978255902));
        propertyTags.addItem(new NamedPropertyKey("roomnumber", "urn:schemas:contacts:"), Long.valueOf(974716958));
        propertyTags.addItem(new NamedPropertyKey("employeenumber", "urn:schemas:contacts:"), Long.valueOf(974127134));
        propertyTags.addItem(new NamedPropertyKey("othercity", "urn:schemas:contacts:"), Long.valueOf(979304478));
        propertyTags.addItem(new NamedPropertyKey("othercountry", "urn:schemas:contacts:"), Long.valueOf(979370014));
        propertyTags.addItem(new NamedPropertyKey("otherpostalcode", "urn:schemas:contacts:"), Long.valueOf(979435550));
        propertyTags.addItem(new NamedPropertyKey("otherpostofficebox", "urn:schemas:contacts:"), Long.valueOf(979632158));
        propertyTags.addItem(new NamedPropertyKey("otherstate", "urn:schemas:contacts:"), Long.valueOf(979501086));
        propertyTags.addItem(new NamedPropertyKey("otherstreet", "urn:schemas:contacts:"), Long.valueOf(979566622));
        propertyTags.addItem(new NamedPropertyKey("otherTelephone", "urn:schemas:contacts:"), Long.valueOf(975110174));
        propertyTags.addItem(new NamedPropertyKey("pager", "urn:schemas:contacts:"), Long.valueOf(975241246));
        propertyTags.addItem(new NamedPropertyKey("personalHomePage", "urn:schemas:contacts:"), Long.valueOf(978321438));
        propertyTags.addItem(new NamedPropertyKey("mailingpostaladdress", "urn:schemas:contacts:"), Long.valueOf(974454814));
        propertyTags.addItem(new NamedPropertyKey("mailingpostalcode", "urn:schemas:contacts:"), Long.valueOf(975831070));
        propertyTags.addItem(new NamedPropertyKey("mailingpostofficebox", "urn:schemas:contacts:"), Long.valueOf(975896606));
        propertyTags.addItem(new NamedPropertyKey("otherfax", "urn:schemas:contacts:"), Long.valueOf(975372318));
        propertyTags.addItem(new NamedPropertyKey("profession", "urn:schemas:contacts:"), Long.valueOf(977666078));
        propertyTags.addItem(new NamedPropertyKey("spousecn", "urn:schemas:contacts:"), Long.valueOf(977797150));
        propertyTags.addItem(new NamedPropertyKey("mailingstate", "urn:schemas:contacts:"), Long.valueOf(975699998));
        propertyTags.addItem(new NamedPropertyKey("mailingstreet", "urn:schemas:contacts:"), Long.valueOf(975765534));
        propertyTags.addItem(new NamedPropertyKey("sn", "urn:schemas:contacts:"), Long.valueOf(974192670));
        propertyTags.addItem(new NamedPropertyKey("ttytddphone", "urn:schemas:contacts:"), Long.valueOf(977993758));
        propertyTags.addItem(new NamedPropertyKey("telexnumber", "urn:schemas:contacts:"), Long.valueOf(975962142));
        propertyTags.addItem(new NamedPropertyKey("title", "urn:schemas:contacts:"), Long.valueOf(974585886));
        propertyTags.addItem(new NamedPropertyKey("usercertificate", "urn:schemas:contacts:"), Long.valueOf(975306782));
        // weddinganniversary masks to 64 and is parsed as a date, like bday.
        propertyTags.addItem(new NamedPropertyKey("weddinganniversary", "urn:schemas:contacts:"), Long.valueOf(977338432));
        // The last entries use the httpmail and DAV namespaces; read and hasattachment mask to 11
        // and take short values, while creationdate and getlastmodified mask to 64 and take dates.
        propertyTags.addItem(new NamedPropertyKey("textdescription", "urn:schemas:httpmail:"), Long.valueOf(268435486));
        propertyTags.addItem(new NamedPropertyKey("displayname", "DAV:"), Long.valueOf(284360734));
        propertyTags.addItem(new NamedPropertyKey("href", "DAV:"), Long.valueOf(1728512030));
        propertyTags.addItem(new NamedPropertyKey("isreadonly", "DAV:"), Long.valueOf(284557323));
        propertyTags.addItem(new NamedPropertyKey("hasattachment", "urn:schemas:httpmail:"), Long.valueOf(236650507));
        propertyTags.addItem(new NamedPropertyKey("read", "urn:schemas:httpmail:"), Long.valueOf(241762315));
        propertyTags.addItem(new NamedPropertyKey("creationdate", "DAV:"), Long.valueOf(805765184));
        propertyTags.addItem(new NamedPropertyKey("getlastmodified", "DAV:"), Long.valueOf(805830720));
        // subject's tag 3604510 masks to 30, the string case.
        propertyTags.addItem(new NamedPropertyKey("subject", "urn:schemas:httpmail:"), Long.valueOf(3604510));
    }
}
