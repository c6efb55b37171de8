/*
 * Holds per-level tuning numbers as four parallel int arrays, filled with literal values by
 * initTables when the table is constructed. Each index picks one entry across all four arrays, so
 * a caller reads flags, enemyCounts, cloudCounts and gapCounts at the same index. The arrays are
 * public and mutable; any caller can change an entry, and calling initTables again writes every
 * listed value back. Indexes run 0 to 59; any other index throws ArrayIndexOutOfBoundsException.
 */
package com.game.jari.fightingbirdstore;

/**
 * Fixed 60-entry tables; entry n of each array describes level n + 1.
 */
public class LevelTable {
	
	public String tableName = "stringitab";
	/**
	 * Holds only 0 or 1 after initTables: 0 at even indexes and 1 at odd ones, so flags[i] equals
	 * i % 2.
	 */
	public int[] flags = new int[60];
	/**
	 * After initTables, enemyCounts[i] is i + 11 for every index from 1 to 59, rising from 12 to
	 * 70; index 0 alone holds 10.
	 */
	public int[] enemyCounts = new int[60];
	public int[] cloudCounts = new int[60];
	/**
	 * Never exceeds the enemy count at the same index: equal at index 0 (10 and 10), i + 10 for
	 * indexes 1 to 23, and i + 9 from 24 to 59.
	 */
	public int[] gapCounts = new int[60];

	/**
	 * Fills the arrays at once so no reader sees the default zeros Java gives new int arrays.
	 */
	public LevelTable()
	{
		initTables();
	}

	/**
	 * Assigns all 240 slots, four per index, with no loop or computation, so changing one level
	 * means editing only the lines for its index; every slot is written, so no entry is left at
	 * zero.
	 */
	public void initTables() {
					// Entries follow a pattern: enemy counts run from 10 with a gap after the first,
					// flags alternate 0 and 1, the cloud count is always 4.
					enemyCounts[0] = 10;
					gapCounts[0] = 10;
					flags[0] = 0;
					cloudCounts[0] = 4;
					
					// From index 1 on, each index adds 1 to the enemy count and, except at index
					// 24, to the gap count; e.g. index 5 holds 16 and 15.
					enemyCounts[1] = 12;
					gapCounts[1] = 11;
					flags[1] = 1;
					cloudCounts[1] = 4;
					
					enemyCounts[2] = 13;
					gapCounts[2] = 12;
					flags[2] = 0;
					cloudCounts[2] = 4;
					
					enemyCounts[3] = 14;
					gapCounts[3] = 13;
					flags[3] = 1;
					cloudCounts[3] = 4;
					
					enemyCounts[4] = 15;
					gapCounts[4] = 14;
					flags[4] = 0;
					cloudCounts[4] = 4;
					
					enemyCounts[5] = 16;
					gapCounts[5] = 15;
					flags[5] = 1;
					cloudCounts[5] = 4;
					
					enemyCounts[6] = 17;
					gapCounts[6] = 16;
					flags[6] = 0;
					cloudCounts[6] = 4;
					
					enemyCounts[7] = 18;
					gapCounts[7] = 17;
					flags[7] = 1;
					cloudCounts[7] = 4;
					
					enemyCounts[8] = 19;
					gapCounts[8] = 18;
					flags[8] = 0;
					cloudCounts[8] = 4;
					
					enemyCounts[9] = 20;
					gapCounts[9] = 19;
					flags[9] = 1;
					cloudCounts[9] = 4;
					
					enemyCounts[10] = 21;
					gapCounts[10] = 20;
					flags[10] = 0;
					cloudCounts[10] = 4;
					
					enemyCounts[11] = 22;
					gapCounts[11] = 21;
					flags[11] = 1;
					cloudCounts[11] = 4;
					
					enemyCounts[12] = 23;
					gapCounts[12] = 22;
					flags[12] = 0;
					cloudCounts[12] = 4;
					
					enemyCounts[13] = 24;
					gapCounts[13] = 23;
					flags[13] = 1;
					cloudCounts[13] = 4;
					
					enemyCounts[14] = 25;
					gapCounts[14] = 24;
					flags[14] = 0;
					cloudCounts[14] = 4;
					
					enemyCounts[15] = 26;
					gapCounts[15] = 25;
					flags[15] = 1;
					cloudCounts[15] = 4;
					
					enemyCounts[16] = 27;
					gapCounts[16] = 26;
					flags[16] = 0;
					cloudCounts[16] = 4;
					
					enemyCounts[17] = 28;
					gapCounts[17] = 27;
					flags[17] = 1;
					cloudCounts[17] = 4;
					
					enemyCounts[18] = 29;
					gapCounts[18] = 28;
					flags[18] = 0;
					cloudCounts[18] = 4;
					
					enemyCounts[19] = 30;
					gapCounts[19] = 29;
					flags[19] = 1;
					cloudCounts[19] = 4;

					// Index 20 continues the run: 31 is 20 + 11 and 30 is 20 + 10.
					enemyCounts[20] = 31;
					gapCounts[20] = 30;
					flags[20] = 0;
					cloudCounts[20] = 4;
					
					enemyCounts[21] = 32;
					gapCounts[21] = 31;
					flags[21] = 1;
					cloudCounts[21] = 4;
					
					enemyCounts[22] = 33;
					gapCounts[22] = 32;
					flags[22] = 0;
					cloudCounts[22] = 4;
					
					enemyCounts[23] = 34;
					gapCounts[23] = 33;
					flags[23] = 1;
					cloudCounts[23] = 4;
					
					// The gap count repeats 33 here, so from this entry on it trails the enemy count by 2.
					enemyCounts[24] = 35;
					gapCounts[24] = 33;
					flags[24] = 0;
					cloudCounts[24] = 4;
					
					enemyCounts[25] = 36;
					gapCounts[25] = 34;
					flags[25] = 1;
					cloudCounts[25] = 4;
					
					enemyCounts[26] = 37;
					gapCounts[26] = 35;
					flags[26] = 0;
					cloudCounts[26] = 4;
					
					enemyCounts[27] = 38;
					gapCounts[27] = 36;
					flags[27] = 1;
					cloudCounts[27] = 4;
					
					enemyCounts[28] = 39;
					gapCounts[28] = 37;
					flags[28] = 0;
					cloudCounts[28] = 4;
					
					enemyCounts[29] = 40;
					gapCounts[29] = 38;
					flags[29] = 1;
					cloudCounts[29] = 4;
					
					enemyCounts[30] = 41;
					gapCounts[30] = 39;
					flags[30] = 0;
					cloudCounts[30] = 4;

					// Past index 24 the difference is 2: index 31 holds 42 enemies and 40 gaps, so
					// the gap count is i + 9.
					enemyCounts[31] = 42;
					gapCounts[31] = 40;
					flags[31] = 1;
					cloudCounts[31] = 4;
					
					enemyCounts[32] = 43;
					gapCounts[32] = 41;
					flags[32] = 0;
					cloudCounts[32] = 4;
					
					enemyCounts[33] = 44;
					gapCounts[33] = 42;
					flags[33] = 1;
					cloudCounts[33] = 4;
					
					enemyCounts[34] = 45;
					gapCounts[34] = 43;
					flags[34] = 0;
					cloudCounts[34] = 4;
					
					enemyCounts[35] = 46;
					gapCounts[35] = 44;
					flags[35] = 1;
					cloudCounts[35] = 4;
					
					enemyCounts[36] = 47;
					gapCounts[36] = 45;
					flags[36] = 0;
					cloudCounts[36] = 4;
					
					enemyCounts[37] = 48;
					gapCounts[37] = 46;
					flags[37] = 1;
					cloudCounts[37] = 4;
					
					enemyCounts[38] = 49;
					gapCounts[38] = 47;
					flags[38] = 0;
					cloudCounts[38] = 4;
					
					enemyCounts[39] = 50;
					gapCounts[39] = 48;
					flags[39] = 1;
					cloudCounts[39] = 4;
					
					enemyCounts[40] = 51;
					gapCounts[40] = 49;
					flags[40] = 0;
					cloudCounts[40] = 4;
					
					enemyCounts[41] = 52;
					gapCounts[41] = 50;
					flags[41] = 1;
					cloudCounts[41] = 4;

					enemyCounts[42] = 53;
					gapCounts[42] = 51;
					flags[42] = 0;
					cloudCounts[42] = 4;
					
					enemyCounts[43] = 54;
					gapCounts[43] = 52;
					flags[43] = 1;
					cloudCounts[43] = 4;
					
					enemyCounts[44] = 55;
					gapCounts[44] = 53;
					flags[44] = 0;
					cloudCounts[44] = 4;
					
					enemyCounts[45] = 56;
					gapCounts[45] = 54;
					flags[45] = 1;
					cloudCounts[45] = 4;
					
					enemyCounts[46] = 57;
					gapCounts[46] = 55;
					flags[46] = 0;
					cloudCounts[46] = 4;
					
					enemyCounts[47] = 58;
					gapCounts[47] = 56;
					flags[47] = 1;
					cloudCounts[47] = 4;
					
					enemyCounts[48] = 59;
					gapCounts[48] = 57;
					flags[48] = 0;
					cloudCounts[48] = 4;
					
					enemyCounts[49] = 60;
					gapCounts[49] = 58;
					flags[49] = 1;
					cloudCounts[49] = 4;
					
					// Index 50: 61 is 50 + 11, 59 is 50 + 9, and the flag is 0 because 50 is even.
					enemyCounts[50] = 61;
					gapCounts[50] = 59;
					flags[50] = 0;
					cloudCounts[50] = 4;
					
					enemyCounts[51] = 62;
					gapCounts[51] = 60;
					flags[51] = 1;
					cloudCounts[51] = 4;

					enemyCounts[52] = 63;
					gapCounts[52] = 61;
					flags[52] = 0;
					cloudCounts[52] = 4;
					
					enemyCounts[53] = 64;
					gapCounts[53] = 62;
					flags[53] = 1;
					cloudCounts[53] = 4;
					
					enemyCounts[54] = 65;
					gapCounts[54] = 63;
					flags[54] = 0;
					cloudCounts[54] = 4;
					
					enemyCounts[55] = 66;
					gapCounts[55] = 64;
					flags[55] = 1;
					cloudCounts[55] = 4;
					
					enemyCounts[56] = 67;
					gapCounts[56] = 65;
					flags[56] = 0;
					cloudCounts[56] = 4;
					
					enemyCounts[57] = 68;
					gapCounts[57] = 66;
					flags[57] = 1;
					cloudCounts[57] = 4;
					
					enemyCounts[58] = 69;
					gapCounts[58] = 67;
					flags[58] = 0;
					cloudCounts[58] = 4;
					
					// Last entry, index 59: 70 enemies, 68 gaps and flag 1, since 59 is odd; there
					// is no index 60.
					enemyCounts[59] = 70;
					gapCounts[59] = 68;
					flags[59] = 1;
					cloudCounts[59] = 4;		
	}
}
