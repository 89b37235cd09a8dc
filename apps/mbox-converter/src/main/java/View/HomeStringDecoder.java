package View;

/** Caption lookup of the screens (see StringLookupHelper). */
public class HomeStringDecoder extends StringLookupHelper {
}
