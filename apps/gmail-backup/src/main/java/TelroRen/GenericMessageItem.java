package TelroRen;

import java.util.ArrayList;

/**
 * What every item (mail, contact, appointment) carries.
 */
public class GenericMessageItem {
	public IPMClassType m_objIPMClassType;
	public ArrayList<Object> Attachments;
}
