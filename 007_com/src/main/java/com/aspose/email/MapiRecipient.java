/*
 * Models one recipient of a MAPI message as a property container. Constructors and setters write
 * tagged properties and getters read them back. Display name, address type and email are each kept
 * under a tag, or under the tag one higher for the Unicode form. The optional owning message item,
 * set through setMessageItem, decides which form setters write and is told to refresh display
 * names after a change. fromHeaderField parses a header field into a recipient and toHeaderField
 * produces one, moving track status and recipient type between keyword tokens and stored numbers.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

public class MapiRecipient extends MapiPropertyContainer {
    /**
     * Owning message item, null while the recipient is detached; the collection sets it when the
     * recipient is added, and copy does not carry it over.
     */
    private MapiMessageItemBase messageItem;    
    
    // Keywords 0-2 map to track statuses, keywords 3-5 map to recipient types.
    private static final KeywordLookup keywordLookup = new KeywordLookup(
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}));    
    
    MapiRecipient()    
    {        
    }
    
    /**
     * Builds a recipient without an explicit address type; an empty name falls back to the email
     * here, before populateRecipient runs.
     */
    MapiRecipient(String email, String name, int type, int id, int unicode, int codePage)           
    {
        this();
        if (StringHelper.isNullOrEmpty(name))           
        {            
            name = email;            
        }            
        
        cachedCodePage = codePage;
        
        // An invalid code page falls back to the default encoding, while the code page itself is
        // still cached unchanged.
        TextEncoding encoding = EncodingResolver.resolve(codePage);
        if (!encoding.isValid())           
        {
            encoding = TextEncoding.getDefault();            
        }
        
        int option = 0;            
        // Only the exact value 1 selects Unicode; option is then the offset populateRecipient adds
        // to each string tag, so with 1 the display name goes under 805371935 rather than
        // 805371934.
        if (unicode == 1)           
        {                
            encoding = TextEncoding.getUnicode();                
            option = 1;            
        }   
        
        populateRecipient(email, StringDecoder.decode(new byte[] {}), name, type, id, option, encoding);        
    }
    
    /**
     * Same setup as the other constructor but with a caller-given address type and no name
     * fallback here; populateRecipient still writes the email as the display name when the name is
     * empty.
     */
    MapiRecipient(String email, String addressType, String name, int type, int id, int unicode, int codePage) {
        this();            
        cachedCodePage = codePage;            
        
        TextEncoding encoding = EncodingResolver.resolve(codePage);            
        if (!encoding.isValid())            
        {                
            encoding = TextEncoding.getDefault();            
        }
        
        int option = 0;            
        if (unicode == 1)            
        {                
            encoding = TextEncoding.getUnicode();                
            option = 1;           
        }
        
        populateRecipient(email, addressType, name, type, id, option, encoding);        
    }
    
    public final String getDisplayName()
    {
        return tryGetPropertyString(805371934L);
    }

    public final void setDisplayName(String value)            
    {
        // Null is treated as empty, and empty is replaced by the current email address.
        if (value == null)            
        {                
            value = StringHelper.Empty;            
        }

        if (StringHelper.equals(value, StringHelper.Empty))
        {
            value = getEmailAddress();
        }
        
        // With an owner, the store's Unicode setting picks the tag and encoding, and the owner
        // then refreshes display names for this recipient's type.
        if (messageItem != null)            
        {         		    
            setProperty(messageItem.isStoreUnicodeOk()               
                       ? new MapiProperty(805371935L, TextEncoding.getUnicode().encode(value))
                       : new MapiProperty(805371934L, TextEncoding.getDefault().encode(value)));
                           
            messageItem.setRecipientDisplayNames(getRecipientType());             
            return;
        }
        
        
        // A detached recipient only overwrites a form that already exists, preferring the Unicode
        // tag; if neither tag is present, nothing is written.
        if (getProperties().containsKey(805371935L))
        {		           
            setProperty(new MapiProperty(805371935L, TextEncoding.getUnicode().encode(value)));
            return;
        }
        
        if (getProperties().containsKey(805371934L))
        {                    
            setProperty(new MapiProperty(805371934L, TextEncoding.getDefault().encode(value)));            
        }        
    }
    
    public final String getAddressType()    {        
        // When the address-type tag reads empty but tag 972947486 holds text, a fixed address type
        // is returned instead; getEmailAddress applies the same test.
        String value = tryGetPropertyString(805437470L);            
        if (("".equals(value) && !StringHelper.isNullOrEmpty(tryGetPropertyString(972947486L))))            {                value = StringDecoder.decode(new byte[] {});            }            
        return value;        
    }
    
    public final String getEmailAddress() {
        String result;
        // Under the same condition as getAddressType, the email comes from tag 972947486;
        // otherwise it comes from tag 805503006.
        if (("".equals(tryGetPropertyString(805437470L)) && (!StringHelper.isNullOrEmpty(result = tryGetPropertyString(972947486L))))) {
            return result;
        }
        result = tryGetPropertyString(805503006L);
        return result;                
    }
    
    public final void setEmailAddress(String email) {
        // Rejects null or empty input, then any address for which MailHelper.containsEncodedWord
        // is false, before anything is written.
        if (StringHelper.isNullOrEmpty(email))
        {  
            throw new ArgumentNullException(
            		StringDecoder.decode(new byte[] {}),
            	StringDecoder.decode(new byte[] {}));
        }
        if (!MailHelper.containsEncodedWord(email)) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}));
        }
        
        // The upper-cased address goes in default encoding under 806027522, and an encoded blob
        // with no name goes under 268370178, whatever the owner's Unicode setting.
        byte[] identifier = TextEncoding.getDefault().encode(
        		StringHelper.format("", new Object[] { StringHelper.toUpper(email) }));
        
        setProperty(new MapiProperty(806027522L, identifier));
        
        byte[] propertyValue = MailHelper.buildEncodedBlob(email, null, StringDecoder.decode(new byte[] {}));
        
        setProperty(new MapiProperty(268370178L, propertyValue));
        
        // The email string follows the same tag choice as setDisplayName, but no display-name
        // refresh is requested.
        if (messageItem != null)
        {
            setProperty(messageItem.isStoreUnicodeOk()
                ? new MapiProperty(805503007L, TextEncoding.getUnicode().encode(email))
                : new MapiProperty(805503006L, TextEncoding.getDefault().encode(email)));
            return;
        }

        if (getProperties().containsKey(805503007L))
        {            
            setProperty(new MapiProperty(805503007L, TextEncoding.getUnicode().encode(email)));            
            return;
        }
        
        if (getProperties().containsKey(805503006L))
        {
            setProperty(new MapiProperty(805503006L, TextEncoding.getDefault().encode(email)));
        }
    }

    public final String getOrganizationEmailAddress()
    {
        return tryGetPropertyString(1077805086L);        
    }

    /**
     * Returns -1 (Unknown) when the type property is absent, so a missing type is not confused
     * with MAPI_ORIG (0).
     */
    public final int getRecipientType()
    {
        MapiProperty tag = properties.get_Item(
        	202702851L);

        if (tag == null)
        {
            return -1;
        }
        
        return (int)tag.getLong();
    }	        

    /**
     * Returns 0 when the class property is absent.
     */
    public final int getRecipientClass()
    {
        MapiProperty tag = properties.get_Item(
        	268304387L);   
        if (tag == null)
        {
            return 0;
        }

        return (int)tag.getLong();
    }
    
    public final MapiPropertyStream getPropertyStream()
    {
        return new MapiRecipientPropertyStream(getProperties());
    }

    public final MapiPropertyCollection getSubStorages()
    {
        return getSavableProperties();
    }

    public final Object getContent() {
        return toSectionList();
    }        
    
    /**
     * Stored values are one above the public constants: a stored 3 reads back as Accepted (2), and
     * an absent or any other value gives None (0).
     */
    public final int getRecipientTrackStatus()
    {
        int [] value = new int[] { 0 };
        final boolean result = tryGetPropertyInt32(1610547203L, value);
        if (result) {
            int r = value[0];
            switch (r) {
            case 2: return 1;
            case 3: return 2;
            case 4: return 3;
            }
        }
        return 0;
    }

    /**
     * Inverse of getRecipientTrackStatus: Tentative 1 is stored as 2, Accepted 2 as 3 and Declined
     * 3 as 4; anything else, including None, is stored as 0.
     */
    public final void setRecipientTrackStatus(int value)
    {
    	long longValue = 0;
    	switch (value) {
		case MapiRecipientTrackStatus.Tentative: longValue = 2; break;
		case MapiRecipientTrackStatus.Accepted: longValue = 3; break;
		case MapiRecipientTrackStatus.Declined: longValue = 4; break;
		default: longValue = 0; break;
		}
		
        setProperty(MapiProperty.createMapiPropertyFromLong(1610547203L, longValue));
    }        
    
    final int getSerializedSize()
    {
        return getProperties().getSerializedSize();
    }
    
    final void setMessageItem(MapiMessageItemBase value)           
	{
        this.messageItem = value;        
    }

    @Override
    public MapiNode createMapiNode(String name) {
        return MapiNodeFactory.getInstance().createNode(name);    
    }
    
    /**
     * Takes the type from the recipient-type parameter through toRecipientType, the name from a
     * parameter, and the email from the header value with a substring removed.
     */
    static MapiRecipient fromHeaderField(HeaderField header, int unicode, int id, int codePage)                 
    {
        Checks.checkNotNull(header, StringDecoder.decode(new byte[] {}));
        NameValuePair param = header.getParameter(NameValuePair.RECIPIENT_TYPE);
        String strv = (param != null ? param.getValue() : StringHelper.Empty);
        int type = toRecipientType(strv);
        String name = header.getParameter("") != null
            ? header.getParameter("").getValue()
            : StringHelper.Empty;
        String email = StringHelper.replace(header.getValue(), StringDecoder.decode(new byte[] {}),
            StringHelper.Empty);
        
        // The first constructor is used, so an empty name falls back to the email.
        MapiRecipient result = new MapiRecipient(email, name, type, id, unicode, codePage);
        
        NameValuePair param2 = header.getParameter(NameValuePair.TRACK_STATUS);
        // A missing or empty track-status parameter stores None, which setRecipientTrackStatus
        // writes as 0.
        result.setRecipientTrackStatus(param2 != null && !StringHelper.isNullOrEmpty(param2.getValue())
        	 ? toTrackStatus(param2.getValue()) : 0);
        
        return result;
    }
    
    /**
     * Keyword positions 0 to 2 map to Accepted, Declined and Tentative; an unmatched keyword gives
     * None.
     */
    private static int toTrackStatus(String value)
    {
    	switch (keywordLookup.indexOf(value)) {
		case 0: return MapiRecipientTrackStatus.Accepted;
		case 1: return MapiRecipientTrackStatus.Declined;
		case 2: return MapiRecipientTrackStatus.Tentative;            
		default: return MapiRecipientTrackStatus.None;
		}    
    }        
    
    /**
     * Keyword positions 3, 4 and 5 map to types 1, 2 and 3; anything else defaults to 1 (MAPI_TO).
     */
    private static int toRecipientType(String type)   
    {    	
    	switch (keywordLookup.indexOf(type)) {
		case 3: return 1;
		case 4: return 2;
		case 5: return 3;            
		default: return 1;
		}
    }
    
    /**
     * The field value is the formatted email, or a fixed value when the email is empty; the
     * display name becomes the first option.
     */
    final HeaderField toHeaderField(boolean ignoreFlaggedState)           
    {           
        String value = StringHelper.isNullOrEmpty(getEmailAddress())
            	     ? StringDecoder.decode(new byte [] {})           
            	     : StringHelper.format(StringDecoder.decode(new byte [] {}), new Object[] { getEmailAddress() });
        
        NameValueCollection option = new NameValueCollection();
        
        if (!StringHelper.isNullOrEmpty(getDisplayName()))
        {
            option.add(new ResponseCodeHelper(getDisplayName()));            
        }

        int addressType = 0;
        int [] flag = new int[] { 0 };
        // With ignoreFlaggedState and a readable flag, the field returns early with only the
        // display-name option when bit 2 is set and bit 32 clear, or when the type reads as 0; for
        // example, flag 2 returns early and flag 34 goes on to the type test.
        boolean hasValue = ignoreFlaggedState && tryGetPropertyInt32(1610416131L, flag);
        int value2 = flag[0];
        if (hasValue) {
            int [] temp = new int[] { 0 };
            // If the bit test succeeds, short-circuiting skips the type read and temp stays 0, so
            // addressType holds the stored type only when the bit test fails.
            hasValue = ((value2 & 32) == 0 && (value2 & 2) == 2)
            	    ||
            	    (tryGetPropertyInt32(202702851L, temp)
            	    && temp[0] == 0);
            addressType = temp[0];
            if (hasValue) {
                return new AutodiscoverSettingsReader(option, value);
            }
        }
        
        // addressType is non-zero only when the early check ran and did not return, so this option
        // is added only then, for type 3.
        if (addressType == 3)                       
        {
            option.add(new KeywordOption(StringDecoder.decode(new byte[] {})));            		                          
        }
        
        int [] temp = new int[] { 0 };
        tryGetPropertyInt32(1610547203L, temp);
        int value3 = temp[0];
        // Stored track values 2, 3 and 4 add Tentative, Accepted and Declined tokens; other values
        // add none.
        switch (value3) {
    	case 2:  option.add(TextEnumValue.TENTATIVE); break;                              
        case 3:  option.add(TextEnumValue.ACCEPTED); break;                  
        case 4: option.add(TextEnumValue.DECLINED); break;
        default: break;
		}

        // Types 1 to 3 add a To, Cc or Bcc token; -1 or any other type adds no type token.
        switch (getRecipientType()) {
        case 1: option.add(TextValueOption.TO); break;                                 
        case 2: option.add(TextValueOption.CC); break;                  
        case 3: option.add(TextValueOption.BCC); break;
        default: break;
        }
        
        return new TextValueField(option, value);	
    }   
    
    /**
     * Resolves through the owner's property collection and named-property mapping; a detached
     * recipient gets a new empty collection.
     */
    public final MapiPropertyCollection getNamedProperties()
    {
        if (messageItem != null)
        {
            return messageItem.properties.resolveNamedProperties(messageItem.getNamedPropertyMapping());
        }

        return new MapiPropertyCollection();
    }

    /**
     * Each stream property is copied in as its own stream named by formatting its tag, then all
     * properties are added once more as one recipient property stream item.
     */
    private SectionList toSectionList()
    {
        SectionList result = new SectionList();

        Iterator iterator = getProperties().getValues().iterator();
        while (iterator.hasNext()) {
            MapiProperty entry = (MapiProperty) iterator.next();
            if (entry.isStreamProperty())
            {
                result.putStream(
                	StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { Long.valueOf(entry.getTag()) }),
                		new MemoryStream(entry.getData()));
            }
        }

        MapiRecipientPropertyStream message = new MapiRecipientPropertyStream(getProperties());
        result.addItem(message.getName(), message.getContent());
        return result;
    }    

    private void populateRecipient(String email, String addressType, String name, int type, int id, int unicode, TextEncoding encoding)           
    {
        String local_email = email;            
        String local_addressType = addressType;            
        
        // Each of the three branches matches an address type and prefix, drops a fixed number of
        // characters around the email (substring arguments 5 and length-6, 4 and length-5, 6 and
        // length-7), and fills in an address type only when none was given.
        if (StringDecoder.decode(new byte[] {}).equals(local_addressType) && StringHelper.startsWith(local_email, StringDecoder.decode(new byte[] {}), EncodingResolver.getFallback()) && StringHelper.endsWith(local_email, ""))                
        {                    
            local_email = StringHelper.substring(local_email, 5, (local_email.length() - 6));
            
            if (StringHelper.isNullOrEmpty(local_addressType))                    
            {
                local_addressType = StringDecoder.decode(new byte[] {});
            }
        }
        else if (
        	"".equals(local_addressType)
        	&& StringHelper.startsWith(local_email, StringDecoder.decode(new byte[] {}), EncodingResolver.getFallback())
        	&& StringHelper.endsWith(local_email, ""))                
        {                    
            local_email = StringHelper.substring(local_email, 4, (local_email.length() - 5));
            
            if (StringHelper.isNullOrEmpty(local_addressType))                    
            {
                local_addressType = "";
            }                
        }            
        else if (StringDecoder.decode(new byte[] {}).equals(local_addressType) && StringHelper.startsWith(local_email, StringDecoder.decode(new byte[] {}), EncodingResolver.getFallback()) && StringHelper.endsWith(local_email, ""))                    
        {                    
            local_email = StringHelper.substring(local_email, 6, (local_email.length() - 7));
            
            if (StringHelper.isNullOrEmpty(local_addressType))                    
            {
                local_addressType = StringDecoder.decode(new byte[] {});
            }
        }

        // The id is encoded as id * 3 plus a fixed base, so consecutive ids give values three
        // apart: ids 0 and 1 give the base and the base plus 3.
        setProperty(MapiProperty.createMapiPropertyFromBytes(267780354L, MailHelper.encodeUInt32(id * 3 + 2399141888L)));
        setProperty(MapiProperty.createMapiPropertyFromBytes(268370178L, MailHelper.buildEncodedBlob(local_email, name, local_addressType)));                        
        // unicode is 0 or 1 and selects either the tag or the one above it for the three string
        // properties; the display name falls back to the email when the name is empty.
        setProperty(MapiProperty.createMapiPropertyFromBytes(805371934L + unicode, encoding.encode(StringHelper.isNullOrEmpty(name) ? local_email : name)));
        setProperty(MapiProperty.createMapiPropertyFromBytes(805437470L + unicode, encoding.encode(local_addressType)));
        setProperty(MapiProperty.createMapiPropertyFromBytes(805503006L + unicode, encoding.encode(local_email)));
        // Uses the upper-cased email, or the upper-cased name when the email is empty, formatted
        // with the address type and always in default encoding.
        setProperty(MapiProperty.createMapiPropertyFromBytes(806027522L, TextEncoding.getDefault().encode(
        	StringHelper.format("", new Object [] { 
        	    !StringHelper.isNullOrEmpty(local_email)
        	     ? StringHelper.toUpper(local_email)
        	     : StringHelper.toUpper(name), local_addressType }))));                                   
        setProperty(MapiProperty.createMapiPropertyFromLong(202702851L, type));
        setProperty(MapiProperty.createMapiPropertyFromLong(805306371L, id, 0L));            
    }                

    /**
     * Copies the properties and cached code page into a new detached recipient; the owner is not
     * copied, so the receiving collection must attach its own.
     */
    final MapiRecipient copy()
    {
        MapiRecipient recipient = new MapiRecipient();
        getProperties().copyPropertiesTo(recipient.getProperties());
        recipient.cachedCodePage = cachedCodePage;
        return recipient;
    }    
}
