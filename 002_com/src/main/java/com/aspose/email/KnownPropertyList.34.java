package com.aspose.email;

import com.aspose.email.internal.conversion.Converter;
import com.aspose.email.internal.reflection.FieldInfo;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;

/**
 * Provides a list of known MAPI property descriptors.
 */
public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
    /** 
     Gets the trust sender.
    */
	public static final PidTagPropertyDescriptor TRUST_SENDER = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 3705, 3);

    /** 
     Gets the user certificate.
    */
	public static final PidTagPropertyDescriptor USER_CERTIFICATE = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 14882, 258);

    /** 
     Gets the user entry identifier.
    */
	public static final PidTagPropertyDescriptor USER_ENTRY_ID = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 26137, 258);

    /** 
     Gets the user certificate.
    */
	public static final PidTagPropertyDescriptor USER_X_509_CERTIFICATE = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 14960, 4354);

    /** 
     The description defining the view to be shown for each supported view mode in an Outlook view UI.
    */
	public static final PidTagPropertyDescriptor VIEW_DESCRIPTOR_BINARY = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 28673, 258);

    /** 
     The internal name of a view.
    */
	public static final PidTagPropertyDescriptor VIEW_DESCRIPTOR_NAME = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 28678, 31);

    /** 
     The name to be used for tooltips and menu items when presenting this view to a user.
    */
	public static final PidTagPropertyDescriptor VIEW_DESCRIPTOR_STRINGS = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 28674, 31);

    /** 
     The version number for a view, for use in resolving conflicts between views
    with the same name.
    */
	public static final PidTagPropertyDescriptor VIEW_DESCRIPTOR_VERSION = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 28679, 3);

	public static final PidTagPropertyDescriptor VOICE_MESSAGE_ATTACHMENT_ORDER = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 26629, 31);

    /** 
     The duration of the voice message in seconds.
    */
	public static final PidTagPropertyDescriptor VOICE_MESSAGE_DURATION = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 26625, 3);

    /** 
     The display name of the person who recorded a voicemail.
    */
	public static final PidTagPropertyDescriptor VOICE_MESSAGE_SENDER_NAME = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 26627, 31);

    /** 
     The wedding anniversary of a contact.
    */
	public static final PidTagPropertyDescriptor WEDDING_ANNIVERSARY = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 14913, 64);

    /** 
     The entry identifier for a Web link address book entry.
    */
	public static final PidTagPropertyDescriptor WLINK_ADDRESS_BOOK_EID = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 26708, 258);

    /** 
     The entry identifier of a Web link address book store.
    */
	public static final PidTagPropertyDescriptor WLINK_ADDRESS_BOOK_STORE_EID = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 26769, 258);

    /** 
     The background color property of a Web link calendar folder.
    */
	public static final PidTagPropertyDescriptor WLINK_CALENDAR_COLOR = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 26707, 3);

	public static final PidTagPropertyDescriptor WLINK_CLIENT_ID = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 26768, 258);

    /** 
     The entry identifier for a Web link folder.
    */
	public static final PidTagPropertyDescriptor WLINK_ENTRY_ID = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 26700, 258);

    /** 
     Folder instance flags for a Web link folder.
    */
	public static final PidTagPropertyDescriptor WLINK_FLAGS = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 26698, 3);

    /** 
     The folder type for a Web link folder.
    */
	public static final PidTagPropertyDescriptor WLINK_FOLDER_TYPE = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 26703, 258);

	public static final PidTagPropertyDescriptor WLINK_GROUP_CLSID = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 26704, 258);

	public static final PidTagPropertyDescriptor WLINK_GROUP_HEADER_ID = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 26690, 258);

	public static final PidTagPropertyDescriptor WLINK_GROUP_NAME = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 26705, 31);

    /** 
     The sort ordinal of the folder for a Web link folder.
    */
	public static final PidTagPropertyDescriptor WLINK_ORDINAL = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 26699, 258);

	public static final PidTagPropertyDescriptor WLINK_RECORD_KEY = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 26701, 258);

	public static final PidTagPropertyDescriptor WLINK_RO_GROUP_TYPE = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 26770, 3);

	public static final PidTagPropertyDescriptor WLINK_SAVE_STAMP = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 26695, 3);

	public static final PidTagPropertyDescriptor WLINK_SECTION = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 26706, 3);

	public static final PidTagPropertyDescriptor WLINK_STORE_ENTRY_ID = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 26702, 258);

    /** 
     The PidTagWlinkType property of the Web link message.
    */
	public static final PidTagPropertyDescriptor WLINK_TYPE = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 26697, 3);

    private static final com.aspose.email.system.collections.generic.List<PropertyDescriptor> registry = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();

    // Collects every public static descriptor field of this class into the registry.
    static
    {
        for (FieldInfo field : Converter.typeOf(KnownPropertyList.class).getFields())
        {
            if (!field.isStatic() || !field.isPublic())
            {
                continue;
            }

            if (field.getFieldType() == Converter.typeOf(PropertyDescriptor.class) || field.getFieldType() == Converter.typeOf(PidLidPropertyDescriptor.class) ||
                field.getFieldType() == Converter.typeOf(PidTagPropertyDescriptor.class) || field.getFieldType() == Converter.typeOf(PidNamePropertyDescriptor.class))
            {
                PropertyDescriptor obj = (PropertyDescriptor)field.getValue(field);
                registry.addItem(obj);
            }
        }
    }

    public static KnownPropertyList getValues()
    {
        return new KnownPropertyList();
    }


	  private final com.aspose.email.system.collections.generic.List<PropertyDescriptor> items;
        KnownPropertyList()
        {
            synchronized (registry){
                items = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>(registry);
            }

        }

        public PropertyDescriptor get_Item(int index)
          {
              return ((items.get_Item(index)));
          }

        public void set_Item(int index, PropertyDescriptor value)
          {
            throw new AsposeInvalidOperationException(ErrorMessageLookup.getString(""));
          }

        public int indexOf(PropertyDescriptor item)
          {
              return items.indexOf(item);
          }

        public final void insert(int index, PropertyDescriptor item)
          {
            throw new AsposeInvalidOperationException(ErrorMessageLookup.getString(""));
          }

        public final void removeAt(int index)
          {
            throw new AsposeInvalidOperationException(ExceptionMessages.getString(""));
          }

        public  int size()
          {
              return items.size();
          }

        public final boolean isReadOnly()
          {
            return true;
          }

        public void add(PropertyDescriptor item)
          {
            throw new AsposeInvalidOperationException(ExpectedTokenErrors.getString(""));
          }

        public void clear()
          {
            throw new AsposeInvalidOperationException(ExpectedTokenErrors.getString(""));
          }

        public boolean contains(PropertyDescriptor item)
          {
              return items.containsItem(item);
          }

        public void copyTo(PropertyDescriptor[] array, int arrayIndex)
          {
              items.copyToTArray(array, arrayIndex);
          }

        public final boolean remove(PropertyDescriptor item)
          {
            throw new AsposeInvalidOperationException(AddressErrorLookup.getString(""));
          }

        @Override
        public IGenericEnumerator<PropertyDescriptor> iterator()
          {
              return ((items.iterator()));
          }
        public int indexOf(String additionalName)
        {
            for (int i = 0; i < items.size(); i++)
            {
                if (StringUtils.equals(items.get_Item(i).getCanonicalName(), additionalName, (short)3))
                    return i;
            }
            return -1;
        }

        public PropertyDescriptor findOrGetCurrent(PropertyDescriptor descriptor)
        {
            int index = items.indexOf(descriptor);
            return index == -1 ? descriptor : items.get_Item(index);
        }
}
