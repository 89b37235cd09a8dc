/**
 * Single mode save of the checked folders as Html (see SaveFolderwiseFiles).
 */
public class SaveFolderwiseHtml extends SaveFolderwiseFiles {

	public SaveFolderwiseHtml(OlmReadFrame readFrame) {
		super(readFrame, OlmItemWriter.HTML, "Html");
	}
}
