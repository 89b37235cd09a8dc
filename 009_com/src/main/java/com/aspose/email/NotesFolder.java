/*
 * Folder wrapper that passes the command and folder URI to FolderBase, with a fixed decoded name.
 */
package com.aspose.email;

/** 
 Represents notes folder.
*/
class NotesFolder extends FolderBase
{
	public NotesFolder(EventedCommand command, String folderUri)
	{
		super(StringDecoder.decode(new byte[] { }), command, folderUri);
	}
}
