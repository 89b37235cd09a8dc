package Model;

import TorsaTix.IEventListener;

import java.util.ArrayList;
import java.util.Date;

/**
 * What the user chose for one export: the source files, the type, the filters and the destination.
 */
public class ExportParam {

	public ArrayList<String> m_SourceFileNameArray;
	public String f_StrSourceFileName;
	public String m_StrExportType;
	public String m_StrDestinationFolderPath;
	public String m_StrNamingConvension;
	public boolean m_boolIsDateFilterCheck;
	public Date m_fromDate;
	public Date m_toDate;
	public boolean m_boolIsFolderHierarchyCheck;
	public IEventListener m_eventListener;
}
