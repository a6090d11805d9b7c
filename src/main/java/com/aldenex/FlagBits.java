package com.aldenex;

public final class FlagBits {

	/**
	 * bitIndex advances as the static initializers run in textual order, so reordering or
	 * inserting a declaration shifts every later value. Because bitIndex is not final, none of
	 * these are compile-time constants, and they cannot be used as switch case labels.
	 */
	private static int bitIndex = 0;
	// the first five flags all carry bit 0
	public static final int FLAG_BIT0 =  1 << bitIndex++ ;
	/**
	 * FLAG_BIT1 is 1 | 2 = 3 and FLAG_BIT4 is 1 | 16 = 17, while FLAG_BIT5 is plain 32. A test
	 * like (x & FLAG_BIT1) != 0 also matches x == FLAG_BIT0.
	 */
	public static final int FLAG_BIT1 =  FLAG_BIT0 | 1 << bitIndex++;
	public static final int FLAG_BIT2 =  FLAG_BIT0 | 1 << bitIndex++;
	public static final int FLAG_BIT3 =  FLAG_BIT0 | 1 << bitIndex++;
	public static final int FLAG_BIT4 =  FLAG_BIT0 | 1 << bitIndex++;
	public static final int FLAG_BIT5 =  1 << bitIndex++;
	public static final int FLAG_BIT6 =  1 << bitIndex++;
	public static final int FLAG_BIT7 =  1 << bitIndex++;
	public static final int FLAG_BIT8 =  1 << bitIndex++;
	public static final int FLAG_BIT9 =  1 << bitIndex++;
	public static final int FLAG_BIT10 = 1 << bitIndex++;
	public static final int FLAG_BIT11 = 1 << bitIndex++;
	public static final int FLAG_BIT12 = 1 << bitIndex++;
	public static final int FLAG_BIT13 = 1 << bitIndex++;
	public static final int FLAG_BIT14 = 1 << bitIndex++;
	public static final int FLAG_BIT15 = 1 << bitIndex++;
	public static final int FLAG_BIT16 = 1 << bitIndex++;
	public static final int FLAG_BIT17 = 1 << bitIndex++;
}
