/*
 * Holds one text value under a fixed header type: every constructor passes ATOM_TYPE to
 * NamedHeader, and setValue and getValue read and write the private text field. Eight shared
 * instances, ATOM_A to ATOM_H, are built once when the class loads, each from its own decoded
 * resource string.
 */
package com.aspose.email;

class ImapAtom extends NamedHeader {
	/**
	 * Static fields initialise in textual order, so ATOM_TYPE must stay above ATOM_A to ATOM_H;
	 * their constructors read it and would otherwise pass null to NamedHeader.
	 */
	static final String ATOM_TYPE = ResourceStringDecoder.decode(new byte[] {});
	public static final com.aspose.email.ImapAtom ATOM_A = new com.aspose.email.ImapAtom(ResourceStringDecoder.decode(new byte[] {}));
	public static final com.aspose.email.ImapAtom ATOM_B = new com.aspose.email.ImapAtom(ResourceStringDecoder.decode(new byte[] {}));
	public static final com.aspose.email.ImapAtom ATOM_C = new com.aspose.email.ImapAtom(ResourceStringDecoder.decode(new byte[] {}));
	public static final com.aspose.email.ImapAtom ATOM_D = new com.aspose.email.ImapAtom(ResourceStringDecoder.decode(new byte[] {}));
	public static final com.aspose.email.ImapAtom ATOM_E = new com.aspose.email.ImapAtom(ResourceStringDecoder.decode(new byte[] {}));
	public static final com.aspose.email.ImapAtom ATOM_F = new com.aspose.email.ImapAtom(ResourceStringDecoder.decode(new byte[] {}));
	public static final com.aspose.email.ImapAtom ATOM_G = new com.aspose.email.ImapAtom(ResourceStringDecoder.decode(new byte[] {}));
	public static final com.aspose.email.ImapAtom ATOM_H = new com.aspose.email.ImapAtom(ResourceStringDecoder.decode(new byte[] {}));

    private String text;

    /// <summary>
    /// Creates a new <c>ImapAtom</c> object.
    /// </summary>
    public ImapAtom()
    	 {
        // The no-argument form leaves text null, so getValue returns null until setValue is
        // called.
        super(ATOM_TYPE);
    }

    /// <summary>
    /// Creates a new <c>ImapAtom</c> object with the supplied value.
    /// </summary>
    /// <param name="value">The value to set on the string.</param>
    public ImapAtom(String value) {
        super(ATOM_TYPE);
        this.text = value;
    }

    public ImapAtom(VPropertyList parent, String value) {
        super(ATOM_TYPE, parent);
        this.text = value;
    }

    @Override
    protected void setValue(String value) {
        this.text = value;
    }

    @Override
    protected String getValue() {
        return text;

    }
}
