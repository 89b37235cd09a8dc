package com.aspose.email;

import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.system.collections.generic.List;

/**
 * <p>Represents a comma-separated list of date values.</p>
*/
class MailAddressList extends List
{
	private VCardTypeEnum parent;
	private TimeZoneInfo charset;
	private boolean flagged;

        public MailAddressList()
        {
            super();
        }
	/** 
	 Initializes a new instance of the {@link MailAddressList} class. 
	 
	 @param parentNode The parent node.
	*/
	public MailAddressList(VCardTypeEnum parentNode)
	{
		this(parentNode, null);
	}
	
	/** 
	 Initializes a new instance of the {@link MailAddressList} class. 
	 
	 @param parentNode The parent node.
	 @param charset The charset.
	*/
	public MailAddressList(VCardTypeEnum parentNode, TimeZoneInfo charset)
	{
		this.parent = parentNode;
		this.charset = charset;
	}
	
	/** 
	 Initializes a new instance of the {@link MailAddressList} class. 
	 
	 @param value The value.
	 @param parentNode The parent node.
	 @param charset The charset.
	*/
	public MailAddressList(String value, VCardTypeEnum parentNode, TimeZoneInfo charset)
	{
            this(parentNode, charset);
            ArgumentGuard.checkNotNull(value, StringDecoder.decode(new byte[]{}));
            TokenReader tr = new TokenReader(value, ",");
            while (tr.hasMoreTokens())
            {
                if (VCardTypeEnum.FAX.equalsParameter(this.parent))
                {
                    this.addAddress(new DateTimeBase(IsoDateTime.parseDate(tr.nextToken()).Clone()));
                }
                else
                {
                    this.addAddress(new IsoDateTime(tr.nextToken(), charset));
                }
            }
	}
	
	/** 
	 Gets the parent node. 
	*/
	public VCardTypeEnum getParent()
	{
		return this.parent;
	}
	
	/** 
	 Gets a value indicating whether this {@link MailAddressList} flagged. 
	*/
	public boolean isFlagged()
	{
		return flagged;
	}
	
	/** 
	 Gets the charset. 
	*/
	public TimeZoneInfo getCharset()
	{
		return this.charset;
	}
	
	/** 
	 Returns a {@link String} that represents this instance.
	 
	 @return String that represents this instance.
	*/
	@Override
	public String toString()
	{
            StringBuilderWrapper sb = new StringBuilderWrapper();
            for (Object mailAddress : this)
            {
                sb.append((DateTimeBase) mailAddress).append(',');
            }
            if (sb.getLength() > 0)
	    {
		return sb.substring(0, sb.getLength() - 1);
            }
            return sb.toString();
	}
	
	/** 
	 Adds the address. 
	 
	 @param value The value.
	*/
	public final boolean addAddress(DateTimeBase value)
	{
            ArgumentGuard.checkNotNull(value, StringDecoder.decode(new byte[]{}));
            IsoDateTime isoDate = TypeCaster.tryCast(value, IsoDateTime.class);
            if (isoDate != null)
            {

                if (this.isFlagged())
                {
                    isoDate.setUtc(true);
                }
                else
                {
                    isoDate.setTimeZone(this.getCharset());
                }
            }
            else if (!VCardTypeEnum.FAX.equalsParameter(this.getParent()))
            {
                IsoDateTime idt = new IsoDateTime(value.getTime().Clone());
                idt.setTimeZone(this.getCharset());
                super.addItem(idt);
                return true;

            }
            super.addItem(value);
            return true;
	}
        @Override
        public boolean add(Object e) {
            return addAddress((DateTimeBase)e);
        }
}
