package com.game.jari.fightingbirdstore;

/**
 * Fixed 60-entry tables; entry n of each array describes the same item.
 */
public class LevelTable {
	
	public String tableName = "stringitab";
	/**
	 * Array length 60 matches the entries filled below; a reader indexing past 59 throws.
	 */
	public int[] flags = new int[60];
	public int[] xPositions = new int[60];
	public int[] sizes = new int[60];
	public int[] yPositions = new int[60];

	public LevelTable()
	{
		initTables();
	}

	public void initTables() {
					// Entries follow a pattern: x runs from 10 with a gap after the first, flags
					// alternate 0 and 1, size is always 4.
					xPositions[0] = 10;
					yPositions[0] = 10;
					flags[0] = 0;
					sizes[0] = 4;
					
					xPositions[1] = 12;
					yPositions[1] = 11;
					flags[1] = 1;
					sizes[1] = 4;
					
					xPositions[2] = 13;
					yPositions[2] = 12;
					flags[2] = 0;
					sizes[2] = 4;
					
					xPositions[3] = 14;
					yPositions[3] = 13;
					flags[3] = 1;
					sizes[3] = 4;
					
					xPositions[4] = 15;
					yPositions[4] = 14;
					flags[4] = 0;
					sizes[4] = 4;
					
					xPositions[5] = 16;
					yPositions[5] = 15;
					flags[5] = 1;
					sizes[5] = 4;
					
					xPositions[6] = 17;
					yPositions[6] = 16;
					flags[6] = 0;
					sizes[6] = 4;
					
					xPositions[7] = 18;
					yPositions[7] = 17;
					flags[7] = 1;
					sizes[7] = 4;
					
					xPositions[8] = 19;
					yPositions[8] = 18;
					flags[8] = 0;
					sizes[8] = 4;
					
					xPositions[9] = 20;
					yPositions[9] = 19;
					flags[9] = 1;
					sizes[9] = 4;
					
					xPositions[10] = 21;
					yPositions[10] = 20;
					flags[10] = 0;
					sizes[10] = 4;
					
					xPositions[11] = 22;
					yPositions[11] = 21;
					flags[11] = 1;
					sizes[11] = 4;
					
					xPositions[12] = 23;
					yPositions[12] = 22;
					flags[12] = 0;
					sizes[12] = 4;
					
					xPositions[13] = 24;
					yPositions[13] = 23;
					flags[13] = 1;
					sizes[13] = 4;
					
					xPositions[14] = 25;
					yPositions[14] = 24;
					flags[14] = 0;
					sizes[14] = 4;
					
					xPositions[15] = 26;
					yPositions[15] = 25;
					flags[15] = 1;
					sizes[15] = 4;
					
					xPositions[16] = 27;
					yPositions[16] = 26;
					flags[16] = 0;
					sizes[16] = 4;
					
					xPositions[17] = 28;
					yPositions[17] = 27;
					flags[17] = 1;
					sizes[17] = 4;
					
					xPositions[18] = 29;
					yPositions[18] = 28;
					flags[18] = 0;
					sizes[18] = 4;
					
					xPositions[19] = 30;
					yPositions[19] = 29;
					flags[19] = 1;
					sizes[19] = 4;

					xPositions[20] = 31;
					yPositions[20] = 30;
					flags[20] = 0;
					sizes[20] = 4;
					
					xPositions[21] = 32;
					yPositions[21] = 31;
					flags[21] = 1;
					sizes[21] = 4;
					
					xPositions[22] = 33;
					yPositions[22] = 32;
					flags[22] = 0;
					sizes[22] = 4;
					
					xPositions[23] = 34;
					yPositions[23] = 33;
					flags[23] = 1;
					sizes[23] = 4;
					
					// y repeats 33 here, so from this entry on y trails x by 2 rather than 1.
					xPositions[24] = 35;
					yPositions[24] = 33;
					flags[24] = 0;
					sizes[24] = 4;
					
					xPositions[25] = 36;
					yPositions[25] = 34;
					flags[25] = 1;
					sizes[25] = 4;
					
					xPositions[26] = 37;
					yPositions[26] = 35;
					flags[26] = 0;
					sizes[26] = 4;
					
					xPositions[27] = 38;
					yPositions[27] = 36;
					flags[27] = 1;
					sizes[27] = 4;
					
					xPositions[28] = 39;
					yPositions[28] = 37;
					flags[28] = 0;
					sizes[28] = 4;
					
					xPositions[29] = 40;
					yPositions[29] = 38;
					flags[29] = 1;
					sizes[29] = 4;
					
					xPositions[30] = 41;
					yPositions[30] = 39;
					flags[30] = 0;
					sizes[30] = 4;

					xPositions[31] = 42;
					yPositions[31] = 40;
					flags[31] = 1;
					sizes[31] = 4;
					
					xPositions[32] = 43;
					yPositions[32] = 41;
					flags[32] = 0;
					sizes[32] = 4;
					
					xPositions[33] = 44;
					yPositions[33] = 42;
					flags[33] = 1;
					sizes[33] = 4;
					
					xPositions[34] = 45;
					yPositions[34] = 43;
					flags[34] = 0;
					sizes[34] = 4;
					
					xPositions[35] = 46;
					yPositions[35] = 44;
					flags[35] = 1;
					sizes[35] = 4;
					
					xPositions[36] = 47;
					yPositions[36] = 45;
					flags[36] = 0;
					sizes[36] = 4;
					
					xPositions[37] = 48;
					yPositions[37] = 46;
					flags[37] = 1;
					sizes[37] = 4;
					
					xPositions[38] = 49;
					yPositions[38] = 47;
					flags[38] = 0;
					sizes[38] = 4;
					
					xPositions[39] = 50;
					yPositions[39] = 48;
					flags[39] = 1;
					sizes[39] = 4;
					
					xPositions[40] = 51;
					yPositions[40] = 49;
					flags[40] = 0;
					sizes[40] = 4;
					
					xPositions[41] = 52;
					yPositions[41] = 50;
					flags[41] = 1;
					sizes[41] = 4;

					xPositions[42] = 53;
					yPositions[42] = 51;
					flags[42] = 0;
					sizes[42] = 4;
					
					xPositions[43] = 54;
					yPositions[43] = 52;
					flags[43] = 1;
					sizes[43] = 4;
					
					xPositions[44] = 55;
					yPositions[44] = 53;
					flags[44] = 0;
					sizes[44] = 4;
					
					xPositions[45] = 56;
					yPositions[45] = 54;
					flags[45] = 1;
					sizes[45] = 4;
					
					xPositions[46] = 57;
					yPositions[46] = 55;
					flags[46] = 0;
					sizes[46] = 4;
					
					xPositions[47] = 58;
					yPositions[47] = 56;
					flags[47] = 1;
					sizes[47] = 4;
					
					xPositions[48] = 59;
					yPositions[48] = 57;
					flags[48] = 0;
					sizes[48] = 4;
					
					xPositions[49] = 60;
					yPositions[49] = 58;
					flags[49] = 1;
					sizes[49] = 4;
					
					xPositions[50] = 61;
					yPositions[50] = 59;
					flags[50] = 0;
					sizes[50] = 4;
					
					xPositions[51] = 62;
					yPositions[51] = 60;
					flags[51] = 1;
					sizes[51] = 4;

					xPositions[52] = 63;
					yPositions[52] = 61;
					flags[52] = 0;
					sizes[52] = 4;
					
					xPositions[53] = 64;
					yPositions[53] = 62;
					flags[53] = 1;
					sizes[53] = 4;
					
					xPositions[54] = 65;
					yPositions[54] = 63;
					flags[54] = 0;
					sizes[54] = 4;
					
					xPositions[55] = 66;
					yPositions[55] = 64;
					flags[55] = 1;
					sizes[55] = 4;
					
					xPositions[56] = 67;
					yPositions[56] = 65;
					flags[56] = 0;
					sizes[56] = 4;
					
					xPositions[57] = 68;
					yPositions[57] = 66;
					flags[57] = 1;
					sizes[57] = 4;
					
					xPositions[58] = 69;
					yPositions[58] = 67;
					flags[58] = 0;
					sizes[58] = 4;
					
					xPositions[59] = 70;
					yPositions[59] = 68;
					flags[59] = 1;
					sizes[59] = 4;		
	}
}
