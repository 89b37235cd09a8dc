/**
 * Single mode save of the checked folders as Zimbra (see SaveFolderwiseFiles).
 */
public class SaveFolderwiseZimbra extends SaveFolderwiseFiles {

	public SaveFolderwiseZimbra(OlmReadFrame readFrame) {
		super(readFrame, OlmItemWriter.ZIMBRA, "Zimbra");
	}
}
