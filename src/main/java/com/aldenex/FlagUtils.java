/*
 * Checks whether all bits of a flag mask are set in a value.
 */
package com.aldenex;

public final class FlagUtils {
	
	public static boolean hasFlag(int en, int flag) {
		return (en & flag) == flag;
	}
	
}
