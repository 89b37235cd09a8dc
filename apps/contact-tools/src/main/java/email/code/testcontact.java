package email.code;

import com.aspose.email.MapiContact;
import com.aspose.email.MapiContactGender;
import com.aspose.email.MapiContactPersonalInfoPropertySet;

public class testcontact {

public static void main(String[] args) {
		
		//Creating Instance of MapiContact
		MapiContact contact = MapiContact.fromVCard("C:\\Users\\admin\\Desktop\\Test Folder\\Row0.vcf");
		
		//Fetching personal attributes and printing the value
		MapiContactPersonalInfoPropertySet obj = contact.getPersonalInfo();
		// Prints the gender as read from the vCard, before any change.
		System.out.println(obj.getGender());
		
		//Changing Gender Value
		obj.setGender(MapiContactGender.Female);
		// Prints again to show that the new gender took effect before saving.
		System.out.println(obj.getGender());
		
		//Saving the contact
		contact.save("C:\\\\Users\\\\admin\\\\Desktop\\\\Test Folder\\\\Row253.vcf");
	}
}
