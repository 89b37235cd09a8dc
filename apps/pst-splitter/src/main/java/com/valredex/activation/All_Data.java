package com.valredex.activation;

/**
 * Shared configuration as public static strings, read by the splitter's screens and workers.
 */
public class All_Data {
	/**
	 * The leading space is needed because this is concatenated directly after the product name in
	 * messageboxtitle.
	 */
	public static String version = " V-21.1";
	/**
	 * Title of the splitter's message boxes. Built once when the class is initialised.
	 */
	public static String messageboxtitle = "PST Splitter" + version;
}
