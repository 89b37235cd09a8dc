package View;

/** Caption lookup of the screens (see StringLookupHelper). */
public class ConfigKeyStrings extends StringLookupHelper {
}
