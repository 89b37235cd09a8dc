package View;

/** Caption lookup of the screens (see StringLookupHelper). */
public class ConfigTextDecoder extends StringLookupHelper {
}
