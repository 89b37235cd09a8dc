package View;

/** Caption lookup of the screens (see StringLookupHelper). */
public class SplashStringDecoder extends StringLookupHelper {
}
