package welmenex.madmaze_droid;

/**
 * Shared static state: one table of up to 32 objects and one fixed turn pattern, so only one
 * object type is tracked at a time.
 */
public interface Moveable {

	/**
	 * The Monster in MadMaze are created with a list of 32 entries
	 * With this class you will fill this list with the current location data
	 *
	 * Based on the routines in this code the monster will move
	 * on the playing fild trying to block the player from
	 * moving around.
	 *
	 */
	static class MovableObj {

		static int ObjIndCount = 0;
		static int MovRndIdx = 0;

		/**
		 * The index of the Playfield character
		 */
		short objidx = 0;
		/**
		 * The horizontal direction of movement (can be -1 / 0 or 1)
		 */
		short mvexdir = 0;
		/**
		 * The vertical direction of movement (0 or plus / minus the row width)
		 */
		short mveydir = 0;
		/**
		 * An index into the random entries to determine the direction to move
		 */
		short diridx = (ObjIndCount & 1) != 0 ? (short)1 : (short)0;

		/**
		 * diridx comes from the parity of ObjIndCount when a slot is created. Reused slots keep
		 * their diridx and direction.
		 */
		MovableObj() {

		}

		/**
		 * Finds the characters belonging to a Moveable object type in the
		 * Playfield intialization process
		 * @param Playfield The character field data
		 * @param AbsLevelCols The total width of the field including boundary wall
		 * @param AbsLevelRows The total height of the field including boundary wall
		 * @param ObjChr The character code to search for
		 */
		static final void FindMovableObjects(
				char[]Playfield,
				int AbsLevelCols,
				int AbsLevelRows,
				int ObjChr)
		{
			// Scans only the interior. It starts at row 1, column 1, and after each row the extra
			// 2 skips the right wall and the next row's left wall. With 10 columns that covers
			// 11..18, then 21..28.
			int iobj = 0;
			ObjIndCount = 0;

			// find the characters belonging to a Moveable object type
			for(int iheight = AbsLevelRows-2,chridx = AbsLevelCols+1; iheight-- > 0; chridx += 2)
				for(int iwidth = AbsLevelCols - 2; iwidth-- > 0; chridx++) {
					int chr = Playfield[chridx];

					if (chr == ObjChr) {
						if (ObjIndizies[iobj] == null)
							ObjIndizies[iobj] = new MovableObj();

						if (ObjIndizies[iobj] == null)
							return;

						// Slots are allocated once and reused on later scans.
						ObjIndizies[iobj].objidx = (short)chridx;

						iobj++;
						// Matches past the 32nd slot are ignored.
						ObjIndCount = iobj;

						if (iobj >= ObjIndizies.length)
							return;

					}
				}
		}


		/**
		 * Moves the movable objects one position in a new direction,
		 * based on the environment (surrounding walls, other objects)
		 * @param Playfield The character field array
		 * @param PlayerOffset The players character position index
		 * @param AbsLevelCols The total width of the field (including boundary walls)
		 * @param AbsLevelRows The total height of the field (including boundary walls)
		 * @param ObjChr The character index of the players enemy
		 * @return Returns true if an enemy is on or next to the players character
		 */
		static final boolean MoveMovableObjects (
				char[]Playfield,
				int PlayerOffset,
				int AbsLevelCols,
				int AbsLevelRows,
				int ObjChr)
		{
			boolean playertouched = false;

			// Walks the objects from the last one found back to the first.
			for(int iobj =  ObjIndCount; --iobj >= 0;) {

				// etwas zufaellig dreht der object von links auf rechts auf und ab
				MovableObj curobj = Moveable.ObjIndizies[iobj];
				// An object whose cell no longer holds ObjChr is skipped and keeps that index.
				int chridx = curobj.objidx;

				// ist noch das object an Position des alten Indexes
				if (Playfield[chridx] != ObjChr)
					continue;

				int mvexdir = curobj.mvexdir;
				int mveydir = curobj.mveydir;
				// A vertical step is a whole row. With 20 columns, moving up from 45 gives 25.
				int newidx = chridx + mvexdir + mveydir;

				// Player Touched Detection
				if ((chridx == PlayerOffset) ||
						(chridx-1 == PlayerOffset) ||
						(chridx+1 == PlayerOffset) ||
						(chridx-AbsLevelCols == PlayerOffset) ||
						(chridx+AbsLevelCols == PlayerOffset)) {
					// Uses the position before this move. The same cell or one of four orthogonal
					// neighbours counts, but diagonals do not.
					playertouched = true;
				}

				// A stationary object reads its own cell, which holds ObjChr, so it always takes
				// the collision path.
				boolean bchgdir;
				boolean coldtct;
				// Reaching a shot 'o'..'q' ends the whole pass. Later objects do not move; a touch
				// already found is still reported.
				char nchr = Playfield[newidx];

				// kein Hindernis an neuer pos ?
				if (nchr == ' ') {
					// On a free path the turn follows the object's own diridx, which advances only
					// here.
					bchgdir = MovableRnd[curobj.diridx];
					coldtct = false;

					if (++curobj.diridx >= MovableRnd.length)
						curobj.diridx = 0;
				}
				else if (nchr >= 'o' &&
						nchr <= 'q')
				{
					// stop moving - sorry loser
					return playertouched;
				}
				else {
					// wrong way : do something else
					bchgdir = true;
					coldtct = true;
				}

				if (bchgdir)
				{
					// The current direction is the default. Each block below handles one direction
					// and tries sideways turns first, reversing only after a collision. The shared
					// MovRndIdx picks which side is tried first.
					int newxdir = mvexdir;
					int newydir = mveydir;

					// With the direction cleared, if no free neighbour is found, newidx equals
					// chridx and the object stays put.
					if (coldtct) {
						// collision detection ... go another way
						newxdir = 0;
						newydir = 0;
					}

					// nur wenn ich aktuell kein dir habe dann bestimme dir neue richtung
					if ((mvexdir == 0) && (mveydir == 0) && coldtct) {

						if ((Playfield[chridx-1] == ' ')) {
							newxdir = -1;
							newydir = 0;
						}
						else
							if ((Playfield[chridx+1] == ' ')) {
								newxdir = 1;
								newydir = 0;
							}
							else
								if ((Playfield[chridx-AbsLevelCols] == ' ')) {
									newxdir = 0;
									newydir = (short)-AbsLevelCols;
								}
								else
									if ((Playfield[chridx+AbsLevelCols] == ' ')) {
										newxdir = 0;
										newydir = (short)AbsLevelCols;
									}
					}

					///////////////////////////////////////////////////////
					///////////////////////////////////////////////////////

					if ((mveydir > 0)) {
						if (Moveable.MovableRnd[MovRndIdx]) {
							if (Playfield[chridx-1] == ' ') {
								newxdir   = -1;
								newydir = 0;
							}
							else if (Playfield[chridx+1] == ' ') {
								newxdir   = 1;
								newydir = 0;
							}
							else if ((Playfield[chridx-AbsLevelCols] == ' ')&& coldtct) {
								newxdir = 0;
								newydir   = (short)-AbsLevelCols;
							}
						}
						else {
							if (Playfield[chridx+1] == ' ') {
								newxdir   = 1;
								newydir = 0;
							}
							else if (Playfield[chridx-1] == ' ') {
								newxdir   = -1;
								newydir = 0;
							}
							else if ((Playfield[chridx-AbsLevelCols] == ' ') && coldtct) {
								newxdir = 0;
								newydir   = (short)-AbsLevelCols;
							}
						}
					}

					///////////////////////////////////////////////////////
					///////////////////////////////////////////////////////

					if ((mveydir < 0)) {
						if (Moveable.MovableRnd[MovRndIdx]) {
							if (Playfield[chridx+1] == ' ') {
								newxdir = 1;
								newydir = 0;
							}
							else if (Playfield[chridx-1] == ' ') {
								newxdir = -1;
								newydir = 0;
							}
							else if ((Playfield[chridx+AbsLevelCols] == ' ') && coldtct) {
								newxdir = 0;
								newydir = (short)AbsLevelCols;
							}
						}
						else {
							if (Playfield[chridx-1] == ' ') {
								newxdir = -1;
								newydir = 0;
							}
							else if (Playfield[chridx+1] == ' ') {
								newxdir = 1;
								newydir = 0;
							}
							else if ((Playfield[chridx+AbsLevelCols] == ' ') && coldtct) {
								newxdir = 0;
								newydir = (short)AbsLevelCols;
							}
						}
					}

					///////////////////////////////////////////////////////
					///////////////////////////////////////////////////////

					if ((mvexdir > 0))
					{
						if (Moveable.MovableRnd[MovRndIdx]) {
							if (Playfield[chridx+AbsLevelCols] == ' ') {
								newxdir = 0;
								newydir = (short)AbsLevelCols;
							}
							else if (Playfield[chridx-AbsLevelCols] == ' ') {
								newxdir = 0;
								newydir = (short)-AbsLevelCols;
							}
							else if ((Playfield[chridx-1] == ' ') && coldtct) {
								newxdir = -1;
								newydir = 0;
							}
						}
						else {
							if (Playfield[chridx-AbsLevelCols] == ' ') {
								newxdir = 0;
								newydir = (short)-AbsLevelCols;
							}
							else if (Playfield[chridx+AbsLevelCols] == ' ') {
								newxdir = 0;
								newydir = (short)AbsLevelCols;
							}
							else if ((Playfield[chridx-1] == ' ') && coldtct) {
								newxdir = -1;
								newydir = 0;
							}
						}
					}

					///////////////////////////////////////////////////////
					///////////////////////////////////////////////////////

					if ((mvexdir < 0))
					{
						if (Moveable.MovableRnd[MovRndIdx]) {
							if (Playfield[chridx-AbsLevelCols] == ' ') {
								newxdir = 0;
								newydir = (short)-AbsLevelCols;
							}
							else if (Playfield[chridx+AbsLevelCols] == ' ')	{
								newxdir = 0;
								newydir = (short)AbsLevelCols;
							}
							else if ((Playfield[chridx+1] == ' ') && coldtct) {
								newxdir = 1;
								newydir = 0;
							}
						}
						else {
							if (Playfield[chridx+AbsLevelCols] == ' ')	{
								newxdir = 0;
								newydir = (short)AbsLevelCols;
							}
							else if (Playfield[chridx-AbsLevelCols] == ' ') {
								newxdir = 0;
								newydir = (short)-AbsLevelCols;
							}
							else if ((Playfield[chridx+1] == ' ') && coldtct) {
								newxdir = 1;
								newydir = 0;
							}
						}
					}

					// Shared by all objects and advances once per direction change.
					if (++MovRndIdx >= MovableRnd.length)
						MovRndIdx = 0;

					curobj.mvexdir = (short)newxdir;
					curobj.mveydir = (short)newydir;
					newidx = chridx + newxdir + newydir;

				}

				// newidx is a free cell or chridx itself. Clearing before writing keeps ObjChr in
				// place when the object does not move.
				curobj.objidx = (short)newidx;
				Playfield[chridx] = ' ';
				Playfield[newidx] = (char)ObjChr;
			}

			return playertouched;
		}
	}


	/**
	 * Up to 32 monsters move around the level
	 * You can look at the present location data
	 */
	static MovableObj[] ObjIndizies = new MovableObj[32];

	/**
	 * A fixed pattern of pseudo random entries
	 * to avoid dead locs of monsters moving around the field
	 * The random data will cause them to get out of dead spots
	 */
	static boolean [] MovableRnd = createMovableRnd();

	/**
	 * 26 entries, 12 of them true. Both indices wrap at this length.
	 */
	static boolean [] createMovableRnd() {

		boolean MovableRnd[] = new boolean[26];

		MovableRnd[ 0] = true;
		MovableRnd[ 2] = true;
		MovableRnd[ 3] = true;
		MovableRnd[ 6] = true;
		MovableRnd[ 8] = true;
		MovableRnd[10] = true;
		MovableRnd[14] = true;
		MovableRnd[16] = true;
		MovableRnd[17] = true;
		MovableRnd[20] = true;
		MovableRnd[22] = true;
		MovableRnd[23] = true;
		return MovableRnd;
	}

}
