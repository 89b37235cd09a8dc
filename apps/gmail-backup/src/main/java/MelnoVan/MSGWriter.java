/*
 * Abstract IWriter base for MSG output whose subclasses must supply folder creation, batch and
 * single item adding, and release, plus one extra item overload and one public flag.
 */
package MelnoVan;

import CDT_MailExaminerCommon.CreateParam;

import TelroRen.Folder;
import TelroRen.GenericMessageItem;

import TorsaTix.CreateParams;
import TorsaTix.IWriter;

public abstract class MSGWriter implements IWriter
{
	/**
	 * Public mutable flag for subclasses or callers to set; nothing in this class reads it.
	 */
	public boolean DiskFullContinue;
	
	@Override
	public abstract boolean AddFolder(Folder folder);
	
	@Override
	public abstract boolean AddFolderItems(Folder folder, GenericMessageItem messages[]);
	
	/**
	 * Subclasses must implement this CreateParam-array variant as well as the GenericMessageItem
	 * one.
	 */
	public abstract boolean AddFolderItems(Folder folder, CreateParam p_param[]);
	
	@Override
	public abstract boolean AddItem(Folder folder, CreateParams p_param);
	
	@Override
	public abstract void Release();
}
