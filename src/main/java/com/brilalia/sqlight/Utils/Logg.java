/*
 * Minimal console logging: e and w write to standard error, and d writes to standard output.
 */
package com.brilalia.sqlight.Utils;

public class Logg {

	public static void e(String s) {
		System.err.println(s);
	}
	
	public static void e(String s, Object arg) {
		System.err.println(s+arg);
	}
	
	/**
	 * Prints only the exception message, with no stack trace.
	 */
	public static void e(Throwable e, String arg) {
		System.err.println("exception: "+arg +" -"+e.getMessage());
	}
	
	public static void d(String s, Object arg) {
		// A null arg throws NullPointerException here.
		System.out.println(s + arg.toString());
	}
	
	public static void d(String s, String arg) {
		System.out.println(s + arg);
	}
	
	public static void w(String s, String arg) {
		// s is a format pattern with a single slot for arg.
		System.err.println(String.format(s, arg));
	}
}
