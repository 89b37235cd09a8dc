package TelroRen;

/**
 * One attachment of an item: its bytes (AsArray) or the path of a saved copy, or an embedded item.
 */
public class Attachment {
	public String FileName;
	public String Extension;
	public String ContentID;
	public String Attachment_Path;
	public byte[] AsArray;
	public boolean Hidden;
	public boolean IsEmbeded;
	public boolean AttachmentContactPhoto;
	/** The embedded item, when IsEmbeded. */
	public Object EmbeddedMessage;
}
