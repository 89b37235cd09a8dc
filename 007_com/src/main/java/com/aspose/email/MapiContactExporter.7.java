package com.aspose.email;

import com.aspose.email.internal.lang.IntConverter;
import com.aspose.email.internal.lang.Locales;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.model.ModelContext;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class MapiContactExporter
{
    // Methods

    /**
     * Converts the given vCard property list into a MAPI contact.
     * @param source vCard contact to export.
     * @return exported MAPI contact object.
    */
    private MapiContact ToMapiContact(VCardPropertyList source)
    {
        // Create an contact object
        MapiContact entry = new MapiContact();
        // Copy name information
        MapiContactNamePropertySet nameInfo = new MapiContactNamePropertySet();
        entry.setNameInfo(nameInfo);
        if (source.contains(""))
        {
            String[] valueInfo;
            if ((valueInfo = VCardProperty.splitSemicolonList(source.getByName("").getValue())).length > 0)
            {
                nameInfo.setSurname(valueInfo[0]);
                if (valueInfo.length > 1)
                {
                    nameInfo.setGivenName(valueInfo[1]);
                    if (valueInfo.length > 2)
                    {
                        nameInfo.setMiddleName(valueInfo[2]);
                        if (valueInfo.length > 3)
                        {
                            nameInfo.setDisplayNamePrefix(valueInfo[3]);
                            if (valueInfo.length > 4)
                            {
                                nameInfo.setGeneration(valueInfo[4]);
                            }
                        }
                    }
                }
            }
        }
        // Copy personal information
        MapiContactPersonalInfoPropertySet personalInfo = new MapiContactPersonalInfoPropertySet();
        entry.setPersonalInfo(personalInfo);
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            personalInfo.setHobbies(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            personalInfo.setHobbies(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            personalInfo.setSpouseName(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            personalInfo.setSpouseName(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            personalInfo.setSpouseName(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            personalInfo.setSpouseName(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            String data = source.getByName(StringDecoder.decode(new byte[]{})).getValue();
            data = StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(data, StringDecoder.decode(new byte[]{}), StringHelper.EMPTY), StringDecoder.decode(new byte[]{}), Locales.newLine()), StringDecoder.decode(new byte[]{}), "."), StringDecoder.decode(new byte[]{}), ","), StringDecoder.decode(new byte[]{}), ":"), StringDecoder.decode(new byte[]{}), ";");
            personalInfo.setNotes(data);
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            personalInfo.setInstantMessagingAddress(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            personalInfo.setInstantMessagingAddress(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            if (StringHelper.equals(source.getByName(StringDecoder.decode(new byte[]{})).getValue(), StringDecoder.decode(new byte[]{}), (short) 5))
            {
                personalInfo.setGender(2);
            }
            else
            {
                personalInfo.setGender(1);
            }
        }
        VCardProperty[] homePages;
        if ((homePages = source.getAllByName(StringDecoder.decode(new byte[]{}))) != null)
        {
            for (VCardProperty homePage : homePages)
            {
                if (homePage.getValues() != null)
                {
                    boolean bIsHomePage = false;
                    boolean bIsBusinessHomePage = false;
                    for (String strValue : homePage.getValues())
                    {
                        if (StringHelper.isNullOrEmpty(strValue))
                        {
                            continue;
                        }
                        String[] strTypes;
                        if (StringHelper.startsWith(strValue, StringDecoder.decode(new byte[]{}), (short) 5))
                        {
                            strTypes = StringHelper.split(StringHelper.substring(strValue, StringHelper.indexOf(strValue, "=") + 1), ',');
                        }
                        else
                        {
                            strTypes = new String[] {strValue};
                        }

                        for (String strType : strTypes)
                        {
                            switch (categoryCodes.lookup(StringHelper.toLower(strType)))
                            {
                                case 167:
                                    bIsBusinessHomePage = true;
                                    break;
                                case 168:
                                    bIsHomePage = true;
                                    break;
                            }
                        }
                    }
                    if (bIsHomePage)
                    {
                        personalInfo.setPersonalHomePage(homePage.getValue());
                    }
                    if (bIsBusinessHomePage)
                    {
                        personalInfo.setBusinessHomePage(homePage.getValue());
                    }
                    if (bIsBusinessHomePage == false && bIsHomePage == false)
                    {
                        if (StringHelper.isNullOrEmpty(personalInfo.getBusinessHomePage()))
                        {
                            personalInfo.setBusinessHomePage(homePage.getValue());
                        }
                        else
                        {
                            personalInfo.setPersonalHomePage(homePage.getValue());
                        }
                    }
                }
            }
        }
        // Copy professional information
        MapiContactProfessionalPropertySet professionalInfo = new MapiContactProfessionalPropertySet();
        entry.setProfessionalInfo(professionalInfo);
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setTitle(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        String[] valuesPair;
        if (source.contains(StringDecoder.decode(new byte[]{})) &&
                (valuesPair = VCardProperty.splitSemicolonList(source.getByName(StringDecoder.decode(new byte[]{})).getValue())).length > 0)
        {
            professionalInfo.setCompanyName(valuesPair[0]);
            if (valuesPair.length > 1)
            {
                professionalInfo.setDepartmentName(valuesPair[1]);
            }
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setManagerName(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setManagerName(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setManagerName(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setManagerName(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setAssistant(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setAssistant(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setAssistant(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setAssistant(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setProfession(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setProfession(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        // Copy telephone information
        MapiContactTelephonePropertySet phonesInfo = new MapiContactTelephonePropertySet();
        entry.setTelephones(phonesInfo);
        VCardProperty[] vTelephones;
        if ((vTelephones = source.getAllByName(StringDecoder.decode(new byte[]{}))) != null)
        {
            for (VCardProperty vTelephone : vTelephones)
            {
                List<String> deferredSubItems = new List<String>();
                boolean bIsPrimary = false;
                // Loop through parameter values looking for attributes
                for (String strValue : vTelephone.getValues())
                {
                    if (StringHelper.isNullOrEmpty(strValue))
                    {
                        continue;
                    }
                    if (StringHelper.startsWith(strValue, StringDecoder.decode(new byte[]{}), (short) 5))
                    {
                        // Split multiple "type" values into array
                        String strTypes = StringHelper.substring(strValue, StringHelper.indexOf(strValue, "=") + 1);
                        String[] temp_0 = StringHelper.split(strTypes, ',');
                        for (String strType : temp_0)
                        {
                            if (StringHelper.equals(strType, StringDecoder.decode(new byte[]{}), (short) 5))
                            {
                                bIsPrimary = true;
                                break;
                            }
                        }
                        if (bIsPrimary)
                        {
                            break;
                        }
                        deferredSubItems.addRange(Array.toGenericList(temp_0));
                    }
                    else if (StringHelper.equals(strValue, StringDecoder.decode(new byte[]{}), (short) 5))
                    {
                        bIsPrimary = true;
                        break;
                    }
                    else
                    {
                        deferredSubItems.addItem(strValue);
                    }
                }
                // Place the phone numbers in MAPI properties according to thier properties
                if (bIsPrimary == false)
                {
                    for (String strType : deferredSubItems)
                    {
                        switch (categoryCodes.lookup(StringHelper.toLower(strType)))
                        {
                            case 167:
                                if (StringHelper.isNullOrEmpty(phonesInfo.getBusinessTelephoneNumber()))
                                {
                                    phonesInfo.setBusinessTelephoneNumber(vTelephone.getValue());
                                }
                                else
                                {
                                    phonesInfo.setBusiness2TelephoneNumber(vTelephone.getValue());
                                }
                                break;
                            case 168:
                                if (StringHelper.isNullOrEmpty(phonesInfo.getHomeTelephoneNumber()))
                                {
                                    phonesInfo.setHomeTelephoneNumber(vTelephone.getValue());
                                }
                                else
                                {
                                    phonesInfo.setHome2TelephoneNumber(vTelephone.getValue());
                                }
                                break;
                            case 180:
                                phonesInfo.setPrimaryTelephoneNumber(vTelephone.getValue());
                                break;
                            case 185:
                                phonesInfo.setMobileTelephoneNumber(vTelephone.getValue());
                                break;
                            case 186:
                                phonesInfo.setCarTelephoneNumber(vTelephone.getValue());
                                break;
                            case 187:
                                phonesInfo.setIsdnNumber(vTelephone.getValue());
                                break;
                            case 188:
                                phonesInfo.setPagerTelephoneNumber(vTelephone.getValue());
                                break;
                            case 189:
                            case 190:
                            case 191:
                            case 192:
                            case 193:
                                phonesInfo.setOtherTelephoneNumber(vTelephone.getValue());
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
        VCardProperty[] vAsstTelephones;
        if ((vAsstTelephones = source.getAllByName(StringDecoder.decode(new byte[]{}))) != null)
        {
            for (VCardProperty vAsstTelephone : vAsstTelephones)
            {
                List<String> deferredSubItems = new List<String>();
                // Check each properties sub properties
                for (String strValue : vAsstTelephone.getValues())
                {
                    if (StringHelper.isNullOrEmpty(strValue))
                    {
                        continue;
                    }
                    if (StringHelper.startsWith(strValue, StringDecoder.decode(new byte[]{}), (short) 5))
                    {
                        String strTypes = StringHelper.substring(strValue, StringHelper.indexOf(strValue, "=") + 1);
                        String[] temp_1 = StringHelper.split(strTypes, ',');
                        deferredSubItems.addRange(Array.toGenericList(temp_1));
                    }
                    else
                    {
                        deferredSubItems.addItem(strValue);
                    }
                }
                for (String strType : deferredSubItems)
                {
                    switch (categoryCodes.lookup(StringHelper.toLower(strType)))
                    {
                        case 352:
                            phonesInfo.setAssistantTelephoneNumber(vAsstTelephone.getValue());
                            break;
                        case 353:
                            phonesInfo.setRadioTelephoneNumber(vAsstTelephone.getValue());
                            break;
                        case 354:
                            phonesInfo.setCallbackTelephoneNumber(vAsstTelephone.getValue());
                            break;
                        case 355:
                            phonesInfo.setCompanyMainTelephoneNumber(vAsstTelephone.getValue());
                            break;
                        case 356:
                            phonesInfo.setTtyTddPhoneNumber(vAsstTelephone.getValue());
                            break;
                        case 357:
                            phonesInfo.setTelexNumber(vAsstTelephone.getValue());
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            phonesInfo.setCallbackTelephoneNumber(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            phonesInfo.setRadioTelephoneNumber(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            phonesInfo.setTelexNumber(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            phonesInfo.setTtyTddPhoneNumber(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        // Copy Email addresses
        // Get the address that will be copied into each tag
        MapiContactElectronicAddressPropertySet emailAddrInfo = new MapiContactElectronicAddressPropertySet();
        entry.setElectronicAddresses(emailAddrInfo);
        VCardProperty[] vEmailProps;
        if ((vEmailProps = source.getAllByName(StringDecoder.decode(new byte[]{}))).length > 0)
        {
            emailAddrInfo.setEmail1(new MapiContactElectronicAddress());
            emailAddrInfo.getEmail1().setEmailAddress(vEmailProps[0].getValue());
            if (vEmailProps.length > 1)
            {
                emailAddrInfo.setEmail2(new MapiContactElectronicAddress());
                emailAddrInfo.getEmail2().setEmailAddress(vEmailProps[1].getValue());
                if (vEmailProps.length > 2)
                {
                    emailAddrInfo.setEmail3(new MapiContactElectronicAddress());
                    emailAddrInfo.getEmail3().setEmailAddress(vEmailProps[2].getValue());
                }
            }
        }
        // Copy fax telephone numbers
        VCardProperty[] vFaxes;
        if ((vFaxes = source.getAllByName(StringDecoder.decode(new byte[]{}))) != null)
        {
            for (VCardProperty vFaxProp : vFaxes)
            {
                List<String> deferredSubItems = new List<String>();
                boolean bIsFaxTelephone = false;
                // Loop through parameter values looking for attributes
                for (String strValue : vFaxProp.getValues())
                {
                    if (StringHelper.isNullOrEmpty(strValue))
                    {
                        continue;
                    }
                    if (StringHelper.startsWith(strValue, StringDecoder.decode(new byte[]{}), (short) 5))
                    {
                        // Split the attribute list into multiple atributes
                        String strTypes = StringHelper.substring(strValue, StringHelper.indexOf(strValue, "=") + 1);
                        String[] temp_2 = StringHelper.split(strTypes, ',');
                        for (String strType : temp_2)
                        {
                            if (StringHelper.equals(strType, StringDecoder.decode(new byte[]{}), (short) 5))
                            {
                                bIsFaxTelephone = true;
                                break;
                            }
                        }
                        deferredSubItems.addRange(Array.toGenericList(temp_2));
                    }
                    else if (StringHelper.equals(strValue, StringDecoder.decode(new byte[]{}), (short) 5))
                    {
                        bIsFaxTelephone = true;
                        deferredSubItems.addItem(strValue);
                    }
                    else
                    {
                        deferredSubItems.addItem(strValue);
                    }
                }
                // Only continue if we really have a fax
                if (bIsFaxTelephone)
                {
                    // Insert the phone number into the correct MAPI slot
                    for (String strType : deferredSubItems)
                    {
                        MapiContactElectronicAddress faxAddress = new MapiContactElectronicAddress();
                        faxAddress.setFaxNumber(vFaxProp.getValue());
                        switch (categoryCodes.lookup(StringHelper.toLower(strType)))
                        {
                            case 167:
                                emailAddrInfo.setBusinessFax(faxAddress);
                                break;
                            case 168:
                                emailAddrInfo.setHomeFax(faxAddress);
                                break;
                            case 180:
                                emailAddrInfo.setPrimaryFax(faxAddress);
                            default:
                                break;
                        }
                    }
                }
            }
        }
        // Copy addresses
        MapiContactPhysicalAddressPropertySet physicalAddrInfo = new MapiContactPhysicalAddressPropertySet();
        entry.setPhysicalAddresses(physicalAddrInfo);
        // Preset all address properties to avoid null reference
        physicalAddrInfo.setWorkAddress(new MapiContactPhysicalAddress());
        physicalAddrInfo.setHomeAddress(new MapiContactPhysicalAddress());
        physicalAddrInfo.setOtherAddress(new MapiContactPhysicalAddress());
        VCardProperty[] vAdrProps;
        if ((vAdrProps = source.getAllByName(StringDecoder.decode(new byte[]{}))) != null)
        {
            for (VCardProperty vAdrProp : vAdrProps)
            {
                boolean sPref = false;
                boolean bWork = false;
                boolean bHome = false;
                List<String> deferredSubItems = new List<String>();
                if (vAdrProp.getValues() != null)
                {
                    // Loop through values looking for attributes
                    for (String strValue : vAdrProp.getValues())
                    {
                        if (StringHelper.isNullOrEmpty(strValue))
                        {
                            continue;
                        }
                        if (StringHelper.startsWith(strValue, StringDecoder.decode(new byte[]{}), (short) 5))
                        {
                            // Split multiple types into single attributes
                            String temp_3 = StringHelper.substring(strValue, StringHelper.indexOf(strValue, "=") + 1);
                            deferredSubItems.addRange(Array.toGenericList(StringHelper.split(temp_3, ',')));
                        }
                        else
                        {
                            deferredSubItems.addItem(strValue);
                        }
                    }
                    // Place postal addresses into filed types according to attribute type
                    for (String strType : deferredSubItems)
                    {
                        switch (categoryCodes.lookup(StringHelper.toLower(strType)))
                        {
                            case 168:
                                bHome = true;
                                break;
                            case 167:
                                bWork = true;
                                break;
                            case 180:
                                sPref = true;
                                break;
                            default:
                                break;
                        }
                    }
                }
                MapiContactPhysicalAddress physicalAddress = MapiContactPhysicalAddress.parse(vAdrProp.getValue());
                physicalAddress.setMailingAddress(sPref);
                if (bWork)
                {
                    physicalAddrInfo.setWorkAddress(physicalAddress);
                }
                if (bHome)
                {
                    physicalAddrInfo.setHomeAddress(physicalAddress);
                }
                if (bWork == false && bHome == false)
                {
                    physicalAddrInfo.setOtherAddress(physicalAddress);
                }
            }
        }
        // Set the mailing address
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            int[] addressCountRef = {0};
            boolean bResult = IntConverter.tryParse(source.getByName(StringDecoder.decode(new byte[]{})).getValue(), addressCountRef);
            int addressCount = addressCountRef[0];
            if (bResult == true)
            {
                switch (addressCount)
                {
                    case 1:
                    physicalAddrInfo.getHomeAddress().setMailingAddress(true);
                    break;
                    case 2:
                    physicalAddrInfo.getWorkAddress().setMailingAddress(true);
                    break;
                    case 3:
                    physicalAddrInfo.getOtherAddress().setMailingAddress(true);
                    break;
                    default:
                    break;
                }
            }
        }
        // Copy events
        MapiContactEventPropertySet eventsInfo = new MapiContactEventPropertySet();
        entry.setEvents(eventsInfo);
        DateTime itemDate = new DateTime();
        DateTime[] itemDateRef = {itemDate};
        boolean bResult = source.contains(StringDecoder.decode(new byte[]{})) && source.getByName(StringDecoder.decode(new byte[]{})).tryParseDate(itemDateRef);
        itemDateRef[0].CloneTo(itemDate);
        if (bResult == true)
        {
            eventsInfo.setBirthdayTime(itemDate.Clone());
        }
        String sAnivDate = StringHelper.EMPTY;
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            sAnivDate = source.getByName(StringDecoder.decode(new byte[]{})).getValue();
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            sAnivDate = source.getByName(StringDecoder.decode(new byte[]{})).getValue();
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            sAnivDate = source.getByName(StringDecoder.decode(new byte[]{})).getValue();
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            sAnivDate = source.getByName(StringDecoder.decode(new byte[]{})).getValue();
        }
        if (StringHelper.isNullOrEmpty(sAnivDate) == false)
        {
            itemDateRef[0] = itemDate;
            boolean bParsed = DateTime.tryParse(sAnivDate, itemDateRef);
            itemDateRef[0].CloneTo(itemDate);
            if (bParsed)
            {
                eventsInfo.setWeddingAnniversaryTime(itemDate.Clone());
            }
            else
            {
                itemDateRef[0] = itemDate;
                boolean bParsedExact = DateTime.tryParseExact(sAnivDate, StringDecoder.decode(new byte[]{}), null, 0, itemDateRef);
                itemDateRef[0].CloneTo(itemDate);
                if (bParsedExact)
                {
                    eventsInfo.setWeddingAnniversaryTime(itemDate.Clone());
                }
            }
        }
        // Copy photo
        VCardPhoto vPhotoData = null;
        if ((source.contains(StringDecoder.decode(new byte[]{})) &&
                (vPhotoData = new VCardPhoto(source.getByName(StringDecoder.decode(new byte[]{})))).getValueLocation() == 0))
        {
            byte[] photoData = (byte[]) ResponseCodeFormatter.cast(Array.boxing(vPhotoData.getData()).deepClone(), byte[].class);
            int pictureType = mapRecipientType(vPhotoData.getPhotoType());
            if (pictureType == -1)
            {
                pictureType = MailHelper.detectFormatCode(photoData);
            }
            entry.setPhoto(new MapiContactPhoto(photoData, pictureType));
        }
        // Copy the inline agent data as assistant information if supplied
        if (source.contains(StringDecoder.decode(new byte[]{}))
                && (source.getByName(StringDecoder.decode(new byte[]{})).getValueLocation() == 0))
        {
            // Parse the agent value as a nested vCard
            String sAgent0DataBlock = StringHelper.replace(StringHelper.replace(source.getByName(StringDecoder.decode(new byte[]{})).getValue(), "\n", StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), ";");
            MemoryStream agentDataStream = new MemoryStream(TextEncoding.getUTF8().getBytes(sAgent0DataBlock));
            VCardPropertyList vAgentData = null;
            try
            {
                vAgentData = VCardSerializer.loadFromStreamWithEncoding(agentDataStream, TextEncoding.getUTF8());
            }
            finally
            {
                agentDataStream.dispose();
            }
            // Assistant name
            if (vAgentData.contains(""))
            {
                entry.getProfessionalInfo().setAssistant(vAgentData.getByName("").getValue());
            }
            // Assistant phone number
            if (vAgentData.contains(StringDecoder.decode(new byte[]{})))
            {
                entry.getTelephones().setAssistantTelephoneNumber(vAgentData.getByName(StringDecoder.decode(new byte[]{})).getValue());
            }
        }
        entry.setsIMapiMessageItemMembers(MapiContact.messageClassName, entry.getPersonalInfo().getNotes(), entry.getNameInfo().getDisplayName());
        return entry;
    }

    // Fields
    protected int kind;
    private ModelContext modelContext;
    private static final KeywordLookup categoryCodes;

}
