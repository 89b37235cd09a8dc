package com.aspose.email;

import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.io.StringSource;
import com.aspose.email.internal.xml.OlmXmlReader;
import com.aspose.email.internal.xml.XmlParserReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.Stream;

class MapiContactConverter
{

    private static final ColorIndex categoryCodes;
    
    public MapiContactConverter()
    {
    }

    public MapiContactConverter(Iterable<StringTriple2> value, int type) 
    {
    	if (value == null) throw new AsposeArgumentNullException("Parameter can not be null");
        this.type = 2;
        this.entries = value;
    }

    protected Iterable<StringTriple2> entries;

    public MapiContactConverter(JsonObject converter)
    {
    	if (converter == null) throw new AsposeArgumentNullException("Parameter can not be null");
        this.type = 8;
        this.converter = converter;
    }

  
    protected JsonObject converter;

   
    protected int type;
   
    public MapiContactConverter(Contact value) 
    {
    	if (value == null) throw new AsposeArgumentNullException("Parameter can not be null");
        this.type = 0;
        this.contact = value;
    }

    protected Contact contact;

	/**
     * Initializes the converter with the vCard data read from the stream.
     *
     * @param value Stream to be read from.
     */
    public MapiContactConverter(Stream value) 
    {
    	if (value == null) throw new AsposeArgumentNullException("Parameter can not be null");
        this.type = 4;
        this.context = VCardFiles.loadVCard(value, new VCardLoadOptions());
    }
	
    protected VCardPropertyList context;
	
	public MapiContactConverter(VCardPropertyList value)
    {
    	if (value == null) throw new AsposeArgumentNullException("Parameter can not be null");
        this.type = 4;
        this.context = value;
    }

    /**
     * Construct MapiContactConverter from a MapiContact.
     * @throws AsposeArgumentNullException
     */
    public MapiContactConverter(MapiContact value)
    {
        if (value == null)
        {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        type = 3;
        mapiContact = value;
    }

    protected MapiContact mapiContact;
    
    public MapiContactConverter( FolderUriHolder value) 

    {
    	if (value == null) throw new AsposeArgumentNullException("Parameter can not be null");
        this.type = 6;
        this.contactRecord = value;
    }
    
    protected FolderUriHolder contactRecord;
    
    public MapiContactConverter(HtmlNode node, byte[] streamData,BlobEntry blob)
    {
    	this.type = 7;
        this.streamData = streamData;
        this.node=node;
        this.blob=blob;
    }
    
    private BlobEntry blob;
    
    protected byte[] streamData = null;
    
    protected HtmlNode node = null;
    
   

    protected OlmXmlReader mapping;
    
    Contact toContact()
    {
        switch (type)
        {
            case 0: // Contact
                return contact;
            case 1:
                throw new NotImplementedException();
            case 2: // entries
                return contactFromEntries(entries);
            case 3: // Mapi
                return convertContact(mapiContact);
            case 4:
                return readContact(context);
            case 5:
                return readMappedContact(mapping);
            case 6: 
            	return readSimpleContact(contactRecord);
            case 8:
            	return readContactFrom(converter);
            	
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", type);
        }
    }

    MapiContact toMapiContact()
    {
        switch (type)
        {
            case 0: // Contact 
                return createMapiContact(contact);
            case 1:
                throw new NotImplementedException();
            case 2: // entries 
            	return toMapiContactFromProperties(entries);
            case 3: // Mapi
                return mapiContact;
            case 4:
                return wrapMapiContact(context);
            case 5:
            	return createMapiContact(readMappedContact(mapping));
            case 6: 
            	return fromSimpleContact(contactRecord);
            case 7: //htmlnode
            	return (MapiContact)buildMessage().toMapiMessageItem();
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", type);
        }
        
    }
    MapiMessage getMessage()
    {
    	switch (type){
    		case 7:
    			return buildMessage();
    	}
    	throw new NotImplementedException();
    }
    
    private MapiMessage buildMessage()
    {
    	if(node==null || streamData==null)
    		return null;
    	if(!ByteStringDecoder.decode(new byte[]{}).equals(node.getValue()))
    		return null;
    	MapiMessage messa=new MapiMessage(1);
    	messa.setHolder((Object) blob);
    	
    	messa.setProperty(KnownPropertyList.MESSAGE_CLASS,ByteStringDecoder.decode(new byte[]{}));
    	for(HtmlNode child:node.getChildren()){
    		switch(categoryCodes.indexOf(child.getValue())){
    			case 0:
                {
                    String[] cats = child.readStringList(this.streamData);
                    if (cats != null && cats.length > 0)
                    {
                        messa.setCategories(cats);
                    }
                    break;
                }
    			case 4:
    				messa.setProperty(KnownPropertyList.WEDDING_ANNIVERSARY,child.readDateTime(this.streamData).Clone());
    				break;
    			case 5:
    				messa.setProperty(KnownPropertyList.ASSISTANT_TELEPHONE_NUMBER,child.decodeText(this.streamData));
    				break;
    			case 8:
    				messa.setProperty(KnownPropertyList.BUSINESS_FAX_NUMBER, child.decodeText(this.streamData));
    				break;
    			case 9:
    				messa.setProperty(KnownPropertyList.BUSINESS_HOME_PAGE, child.decodeText(this.streamData));
    				break;
    			case 10:
    				messa.setProperty(KnownPropertyList.BUSINESS_2_TELEPHONE_NUMBER,child.decodeText(this.streamData));
    				break;
    			case 14:
    				messa.setProperty(KnownPropertyList.BIRTHDAY,child.readDateTime(this.streamData).Clone());
    				break;
    			case 15:
    				MapiPropertyHelper.setStringProperty(975634463L,child.decodeText(this.streamData),messa);
    				break;
    			case 16:
    				messa.setProperty(KnownPropertyList.COMPANY_NAME,child.decodeText(this.streamData));
    				break;
    			case 18:
    				messa.setProperty(KnownPropertyList.MOBILE_TELEPHONE_NUMBER,child.decodeText(this.streamData));
    				break;
    			case 19:
    				MapiPropertyHelper.setStringProperty(975568927L,child.decodeText(this.streamData),messa);
    				break;
    			case 20:
    				messa.setProperty(KnownPropertyList.DEPARTMENT_NAME,child.decodeText(this.streamData));
    				break;
    			case 21:
    				messa.setProperty(KnownPropertyList.OFFICE_LOCATION,child.decodeText(this.streamData));
    				break;
    			case 22:
    				MapiPropertyHelper.setStringProperty(975699999L,child.decodeText(this.streamData),messa);
    				break;
    			case 23:
    				MapiPropertyHelper.setStringProperty(975765535L,child.decodeText(this.streamData),messa);
    				break;
    			case 24:
    				messa.setProperty(KnownPropertyList.TITLE, child.decodeText(this.streamData));
    				break;
    			case 25:
    				MapiPropertyHelper.setStringProperty(975831071L,child.decodeText(this.streamData),messa);
    				break;
    			case 29:
    			{
    				String disp=child.decodeText(this.streamData);
    				messa.setProperty(KnownPropertyList.DISPLAY_NAME,disp);
    				messa.setProperty(KnownPropertyList.TAG_SUBJECT,disp);
    				break;
    			}
    			case 30:
    			case 31:
    			case 32:
    				applyEmailAddresses(child.getValue(),child.decodeText(this.streamData),messa);
    				break;
    			case 33:
    				messa.setProperty(KnownPropertyList.GIVEN_NAME,child.decodeText(this.streamData));
    				break;
    			case 34:
    				messa.setProperty(KnownPropertyList.SURNAME,child.decodeText(this.streamData));
    				break;
    			case 35:
    			{
    				DateTime lmod=child.readDateTime(this.streamData).Clone();
    				if(DateTime.op_Inequality(lmod,DateTime.MinValue))
    					messa.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME,lmod.Clone());
    				break;
    			}
    			case 36:
    				messa.setBodyContent(child.decodeText(this.streamData),1);
    				break;
    			case 41:
    				messa.setProperty(KnownPropertyList.HOME_ADDRESS_CITY,child.decodeText(this.streamData));
    				break;
    			case 42:
    				messa.setProperty(KnownPropertyList.HOME_ADDRESS_COUNTRY,child.decodeText(this.streamData));
    				break;
    			case 43:
    				messa.setProperty(KnownPropertyList.HOME_ADDRESS_STATE_OR_PROVINCE,child.decodeText(this.streamData));
    				break;
    			case 44:
    				messa.setProperty(KnownPropertyList.HOME_ADDRESS_STREET,child.decodeText(this.streamData));
    				break;
    			case 45:
    				messa.setProperty(KnownPropertyList.HOME_ADDRESS_POSTAL_CODE,child.decodeText(this.streamData));
    				break;
    			case 61:
    				messa.setProperty(KnownPropertyList.HOME_FAX_NUMBER,child.decodeText(this.streamData));
    				break;
    			case 62:
    				messa.setProperty(KnownPropertyList.HOME_TELEPHONE_NUMBER,child.decodeText(this.streamData));
    				break;
    			case 63:
    				messa.setProperty(KnownPropertyList.HOME_2_TELEPHONE_NUMBER,child.decodeText(this.streamData));
    				break;
    			case 66:
    				messa.setProperty(KnownPropertyList.MIDDLE_NAME,child.decodeText(this.streamData));
    				break;
    			case 67:
    				messa.setProperty(KnownPropertyList.NICKNAME,child.decodeText(this.streamData));
    				break;
    			case 68:
    				messa.setProperty(KnownPropertyList.OTHER_ADDRESS_CITY,child.decodeText(this.streamData));
    				break;
    			case 69:
    				messa.setProperty(KnownPropertyList.OTHER_ADDRESS_COUNTRY,child.decodeText(this.streamData));
    				break;
    			case 71:
    				messa.setProperty(KnownPropertyList.OTHER_TELEPHONE_NUMBER,child.decodeText(this.streamData));
    				break;
    			case 72:
    				messa.setProperty(KnownPropertyList.OTHER_ADDRESS_STATE_OR_PROVINCE,child.decodeText(this.streamData));
    				break;
    			case 73:
    				messa.setProperty(KnownPropertyList.OTHER_ADDRESS_STREET,child.decodeText(this.streamData));
    				break;
    			case 74:
    				messa.setProperty(KnownPropertyList.OTHER_ADDRESS_POSTAL_CODE,child.decodeText(this.streamData));
    				break;
    			case 75:
    				messa.setProperty(KnownPropertyList.PAGER_TELEPHONE_NUMBER,child.decodeText(this.streamData));
    				break;
    			case 76:
    				messa.setProperty(KnownPropertyList.RADIO_TELEPHONE_NUMBER,child.decodeText(this.streamData));
    				break;
    			case 78:
    				messa.setProperty(KnownPropertyList.SPOUSE_NAME,child.decodeText(this.streamData));
    				break;
    			case 79:
    				messa.setProperty(KnownPropertyList.DISPLAY_NAME_PREFIX,child.decodeText(this.streamData));
    				break;
    			case 84:
    				messa.setProperty(KnownPropertyList.COMPANY_MAIN_TELEPHONE_NUMBER,child.decodeText(this.streamData));
    				break;
    			case 358:
    			{
    				IGenericList<byte[]> lst=new List<byte[]>();
    				
    				lst.addItem(Base64.fromBase64String(child.decodeText(this.streamData)));
    				messa.setProperty(new MapiProperty(KnownPropertyList.CONTACT_ENTRYIDS,lst));
    				break;
    			}
    			case 359:
    			{
    				byte[] atdata=child.decodeBytes(this.streamData);
    				MapiAttachment attach=new MapiAttachment(ByteStringDecoder.decode(new byte[]{}),atdata,messa.getAttachments().size(), 1, false, messa.store);
    				attach.setProperty(MapiProperty.createMapiPropertyFromLong(2147418123L,1L));
    				attach.setProperty(MapiProperty.createMapiPropertyFromLong(236978179L,attach.getPropertyByteSize() + 4));
    				messa.getAttachments().addMapiAttachment(attach);
    				break;
    			}
    		}
    	}
    	return messa;
    }
    private void applyEmailAddresses(String address,String value,MapiMessage msg)
    {
        PidLidPropertyDescriptor emailProp = null;
        PidLidPropertyDescriptor nameProp = null;
        PidLidPropertyDescriptor typeProp = null;
        PidLidPropertyDescriptor idProp = null;
        switch(categoryCodes.indexOf(address))
        {
            	case 30:
    				emailProp=KnownPropertyList.EMAIL_1_EMAIL_ADDRESS;
    				nameProp=KnownPropertyList.EMAIL_1_DISPLAY_NAME;
    				typeProp=KnownPropertyList.EMAIL_1_ADDRESS_TYPE;
    				idProp=KnownPropertyList.EMAIL_1_ORIGINAL_ENTRY_ID;
    				break;
    			case 31:
            		emailProp=KnownPropertyList.EMAIL_2_EMAIL_ADDRESS;
    				nameProp=KnownPropertyList.EMAIL_2_DISPLAY_NAME;
    				typeProp=KnownPropertyList.EMAIL_2_ADDRESS_TYPE;
    				idProp=KnownPropertyList.EMAIL_2_ORIGINAL_ENTRY_ID;
    				break;
    			case 32:
            		emailProp=KnownPropertyList.EMAIL_3_EMAIL_ADDRESS;
    				nameProp=KnownPropertyList.EMAIL_3_DISPLAY_NAME;
    				typeProp=KnownPropertyList.EMAIL_3_ADDRESS_TYPE;
    				idProp=KnownPropertyList.EMAIL_3_ORIGINAL_ENTRY_ID;
    				break;
        }
        String tmpl=StringUtil.format(ByteStringDecoder.decode(new byte[]{}),new Object[]{value});
       
        // Each element with attributes fills the address, name, type and entry id of the chosen slot.
        XmlParserReader xz=XmlParserReader.create(new StringSource(tmpl));
        while(xz.next()){
            String i1=null;
            String i2=null;
            String i3=null;
        	if(xz.getNodeType()==1 && xz.getValueLength()>0){
        		if(xz.moveToAttribute(ByteStringDecoder.decode(new byte[]{}))){
        			switch(categoryCodes.indexOf(xz.readString())){
    					case 85:
        					i1=ByteStringDecoder.decode(new byte[]{});
        					break;
        				default:
        					i1="";
        					break;
        			}
        		}
        		if(xz.moveToAttribute(ByteStringDecoder.decode(new byte[]{})))
        			i2=xz.readString();
        		if(xz.moveToAttribute(ByteStringDecoder.decode(new byte[]{})))
        			i3=xz.readString();
        		if(i3!=null){
        			msg.setProperty(emailProp,i3);
        			if(i2==null)
        				i2=i3;
        			msg.setProperty(nameProp,i2);
        			if(i1!=null){
        				msg.setProperty(typeProp,i1);
        				if(i2==null)
        					i2=i3;
        				msg.setProperty(idProp,MapiPropertyHelper.buildEncodedPayload(i3,i2,i1));
        			}
        		}
        	}
        }
        
    }
    
    Stream toStream()
    {
        switch (type)
        {
            case 0: // Contact
                return writeVCard(contact);

            case 1:
                throw new NotImplementedException();
            case 2:
            	return writeVCard(contactFromEntries(entries));
            case 3: // Mapi
                return exportContact(mapiContact);

            case 4:
                return writeVCard(readContact(context));
            case 5:
                return writeVCard(readMappedContact(mapping));
            case 6: 
            	return writeVCard(readSimpleContact(contactRecord));
        }

        throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", type);
    }

    VCardPropertyList toVCard()
    {
        switch (type)
        {
            case 0: // Contact
                return toProperties(contact);

            case 1:
                throw new NotImplementedException();
            case 2:
            	return toProperties(contactFromEntries(entries));
            case 3: // Mapi
                return collectContactInfo(mapiContact);

            case 4:
                return context;
            case 5:
                return toProperties(readMappedContact(mapping));
            case 6: 
            	return toProperties(readSimpleContact(contactRecord));
        }

        throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", type);
    }

}
