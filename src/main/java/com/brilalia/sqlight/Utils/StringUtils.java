/*
 * Joins strings with the separator only between neighbours: no parts give an empty string, one
 * part comes back unchanged, and arrays go through the Iterable form.
 */
package com.brilalia.sqlight.Utils;

public class StringUtils {

	public static String join(String separator, Iterable<String> parts) {
		StringBuilder builder = new StringBuilder();
		boolean first = true;
		for (String part : parts) {
			if (!first)
				builder.append(separator);
			builder.append(part);
			first = false;
		}
		return builder.toString();
	}

	public static String join(String separator, String[] parts) {
		return join(separator, java.util.Arrays.asList(parts));
	}
}
