/*
 * Holds one public name string, set from the decoder by the field initializer and again by the
 * constructor.
 */
package TorsaTix;

public class HelpModeArgument {
	public String HelpModeArgumentName=StatusSendObject.ProgramSettings.decrypt("");
	public HelpModeArgument(){
		HelpModeArgumentName=StatusSendObject.ProgramSettings.decrypt("");
	}
}
