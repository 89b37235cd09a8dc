/**
 * Single mode save of the checked folders as Eml (see SaveFolderwiseFiles).
 */
public class SaveFolderwiseEml extends SaveFolderwiseFiles {

	public SaveFolderwiseEml(OlmReadFrame readFrame) {
		super(readFrame, OlmItemWriter.EML, "Eml");
	}
}
