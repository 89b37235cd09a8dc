package View;

/** Caption lookup of the screens (see StringLookupHelper). */
public class LabelTextDecoder extends StringLookupHelper {
}
