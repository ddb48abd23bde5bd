/*
 * Holds only static data, int index constants and int arrays, with no methods and no instance
 * state. The index constants are compile-time values between 0 and 62, many sharing a value, and
 * they form suffix series that restart or skip numbers partway. Every array lists its entries in
 * strictly ascending numeric order and is built once when the class is initialized. Nothing in
 * this class ties a given constant to a given array.
 */
package app.flex.res;

/**
 * Declared final so it cannot be subclassed; with no explicit constructor Java still supplies a
 * public no-argument one, but an instance would carry nothing, since every member is static.
 */
public final class StyleableAttrIds {

    /**
     * Each static final int with a literal initializer is a compile-time constant, so javac copies
     * its number into each class that reads it; after a value changes here, those classes keep the
     * old number until they are recompiled.
     */
    public static final int attrIndexA = 6;
	public static final int attrIndexA0 = 22;
	public static final int attrIndexA2 = 1;
	public static final int attrIndexA3 = 16;
	/**
	 * From A4 = 25 the 4-suffixed values rise by one per letter to Z4 = 50, so a letter's value is
	 * 25 plus its distance from A, e.g. M4 = 25 + 12 = 37.
	 */
	public static final int attrIndexA4 = 25;
	public static final int attrIndexB = 7;
	public static final int attrIndexB0 = 23;
	public static final int attrIndexB1 = 0;
	public static final int attrIndexB3 = 17;
	public static final int attrIndexB4 = 26;
	public static final int attrIndexC = 8;
	public static final int attrIndexC0 = 24;
	public static final int attrIndexC1 = 1;
	public static final int attrIndexC2 = 0;
	public static final int attrIndexC3 = 18;
	public static final int attrIndexC4 = 27;
	public static final int attrIndexD0 = 25;
	public static final int attrIndexD1 = 2;
	public static final int attrIndexD2 = 1;
	public static final int attrIndexD3 = 19;
	public static final int attrIndexD4 = 28;
	/**
	 * The unsuffixed series has no D and restarts here: A, B and C hold 6, 7 and 8, then E through
	 * P count 0 to 11, R through Z count 0 to 8, and the Lc names restart again.
	 */
	public static final int attrIndexE = 0;
	public static final int attrIndexE0 = 26;
	public static final int attrIndexE1 = 3;
	public static final int attrIndexE2 = 2;
	public static final int attrIndexE3 = 20;
	public static final int attrIndexE4 = 29;
	public static final int attrIndexF = 1;
	public static final int attrIndexF0 = 27;
	public static final int attrIndexF1 = 4;
	public static final int attrIndexF3 = 21;
	public static final int attrIndexF4 = 30;
	public static final int attrIndexG = 2;
	public static final int attrIndexG0 = 28;
	public static final int attrIndexG1 = 5;
	public static final int attrIndexG2 = 0;
	public static final int attrIndexG3 = 22;
	public static final int attrIndexG4 = 31;
	public static final int attrIndexH = 3;
	public static final int attrIndexH0 = 29;
	public static final int attrIndexH1 = 6;
	public static final int attrIndexH2 = 1;
	public static final int attrIndexH3 = 23;
	public static final int attrIndexH4 = 32;
	public static final int attrIndexI = 4;
	public static final int attrIndexI0 = 30;
	public static final int attrIndexI1 = 7;
	public static final int attrIndexI2 = 2;
	public static final int attrIndexI3 = 24;
	public static final int attrIndexI4 = 33;
	public static final int attrIndexJ = 5;
	public static final int attrIndexJ0 = 31;
	public static final int attrIndexJ1 = 8;
	public static final int attrIndexJ3 = 25;
	public static final int attrIndexJ4 = 34;
	/**
	 * attrIndexK equals attrIndexA (both 6), as do attrIndexX, attrIndexLcH and attrIndexLcT;
	 * since these are constants, using two of them as case labels in one switch fails to compile
	 * as a duplicate label.
	 */
	public static final int attrIndexK = 6;
	public static final int attrIndexK0 = 32;
	public static final int attrIndexK1 = 9;
	public static final int attrIndexK2 = 0;
	public static final int attrIndexK4 = 35;
	public static final int attrIndexL = 7;
	public static final int attrIndexL0 = 33;
	public static final int attrIndexL1 = 10;
	public static final int attrIndexL3 = 0;
	public static final int attrIndexL4 = 36;
	public static final int attrIndexM = 8;
	public static final int attrIndexM0 = 34;
	public static final int attrIndexM1 = 11;
	public static final int attrIndexM2 = 0;
	public static final int attrIndexM3 = 1;
	public static final int attrIndexM4 = 37;
	public static final int attrIndexN = 9;
	public static final int attrIndexN0 = 35;
	public static final int attrIndexN1 = 12;
	public static final int attrIndexN3 = 2;
	public static final int attrIndexN4 = 38;
	public static final int attrIndexO = 10;
	public static final int attrIndexO0 = 36;
	public static final int attrIndexO1 = 13;
	public static final int attrIndexO2 = 0;
	public static final int attrIndexO3 = 3;
	public static final int attrIndexO4 = 39;
	public static final int attrIndexP = 11;
	public static final int attrIndexP0 = 37;
	public static final int attrIndexP1 = 14;
	public static final int attrIndexP3 = 4;
	public static final int attrIndexP4 = 40;
	/**
	 * The 0-suffixed values are not a dense run: P0 is 37 and Q0 is 39, so no 0-suffixed constant
	 * holds 38 (N4 is the one that does).
	 */
	public static final int attrIndexQ0 = 39;
	public static final int attrIndexQ1 = 15;
	public static final int attrIndexQ2 = 0;
	public static final int attrIndexQ3 = 5;
	public static final int attrIndexQ4 = 41;
	public static final int attrIndexR = 0;
	public static final int attrIndexR0 = 40;
	public static final int attrIndexR1 = 16;
	public static final int attrIndexR2 = 1;
	public static final int attrIndexR3 = 6;
	public static final int attrIndexR4 = 42;
	public static final int attrIndexS = 1;
	public static final int attrIndexS0 = 41;
	/**
	 * R1 is 16 and S1 is 19, so 17 and 18 are missing from the 1-suffixed run, which ends at T1 =
	 * 20 before V1 restarts at 0.
	 */
	public static final int attrIndexS1 = 19;
	public static final int attrIndexS2 = 2;
	public static final int attrIndexS3 = 7;
	public static final int attrIndexS4 = 43;
	public static final int attrIndexT = 2;
	public static final int attrIndexT1 = 20;
	public static final int attrIndexT2 = 3;
	public static final int attrIndexT3 = 8;
	public static final int attrIndexT4 = 44;
	public static final int attrIndexU = 3;
	/**
	 * U0 restarts the 0-suffixed series at 0 after S0 = 41 and climbs to Z0 = 5; LcA0 then resumes
	 * at 9 and LcE0 drops back to 0, so each stretch has to be read on its own.
	 */
	public static final int attrIndexU0 = 0;
	public static final int attrIndexU2 = 4;
	public static final int attrIndexU3 = 9;
	public static final int attrIndexU4 = 45;
	public static final int attrIndexV = 4;
	public static final int attrIndexV0 = 1;
	public static final int attrIndexV1 = 0;
	public static final int attrIndexV2 = 5;
	public static final int attrIndexV3 = 10;
	public static final int attrIndexV4 = 46;
	public static final int attrIndexW = 5;
	public static final int attrIndexW0 = 2;
	public static final int attrIndexW1 = 1;
	public static final int attrIndexW2 = 6;
	/**
	 * The 3-suffixed run that starts at L3 = 0 skips two numbers here: V3 is 10, W3 is 12 and X3
	 * is 14, leaving 11 and 13 out of this run before Z3 restarts at 0.
	 */
	public static final int attrIndexW3 = 12;
	public static final int attrIndexW4 = 47;
	public static final int attrIndexX = 6;
	public static final int attrIndexX0 = 3;
	public static final int attrIndexX1 = 2;
	public static final int attrIndexX2 = 7;
	public static final int attrIndexX3 = 14;
	public static final int attrIndexX4 = 48;
	public static final int attrIndexY = 7;
	public static final int attrIndexY0 = 4;
	public static final int attrIndexY2 = 8;
	public static final int attrIndexY4 = 49;
	public static final int attrIndexZ = 8;
	public static final int attrIndexZ0 = 5;
	public static final int attrIndexZ1 = 1;
	public static final int attrIndexZ2 = 9;
	public static final int attrIndexZ3 = 0;
	public static final int attrIndexZ4 = 50;
	public static final int attrIndexLcA0 = 9;
	public static final int attrIndexLcA1 = 6;
	public static final int attrIndexLcA2 = 2;
	public static final int attrIndexLcA5 = 51;
	public static final int attrIndexLcB = 0;
	public static final int attrIndexLcB0 = 10;
	public static final int attrIndexLcB2 = 3;
	/**
	 * From LcB to LcI the 3- and 4-suffixed constants hold the same values, 0 through 7, but at
	 * LcK they part (LcK3 is 0, LcK4 is 9), so one cannot in general stand in for the other.
	 */
	public static final int attrIndexLcB3 = 0;
	public static final int attrIndexLcB4 = 0;
	public static final int attrIndexLcB5 = 52;
	public static final int attrIndexLcC = 1;
	public static final int attrIndexLcC0 = 11;
	public static final int attrIndexLcC1 = 0;
	public static final int attrIndexLcC2 = 4;
	public static final int attrIndexLcC3 = 1;
	public static final int attrIndexLcC4 = 1;
	/**
	 * LcA5 = 51 carries on from Z4 = 50, and LcB5 is 52 while LcC5 is 55: no constant in the class
	 * holds 53 or 54, the only gap in the series running from A4 = 25 to LcJ5 = 62.
	 */
	public static final int attrIndexLcC5 = 55;
	public static final int attrIndexLcD = 2;
	public static final int attrIndexLcD1 = 1;
	public static final int attrIndexLcD2 = 6;
	public static final int attrIndexLcD3 = 2;
	public static final int attrIndexLcD4 = 2;
	public static final int attrIndexLcD5 = 56;
	public static final int attrIndexLcE = 3;
	public static final int attrIndexLcE0 = 0;
	public static final int attrIndexLcE1 = 2;
	public static final int attrIndexLcE2 = 7;
	public static final int attrIndexLcE3 = 3;
	public static final int attrIndexLcE4 = 3;
	public static final int attrIndexLcE5 = 57;
	public static final int attrIndexLcF = 4;
	public static final int attrIndexLcF0 = 1;
	public static final int attrIndexLcF2 = 8;
	public static final int attrIndexLcF3 = 4;
	public static final int attrIndexLcF4 = 4;
	public static final int attrIndexLcF5 = 58;
	public static final int attrIndexLcG = 5;
	public static final int attrIndexLcG0 = 2;
	public static final int attrIndexLcG1 = 0;
	public static final int attrIndexLcG2 = 9;
	public static final int attrIndexLcG3 = 5;
	public static final int attrIndexLcG4 = 5;
	public static final int attrIndexLcG5 = 59;
	public static final int attrIndexLcH = 6;
	public static final int attrIndexLcH0 = 3;
	public static final int attrIndexLcH1 = 1;
	public static final int attrIndexLcH3 = 6;
	public static final int attrIndexLcH4 = 6;
	public static final int attrIndexLcH5 = 60;
	public static final int attrIndexLcI = 7;
	public static final int attrIndexLcI0 = 4;
	public static final int attrIndexLcI2 = 0;
	public static final int attrIndexLcI3 = 7;
	public static final int attrIndexLcI4 = 7;
	public static final int attrIndexLcI5 = 61;
	public static final int attrIndexLcJ0 = 5;
	public static final int attrIndexLcJ1 = 0;
	public static final int attrIndexLcJ2 = 1;
	/**
	 * LcJ5 = 62 is the largest value in the class; it is a valid position only in an array of at
	 * least 63 elements, and styleableIdsA4 is the only array here that long.
	 */
	public static final int attrIndexLcJ4 = 8;
	public static final int attrIndexLcJ5 = 62;
	public static final int attrIndexLcK = 0;
	public static final int attrIndexLcK0 = 6;
	public static final int attrIndexLcK1 = 1;
	public static final int attrIndexLcK2 = 2;
	public static final int attrIndexLcK3 = 0;
	public static final int attrIndexLcK4 = 9;
	public static final int attrIndexLcL = 1;
	public static final int attrIndexLcL0 = 7;
	public static final int attrIndexLcL1 = 2;
	public static final int attrIndexLcL2 = 3;
	public static final int attrIndexLcL3 = 1;
	public static final int attrIndexLcL4 = 10;
	/**
	 * After LcJ5 the 5-suffixed names restart: LcL5, LcM5 and LcN5 are 0, 1 and 2, so the suffix
	 * alone does not place a constant in the 51-to-62 run.
	 */
	public static final int attrIndexLcL5 = 0;
	public static final int attrIndexLcM0 = 8;
	public static final int attrIndexLcM2 = 4;
	public static final int attrIndexLcM3 = 2;
	public static final int attrIndexLcM4 = 11;
	public static final int attrIndexLcM5 = 1;
	public static final int attrIndexLcN = 0;
	public static final int attrIndexLcN0 = 9;
	public static final int attrIndexLcN1 = 0;
	public static final int attrIndexLcN2 = 5;
	public static final int attrIndexLcN3 = 3;
	public static final int attrIndexLcN4 = 12;
	public static final int attrIndexLcN5 = 2;
	public static final int attrIndexLcO = 1;
	public static final int attrIndexLcO0 = 10;
	public static final int attrIndexLcO1 = 1;
	public static final int attrIndexLcO2 = 6;
	public static final int attrIndexLcO3 = 4;
	public static final int attrIndexLcO4 = 13;
	public static final int attrIndexLcP = 2;
	public static final int attrIndexLcP0 = 11;
	public static final int attrIndexLcP2 = 7;
	public static final int attrIndexLcP3 = 5;
	public static final int attrIndexLcP4 = 14;
	public static final int attrIndexLcQ = 3;
	public static final int attrIndexLcQ0 = 12;
	public static final int attrIndexLcQ1 = 0;
	public static final int attrIndexLcQ2 = 8;
	public static final int attrIndexLcQ3 = 6;
	public static final int attrIndexLcQ4 = 15;
	public static final int attrIndexLcR = 4;
	public static final int attrIndexLcR0 = 13;
	public static final int attrIndexLcR2 = 9;
	public static final int attrIndexLcR3 = 7;
	public static final int attrIndexLcR4 = 16;
	public static final int attrIndexLcS = 5;
	public static final int attrIndexLcS0 = 14;
	public static final int attrIndexLcS1 = 0;
	public static final int attrIndexLcS3 = 8;
	public static final int attrIndexLcS4 = 17;
	public static final int attrIndexLcT = 6;
	public static final int attrIndexLcT0 = 15;
	public static final int attrIndexLcT1 = 1;
	public static final int attrIndexLcT2 = 0;
	public static final int attrIndexLcT3 = 9;
	public static final int attrIndexLcT4 = 18;
	public static final int attrIndexLcU0 = 16;
	public static final int attrIndexLcU2 = 1;
	public static final int attrIndexLcU3 = 10;
	public static final int attrIndexLcU4 = 19;
	public static final int attrIndexLcV = 1;
	public static final int attrIndexLcV0 = 17;
	public static final int attrIndexLcV1 = 0;
	public static final int attrIndexLcV3 = 11;
	public static final int attrIndexLcV4 = 20;
	public static final int attrIndexLcW = 2;
	public static final int attrIndexLcW0 = 18;
	public static final int attrIndexLcW1 = 1;
	public static final int attrIndexLcW2 = 0;
	public static final int attrIndexLcW3 = 12;
	public static final int attrIndexLcW4 = 21;
	public static final int attrIndexLcX = 3;
	public static final int attrIndexLcX0 = 19;
	public static final int attrIndexLcX1 = 2;
	public static final int attrIndexLcX2 = 1;
	public static final int attrIndexLcX3 = 13;
	public static final int attrIndexLcX4 = 22;
	public static final int attrIndexLcY = 4;
	public static final int attrIndexLcY0 = 20;
	public static final int attrIndexLcY3 = 14;
	public static final int attrIndexLcY4 = 23;
	public static final int attrIndexLcZ = 5;
	public static final int attrIndexLcZ0 = 21;
	public static final int attrIndexLcZ1 = 0;
	public static final int attrIndexLcZ2 = 0;
	public static final int attrIndexLcZ3 = 15;
	public static final int attrIndexLcZ4 = 24;

    /**
     * Unlike the int constants, arrays are not compile-time constants: each is created once during
     * class initialization and shared by all readers, and final fixes only the reference, so
     * writing an element through any reference changes it everywhere. This array has 8 entries, so
     * valid positions are 0 to 7 and 8 throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] styleableIdsA = {0x010100d4, 0x0101048f, 0x01010540, 0x7f04016e,
            0x7f040188, 0x7f040263, 0x7f040264, 0x7f0403c8};

	public static final int[] styleableIdsJ = {0x7f04025e, 0x7f04025f};

	/**
	 * Entries are kept in ascending order; inserting a value anywhere but the end moves each later
	 * entry up one position, so a fixed position past the insertion would then read its neighbour.
	 */
	public static final int[] styleableIdsM = {0x7f040047, 0x7f040051, 0x7f040053, 0x7f0401dc,
			0x7f040299, 0x7f0402c3, 0x7f040471};

    public static final int[] styleableIdsU = {0x01010139, 0x7f0401d0, 0x7f0401eb, 0x7f0402a4,
            0x7f04034f, 0x7f040351, 0x7f040448, 0x7f04044b, 0x7f04044d};

	/**
	 * Twelve entries, so valid positions are 0 to 11.
	 */
	public static final int[] styleableIdsD = {0x7f04004f, 0x7f04016e, 0x7f0401f4, 0x7f0401f7,
			0x7f0401f9, 0x7f0401fa, 0x7f0401fd, 0x7f040209, 0x7f04020a, 0x7f04020b, 0x7f040213,
			0x7f0402a1};

	/**
	 * Its second entry, 0x7f04004f, is also the first entry of styleableIdsD; the two arrays hold
	 * separate copies, so writing an element of one leaves the other unchanged.
	 */
	public static final int[] styleableIdsQ = {0x01010440, 0x7f04004f, 0x7f040078, 0x7f040079,
			0x7f04007a, 0x7f04007b, 0x7f04007c, 0x7f04007e, 0x7f04007f, 0x7f040080, 0x7f0401c5,
			0x7f040349, 0x7f04034c};

	/**
	 * With 42 entries this array takes positions 0 to 41; S0 = 41 is the largest 0-suffixed value
	 * and would select its last entry, 0x7f04041a.
	 */
	public static final int[] styleableIdsD0 = {0x01010034, 0x01010095, 0x01010098, 0x010100ab,
			0x0101011f, 0x0101014f, 0x010101e5, 0x7f0400ad, 0x7f0400ae, 0x7f0400b1, 0x7f0400b2,
			0x7f0400b4, 0x7f0400b5, 0x7f0400b6, 0x7f0400b8, 0x7f0400b9, 0x7f0400ba, 0x7f0400bb,
			0x7f0400bc, 0x7f0400bd, 0x7f0400be, 0x7f0400c3, 0x7f0400c4, 0x7f0400c5, 0x7f0400c7,
			0x7f0400d9, 0x7f0400da, 0x7f0400db, 0x7f0400dc, 0x7f0400dd, 0x7f0400de, 0x7f0400df,
			0x7f04017b, 0x7f0401d1, 0x7f0401df, 0x7f0401e3, 0x7f04032a, 0x7f040349, 0x7f04034c,
			0x7f040356, 0x7f040416, 0x7f04041a};

	public static final int[] styleableIdsT0 = {0x7f0400ac, 0x7f0400bf, 0x7f0400c0, 0x7f0400c1,
			0x7f040347, 0x7f04036b, 0x7f04036c};

	public static final int[] styleableIdsB1 = {0x7f0401ec, 0x7f0401ee, 0x7f0401ef};

	public static final int[] styleableIdsF1 = { 0x7f0400d5, 0x7f0400d8 };

	public static final int[] styleableIdsI1 = { 0x7f0400d6, 0x7f040291, 0x7f040348 };

	/**
	 * P1's single element equals M1's first, yet they are distinct arrays; a one-element array
	 * accepts only position 0.
	 */
	public static final int[] styleableIdsM1 = {0x7f040076, 0x7f040077};

	public static final int[] styleableIdsP1 = {0x7f040076};

	public static final int[] styleableIdsR1 = {0x7f040205, 0x7f040267};

	public static final int[] styleableIdsU1Ext = {0x01010109, 0x01010200, 0x7f0401c2};

	public static final int[] styleableIdsY1Ext = {0x01010220};

	/**
	 * Twenty-one entries, positions 0 to 20; T1 = 20, the largest 1-suffixed value, would select
	 * its last element, 0x7f0403cd.
	 */
	public static final int[] styleableIdsA1 = {0x010100d4, 0x010101b7, 0x010101b8, 0x010101b9,
			0x010101ba, 0x010101e5, 0x7f04004f, 0x7f040050, 0x7f04011d, 0x7f04016e, 0x7f0401de,
			0x7f0401e0, 0x7f0401e1, 0x7f0401e2, 0x7f0401e4, 0x7f0401e5, 0x7f04032a, 0x7f040349,
			0x7f04034c, 0x7f0403cc, 0x7f0403cd};

	public static final int[] styleableIdsU1 = {0x7f0400ab, 0x7f040347, 0x7f04036c};

    public static final int[] styleableIdsY1 = {0x0101020d, 0x7f040138, 0x7f040139, 0x7f04013a,
            0x7f04013b, 0x7f0402c0, 0x7f04031e, 0x7f040485, 0x7f040486, 0x7f040487};

	/**
	 * 0x010101b7 sits at position 0 here but at position 1 in styleableIdsA1, and the next three
	 * values are offset the same way, so a position is meaningful only for the array it was taken
	 * from.
	 */
	public static final int[] styleableIdsH2 = { 0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba,
			0x7f0401f5, 0x7f0401fe, 0x7f0401ff, 0x7f040206, 0x7f040207, 0x7f04020b };

	public static final int[] styleableIdsS2 = {0x7f04009f, 0x7f04046d};

	/**
	 * Holds the same two values as styleableIdsS2 but is a separate array: styleableIdsS2 ==
	 * styleableIdsV2 is false while Arrays.equals on them is true, and a write to one does not
	 * show in the other.
	 */
	public static final int[] styleableIdsV2 = {0x7f04009f, 0x7f04046d};

	public static final int[] styleableIdsY2 = {0x7f040349, 0x7f04034c};

	public static final int[] styleableIdsB2 = {0x010104b6, 0x0101057f, 0x7f040266};

	/**
	 * Differs from styleableIdsB2 only in its first entry; the last two values match at the same
	 * positions.
	 */
	public static final int[] styleableIdsF2 = {0x01010034, 0x0101057f, 0x7f040266};

	public static final int[] styleableIdsJ2 = {0x7f0402bb};

	public static final int[] styleableIdsL2 = { 0x7f040291 };

	public static final int[] styleableIdsN2 = {0x7f04007d};

	/**
	 * Ascending but not contiguous: 0x7f04011c is followed by 0x7f04011e, so from position 5 on,
	 * an entry's position is one less than its offset from 0x7f040118.
	 */
	public static final int[] styleableIdsP2 = {0x7f040118, 0x7f040119, 0x7f04011a, 0x7f04011b,
			0x7f04011c, 0x7f04011e, 0x7f04011f, 0x7f040120, 0x7f040121, 0x7f040122};

	public static final int[] styleableIdsA3 = {0x0101011f, 0x7f040023, 0x7f040033, 0x7f04004c,
			0x7f04004f, 0x7f040050, 0x7f04016e, 0x7f040297};

	/**
	 * Twenty-six entries; 0x7f0403f3 is at position 22, matching its offset from the first entry
	 * 0x7f0403dd, but the next entry skips 0x7f0403f4, so from position 23 on the position is one
	 * below that offset.
	 */
	public static final int[] styleableIdsJ3 = { 0x7f0403dd, 0x7f0403de, 0x7f0403df, 0x7f0403e0,
			0x7f0403e1, 0x7f0403e2, 0x7f0403e3, 0x7f0403e4, 0x7f0403e5, 0x7f0403e6, 0x7f0403e7,
			0x7f0403e8, 0x7f0403e9, 0x7f0403ea, 0x7f0403eb, 0x7f0403ec, 0x7f0403ed, 0x7f0403ee,
			0x7f0403ef, 0x7f0403f0, 0x7f0403f1, 0x7f0403f2, 0x7f0403f3, 0x7f0403f5, 0x7f0403f6,
			0x7f0403f7 };

	public static final int[] styleableIdsK3 = { 0x01010095, 0x01010096, 0x01010097, 0x01010098,
			0x0101009a, 0x0101009b, 0x01010161, 0x01010162, 0x01010163, 0x01010164, 0x010103ac,
			0x01010585, 0x7f0401b7, 0x7f0401c0, 0x7f0403fd, 0x7f040419 };

	public static final int[] styleableIdsY3 = {0x7f040417};

	/**
	 * The longest array, with 63 entries at positions 0 to 62, so every index constant in the
	 * class lies within its bounds.
	 */
	public static final int[] styleableIdsA4 = {0x0101000e, 0x0101009a, 0x01010150, 0x7f040087,
			0x7f040088, 0x7f040089, 0x7f04008a, 0x7f04008b, 0x7f04008c, 0x7f04008d, 0x7f04008e,
			0x7f04008f, 0x7f040090, 0x7f040091, 0x7f040123, 0x7f040124, 0x7f040125, 0x7f040126,
			0x7f040127, 0x7f040128, 0x7f040173, 0x7f040174, 0x7f040175, 0x7f040176, 0x7f040177,
			0x7f040178, 0x7f04017f, 0x7f040180, 0x7f040181, 0x7f040182, 0x7f040183, 0x7f040184,
			0x7f040185, 0x7f040189, 0x7f0401cc, 0x7f0401cd, 0x7f0401ce, 0x7f0401cf, 0x7f0401d6,
			0x7f0401d7, 0x7f0401d8, 0x7f0401d9, 0x7f0402d8, 0x7f0402d9, 0x7f0402da, 0x7f0402db,
			0x7f0402dc, 0x7f040303, 0x7f040304, 0x7f040305, 0x7f040312, 0x7f040313, 0x7f040314,
			0x7f040349, 0x7f04034c, 0x7f0403bc, 0x7f0403bd, 0x7f0403be, 0x7f0403bf, 0x7f0403c0,
			0x7f0403d4, 0x7f0403d5, 0x7f0403d6};

	/**
	 * Its first value, 0x01010034, also opens styleableIdsD0 and styleableIdsF2; all three are
	 * independent arrays, so editing one leaves the others as they are.
	 */
	public static final int[] styleableIdsK5 = {0x01010034, 0x7f040179, 0x7f04017a};

}
