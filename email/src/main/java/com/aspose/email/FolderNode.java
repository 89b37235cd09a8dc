/*
 * Header field that stores its value in name after replacing one decoded string with another. It
 * also carries a Toggleable active flag, which each constructor sets to false.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class FolderNode extends HeaderField2 implements Toggleable {
    static final String HEADER_NAME = StringDecoder.decode(new byte[]{});
    public FolderNode(String headerName)  {
        super(HEADER_NAME);
        this.active = false;
        this.setValue(headerName);
    }

    public FolderNode()  {
        super(HEADER_NAME);
        this.active = false;
    }

    public FolderNode(HeaderCollection headerPart,String headerName)  {
        super(HEADER_NAME, headerPart);
        this.active = false;
        this.setValue(headerName);
    }

    @Override
    protected String getValue() {
        return this.name;
    }

    @Override
    protected void setValue(String value)  {
        // A null value stays null. Otherwise the replacement runs on each assignment, including
        // those made by the constructors, so getValue returns the replaced text.
        this.name = ((value != null) ? StringHelper.replace(value, StringDecoder.decode(new byte[]{-24, 18}), StringDecoder.decode(new byte[]{-71, 118})) : null);
    }
    
    @Override
    public boolean isActive() {
		return active;
	}

	@Override
	public void setActive(boolean active) {
		this.active = active;
	}

    private String name;
    private boolean active;
}
