/*
 * Moves up to four projectiles through a shared character playfield by rewriting its cells, and
 * draws one as a small glowing sprite. SetShot claims a free slot, AnimateObj advances every slot
 * one state per call, and SetPlayfield must come first because both index m_Playfield.
 */
package welmenex.madmaze_droid;

import android.graphics.BlurMaskFilter;

public final class DungeonShot extends DungeonCube
{
	/**
	 * These are static slot arrays shared by all instances, and -1 marks a free slot.
	 */
	final static short[] m_ShotField = new short[4];
	final static short[] m_ShotDirection = new short[4];
	final static short[] m_ShotDistance = new short[4];
	private char [] m_Playfield;
	private boolean m_AnimPhaseFlag;

	public DungeonShot()
	{
		m_AnimPhaseFlag = false;
		ResetShots();
	}

	void SetPlayfield(char [] CurPlayfield)
	{
		m_Playfield = CurPlayfield;
		// The old slot positions index the previous array, so they are cleared.
		ResetShots();
	}

	void ResetShots()
	{
		for(int i = 0; i < m_ShotField.length; i++)
		{
			m_ShotField[i] = -1;
		}
	}

	/**
	 * Uses the first free slot and does nothing if there is none. A listed character at the start
	 * is stepped over once, and if the next cell isn't blank no shot is made.
	 */
	void SetShot(int position, int direction)
	{
		for(int i = 0; i < m_ShotField.length; i++)
		{
			if(m_ShotField[i] == -1)
			{
				m_ShotDirection[i] = (short)direction; m_ShotDistance[i] = 5;
				while(true)
				{
					int chr = m_Playfield[position];
					if(chr == ':' || chr == '@' || chr == '-' || chr == 'y' || chr == 'k' || chr == 'r')
					{
						position += direction;
						if(m_Playfield[position] == ' ') continue;
						return;
					}

					m_ShotField[i] = (short)position;
					PlayfieldView.PlaySfx(PlayfieldView.SOUND_PHASER);
					break;
				}

				break;
			}
		}
	}

	/**
	 * Each slot's cell works as a state machine. A newly placed cell is first marked 'o', then it
	 * moves one step per call, and 'p' passes through 'q' to blank.
	 */
	@Override
	void AnimateObj()
	{
		for(int i = 0; i < m_ShotField.length; i++)
		{
			int position = m_ShotField[i];
			if(position >= 0)
			{
				int chr = m_Playfield[position];
				if(chr == 'p')
				{
					m_Playfield[position] = 'q';
				}

				else if(chr == 'q')
				{
					m_Playfield[position] = ' ';
					m_ShotField[i] = -1;
				}

				else if(chr == 'o')
				{
					m_Playfield[position] = ' ';

					position += m_ShotDirection[i];
					chr = m_Playfield[position];

					// A range of 5 allows four moves: the first call only writes 'o', and the
					// fifth decrement frees the slot after clearing the cell.
					if(--m_ShotDistance[i] <= 0) {m_ShotField[i] = -1;}

					else
					{
						// Only one listed cell is skipped, so two in a row stop the shot.
						if(chr == ':' || chr == '@' || chr == '-' || chr == 'y' || chr == 'k' || chr == 'r')
						{
							position += m_ShotDirection[i];
							chr = m_Playfield[position];
						}

						if(chr == ' ')
						{
							m_ShotField[i] = (short)position;
							m_Playfield[position] = 'o';
						}

						else if(chr == 0xa7)
						{
							m_Playfield[position] = 'p';
							m_ShotField[i] = (short)position;
							PlayfieldView.PlaySfx(PlayfieldView.SOUND_DEATH);
						}

						else
						{
							// Each hit moves 'f' to 'g', 'h' and then blank, and any other cell
							// simply ends the shot.
							if(chr == 'f')
							{
								m_Playfield[position] = 'g';
								PlayfieldView.PlaySfx(PlayfieldView.SOUND_FEEDBACK);
							}

							else if(chr == 'g')
							{
								m_Playfield[position] = 'h';
								PlayfieldView.PlaySfx(PlayfieldView.SOUND_FEEDBACK);
							}

							else if(chr == 'h')
							{
								 m_Playfield[position] = ' ';
								 PlayfieldView.PlaySfx(PlayfieldView.SOUND_FEEDBACK);
							}

							m_ShotField[i] = -1;
						}
					}
				}

				else
				{
					m_Playfield[position] = 'o';
				}
			}
		}
	}

	@Override
	void PaintFront(int lftcube, int rgtcube)
	{
		// The sprite is a third of the wall size, centered within it.
		int width = m_WallWidth / 3; int height = m_WallHeight / 3;
		int lpos = m_LeftPos + ((m_WallWidth - width) >> 1);
		int tpos = m_TopPos + ((m_WallHeight - height) >> 1);

		DungeonItems.m_Paint.setMaskFilter(new BlurMaskFilter(3, BlurMaskFilter.Blur.SOLID));
		DungeonItems.Paint_Small_Mode_A(m_Canvas, m_AnimPhaseFlag ? DungeonItems.m_ItemShot1 : DungeonItems.m_ItemShot2,
			lpos, tpos, width, height, m_ShapeBrightness - 208);
		// The mask filter is cleared because DungeonItems.m_Paint is shared.
		DungeonItems.m_Paint.setMaskFilter(null);
	}

	@Override
	void PaintWallLeft()
	{
		// Nothing to do...
	}

	@Override
	void PaintWallRight()
	{
		// Nothing to do...
	}

	public void SetAnimPhase(int plsum)
	{
		m_AnimPhaseFlag = (plsum & 1) == 0;
	}
}
