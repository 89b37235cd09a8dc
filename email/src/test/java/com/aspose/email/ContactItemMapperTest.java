/*
 * Maps a web-service contact item filed by first name into the library's contact and checks the
 * file-as setting that results.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAsMappingType;
import org.junit.jupiter.api.Test;

class ContactItemMapperTest
{
    @Test
    void mapsAContactFiledByFirstName()
    {
        ContactItemType item = new ContactItemType();
        item.setItemClass("IPM.Contact");
        item.setFileAsMapping(FileAsMappingType.FIRST_NAME);
        // The mapper turns FIRST_NAME into FileAsMapping.Organization.
        assertEquals(FileAsMapping.Organization, new ContactItemMapper(item).map().getFileAsMapping());
    }
}
