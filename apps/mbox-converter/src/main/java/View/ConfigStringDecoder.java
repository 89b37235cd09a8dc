package View;

/** Caption lookup of the screens (see StringLookupHelper). */
public class ConfigStringDecoder extends StringLookupHelper {
}
