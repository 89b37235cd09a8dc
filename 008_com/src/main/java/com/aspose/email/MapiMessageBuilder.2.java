package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.types.ByteBlob;
import com.aspose.email.internal.types.ByteUtils;
import com.aspose.email.system.BitConverter;

class MapiMessageBuilder
{
	private MailAddress mailAddress;
	private String entryId;
	private String sourceId;
	private String messageClass;
	
	public final void setMailAddress(MailAddress value)
	{
		mailAddress = value;
	}
	public final void setEntryId(String value)
	{
		entryId = value;
	}
	public final void setSourceId(String value)
	{
		sourceId = value;
	}
	public final void setMessageClass(String value)
	{
		messageClass = value;
	}
	
	public final MapiMessage buildMessage()
	{
		ByteBlob idPropertySet = PropertySets.ID_PROPERTY_SET.toByteBlob();
		ByteBlob namePropertySet = PropertySets.NAME_PROPERTY_SET.toByteBlob();
		String s = StringDecoder.decode(new byte[]{});
		MapiMessage message = new MapiMessage(mailAddress.getAddress(), messageClass, 
			StringDecoder.decode(new byte[]{}) +
				mailAddress.getDisplayName() +
				StringDecoder.decode(new byte[]{}), "", 0);
		
		message.setStringPropertyValue(236781598L, 
			StringDecoder.decode(new byte[]{}) +
			mailAddress.getDisplayName() + StringDecoder.decode(new byte[]{}));
		
		message.setNamedPropertyById(3, 
			BitConverter.getBytesInt64(262800L), 35351L, idPropertySet);
		
		message.setNamedPropertyByName(30, EncodingProvider.getEncoding().getBytes(
			StringDecoder.decode(new byte[]{})), 
			StringDecoder.decode(new byte[]{}), namePropertySet);
		
		message.setNamedPropertyById(3, 
			BitConverter.getBytesInt64(131856L), 35352L, idPropertySet);
		
		message.setNamedPropertyByName(30, EncodingProvider.getEncoding().getBytes(
			StringDecoder.decode(new byte[]{})), 
			StringDecoder.decode(new byte[]{}), namePropertySet);
		
		message.setNamedPropertyById(258, 
			hexToBytes(getEntryIdSuffix()), 35337L, idPropertySet);
		
		message.setNamedPropertyById(30, EncodingProvider.getEncoding().getBytes(
			mailAddress.getDisplayName()), 35335L, idPropertySet);
		
		message.setNamedPropertyById(30, EncodingProvider.getEncoding().getBytes(
			mailAddress.getAddress()), 35336L, idPropertySet);
		
		message.setNamedPropertyById(30, EncodingProvider.getEncoding().getBytes(
			StringDecoder.decode(new byte[]{})), 35348L, idPropertySet);
		message.setNamedPropertyByName(30, EncodingProvider.getEncoding().getBytes(
			StringDecoder.decode(new byte[]{})), 
			StringDecoder.decode(new byte[]{}), namePropertySet);
		
		message.setNamedPropertyById(258, hexToBytes(s), 35329L, idPropertySet);
		
		message.setNamedPropertyByName(30, EncodingProvider.getEncoding().getBytes(
			s), StringDecoder.decode(new byte[]{}), namePropertySet);
		
		message.setNamedPropertyById(30, EncodingProvider.getEncoding().getBytes(
			StringDecoder.decode(new byte[]{})), 35330L, idPropertySet);
		
		message.setNamedPropertyByName(30, EncodingProvider.getEncoding().getBytes(
			StringDecoder.decode(new byte[]{})), 
			StringDecoder.decode(new byte[]{}), namePropertySet);
		
		message.setNamedPropertyById(30, EncodingProvider.getEncoding().getBytes(
			StringDecoder.decode(new byte[]{})), 35331L, idPropertySet);
		
		message.setNamedPropertyByName(30, EncodingProvider.getEncoding().getBytes(
			StringDecoder.decode(new byte[]{})), 
			StringDecoder.decode(new byte[]{}), namePropertySet);
		
		message.setNamedPropertyById(30, EncodingProvider.getEncoding().getBytes(
			StringDecoder.decode(new byte[]{})), 35333L, idPropertySet);
		
		message.setNamedPropertyByName(30, EncodingProvider.getEncoding().getBytes(
			StringDecoder.decode(new byte[]{})), 
			StringDecoder.decode(new byte[]{}), namePropertySet);
		
		message.setNamedPropertyById(30, EncodingProvider.getEncoding().getBytes(
			entryId), 35400L, idPropertySet);
		
		message.setNamedPropertyByName(30, EncodingProvider.getEncoding().getBytes(
			entryId), StringDecoder.decode(new byte[]{}), namePropertySet);
		
		message.setNamedPropertyById(30, EncodingProvider.getEncoding().getBytes(
			StringDecoder.decode(new byte[]{})), 35357L, idPropertySet);
		
		message.setNamedPropertyByName(30, EncodingProvider.getEncoding().getBytes(
			StringDecoder.decode(new byte[]{})), 
			StringDecoder.decode(new byte[]{}), namePropertySet);
		
		message.setNamedPropertyById(30, EncodingProvider.getEncoding().getBytes(
			sourceId), 35334L, idPropertySet);
		message.setNamedPropertyByName(30, EncodingProvider.getEncoding().getBytes(
			sourceId), StringDecoder.decode(new byte[]{}), namePropertySet);
		message.setNamedPropertyByName(30, EncodingProvider.getEncoding().getBytes(
			StringDecoder.decode(new byte[]{})), 
			StringDecoder.decode(new byte[]{}), namePropertySet);
		
		message.setStringPropertyValue(1703966L, 
			StringDecoder.decode(new byte[]{}));
		
		message.setProperty(MapiProperty.createMapiPropertyFromLong(2490371L, 
			0L));
		message.setProperty(MapiProperty.createMapiPropertyFromLong(3538947L, 
			0L));
		message.setProperty(MapiProperty.createMapiPropertyFromBytes(
			269680670L, buildSearchKey()));
		
		message.setStringPropertyValue(268435486L, 
			buildDisplayName());
		message.setProperty(MapiProperty.createMapiPropertyFromLong(2818059L, 
			1L));
		
		Metered.reportOneUnit();
		return message;
	}
	
	private String getEntryIdSuffix()
	{
		String[] ss = entryId.split("00");
		
		return StringDecoder.decode(new byte[]{}) + 
			ss[ss.length - 1] + "00";
	}
	
	private byte[] hexToBytes(String s)
	{
		int length = s.length();
		byte[] bs = new byte[length / 2];
		
		for (int i = 0; i < length; i += 2)
		{
			bs[i / 2] = ByteUtils.parseByte(s.substring(i, i + 2), 16);
		}
		
		return bs;
	}
	
	private String buildDisplayName()
	{
		return mailAddress.getDisplayName() + " (" + mailAddress.getAddress() + 
			StringDecoder.decode(new byte[]{}) + 
			StringDecoder.decode(new byte[]{}) + 
			StringDecoder.decode(new byte[]{}) + 
			StringDecoder.decode(new byte[]{}) + 
			StringDecoder.decode(new byte[]{}) + 
			StringDecoder.decode(new byte[]{});
	}
	
	private byte[] buildSearchKey()
	{
		String s = StringDecoder.decode(new byte[]{}) + 
			mailAddress.getDisplayName() + " (" + 
			mailAddress.getAddress() + 
			StringDecoder.decode(new byte[]{});
		
		return hexToBytes(BitConverter.toString(
			EncodingProvider.getEncoding().getBytes(s)).replace("-", ""));
	}
}
