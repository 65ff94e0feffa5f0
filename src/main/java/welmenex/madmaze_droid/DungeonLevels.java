/*
 * Holds the maze layouts as constant strings and serves them by zero-based level index. The maps
 * and a parallel array of level codes share the same index, so GetLevelCount bounds lookups in
 * both. GetLevelCharArray hands out a fresh char array on each call, so a caller can alter its
 * copy of a map without changing the stored level.
 */
package welmenex.madmaze_droid;

public final class DungeonLevels
{
	// level maps, one character per cell, row by row

	public static final String m_Level1 =
			"AAAAAAAAAAAAAAAAAAAABBBAABAAAAzAA!      A  nA AAAAA&# @BB BBBB+BAAA AAA   AAA  wA@ ABB         BA!  AnAAA \u00A7   AA<A AAB BBBB BBTAAAA AfADAAAAA        DBAAnABAA &AAA A A A AAAAAA>AAAAAAAA AAA  AAD          AAA AAA<AAwA     A\u00A7AAAA A<AAAA    \u00A7      A A AAA > <AAA  DAAAA AAA&A!AAA A A AAA+A AAD  AA+      A A AD        A A#AAA@A AAA AAA A\u00A7A AAA A A AAA A#AD     nA AD  A A AD rA!A A!A > AAAAArAAA AAA A A AAA AA     \u00A7  AAAAA A r     +        &AA A A AAAw   AADAA<A AAA A A AAA  \u00A7    AAAAA A AAAAA AnA A AAA AA+AAAAAAA&   \u00A7   A  \u00A7    A     A    DAAAAA A A A AA AnA AAAAAA A A> <ADAAAAA ADA AA AAA A!  AA   A   A AA! +  A> <A  \u00A7A AA> AAA< AAA   AAAAA   AnAA A<A AAA@      DAnA AAD   \u00A7  A  r     AAA  AArAAAAA#AAAA  AAAAAA\u00A7A>AAA>AAA A> \u00A7   A AAD       DA AA@     A  A AAA A\u00A7AAAAA AA AAA <A AA<A AA  \u00A7 AD   AAAAA AA  \u00A7  AA&AAA   AAAAAAA A\u00A7AAA!A\u00A7AAAAAAAAAAAAA AAA A   DAA AAA ADA   DD  A AA \u00A7  A   AAA   AAA AAA AAAAA   AAA AAA AAAAAA AAA     \u00A7    A A  #  +    A  r   AAAAAAA AA  r A*AAA AAAA   AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA";

	/**
	 * Second level map, in the same cell layout as the first.
	 */
	public static final String m_Level2 =
			"BBBBBBBBBBAAAA<AA<AAA<AAAAAAAAAAB    ##@ BA     \u00A7          A \u00A7 AB BBBBBBBBA AA>AA>AAA>AAAA AA AAAzAAA<AAAAA A A +f      AA AA AAAA \u00A7     AA B BAAAA AA         DAA AA>AA AA      AAnAAA AB BA AAAA AAAAA AAAAAAA AA  f  AA A  wAAA!AD      \u00A7   A    AAAAAB BAAAAAAAAAA AAAA AAAAAAA AAA  r r ADAA\u00A7 f   \u00A7        ff  AAAA!AA!AAfAAAAAAB BA A A ADAAA AADADA A>A AAAAA>A A> <AA AAA A  #    \u00A7    AA   #  AA An   f  A AADADAAA<ArAA AA<AAD  AAAAAAAAA  DAAA  f   AA AAAAAAAA>AAAAAAAAAAAA   AA>A AA  \u00A7     r    \u00A7   A!  \u00A7 AAA    AAwAAA AA A<A A A AAA AAAAAA AA AAAAAA A  AA! A AnAAAAAAAA>A AADAD     AAAAAA\u00A7A  A  @         !AAAA AA A!     AAADAAA AB B<AAAAAAAAAAA AAA<AAAA<A AAA AA+AAA<AAAAA  f      \u00A7    f     A         AA AAA AAA>AA A>AA A AAAAA A>AA AADAAAAAAAAAA AAAAfA AAA A A&AAfAAA  r  f   A  A     AD  A\u00A7A AAnAADA!A AAAA AAAA ATA  AA A A AA&AA AAA\u00A7AnAAA \u00A7   A &AwAA    r A AA     A  AAAAAAAA AAA<AAAA AAA AAAAAAAA AAAA!@  \u00A7    +!AAA#AD  AA +  \u00A7      AA<AAA<AA<AA<A AAA AAAA AAAA A       r            *AAAAAAAAAAAAAAA>AAA>AA>AA>AAAAAAA";

	public static final String m_Level3 =
			"AAAA<AAAAAAAAAAAAAAAAAAAAAAAAADAA   ##@    !AA!  k     +  #    AA AA>AA AA AAAAAAAA AAAA AAA A A>#<AAA> <A  nAAAAA> <AAA AAwAwr!A    &A AAAAAw #      AA!AA AA AAyAAwA&    !AAAAAA> <AA AAAkAAAAAzAAAAA A AAnf    &  y   !A AA\u00A7AAA@  \u00A7  A#AwAAA AA> <AA AAA#AArAAAAyAAAAA A A A AAA AAA A A AA A&       \u00A7       r     A   \u00A7    AAA AAyAAAAAAyAAAAAAA AA AAAyAA AA  A    k  +  @   &A A r     A AA    AyAAAAAAAAAAA&A AA AyAA A#AA A A   #  \u00A7   +!A A A     y A AA A A AAAAAAAAAAAA   AAAAA A AkAA   A A!\u00A7  f\u00A7 \u00A7   yBy   #  A A AA A   AAAAAAAAAA B + B BAAyA AfA> <AA  #    \u00A7     yBy  AA    A AA A AAAAAyAAAAAAB     BAA AAA  AA A   @    f \u00A7    \u00A7    r   \u00A7   AA    AAAA AAAA A A<AAAAAAA AAAAAAAAA A AAAA AAAAkA&    +     fnAAAwA    \u00A7    AD  AA AA AAAyA+AAA&  AAyAAAAAA AAAAAA    A      nAAA     @  !A AD  f   B   AA AAAAAAAAB BAAAAA AAAAAAA  AA AA\u00A7AAAAAnA     AA   AD  w&    y A&  +!AAfA AAA AA AAAAA AAA  AA\u00A7AA AAAAA AfAAA@AAkAAA   A&      \u00A7   +!AA A AAA  A A   A  AA  AA AA AAAAA*    DA     AwAA    AAA AA\u00A7  !AAAAAAAAAAA>AAAAAAAAADAAAAAAAAAAA";

	/**
	 * With cells stored row by row, the cell at row r and column c sits at index r * 32 + c, and a
	 * full map spans 32 * 32 = 1024 characters.
	 */
	public static final int m_LevelRowCount = 32;
	public static final int m_LevelColCount = 32;

	// ---------------------------------------------

	private static final String[] LevList = new String[]
			{
					m_Level1,
					m_Level2,
					m_Level3
			};

	// ---------------------------------------------

	private static final String[] LevCode = new String[]
			{
					"0000",
					"6742",
					"0518"
			};

	// ---------------------------------------------

	public static final char[] GetLevelCharArray( int LevelNumber )
	{
		// LevelNumber runs from 0 to GetLevelCount() - 1, and any other value throws
		// ArrayIndexOutOfBoundsException. toCharArray returns a new array each time, so edits to
		// it stay with the caller.
		return LevList[ LevelNumber ].toCharArray();
	}

	public static final int GetLevelCount()
	{
		// LevList and LevCode each hold three entries, so this count of 3 also bounds the valid
		// index for GetLevelCode.
		return LevList.length;
	}

	public static final String GetLevelCode( int LevelNumber )
	{
		// Returns the code paired with the map at the same index, for example "6742" for index 1;
		// out-of-range numbers throw just as in GetLevelCharArray.
		return LevCode[ LevelNumber ];
	}

}
