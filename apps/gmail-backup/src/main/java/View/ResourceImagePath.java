/*
 * Three image resource paths, each obtained once from StringDecryptor.decrypt when the class
 * loads.
 */
package View;

public class ResourceImagePath {

	public final static String SplashScreen = StringDecryptor.decrypt("");
	public final static String AppIcon = StringDecryptor.decrypt("");
	public final static String HeaderImage = StringDecryptor.decrypt("");

}
