/*
 * Holds one public string, set from a decrypt call both at declaration and again in the
 * constructor.
 */
package TorsaTix;

public class HelpModeArgument
	{
	public String HelpModeArgumentName = MBOXReaderFactory$BelvoNiaParam.decrypt("");
	
	public HelpModeArgument()
		{
		HelpModeArgumentName = MBOXReaderFactory$BelvoNiaParam.decrypt("");
		}
	}
