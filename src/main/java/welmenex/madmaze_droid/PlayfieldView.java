/*
 * Runs a maze game inside one Android View. A Timer posts redraws about every 50 ms, and onDraw
 * switches on a static state (title, preview, game, lost, over, final) to paint into an off-screen
 * bitmap, which it then copies to the screen. Set_State runs Leave_State and then Enter_State on
 * the current instance; these load and release music, sound effects and level data. During play,
 * the key, touch and trackball handlers only set JoyPad flags. BuildPlayfield reads those flags
 * once per frame to move the player, animate the level and draw a first-person view of a 32 by 32
 * char grid. The state, the audio objects and m_CurInstance are static, so only the first
 * constructed view initializes until STATE_DESTROY clears m_CurInstance.
 */
package welmenex.madmaze_droid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This class implements the game core matrix.
 */
public class PlayfieldView extends View {

	/** The Constant m_AbsLevelCols. */
	public static final int m_AbsLevelCols = 32;
	
	/** The Constant m_AbsLevelRows. */
	public static final int m_AbsLevelRows = 32;

	/**
	 * The Class SimplePoint.
	 */
	private final class SimplePoint {
		
		/** The coordinates. */
		int x, y;
	}

	/**
	 * The Class CoreState defines the states of the game core state machine.
	 */
	public final class CoreState {
		
		/** The Constant STATE_DESTROY. */
		public static final int STATE_DESTROY = -1;

		/** The Constant STATE_INIT. */
		public static final int STATE_INIT = 0;

		/** The Constant STATE_TITLE. */
		public static final int STATE_TITLE = 1;

		/** The Constant STATE_PREVIEW. */
		public static final int STATE_PREVIEW = 2;

		/** The Constant STATE_GAME. */
		public static final int STATE_GAME = 3;

		/** The Constant STATE_LOST. */
		public static final int STATE_LOST = 4;
		
		/** The Constant STATE_OVER. */
		public static final int STATE_OVER = 5;
		
		/** The Constant STATE_FINAL. */
		public static final int STATE_FINAL = 6;
	};

	/** The Constant m_Distance. */
	private final static int m_Distance = -5;
	
	/** The m_ column order. */
	private final static int[][] m_ColumnOrder = {
		{-3,-2,-1,3,2,1,0},{-3,-2,-1,3,2,1,0},{-3,-2,-1,3,2,1,0},{-2,-1,2,1,0},{-1,1,0},{-1,1,0},
	};	
	
	/** The rotating vector object. */
	private static LineVector m_VectorObj = new LineVector();
	
	/** The m_ wall object. */
	private final static DungeonWall m_WallObject = new DungeonWall();
	
	/** The m_ transport object. */
	private final static DungeonTransport m_TransportObject = new DungeonTransport();
	
	/** The m_ door object. */
	private final static DungeonDoor m_DoorObject = new DungeonDoor();
	
	/** The m_ key object. */
	private final static DungeonKey m_KeyObject = new DungeonKey();
	
	/** The m_ switch object. */
	private final static DungeonSwitch m_SwitchObject = new DungeonSwitch();
	
	/** The m_ gate object. */
	private final static DungeonGate m_GateObject = new DungeonGate();
	
	/** The m_ dungeon arrow lf. */
	private final static DungeonArrow m_DungeonArrowLf = new DungeonArrow(-1);
	
	/** The m_ dungeon arrow rg. */
	private final static DungeonArrow m_DungeonArrowRg = new DungeonArrow(1);
	
	/** The m_ dungeon flash object. */
	private final static DungeonFlash m_DungeonFlashObject = new DungeonFlash();
	
	/** The m_ dark object. */
	private final static DungeonDark m_DarkObject = new DungeonDark();
	
	/** The m_ portal object. */
	private final static DungeonPortal m_PortalObject = new DungeonPortal();
	
	/** The m_ diamond object. */
	private final static DungeonDiamond m_DiamondObject = new DungeonDiamond();
	
	/** The m_ crystal object. */
	private final static DungeonCrystal m_CrystalObject = new DungeonCrystal();
	
	/** The m_ shot object. */
	private final static DungeonShot m_ShotObject = new DungeonShot();
	
	/** The m_ hit object. */
	private final static DungeonHit m_HitObject = new DungeonHit();
	
	/** The m_ grid object. */
	private final static DungeonGrid m_GridObject = new DungeonGrid();
	
	/** The m_ lines object. */
	private final static DungeonLines m_LinesObject = new DungeonLines();
	
	/** The m_ stone object. */
	private final static DungeonStone m_StoneObject = new DungeonStone();
	
	/** The m_ treasure object. */
	private final static DungeonTreasure m_TreasureObject = new DungeonTreasure();
	
	/** The m_ stick object. */
	private final static DungeonStick m_StickObject = new DungeonStick();

	/** The m_ max energy count. */
	private final static int m_MaxEnergyCount = 8 * 8;
	
	/**
	 * defines the number of sound we will use
	 */
	public final static int SOUND_CNT_MAX = 7;

	/**
	 * defines the 'beam' sound
	 */
	public final static int SOUND_BEAM = 0;

	/**
	 * defines the 'death' sound
	 */
	public final static int SOUND_DEATH = 1;

	/**
	 * defines the 'liveup' sound
	 */
	public final static int SOUND_LIVEUP = 2;

	/**
	 * defines the 'phaser' sound
	 */
	public final static int SOUND_PHASER = 3;

	/**
	 * defines the 'push' sound
	 */
	public final static int SOUND_PUSH = 4;

	/**
	 * defines the 'feedback' sound
	 */
	public final static int SOUND_FEEDBACK = 5;

	/**
	 * defines the 'activated' sound
	 */
	public final static int SOUND_ACTIVATED = 6;

	/** The m_ sound pool map. */
	private static int[] m_SoundPoolMap;
	
	/** The m_ sound pool. */
	private static SoundPool m_SoundPool;
	
	/** The m_ cur media id. */
	private static int m_CurMediaId;
	
	/** The m_ audio enable. */
	private static boolean m_AudioEnable;
	
	/** The m_ media player. */
	private static MediaPlayer m_MediaPlayer;

	/** The m_ overall alpha blend. */
	private int m_GameFade, m_TitleFade, m_OverFade, m_FinalFade;
	
	/** The m_ stylus pos. */
	private final SimplePoint m_StylusPos = new SimplePoint();
	
	/** The m_ fade out point. */
	private final SimplePoint m_FadeOutPoint = new SimplePoint();
	
	/** The m_ fade in point. */
	private final SimplePoint m_FadeInPoint = new SimplePoint();
	
	/** The m_ bitmaps. */
	private Bitmap m_DoubleBitmap, m_BackgroundBitmap, m_TitleBitmap, m_BonusIconBitmap, m_CopyrightBitmap, m_OverBitmap, m_EndsequenceBitmap;
	
	/** The m_ copyright bitmap heigth. */
	private int m_CopyrightBitmapHeigth;
	
	/** The m_ title position. */
	private int m_TitlePosition;
	
	/** The m_ title speed. */
	private int m_TitleSpeed;
	
	/** The m_ title height. */
	private int m_TitleHeight;
	
	/** The m_ cur title string. */
	private String m_CurTitleString1, m_CurTitleString2;  
	
	/** The m_ first paint flag. */
	private boolean m_FirstPaintFlag;

	/** The m_ energy bitmap. */
	private Bitmap m_EnergyBitmap;
	
	/** The m_ energy size. */
	private final SimplePoint m_EnergySize = new SimplePoint();
	
	/** The m_ energy image height. */
	private int m_EnergyImageHeight;
	
	/** The m_ color for new made visible objects. */
	private int m_PreviewColor;
	
	/** The m_ info from crystal. */
	private int m_CrystalInfo;
	
	/** The m_ info from energy bitmap. */
	private int m_EnergyInfo;

	/** The m_ stops the timed redraw action until has been finished. */
	private boolean m_PendingStillWorking;

	/**
	 * Gets the current game state.
	 *
	 * @return the state
	 */
	public static int Get_State() {
		return m_CoreState;
	}

	/**
	 * Sets the new game state.
	 *
	 * @param state the new state
	 */
	public static void Set_State(int state) {
		// Both hooks run while m_CoreState still holds the old state, because it is overwritten
		// only below. Each hook call is guarded because no view may have been constructed yet.
		if (m_CurInstance != null)
			m_CurInstance.Leave_State(m_CoreState, state);
		if (m_CurInstance != null)
			m_CurInstance.Enter_State(m_CoreState, state);
		// The action bar is refreshed for every visible screen state, but not for STATE_INIT or
		// STATE_DESTROY.
		if ((state == CoreState.STATE_TITLE) ||
			(state == CoreState.STATE_PREVIEW) ||
			(state == CoreState.STATE_GAME) ||
			(state == CoreState.STATE_LOST) ||
			(state == CoreState.STATE_OVER) ||
			(state == CoreState.STATE_FINAL)) {
			if (MadMaze.theApp != null)
				MadMaze.theApp.UpdateActionBar();
		}
		// The new state is stored only after the hooks have run. The JoyPad reset then drops any
		// key or touch flag still set from the previous screen, so it cannot act in the new one.
		m_CoreState = state;
		JoyPad.ResetAllKeys();
	}

	/**
	 * Called when a state has to be leaved.
	 *
	 * @param old_state the old_state
	 * @param new_state the new_state
	 */
	private void Leave_State(int old_state, int new_state) {
		// Going from PREVIEW or FINAL back to TITLE keeps the music playing. This matches
		// Enter_State's TITLE branch, which starts the title tune only when the old state is
		// neither of these, so the tune carries on without a restart.
		switch (old_state) {
		case CoreState.STATE_INIT:
			break;
		case CoreState.STATE_TITLE:
			m_FirstPaintFlag = false;
			break;
		case CoreState.STATE_PREVIEW:
			if (new_state != CoreState.STATE_TITLE) {
				FreeMusic();
			}
			break;
		// Leaving play releases both the looping music and the sound pool; the next entry into
		// STATE_GAME reloads both.
		case CoreState.STATE_GAME:
			FreeMusic();
			FreeSfx();
			break;
		case CoreState.STATE_LOST:
			break;
		case CoreState.STATE_OVER:
			// Resetting m_OverFade here means the next game-over screen fades in from transparent
			// again.
			m_OverFade = 0;
			FreeMusic();
			break;
		case CoreState.STATE_FINAL:
			if (new_state != CoreState.STATE_TITLE) {
				FreeMusic();
			}
			break;
		default:
			break;
		}	
	}
	
	/**
	 * Called when a new state has to be entered.
	 *
	 * @param old_state the old_state
	 * @param new_state the new_state
	 */
	private void Enter_State(int old_state, int new_state) {
		// Dispatches on the target state. old_state is consulted only by TITLE, to decide whether
		// the title music must be (re)started.
		switch (new_state) {
		// Cancelling the timer stops further invalidations. Clearing m_CurInstance lets the next
		// constructed view run the full InitPlayfieldView setup again.
		case CoreState.STATE_DESTROY:
			FreeMusic();
			FreeSfx();
			if (m_UpdateTimer != null) {
				m_UpdateTimer.cancel();
			}
			m_CurInstance = null;
			break;
		case CoreState.STATE_INIT:
			break;
		case CoreState.STATE_TITLE:
			// The title uses the filled cube polygon set. SetStartLevel(0) resets the level index
			// and score, so every return to the title begins a fresh game.
			m_VectorObj.Set_Polygons(LineVector.m_vec_cube_filled_obj);
			m_TitleFade = 0;
			m_ObjZoom = 0;		
			SetStartLevel(0);
			if ((old_state != CoreState.STATE_PREVIEW) && (old_state != CoreState.STATE_FINAL)) {
				InitMusic(R.raw.cassiopeia);
			}
			break;
		case CoreState.STATE_PREVIEW:
			m_GameFade = 0;
			// A valid level code entered elsewhere restarts play at that level with the score
			// reset to 0. Otherwise the level already prepared, for example by StartNextLevel, is
			// kept together with its score.
			if (MadMaze.isLevelCodeValid()) {
				SetStartLevel(MadMaze.getLevelIndex());
			}
			JoyPad.ResetAllKeys();
			break;
		case CoreState.STATE_GAME:
			// m_FadeInPoint starts just short of the screen centre. BuildPlayfield walks it toward
			// 0 each frame, clipping the view to a growing centred rectangle. The touch and
			// trackball handlers ignore moves until its y reaches 0.
			m_OverFade = 0;
			m_GameFade = 255;
			m_FadeInPoint.x = m_PlayfieldWidthHalf - 1;
			m_FadeInPoint.y = m_PlayfieldHeightHalf - 1;
			JoyPad.ResetAllKeys();
			InitSfx();
			InitMusic(R.raw.bkgnd);
			break;
		// LOST only prepares the spinning crystal and hands the score to Hiscore. onDraw switches
		// to STATE_OVER on the very next frame, and that entry starts the slow music.
		case CoreState.STATE_LOST:
			m_OverFade = 0;
			m_ObjZoom = 0;
			m_VectorObj.Set_Polygons(LineVector.m_vec_crystal_line_obj);
			Hiscore.SetPlayerScore(m_PlayerScore);
			MadMaze.theApp.SetPendingCommand(MadMaze.PendingCommands.PENDING_CMD_OPEN_HISCORE);
			break;
		case CoreState.STATE_OVER:
			InitMusic(R.raw.slow);
			break;
		// Both fades restart from 0. The end sequence bitmap and scroller are built here from the
		// current playfield size, and ReCreateView rebuilds them if the size changes while in this
		// state.
		case CoreState.STATE_FINAL:
			m_FinalFade = 0;
			m_TitleFade = 0;
			InitMusic(R.raw.cassiopeia);
			InitEndsequenceGraphics();
			Hiscore.SetPlayerScore(m_PlayerScore);
			MadMaze.theApp.SetPendingCommand(MadMaze.PendingCommands.PENDING_CMD_OPEN_HISCORE);
			break;
		default:
			break;
		}	
	}
	
	/**
	 * Sets the start level.
	 *
	 * @param LevelNumber the new start level
	 */
	public final void SetStartLevel(int LevelNumber) {
		// SetPlayerScore(0) means any start through this method clears the score. Moving between
		// levels goes through StartLevel instead, which keeps the score.
		m_LevelNum = LevelNumber;
		m_PlayerMovedFlag = false;
		m_PreviewColor = 0xFFFFFF;
		SetPlayerScore(0);
		PrepareLevel();
	}
	
	/**
	 * Sets the player score.
	 *
	 * @param newscore the new player score
	 */
	public final void SetPlayerScore(int newscore) {
		// The score text is padded with leading zeros to at least five characters. For example 75
		// becomes "00075", while 123456 is used unchanged.
		m_PlayerScore = newscore;
		int slen, tlen;
		m_PlayerScoreString = "";
		String scorestr = Integer.toString(m_PlayerScore);
		slen = scorestr.length();
		tlen = 5;
		while (slen < tlen) {
			slen++;
			m_PlayerScoreString += '0';
		}
		m_PlayerScoreString += scorestr;
	}
	
	/**
	 * Prepare a new level.
	 */
	private final void PrepareLevel() {
		// Every per-level counter is reset. m_LetsGoCount of 16 shows the start banner for 16 game
		// frames. The default position is offset 33 (row 1, column 1), looking toward lower rows
		// (-32).
		m_PlayerHitCount = 0;
		m_EnergyCount = m_MaxEnergyCount;
		m_BeamingCount = 0;
		m_LetsGoCount = 16;
		m_ClickCount = 0;
		m_PlayerViewDirection = -m_AbsLevelCols;
		m_PlayerOffset = 1 + m_AbsLevelCols;
		// When the index is in range, the first '*' in the level data marks the start cell; it is
		// blanked and becomes m_PlayerOffset. If no '*' exists, the default offset stays. An index
		// past the last level leaves m_Playfield unchanged.
		if (m_LevelNum < DungeonLevels.GetLevelCount()) {
			m_Playfield = DungeonLevels.GetLevelCharArray(m_LevelNum);
			for (int idx = 0; idx < m_Playfield.length; idx++) {
				if (m_Playfield[idx] == '*') {
					m_Playfield[idx] = ' ';
					m_PlayerOffset = idx;
					break;
				}
			}
		}
		m_PreviewColor = 0xFFFFFF;
		// Keys, diamonds, the shot object and the flash objects all hold per-level state. They are
		// reset or rebound to the new grid here, after m_Playfield has been replaced.
		m_DoorObject.ClearKeys();
		m_DiamondObject.ClearDiamonds();
		m_ShotObject.SetPlayfield(m_Playfield);
		m_DungeonFlashObject.FindFlashObjects(m_Playfield, m_AbsLevelCols, m_AbsLevelRows);
	}

	/**
	 * Inits the game.
	 */
	public final void InitTitle() {
		// A negative m_TitlePosition makes PaintTitle slide the title bitmap down from above, at a
		// speed that starts at 32 pixels per frame. m_IntroTextIdx of -1 forces the first intro
		// page to be loaded. The method ends by entering STATE_TITLE, which starts the title
		// music.
		m_TitlePosition = -1;
		m_TitleSpeed = 32;
		m_GameFinallyPassed = false;
		m_IntroTextCnt = 0;
		m_IntroTextColor = 0;
		m_IntroTextIdx = -1;
		m_X_Angle = 0;
		m_Y_Angle = 0;
		m_Z_Angle = 0;
		m_ObjZoom = 0;
		m_ObjRGB = 0;
		Set_State(CoreState.STATE_TITLE);
	}
	
	/**
	 * The Class UpdateTimeTask just forces the timer to start a redraw cycle.
	 */
	class UpdateTimeTask extends TimerTask {
		/**
		 * Runs on the Timer thread, not the UI thread. m_DrawCounter counts invalidations posted
		 * but not yet drawn, and onDraw decrements it. Posting stops once three are outstanding,
		 * so a slow device does not pile up redraw requests. m_PendingStillWorking skips a tick
		 * that overlaps a running one.
		 */
		@Override
		public void run() {
			if ((m_CurInstance != null) && (m_CoreState != CoreState.STATE_DESTROY) && (m_PendingStillWorking == false)) {
				m_PendingStillWorking = true;
				if ((m_CurInstance != null) && (m_DrawCounter < 3)) {
					synchronized (PlayfieldView.class) { m_DrawCounter++; }
					m_CurInstance.postInvalidate();
				}
				m_PendingStillWorking = false;
			}
		}
	}

	/** The m_ update timer. */
	private Timer m_UpdateTimer;
	
	/** The m_ update handler. */
	private Handler m_UpdateHandler;
	
	// Animated stars.
	/** The m_ anim star x. */
	private int[] m_AnimStarX;
	
	/** The m_ anim star y. */
	private int[] m_AnimStarY;
	
	/** The m_ anim star z. */
	private int[] m_AnimStarZ;

	/** The m_ text scroller. */
	private TextScroller m_Scroller;

	/** The welcome text lines, two per intro page. */
	private static final int[] m_WelcomeTexts = {
		R.string.StrInto1a, R.string.StrInto1b,
		R.string.StrInto2a, R.string.StrInto2b,
		R.string.StrInto3a, R.string.StrInto3b,
		R.string.StrInto4a, R.string.StrInto4b,
		R.string.StrInto5a, R.string.StrInto5b,
		R.string.StrInto6a, R.string.StrInto6b,
		R.string.StrInto7a, R.string.StrInto7b,
	};
	/**
	 * Fourteen resource ids give seven intro pages of two lines each. PaintTitle runs
	 * m_IntroTextCnt up to 14 * 16 = 224 frames, that is 32 frames per page.
	 */
	public static final int m_WelcomeTextCount = m_WelcomeTexts.length;
	/** The frame counter of the intro text animation. */
	private int m_IntroTextCnt;
	
	/** The m_ cur title text. */
	private int m_IntroTextIdx;
	
	/** RGB color for the text animation. */
	private long m_IntroTextColor;
	
	/** The m_ game finally passed. */
	private boolean m_GameFinallyPassed;

	/** The m_ cur level. */
	private int m_LevelNum;
	/** The player position on the playfield. */
	private int m_PlayerOffset;
	/** The value for level label fading. */
	private int m_LevelTextFadeIn;

	/** Brush used for any internal drawing operation. */
	private Paint m_SimplePaint;
	/**
	 * Shared brush for text, banners, stars and bitmaps. Its typeface, text size and antialiasing
	 * are set in ReCreateView, and callers change its colour, alignment and style freely before
	 * each draw.
	 */
	private Paint m_GamePaint;
	/** The font metrics. */
	public Paint.FontMetrics m_GameFontMetrics;

	/** The m_ random object. */
	private Random m_RandomObj;

	/** The playfield cube data. */
	private char[] m_Playfield;
	/** The playfield width. */
	private int m_PlayfieldWidth;
	/** The playfield height. */
	private int m_PlayfieldHeight;
	/** The half playfield width. */
	private int m_PlayfieldWidthHalf;
	/** The half playfield height. */
	private int m_PlayfieldHeightHalf;
	
	/** The m_ energy count. */
	private int m_EnergyCount;
	
	/** The m_ player score. */
	private int m_PlayerScore;

	/** The m_ double canvas. */
	private Canvas m_DoubleCanvas;
	
	/** The clipping area. */
	private Rect m_ClipRect;
	
	/**
	 * The m_context ID needed for almost any kind of system access.
	 */
	public static Context m_Context = null;

	/** The m_player move startup. */
	private boolean m_PauseFlag, m_MapFlag, m_PlayerMovedFlag;

	/** indicates player state from hit. */
	private int m_PlayerHitCount;
	/** defines current view direction. */
	private int m_PlayerViewDirection;
	/** defines time lets-go text. */
	private int m_LetsGoCount;
	/** defines time beaming text. */
	private int m_BeamingCount;
	/** defines time clicked text. */
	private int m_ClickCount;
	
	/** The m_ overpaint. */
	private Paint m_OverPaint;
	
	/** The m_ beam effect. */
	private static DungeonBeam m_BeamEffect;
	
	/** The m_ rotation parameters. */
	private int m_X_Angle, m_Y_Angle, m_Z_Angle, m_ObjZoom, m_MaxObjZoom, m_ObjRGB;

	/** The m_ drawing counter. */
	private static int m_DrawCounter; 
	
	/** The m_ PlayfieldView instance (pointer). */
	static PlayfieldView m_CurInstance = null;

	/**
	 * Instantiates a new PlayfieldView.
	 *
	 * @param context the context
	 */
	public PlayfieldView(Context context) {
		// All three constructors funnel into InitPlayfieldView. This keeps inflation from XML and
		// construction in code identical.
		super(context);
		InitPlayfieldView(context);
	}

	/**
	 * Instantiates a new PlayfieldView.
	 *
	 * @param context the context
	 * @param attrs the attrs
	 */
	public PlayfieldView(Context context, AttributeSet attrs) {
		super(context, attrs);
		InitPlayfieldView(context);
	}
	
	/**
	 * Instantiates a new PlayfieldView.
	 *
	 * @param context the context
	 * @param attrs the attrs
	 * @param defStyle the def style
	 */
	public PlayfieldView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		InitPlayfieldView(context);
	}
	
	/**
	 * Common game initialization for all constructors.
	 *
	 * @param context the context
	 */
	private final void InitPlayfieldView(Context context) {

		// Only the first view does the setup while m_CurInstance is set. A second view created
		// meanwhile keeps default fields and no timer.
		if (m_CurInstance == null) {
			m_CoreState = CoreState.STATE_INIT;
			m_OldState = m_CoreState;
			// A size of -1 can never match a real clip rectangle, so the first non-INIT onDraw
			// always calls ReCreateView and allocates the bitmaps.
			m_PlayfieldWidth = -1;
			m_PlayfieldHeight = -1;
			m_Context = context;

			if (m_ClipRect == null) {
				m_ClipRect = new Rect();
			}

			// m_CurInstance is assigned before InitTitle runs below, so the Set_State call inside
			// it reaches the Enter_State hook and starts the title music.
			m_CurInstance = this;

			if (m_RandomObj == null) {
				m_RandomObj = new Random();
			}
			
			if (m_Playfield == null) {
				// 32 * 32 = 1024 grid cells plus one spare char. The array is replaced by
				// PrepareLevel whenever a valid level is loaded.
				m_Playfield = new char[m_AbsLevelCols * m_AbsLevelRows + 1];
			}

		    if (m_EnergyBitmap == null) {
		    	m_EnergyBitmap = BitmapFromResource.Get(m_Context, R.drawable.game);
		    	m_EnergyBitmap.setDensity(Bitmap.DENSITY_NONE);
		    }
		    
		    // The bitmap height selects the bar scale: 88 gives 4x (256 by 44), 44 gives 2x (128
		    // by 22), and any other height gives 1x (64 by 11). m_EnergySize.y is half the image
		    // height because the image stacks two bar rows. DrawScoreEnergy takes the lost part
		    // from the lower row.
		    m_EnergyImageHeight = m_EnergyBitmap.getHeight();
		    
		    switch (m_EnergyImageHeight) {
		    case 88:
		    	m_EnergyInfo = 2;
		    	m_EnergySize.x = 64 * 4;
		    	m_EnergySize.y = 11 * 4;
		    	break;
			case 44:
				m_EnergyInfo = 1;
				m_EnergySize.x = 64 * 2;
				m_EnergySize.y = 11 * 2;
				break;
		    default:
		    	m_EnergyInfo = 0;
		    	m_EnergySize.x = 64;
		    	m_EnergySize.y = 11;
		    	break;
		    }

			if (m_SimplePaint == null) {
				m_SimplePaint = new Paint();
				if (m_SimplePaint != null) {
					m_SimplePaint.setColor(0xFFFFFFFF);
			        m_SimplePaint.setStyle(Paint.Style.FILL);
					m_SimplePaint.setAntiAlias(false);
					m_SimplePaint.setDither(false);
					m_SimplePaint.setFilterBitmap(false);
				}
			}

			if (m_GamePaint == null) {
				m_GamePaint = new Paint();
				if (m_GamePaint != null) {
					m_GamePaint.setColor(0xFFFFFFFF);
			        m_GamePaint.setStyle(Paint.Style.FILL);
				}
			}
			
			if (m_OverPaint == null) {
				m_OverPaint = new Paint();
				if (m_OverPaint != null) {
					m_OverPaint.setColor(0xFFFFFFFF);
			        m_OverPaint.setStyle(Paint.Style.FILL);
				}
			}
			
			m_PauseFlag = false;
			m_MapFlag = false;
			m_AudioEnable = true;
			m_ClickCount = 0;
			m_LevelTextFadeIn = 0;
			m_CrystalInfo = 0;
			m_LetsGoCount = 0;
			m_BeamingCount = 0;

		    m_LevelNum = 0;

			m_EnergyCount = 0;
			m_PreviewColor = 0;
			
            m_X_Angle = 0;
            m_Y_Angle = 0;
            m_Z_Angle = 0;
            m_ObjZoom = 0;
            m_MaxObjZoom = 0;
            m_ObjRGB = 0;
			
			// SetStartLevel(0) loads the first level before any state is entered. InitTitle then
			// sets the title animation values and enters STATE_TITLE, whose Enter_State loads
			// level 0 again and starts the music.
			SetStartLevel(0);
			
			InitTitle();

			if (m_UpdateHandler == null) {
				m_UpdateHandler = new Handler();

	    	    if (m_UpdateHandler != null) {
	    	    	// The first tick fires after 750 ms and then every 50 ms, which limits drawing
	    	    	// to about 20 frames per second. The Handler itself is not used for
	    	    	// scheduling; it only acts as the "already initialized" marker.
	    	    	m_UpdateTimer = new Timer();
	    	    	if (m_UpdateTimer != null) 
	    	    		m_UpdateTimer.schedule(new UpdateTimeTask(), 750, 50);
	    	    }				
			}
		}
	}

	/**
	 * Called from the system if our core has to draw yourself.
	 *
	 * @param canvas - The canvas to which our core should be drawn.
	 */
    @Override
    protected void onDraw(Canvas canvas) {
    	
    	// Nothing is drawn in STATE_INIT. Otherwise the canvas clip bounds give the drawable size,
    	// and any change rebuilds all size-dependent bitmaps before painting.
    	if (m_CoreState == CoreState.STATE_INIT) {
    		super.onDraw(canvas);
    	} else {
        	canvas.getClipBounds(m_ClipRect);
        	if (m_ClipRect == null) {
        		super.onDraw(canvas);
        	} else {
        		int width = m_ClipRect.width();
        		int height = m_ClipRect.height();
        		if ((width != m_PlayfieldWidth) || (height != m_PlayfieldHeight)) {
        			ReCreateView(width, height);
        		}	
				switch (m_CoreState) {
				case CoreState.STATE_INIT:
					break;
				case CoreState.STATE_TITLE:
					PaintTitle(m_DoubleCanvas);
					// Each fade value climbs 16 per frame and clamps at 255: 0, 16, ... 240, 255,
					// so 16 frames in all. Input handlers accept a tap once the value reaches 200,
					// which happens on the 13th frame (208).
					if (m_TitleFade < 255) {
						m_TitleFade += 16;
						if (m_TitleFade > 255) {
							m_TitleFade = 255;
						}
					}
					break;
				case CoreState.STATE_PREVIEW:
					PaintPreview(m_DoubleCanvas);
					if (m_GameFade < 255) {
						m_GameFade += 16;
						if (m_GameFade > 255) {
							m_GameFade = 255;
						}
					}
					break;
				case CoreState.STATE_GAME:
					PaintGame(m_DoubleCanvas);
					if (m_GameFade < 255) {
						m_GameFade += 16;
						if (m_GameFade > 255) {
							m_GameFade = 255;
						}
					}
					break;
				case CoreState.STATE_LOST:
					// LOST paints nothing itself. This frame shows whatever the off-screen bitmap
					// last held, and STATE_OVER takes over from the next frame.
					Set_State(CoreState.STATE_OVER);
					break;
				case CoreState.STATE_OVER:
					// The over and final screens raise their fade before painting. The title,
					// preview and game screens paint first and raise the fade afterwards.
					if (m_OverFade < 255) {
						m_OverFade += 16;
						if (m_OverFade > 255) {
							m_OverFade = 255;
						}
					}
					PaintOver(m_DoubleCanvas);
					break;
				case CoreState.STATE_FINAL:
					if (m_FinalFade < 255) {
						m_FinalFade += 16;
						if (m_FinalFade > 255) {
							m_FinalFade = 255;
						}
					}
					PaintFinal(m_DoubleCanvas);
					break;
				default:
					break;
				}
        		// All painting goes to m_DoubleBitmap; only this single copy touches the system
        		// canvas. The decrement under the class lock pairs with the increment in
        		// UpdateTimeTask.
        		canvas.drawBitmap(m_DoubleBitmap, 0, 0, m_SimplePaint);
        		m_OldState = m_CoreState;
        		synchronized (PlayfieldView.class) { m_DrawCounter--; }
        	}
    	}
    }

    /**
     * Recreates the old view with a new surface size.
     *
     * @param width - The width of the new surface.
     * @param height the height
     */
    private void ReCreateView(int width, int height) {
    	// The star count grows with the screen size and is capped at 16. For 480 + 800 = 1280,
    	// (1280 >> 5) + 1 = 41, which is capped to 16. For a 100 by 100 view, (200 >> 5) + 1 = 7.
    	int i;
		m_PlayfieldWidth = width;
		m_PlayfieldHeight = height;
		m_PlayfieldWidthHalf = m_PlayfieldWidth >> 1;
		m_PlayfieldHeightHalf = m_PlayfieldHeight >> 1;
		i = (m_PlayfieldWidth + m_PlayfieldHeight) >> 5;
		i += 1;
		if (i > 16) {
			i = 16;
		}
		m_AnimStarX = new int[i];
		m_AnimStarY = new int[i];
		m_AnimStarZ = new int[i];
		for (i = 0; i < m_AnimStarZ.length; i++) {
			m_AnimStarX[i] = GetRandomNumber(m_PlayfieldWidth);
			m_AnimStarY[i] = GetRandomNumber(m_PlayfieldHeight);
			// Stars start at depths 2, 4, 6, ... so they reach the respawn depth of 20 at
			// different frames instead of all at once.
			m_AnimStarZ[i] = 2 + (i << 1);
		}

		// Addition binds tighter than the shift, so this is ((width + height) << 9) / 180. For 480
		// by 800: 1280 << 9 = 655360, and 655360 / 180 = 3640, the zoom that the title and over
		// screens grow toward.
		m_MaxObjZoom = ((width + height << 9) / 180);

    	// The cube renderer and the preview map both scale their geometry to the new size, so they
    	// must be told before the next frame paints.
    	DungeonCube.SetDimension(width, height);
    	DungeonPreview.SetDimension(width, height);

		// Every size-dependent bitmap is recycled before new ones are allocated at the new size.
		// This avoids holding two full-screen sets in memory at once.
		if (m_DoubleBitmap != null) {
			m_DoubleBitmap.recycle();
		}
		if (m_BackgroundBitmap != null) {
			m_BackgroundBitmap.recycle();
		}
		if (m_TitleBitmap != null) {
			m_TitleBitmap.recycle();
		}
		if (m_CopyrightBitmap != null) {
			m_CopyrightBitmap.recycle();
		}
		if (m_OverBitmap != null) {
			m_OverBitmap.recycle();
		}
		if (m_BonusIconBitmap != null) {
			m_BonusIconBitmap.recycle();
		}
		if (m_EndsequenceBitmap != null) {
			m_EndsequenceBitmap.recycle();
		}

		m_BackgroundBitmap = null;
		m_TitleBitmap = null;
		m_OverBitmap = null;
		m_CopyrightBitmap = null;
		m_DoubleCanvas = null;
		m_DoubleBitmap = null;
		m_BonusIconBitmap = null;
		m_EndsequenceBitmap = null;
		
		// The off-screen buffer matches the clip size exactly. Its canvas is what every Paint*
		// method receives.
		m_DoubleBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		if (m_DoubleBitmap != null) {
			m_DoubleCanvas = new Canvas(m_DoubleBitmap);
		}

		// The end-sequence image is scaled to the playfield width. It is rebuilt here only when a
		// resize happens while the final screen is showing; otherwise Enter_State builds it.
		if (Get_State() == CoreState.STATE_FINAL) {
			InitEndsequenceGraphics();
		}

	    m_BackgroundBitmap = BitmapFromResource.Stretch(m_Context, R.drawable.backgnd, width, height);
	    m_BackgroundBitmap.setDensity(Bitmap.DENSITY_NONE);

	    m_TitleBitmap = BitmapFromResource.Stretch(m_Context, R.drawable.title, width, 0);
	    m_TitleBitmap.setDensity(Bitmap.DENSITY_NONE);

	    m_TitleHeight = m_TitleBitmap.getHeight();
	    // The title starts one pixel above its own height, fully off-screen, so PaintTitle can
	    // slide it into view.
	    m_TitlePosition = -(m_TitleHeight + 1);

	    m_CopyrightBitmap = BitmapFromResource.Get(m_Context, R.drawable.copyright);
	    m_CopyrightBitmapHeigth = m_CopyrightBitmap.getHeight();
	    m_CopyrightBitmap.setDensity(Bitmap.DENSITY_NONE);

	    m_OverBitmap = BitmapFromResource.Stretch(m_Context, R.drawable.over, width, 0);
	    m_OverBitmap.setDensity(Bitmap.DENSITY_NONE);

	    m_BonusIconBitmap = BitmapFromResource.Stretch(m_Context, R.drawable.bonus, 0, height / 6);
	    m_BonusIconBitmap.setDensity(Bitmap.DENSITY_NONE);
	    
	    m_GamePaint.setTypeface(Typeface.DEFAULT);
	    // The text size is (width + height) / 32. For 480 by 800 that gives 40 pixels, the same
	    // value used as the touch-movement threshold elsewhere.
	    m_GamePaint.setTextSize((width + height) >> 5);
		m_GamePaint.setAntiAlias(true);
		m_GamePaint.setSubpixelText(true);
		m_GamePaint.setDither(false);
		m_GamePaint.setFilterBitmap(true);
		m_GameFontMetrics = m_GamePaint.getFontMetrics();

        // The beam effect is sized with 64 * 6 = 384 and spans the full playfield. It is recreated
        // on each resize.
        m_BeamEffect = new DungeonBeam(m_MaxEnergyCount * 6, m_PlayfieldWidth, m_PlayfieldHeight);
        
		// The first title frame after a rebuild draws the background fully opaque instead of using
		// the fade alpha. Leave_State clears the flag when the title is left.
		m_FirstPaintFlag = true;
	}
    
	/**
	 * Paints the game title screen.
	 *
	 * @param cv the graphics layer for drawing into
	 */
	private void PaintTitle(Canvas cv) {
		m_GamePaint.setColor((m_TitleFade << 24) | 0xFFFFFF);
		// Android font ascent is negative, so FontHeight is usually negative. Subtracting half of
		// it moves each baseline down by half the glyph height. This centres the text on lines at
		// 77/128 and 96/128 of the height.
		int FontHeight = (int) (m_GameFontMetrics.ascent + m_GameFontMetrics.descent);
		int CursorLineA = (m_PlayfieldHeight * 77) >> 7;
		int CursorLineB = (m_PlayfieldHeight * 96) >> 7;
		CursorLineA -= FontHeight >> 1;
		CursorLineB -= FontHeight >> 1;
		if (CursorLineB < CursorLineA + FontHeight + 2) {
			CursorLineB = CursorLineA + FontHeight + 2;
		}

		// The background uses the fade only as alpha; the RGB bits are 0, which does not change
		// how an opaque bitmap is drawn.
		m_GamePaint.setColor(((m_FirstPaintFlag == true) ? 255 : m_TitleFade) << 24);
		cv.drawBitmap(m_BackgroundBitmap, 0, 0, m_GamePaint);

        // Zoom grows 31 per frame until it passes m_MaxObjZoom and then clamps. The colour grows
        // 0x1111 per frame and stops after 15 steps (0x1111 * 15 = 0xFFFF).
        if (m_ObjZoom < m_MaxObjZoom) {
        	m_ObjZoom += 31;
        } else {
        	m_ObjZoom = m_MaxObjZoom;
        }
        if (m_ObjRGB < 0xFF00) {
        	m_ObjRGB += 0x1111;
        }
        
    	// The three rotation angles advance by 3, 5 and 7 degrees per frame and wrap into 0..359.
    	// The different steps keep the spin from repeating quickly.
    	m_X_Angle += 3;
    	if (m_X_Angle >= 360) {
    		m_X_Angle -= 360; 
    	}
    	
    	m_Y_Angle += 5;
    	if (m_Y_Angle >= 360) {
    		m_Y_Angle -= 360; 
    	}
    	
    	m_Z_Angle += 7;
    	if (m_Z_Angle >= 360) {
    		m_Z_Angle -= 360; 
    	}
    	
    	m_VectorObj.CalcPolygons(m_X_Angle, m_Y_Angle, m_Z_Angle, m_ObjZoom);
		m_VectorObj.DrawObject(cv, m_PlayfieldWidth >> 1, ((m_PlayfieldHeight * 65) / 100),
				m_ObjRGB, 64, 128);
		
		int plmid = m_PlayfieldWidth >> 1;
		// madrun cycles 0..31 within a page. madidx = (count >> 4) & 0xFE gives an even index that
		// changes every 32 frames: frames 0-31 give 0, frames 32-63 give 2, up to 192-223 giving
		// 12. The strings are fetched only when the index changes.
		int madrun = m_IntroTextCnt % 32;
		int madidx = (m_IntroTextCnt >> 4) & 0xFE;
		// Two echo copies of each line drift apart diagonally as madrun grows. At madrun 10 they
		// sit 4 + 40 pixels sideways and 4 + 15 pixels vertically from the centre.
		int blks = (madrun * 3) >> 1;
		int part = madrun << 2;   
		if (madidx != m_IntroTextIdx) {
			m_IntroTextIdx = madidx;
			m_IntroTextColor = 0L;
			m_CurTitleString1 = MadMaze.theApp.getString(m_WelcomeTexts[madidx]);
			m_CurTitleString2 = MadMaze.theApp.getString(m_WelcomeTexts[madidx + 1]);  
		}

		// The echo colour drops 0x08070708 per step. At madrun 31 that is 0xFFDADAFA - 0xF8D9D9F8
		// = 0x07010102, so the echoes fade from nearly opaque to almost invisible over a page.
		m_GamePaint.setColor(0xFFDADAFA - 0x08070708 * madrun);
		m_GamePaint.setTextAlign(Paint.Align.CENTER);
		cv.drawText(m_CurTitleString1, plmid - 4 - part, CursorLineA - 4 - blks, m_GamePaint);
		cv.drawText(m_CurTitleString1, plmid + 4 + part, CursorLineA + 4 + blks, m_GamePaint);
		cv.drawText(m_CurTitleString2, plmid - 4 - part, CursorLineB - 4 - blks, m_GamePaint);
		cv.drawText(m_CurTitleString2, plmid + 4 + part, CursorLineB + 4 + blks, m_GamePaint);
		// m_IntroTextColor climbs in steps of 0x08060800 until it passes 0xFFCAF800. After that
		// its upper bytes are forced and the low byte rises by 8 up to a cap. The value is only
		// used, inverted, for the main text colour below.
		if (m_IntroTextColor < 0xFFCAF800L) {
			m_IntroTextColor += 0x08060800L;
		} else {
			m_IntroTextColor |= 0xFFE0FF00L;
			if (m_IntroTextColor < 0xFFE0FFFFL) {
				m_IntroTextColor += 8L;
				if (m_IntroTextColor > 0xFFE0FFF8L) {
					m_IntroTextColor = 0xFFE8FFFFL;
				}
			}
		}
		// The black copies at four one-pixel offsets form an outline around the main text drawn
		// next.
		m_GamePaint.setColor(0xFF000000);
		cv.drawText(m_CurTitleString2, plmid - 1, CursorLineB, m_GamePaint);
		cv.drawText(m_CurTitleString1, plmid - 1, CursorLineA, m_GamePaint);
		cv.drawText(m_CurTitleString2, plmid + 1, CursorLineB, m_GamePaint);
		cv.drawText(m_CurTitleString1, plmid + 1, CursorLineA, m_GamePaint);
		cv.drawText(m_CurTitleString2, plmid, CursorLineB - 1, m_GamePaint);
		cv.drawText(m_CurTitleString1, plmid, CursorLineA - 1, m_GamePaint);
		cv.drawText(m_CurTitleString2, plmid, CursorLineB + 1, m_GamePaint);
		cv.drawText(m_CurTitleString1, plmid, CursorLineA + 1, m_GamePaint);
		// The main colour comes from the complement of m_IntroTextColor plus 175, minus 4 per
		// madrun step. ORing the high bits forces full alpha before the value is narrowed to an
		// int.
		m_GamePaint.setColor((int)(0xFFFFFFFFFF000000L | (175 + 0xFFFFFFFFL - m_IntroTextColor) - (madrun << 2)));
		cv.drawText(m_CurTitleString2, plmid, CursorLineB, m_GamePaint);
		cv.drawText(m_CurTitleString1, plmid, CursorLineA, m_GamePaint);
		
		// The counter wraps after 14 << 4 = 224 frames, which restarts the intro pages from the
		// first.
		m_IntroTextCnt++;
		if (m_IntroTextCnt >= (m_WelcomeTextCount << 4)) {
			m_IntroTextCnt = 0;
		}
		
		// The title target is 20% down the screen minus half the title height, and never above 0.
		// The speed halves every fourth frame while above 2 (32, 16, 8, 4, 2), so the title slows
		// as it settles.
		plmid = (m_PlayfieldHeight * 20) / 100 - (m_TitleHeight >> 1);
		if (plmid < 0) {
			plmid = 0;
		}
		if (m_TitlePosition < plmid) {
			m_TitlePosition += m_TitleSpeed;
			if (m_TitlePosition > plmid) {
				m_TitlePosition = plmid;
			}
			if ((m_TitleSpeed > 2) && ((m_IntroTextCnt & 0x03) == 0)) {
				m_TitleSpeed >>= 1;
			}
		}
		
		m_GamePaint.setColor(0xFFFFFFFF);
		cv.drawBitmap(m_TitleBitmap,
				(m_PlayfieldWidth - m_TitleBitmap.getWidth()) >> 1, m_TitlePosition, m_GamePaint);
		
		DrawStarAnim(cv);

		cv.drawBitmap(m_CopyrightBitmap, m_PlayfieldWidth >> 4, m_PlayfieldHeight - m_CopyrightBitmapHeigth, m_GamePaint);
	}

	/**
	 * Paints the level preview.
	 *
	 * @param cv the graphics layer for drawing into
	 */

	private void PaintPreview(Canvas cv) {
		// m_PreviewColor falls 0x222222 per frame from 0xFFFFFF. Seven steps reach 0x111111, and
		// the eighth frame clamps it to 0. Newly shown preview content therefore flashes white and
		// then settles.
		m_GamePaint.setColor((m_GameFade << 24) | 0xFFFFFF);
		DungeonPreview.SetBrushColor(m_PreviewColor, m_GameFade);
		DungeonPreview.Paint(cv, m_Playfield, m_PlayerOffset, m_PlayerViewDirection);
		if (m_PreviewColor >= 0x222222) {
			m_PreviewColor -= 0x222222;
		} else {
			m_PreviewColor = 0;
		}
	}

	/**
	 * Paints the game itself.
	 *
	 * @param cv the graphics layer for painting
	 */
	private void PaintGame(Canvas cv) {
		// The fade alpha is set on the shared brush first; the game frame itself is built by
		// BuildPlayfield.
		m_GamePaint.setColor((m_GameFade << 24) | 0xFFFFFF);
		BuildPlayfield(cv);
	}

    /**
     * Paints the 'Game Over' screen stuff.
     *
     * @param cv the graphics layer for painting
     */
    private final void PaintOver(Canvas cv) {
		// This mirrors the title rotation but grows the zoom by 42 per frame. The game-over bitmap
		// is placed so that its bottom edge sits at mid-height, above the spinning crystal.
		m_OverPaint.setColor((m_OverFade << 24) | 0xFFFFFF);
		cv.drawBitmap(m_BackgroundBitmap, 0, 0, m_OverPaint);
		if (m_ObjZoom < m_MaxObjZoom) {
        	m_ObjZoom += 21 << 1;
        } else {
        	m_ObjZoom = m_MaxObjZoom;
        }
        if (m_ObjRGB < 0xFF00) {
        	m_ObjRGB += 0x1111;
        }

        m_X_Angle += 3;
    	if (m_X_Angle >= 360) {
    		m_X_Angle -= 360; 
    	}
    	
    	m_Y_Angle += 5;
    	if (m_Y_Angle >= 360) {
    		m_Y_Angle -= 360; 
    	}
    	
    	m_Z_Angle += 7;
    	if (m_Z_Angle >= 360) {
    		m_Z_Angle -= 360; 
    	}

    	cv.drawBitmap(m_OverBitmap, (m_PlayfieldWidth - m_OverBitmap.getWidth()) >> 1,
    			(m_PlayfieldHeight >> 1) - m_OverBitmap.getHeight(), m_OverPaint);
    	
    	m_VectorObj.CalcPolygons(m_X_Angle, m_Y_Angle, m_Z_Angle, m_ObjZoom);
		m_VectorObj.DrawObject(cv, m_PlayfieldWidth >> 1, (m_PlayfieldHeight >> 1),
				m_ObjRGB, 64, 128);

		DrawStarAnim(cv);
	}

    /**
     * The Congratulations-Screen.
     *
     * @param cv the graphics layer for painting
     */
    private final void PaintFinal(Canvas cv) {
		// The end image is centred vertically in the clip area; the text scroller is drawn over it
		// with the shared brush.
		m_OverPaint.setColor((m_FinalFade << 24) | 0xFFFFFF);
	    Rect cliprect = cv.getClipBounds();
		cv.drawBitmap(m_EndsequenceBitmap, 0, (cliprect.height() - m_EndsequenceBitmap.getHeight()) >> 1, m_OverPaint);
        m_Scroller.Paint(m_GamePaint, cv);
	}

	/**
     * Handles all keyboard events on this view
     *
     * @param keyCode -  Code of the key that has been pressed.
     * @param event - A KeyEvent object that defines the pressed key.
     * @return True, if the event has been consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// In play, directional and fire keys only set JoyPad flags, which BuildPlayfield consumes
    	// on the next frame. Back closes the map when it is open and otherwise toggles pause. Keys
    	// not handled fall through to the screen-advance logic below.
    	boolean retValue = true;
    	if (Get_State() == CoreState.STATE_GAME) {
        	switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            	if (JoyPad.IsMapKey()) {
            		JoyPad.ToogleMapKeyState();
            	} else {
            		JoyPad.TooglePauseKeyState();
            	}
            	return retValue;
        	case KeyEvent.KEYCODE_DPAD_CENTER:
        	case KeyEvent.KEYCODE_SPACE:
        	case KeyEvent.KEYCODE_ENTER:
        		JoyPad.SetFireKeyState(true);
        		return retValue;
        	case KeyEvent.KEYCODE_DPAD_LEFT:
        		JoyPad.SetLeftKeyState(true);
        		return retValue;
        	case KeyEvent.KEYCODE_DPAD_UP:
        		JoyPad.SetUpKeyState(true);
        		return retValue;
        	case KeyEvent.KEYCODE_DPAD_RIGHT:
        		JoyPad.SetRightKeyState(true);
        		return retValue;
        	case KeyEvent.KEYCODE_DPAD_DOWN:
        		JoyPad.SetDownKeyState(true);
        		return retValue;
        	case KeyEvent.KEYCODE_SEARCH:
        		JoyPad.ToogleMapKeyState();
        		return retValue;
        	default:
        		char chr = (char) event.getUnicodeChar();
        		if (chr == '*') {
        			JoyPad.ToogleMapKeyState();
        			return retValue;
        		} else if (chr == '#') {
        			JoyPad.TooglePauseKeyState();
        			return retValue;
        		}
        		break;
        	}
    	}
    	// Centre and Enter advance from title to preview, preview to game, and over to title, but
    	// only after that screen's fade has reached 200. In STATE_GAME these keys have already
    	// returned above.
    	if (((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) || (keyCode == KeyEvent.KEYCODE_ENTER))) {
    		if ((m_CoreState == CoreState.STATE_TITLE) && (m_TitleFade >= 200)) {
    			Set_State(CoreState.STATE_PREVIEW);
    		} else  if ((m_CoreState == CoreState.STATE_PREVIEW) && (m_GameFade >= 200)) {
    			Set_State(CoreState.STATE_GAME);
    		} else  if ((m_CoreState == CoreState.STATE_OVER) && (m_OverFade >= 200)) {
    			Set_State(CoreState.STATE_TITLE);
    		} else {
    			retValue = super.onKeyDown(keyCode, event);
    		}
    	} else {
    		retValue = super.onKeyDown(keyCode, event);
    	}
    	return retValue;
    }

    /**
     * Handles all touch screen events
     * 
     * @param event - The MotionEvent object that defines the action.
     * @return True, if the event has been consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	// A touch-down advances the non-game screens, as the keys do. In play, touches count only
    	// once the fade-in rectangle has opened (m_FadeInPoint.y is 0).
    	boolean retValue = true;
    	if (event == null) {
    		retValue = super.onTouchEvent(event);
    	} else if (m_CoreState >= CoreState.STATE_TITLE) {
    		int action = event.getAction();
        	if (action == MotionEvent.ACTION_DOWN) {
				if ((m_CoreState == CoreState.STATE_TITLE) && (m_TitleFade >= 200)) {
					Set_State(CoreState.STATE_PREVIEW);
					return retValue;
				} else  if ((m_CoreState == CoreState.STATE_PREVIEW) && (m_GameFade >= 200)) {
					Set_State(CoreState.STATE_GAME);
					return retValue;
				} else  if ((m_CoreState == CoreState.STATE_OVER) && (m_OverFade >= 200)) {
					Set_State(CoreState.STATE_TITLE);
					return retValue;
				}
        	}
    		if (m_CoreState == CoreState.STATE_GAME) { 
        		if (m_FadeInPoint.y == 0) {
            		if (action == MotionEvent.ACTION_DOWN) {
                    	if (JoyPad.IsMapKey()) {
                    		JoyPad.ToogleMapKeyState();
                    	}
            			// The down position is kept twice: once as the tap origin and once as the
            			// running reference for move deltas.
            			m_OldTouchValue_X = event.getX();
            			m_OldTouchValue_Y = event.getY();
            			m_MveTouchValue_X = m_OldTouchValue_X;
            			m_MveTouchValue_Y = m_OldTouchValue_Y;
            		}
            		if (action == MotionEvent.ACTION_MOVE) {
            			// Each delta is measured from the previous move event, not from
            			// touch-down. A swipe therefore triggers a step only if a single move
            			// segment exceeds the threshold in StylusMove.
            			StylusMove(event.getX() - m_MveTouchValue_X, event.getY() - m_MveTouchValue_Y);
                        m_MveTouchValue_X = event.getX();
                        m_MveTouchValue_Y = event.getY();
            		}  
           			if (action == MotionEvent.ACTION_UP) {
           				// A release within (width + height) / 32 pixels of the touch-down on both
           				// axes counts as a tap and fires. For 480 by 800 that is 40 pixels.
           				int val = (m_PlayfieldWidth + m_PlayfieldHeight) >> 5;
           				if ((Math.abs(event.getX() - m_OldTouchValue_X) <= val) &&
           					(Math.abs(event.getY() - m_OldTouchValue_Y) <= val)) {
           	           		JoyPad.SetFireKeyState(true);
           				}
            		}
        		}
    		}
    	}
    	return retValue;
    }

    /**
     * Handles all trackball motion events for this view.
     * 
     * @param event - The MotionEvent object that defines the action.
     * @return True, if the event has been consumed.
     */
    @Override
    public boolean onTrackballEvent(MotionEvent event) {
    	// The trackball follows the touch path: a press advances the screens, or fires during play
    	// once the fade-in is done.
    	boolean retValue = true;
    	if (event == null) {
    		retValue = super.onTrackballEvent(event);
    	} else if (m_CoreState >= CoreState.STATE_TITLE) {
    		int action = event.getAction();
        	if (action == MotionEvent.ACTION_DOWN) {
				if ((m_CoreState == CoreState.STATE_TITLE) && (m_TitleFade >= 200)) {
					Set_State(CoreState.STATE_PREVIEW);
					return retValue;
				} else  if ((m_CoreState == CoreState.STATE_PREVIEW) && (m_GameFade >= 200)) {
					Set_State(CoreState.STATE_GAME);
					return retValue;
				} else  if ((m_CoreState == CoreState.STATE_OVER) && (m_OverFade >= 200)) {
					Set_State(CoreState.STATE_TITLE);
					return retValue;
				} else if ((m_CoreState == CoreState.STATE_GAME) && (m_FadeInPoint.y == 0)) {
	        		JoyPad.SetFireKeyState(true);
				}
        	}
    		if ((m_CoreState == CoreState.STATE_GAME) && (m_FadeInPoint.y == 0)) { 
        		if (action == MotionEvent.ACTION_MOVE) {
                	// Trackball values are truncated to whole units, so a motion below 1 becomes 0
                	// and is ignored. Any other motion becomes plus or minus 32. StylusMove then
                	// compares 32 with (width + height) >> 5, so the trackball steps only when
                	// width + height is below 1024.
                	float dx = (int)event.getX();
                	float dy = (int)event.getY();
                	if (dx > 0) {
                		dx = 32;
                	}
                	if (dx < 0) {
                		dx = -32;
                	}
                	if (dy > 0) {
                		dy = 32;
                	}
                	if (dy < 0) {
                		dy = -32;
                	}
    				StylusMove(dx, dy);
        		}  
       		}
    	}
    	return retValue;
    }

	/** The m_ player score string. */
	private String m_PlayerScoreString;

	/** The m_ old touch value_ x. */
	private float m_OldTouchValue_X;
	
	/** The m_ old touch value_ y. */
	private float m_OldTouchValue_Y;
	
	/** The m_ mve touch value_ x. */
	private float m_MveTouchValue_X;
	
	/** The m_ mve touch value_ y. */
	private float m_MveTouchValue_Y;
	
	/**
	 * Changes the player position based on stylus or arrowkey input.
	 *
	 * @param StylusX the stylus x
	 * @param StylusY the stylus y
	 */
	public final void StylusMove(float StylusX, float StylusY) {
		// The larger axis wins and the other is zeroed; equal magnitudes keep both. A component
		// beyond (width + height) / 32 sets the matching direction flag, which BuildPlayfield
		// consumes next frame.
		if (m_CoreState == CoreState.STATE_GAME) {
			float SX = Math.abs(StylusX);
			float SY = Math.abs(StylusY);
			if (SX > SY) {
				StylusY = 0;
			}
			if (SY > SX) {
				StylusX = 0;
			}
			int val = (m_PlayfieldWidth + m_PlayfieldHeight) >> 5;
			if (StylusX > val) {
				JoyPad.SetRightKeyState(true);				
			}
			if (StylusX < -val) {
				JoyPad.SetLeftKeyState(true);				
			}
			if (StylusY > val) {
				JoyPad.SetDownKeyState(true);				
			}
			if (StylusY < -val) {
				JoyPad.SetUpKeyState(true);				
			}
		}
	}

	/**
	 * Builds PlayfieldView.
	 *
	 * @param gfx the graphics layer for drawing into
	 */
	public final void BuildPlayfield(Canvas gfx) {
			// Pause and map are sampled once per frame. Player movement runs only when neither is
			// active, but AnimateLevel still runs and checks the pause flag itself.
			m_PauseFlag = JoyPad.IsPauseKey();
			m_MapFlag = JoyPad.IsMapKey();
			if (!m_PauseFlag && !m_MapFlag ) {
				if (JoyPad.IsAnyCtrlKey()) {
					m_LetsGoCount = 0;
					m_ClickCount = 0;
					// Each direction key becomes a synthetic stylus point in the outer eighth of
					// the screen. For 480 by 800, up gives y = 100, which is below the
					// forward-zone limit of 400 - 200 = 200, while the centred x of 240 lies
					// between 120 and 360.
					m_StylusPos.x = m_PlayfieldWidthHalf;
					m_StylusPos.y = m_PlayfieldHeightHalf;
					if (JoyPad.IsLeftKey()) {
						m_StylusPos.x = m_PlayfieldWidth >> 3;
						JoyPad.SetLeftKeyState(false);
					}
					if (JoyPad.IsRightKey()) {
						m_StylusPos.x = m_PlayfieldWidth - (m_PlayfieldWidth >> 3);
						JoyPad.SetRightKeyState(false);
					}
					if (JoyPad.IsUpKey()) {
						m_StylusPos.y = m_PlayfieldHeight >> 3;
						JoyPad.SetUpKeyState(false);
					}
					if (JoyPad.IsDownKey()) {
						m_StylusPos.y = m_PlayfieldHeight - (m_PlayfieldHeight >> 3);
						JoyPad.SetDownKeyState(false);
					}
					m_PlayerMovedFlag = true;
				}
				if (m_PlayerMovedFlag) {
					m_PlayerMovedFlag = false;
					MovePlayer();
					// Only x is cleared after a move; the y value stays until the next key
					// overwrites it.
					m_StylusPos.x = 0;
				}
			}
			AnimateLevel();
			
	        // The fade-in point shrinks by 1/32 of the size per frame. For a width of 480 it
	        // starts at 239 and drops 15 per frame, so the clip widens from 2 pixels to full width
	        // in 16 frames.
	        if (m_FadeInPoint.x > 0) {
				m_FadeInPoint.x -= m_PlayfieldWidth >> 5;
				if (m_FadeInPoint.x < 0) {
					m_FadeInPoint.x = 0;
				}
	        }

	        if (m_FadeInPoint.y > 0) {
				m_FadeInPoint.y -= m_PlayfieldHeight >> 5;
				if (m_FadeInPoint.y < 0) {
					m_FadeInPoint.y = 0;
				}
	        }

	        // The centred clip applies only while both coordinates are non-zero; once either
	        // reaches 0, the whole playfield is drawn.
	        if ((m_FadeInPoint.x != 0) && (m_FadeInPoint.y != 0)) {
	        	gfx.clipRect(m_FadeInPoint.x, m_FadeInPoint.y,
							 m_FadeInPoint.x + ((m_PlayfieldWidthHalf - m_FadeInPoint.x) << 1),
							 m_FadeInPoint.y + ((m_PlayfieldHeightHalf - m_FadeInPoint.y) << 1), Region.Op.REPLACE);
	        } else {
				gfx.clipRect(0, 0, m_PlayfieldWidth, m_PlayfieldHeight, Region.Op.REPLACE);
	        }
	        
	        if (m_MapFlag) {
				PaintMapInGame(gfx);
				if (m_PauseFlag) {
					DrawBanner(gfx, MadMaze.theApp.getString(R.string.StrPause));
				}
			} else {
				PaintPlayfield(gfx);
				if (m_LetsGoCount > 0) {
					DrawBanner(gfx, MadMaze.theApp.getString(R.string.StrLetsgo));
					m_LetsGoCount--;
				}
				// A hit sets m_PlayerHitCount to 3, so frames show phases 2, 1, 0 and then stop.
				// When energy is 0 the count keeps falling through -1 to -8, and at -8 the game is
				// lost.
				if ((m_PlayerHitCount > 0) || (m_EnergyCount <= 0)) {
					DrawBangEffect(gfx, --m_PlayerHitCount);
					if (m_PlayerHitCount == -8) {
						Set_State(CoreState.STATE_LOST);
						return;
					}
				}
				if (m_BeamingCount > 0) {
					DrawBeamEffect(gfx);
				}
				if (m_PauseFlag) {
					DrawBanner(gfx, MadMaze.theApp.getString(R.string.StrPause));
				}
				if (m_ClickCount > 0) {
					DungeonSplash.PaintKickSplash(gfx, m_GamePaint,
							MadMaze.theApp.getString(R.string.StrClick),
							0xFF8000);
					m_ClickCount--;
				}
				DrawCompass(gfx);
				DrawScoreEnergy(gfx);

				// The fade-out is set when stepping onto a 'z' cell. It runs over the finished
				// frame until both coordinates reach 0, and then the next level starts.
				if ((m_FadeOutPoint.x > 0) || (m_FadeOutPoint.y > 0)) {
					PaintFadeOut(gfx);
				}

			}
	}

	/** The m_ fade out color. */
	private int m_FadeOutColor;
	
	/**
	 * Paint fader at level end.
	 *
	 * @param gfx the graphics layer for painting
	 */
	public final void PaintFadeOut(Canvas gfx) {
		// Both coordinates drop by 1/8 of the size per frame. For 480 by 800: x goes 359, 299,
		// 239, ... and y goes 599, 499, 399, ... The rectangle is drawn only once both are below
		// half the size. Both reach 0 on the sixth frame.
		if (m_FadeOutPoint.x > 0) {
			m_FadeOutPoint.x -= m_PlayfieldWidth >> 3;
			if (m_FadeOutPoint.x < 0) {
				m_FadeOutPoint.x = 0;
			}
		}
		if (m_FadeOutPoint.y > 0) {
			m_FadeOutPoint.y -= m_PlayfieldHeight >> 3;
			if (m_FadeOutPoint.y < 0) {
				m_FadeOutPoint.y = 0;
			}
		}
		if ((m_FadeOutPoint.x < m_PlayfieldWidthHalf) && (m_FadeOutPoint.y < m_PlayfieldHeightHalf)) {
			// The alpha is 0x7F or'd with the blue byte. Starting from 0x0F0F0F, the colour steps
			// to 0x4F4F4F (alpha 0x7F), then 0x8F8F8F and 0xCFCFCF (alpha 0xFF), and then clamps
			// at white.
			m_GamePaint.setColor(((0x7F | (m_FadeOutColor & 0xFF)) << 24) | m_FadeOutColor);
			m_FadeOutColor += 0x404040;
			if (m_FadeOutColor > 0xFFFFFF) {
				m_FadeOutColor = 0xFFFFFF;
			}

			m_GamePaint.setStyle(Paint.Style.FILL);
			gfx.drawRect(m_FadeOutPoint.x, m_FadeOutPoint.y,
					   m_PlayfieldWidth - m_FadeOutPoint.x, m_PlayfieldHeight - m_FadeOutPoint.y, m_GamePaint);
		}
		// The level switch happens inside the draw call, so Set_State can run from within onDraw
		// on this frame.
		if ((m_FadeOutPoint.x == 0) && (m_FadeOutPoint.y == 0)) {
			StartNextLevel();
		}
	}

	/**
	 * Prepare start for new level or finish game if no other level is available.
	 */
	private final void StartNextLevel() {
		// Finishing the last level marks the game as passed and shows the final screen. Otherwise
		// the next level is prepared with the score kept. The level code banner stays until the
		// player has given three movement or turn inputs.
		m_LevelNum++;
		if (m_LevelNum >= DungeonLevels.GetLevelCount()) {
			m_GameFinallyPassed = true;
			Set_State(CoreState.STATE_FINAL);
		} else {
			m_LevelTextFadeIn = 3;
			StartLevel();
			Set_State(CoreState.STATE_PREVIEW);
		}
	}
	
	/**
	 * Installs the player after level switch.
	 */
	private final void StartLevel() {
		// This clears the stylus and movement state so no input from the old level acts on the new
		// one, then reloads the grid.
		m_StylusPos.x = 0;
		m_StylusPos.y = 0;
		m_PlayerMovedFlag = false;
		m_PreviewColor = 0xFFFFFF;
		PrepareLevel();
	}

	/**
	 * Counts and handles the player position on playfield.
	 */
	private final void MovePlayer() {
		// Input is ignored while a beam is running, because DrawBeamEffect moves the player then.
		// The view direction is the offset delta of one forward step: -32 is one row up, 32 one
		// row down, -1 one column left, 1 one column right.
		if (m_BeamingCount == 0) {
			boolean PlayerIsMoving = false;
			boolean MovingForward = false;

			int NewPlayerOffset = m_PlayerOffset;
			// The bottom-centre zone steps one cell backward, opposite to the view direction; the
			// view direction itself is unchanged.
			if ((m_StylusPos.y > m_PlayfieldHeightHalf + (m_PlayfieldHeightHalf >> 1)) &&
				(m_StylusPos.x > m_PlayfieldWidthHalf - (m_PlayfieldWidthHalf >> 1)) &&
				(m_StylusPos.x < m_PlayfieldWidthHalf + (m_PlayfieldWidthHalf >> 1))) {
				PlayerIsMoving = true;
				switch (m_PlayerViewDirection) {
				case -m_AbsLevelCols:
					NewPlayerOffset += m_AbsLevelCols;
					break;
				case -1:
					NewPlayerOffset++;
					break;
				case 1:
					NewPlayerOffset--;
					break;
				case m_AbsLevelCols:
					NewPlayerOffset -= m_AbsLevelCols;
					break;
				default:
					break;
				}
			}
			// The top-centre zone steps one cell forward. Only forward steps may push stones,
			// enter 'z' or '+' cells, or start the gate fade.
			if ((m_StylusPos.y < m_PlayfieldHeightHalf - (m_PlayfieldHeightHalf >> 1)) &&
				(m_StylusPos.x > m_PlayfieldWidthHalf - (m_PlayfieldWidthHalf >> 1)) &&
				(m_StylusPos.x < m_PlayfieldWidthHalf + (m_PlayfieldWidthHalf >> 1))) {
				PlayerIsMoving = true;
				MovingForward = true;
				switch (m_PlayerViewDirection) {
				case -m_AbsLevelCols:
					NewPlayerOffset -= m_AbsLevelCols;
					break;
				case -1:
					NewPlayerOffset--;
					break;
				case 1:
					NewPlayerOffset++;
					break;
				case m_AbsLevelCols:
					NewPlayerOffset += m_AbsLevelCols;
					break;
				default:
					break;
				}
			}

			// If neither centre zone was hit, NewPlayerOffset is still the current cell. The walk
			// test below then just reassigns the same position.
			int NewPlaceChr = m_Playfield[NewPlayerOffset];
			
			// Pushing an 'r' forward works only when the cell beyond it is ' ', '-', (char)167 or
			// 'n'. The stone is then marked as moving in the view direction: 's' for -32, 'u' for
			// -1, 'v' for +1, 't' for +32. PaintPlayfield completes the slide.
			if ((NewPlaceChr == 'r') && MovingForward) {
				int NewPlaceChr1;
				switch (m_PlayerViewDirection) {
				case -m_AbsLevelCols:
					NewPlaceChr1 = m_Playfield[NewPlayerOffset - m_AbsLevelCols];
					if ((NewPlaceChr1 == ' ') || (NewPlaceChr1 == '-') ||
						(NewPlaceChr1 == (char)167) || (NewPlaceChr1 == 'n')) {
						m_Playfield[NewPlayerOffset] = 's';
					}
					break;
				case -1:
					NewPlaceChr1 = m_Playfield[NewPlayerOffset - 1];
					if ((NewPlaceChr1 == ' ') || (NewPlaceChr1 == '-') ||
							(NewPlaceChr1 == (char)167) || (NewPlaceChr1 == 'n')) {
						m_Playfield[NewPlayerOffset] = 'u';
					}
					break;
				case 1:
					NewPlaceChr1 = m_Playfield[NewPlayerOffset + 1];
					if ((NewPlaceChr1 == ' ') || (NewPlaceChr1 == '-') ||
							(NewPlaceChr1 == (char)167) || (NewPlaceChr1 == 'n')) {
						m_Playfield[NewPlayerOffset] = 'v';
					}
					break;
				case m_AbsLevelCols:
					NewPlaceChr1 = m_Playfield[NewPlayerOffset + m_AbsLevelCols];
					if ((NewPlaceChr1 == ' ') || (NewPlaceChr1 == '-') ||
							(NewPlaceChr1 == (char)167) || (NewPlaceChr1 == 'n')) {
						m_Playfield[NewPlayerOffset] = 't';
					}
					break;
				default:
					break;
				}
				// The cell is read again after a push. The moving-stone chars are not walkable, so
				// the player stays put this step and can follow on a later input.
				NewPlaceChr = m_Playfield[NewPlayerOffset];
			}
			
			if (Is_Walkable(NewPlaceChr, MovingForward)) {
				// The gate starts the fade-out only once; the check on m_FadeOutPoint.x keeps a
				// second step from restarting it.
				if (NewPlaceChr == 'z' && MovingForward) {
					if (m_FadeOutPoint.x == 0) {
						m_FadeOutPoint.x = (m_PlayfieldWidth * 3 / 4) - 1;
						m_FadeOutPoint.y = (m_PlayfieldHeight * 3 / 4)  - 1;
						m_FadeOutColor = 0x0F0F0F;
						PlaySfx(SOUND_BEAM);
					}
				}
				m_PlayerOffset = NewPlayerOffset;
				// Stepping on 'n' turns it into 'm' and gives one energy step. m_CrystalInfo of 8
				// then shows the bonus icon for 8 frames, adding 75 points each, 600 in total.
				if (NewPlaceChr == 'n') {
					m_Playfield[NewPlayerOffset] = 'm';
					m_CrystalInfo = 8;
					IncreaseLiveEnergy(1);
					PlaySfx(PlayfieldView.SOUND_LIVEUP);
				}
				// Character 43 is '+'. A forward step onto it starts a 10-frame beam, and
				// DrawBeamEffect relocates the player partway through.
				if ((NewPlaceChr == 43) && MovingForward) {
					if (m_BeamingCount == 0) {
						m_BeamEffect.InitStars();
						m_BeamingCount = 10;
						PlaySfx(SOUND_BEAM);
					}
				}
			}
			// The left-centre zone turns left: -32 to -1, -1 to 32, 32 to 1, and 1 to -32. The
			// right zone below turns the opposite way. Turns are checked after the move, so a
			// single input can do both only if it lies in two zones, which the zone bounds
			// prevent.
			if ((m_StylusPos.x < m_PlayfieldWidthHalf - (m_PlayfieldWidthHalf >> 1)) &&
				(m_StylusPos.y < m_PlayfieldHeightHalf + (m_PlayfieldHeightHalf >> 1)) &&
				(m_StylusPos.y > m_PlayfieldHeightHalf - (m_PlayfieldHeightHalf >> 1))) {
				PlayerIsMoving = true;
				switch (m_PlayerViewDirection) {
				case -m_AbsLevelCols:
					m_PlayerViewDirection = -1;
					break;
				case -1:
					m_PlayerViewDirection = m_AbsLevelCols;
					break;
				case 1:
					m_PlayerViewDirection = -m_AbsLevelCols;
					break;
				case m_AbsLevelCols:
					m_PlayerViewDirection = 1;
					break;
				default:
					break;
				}
			}
			if ((m_StylusPos.x > m_PlayfieldWidthHalf + (m_PlayfieldWidthHalf >> 1)) &&
				(m_StylusPos.y < m_PlayfieldHeightHalf + (m_PlayfieldHeightHalf >> 1)) &&
				(m_StylusPos.y > m_PlayfieldHeightHalf - (m_PlayfieldHeightHalf >> 1))) {
				PlayerIsMoving = true;
				switch (m_PlayerViewDirection) {
				case -m_AbsLevelCols:
					m_PlayerViewDirection = 1;
					break;
				case -1:
					m_PlayerViewDirection = -m_AbsLevelCols;
					break;
				case 1:
					m_PlayerViewDirection = m_AbsLevelCols;
					break;
				case m_AbsLevelCols:
					m_PlayerViewDirection = -1;
					break;
				default:
					break;
				}
			}
			
			// Any zone hit counts toward hiding the level code banner, even when a wall blocked
			// the step.
			if (PlayerIsMoving) {
				if (m_LevelTextFadeIn > 0) {
					m_LevelTextFadeIn--;
				}
			}
		}
	}
	
	/**
	 * Paints the playfield and perfomes the paint part of the player control algorithm.
	 *
	 * @param gfx the graphics layer drawing into
	 */
	private final void PaintPlayfield(Canvas gfx) {
		int playercol, playerrow;

		m_WallObject.SetGfx(gfx);
		m_WallObject.PaintEdge(m_Distance);
		
		// The player's row and column come from the flat offset. For offset 70 that is row 2,
		// column 6.
		playerrow = m_PlayerOffset / m_AbsLevelCols;
		playercol = m_PlayerOffset % m_AbsLevelCols;
		
		// Fire is handled once per drawn frame and the flag is always cleared, so fire pressed
		// during pause is dropped rather than queued.
		if (JoyPad.IsFireKey()) {
			if (!m_PauseFlag) {
				HandleFireAction(playercol, playerrow);
			}
			JoyPad.SetFireKeyState(false);
		}

		gfx.drawRGB(0, 0, 0);

		m_GamePaint.setAntiAlias(true);
		// Rows are drawn from the farthest depth (-5) to the player's own row (0), so nearer cubes
		// paint over farther ones. oidy = mrow + 5 picks the column order for that depth. The
		// three farthest depths use seven columns, the next uses five and the two nearest three.
		// Each order runs outer columns first and the centre last.
		for (int mrow = m_Distance; mrow <= 0; mrow++) {
			int oidx, oidy = mrow - m_Distance;
			int mcol, mcnt = m_ColumnOrder[oidy].length;
			for (oidx = 0; oidx < mcnt; oidx++) {
				mcol = m_ColumnOrder[oidy][oidx];
				int curcube = ' ';
				int nxtcube = ' ';
				int lftcube = ' ';
				int rgtcube = ' ';
				int ldwcube = ' ';
				int rdwcube = ' ';
				int curcubeoffset = -1;
				int col, row;
				// The view-relative column and depth are turned into grid coordinates for the
				// facing direction. For example, when facing -1, forward decreases col and a
				// positive mcol decreases row. nxtcube is the cell one step toward the player, and
				// lftcube and rgtcube are the neighbours to the viewer's left and right. ldwcube
				// and rdwcube are the diagonal cells closer to both the player and the centre
				// column. Any cell outside the grid reads as ' '.
				switch (m_PlayerViewDirection) {
					case -m_AbsLevelCols:
						row = playerrow + mrow;
						col = playercol + mcol;
						if ((row >= 0) && (row < m_AbsLevelRows) && (col >= 0) && (col < m_AbsLevelCols)) {
							curcubeoffset = (row * m_AbsLevelCols) + col;
							curcube = m_Playfield[curcubeoffset];
							nxtcube = (row + 1 < m_AbsLevelRows) ? m_Playfield[((row + 1) * m_AbsLevelCols) + col] : ' ';
							lftcube = (col - 1 >= 0) ? m_Playfield[(row * m_AbsLevelCols) + col - 1] : ' ';
							rgtcube = (col + 1 < m_AbsLevelCols) ? m_Playfield[(row * m_AbsLevelCols) + col + 1] : ' ';
							if (mrow != 0) {
								if (mcol > 0) {
									ldwcube = ((col - 1 >= 0) && (row + 1 < m_AbsLevelRows)) ? m_Playfield[((row + 1) * m_AbsLevelCols) + col - 1] : ' ';
								}
								if (mcol < 0) {
									rdwcube = ((col + 1 < m_AbsLevelCols) && (row + 1 < m_AbsLevelRows)) ? m_Playfield[((row + 1) * m_AbsLevelCols) + col + 1] : ' ';
								}
							}
						}
						break;
					case -1:
						row = playerrow - mcol;
						col = playercol + mrow;
						if ((row >= 0) && (row < m_AbsLevelRows) && (col >= 0) && (col < m_AbsLevelCols)) {
							curcubeoffset = (row * m_AbsLevelCols) + col;
							curcube = m_Playfield[curcubeoffset];
							nxtcube = (col + 1 < m_AbsLevelCols) ? m_Playfield[(row * m_AbsLevelCols) + col + 1] : ' ';
							lftcube = (row + 1 < m_AbsLevelRows) ? m_Playfield[((row + 1) * m_AbsLevelCols) + col] : ' ';
							rgtcube = (row - 1 >= 0) ? m_Playfield[((row - 1) * m_AbsLevelCols) + col] : ' ';
							if (mrow != 0) {
								if (mcol > 0) {
									ldwcube = ((col + 1 < m_AbsLevelCols) && (row + 1 < m_AbsLevelRows)) ? m_Playfield[((row + 1) * m_AbsLevelCols) + col + 1] : ' ';
								}
								if (mcol < 0) {
									rdwcube = ((col + 1 < m_AbsLevelCols) && (row - 1 >= 0)) ? m_Playfield[((row - 1) * m_AbsLevelCols) + col + 1] : ' ';
								}
							}
						}
						break;
					case 1:
						row = playerrow + mcol;
						col = playercol - mrow;
						if ((row >= 0) && (row < m_AbsLevelRows) && (col >= 0) && (col < m_AbsLevelCols)) {
							curcubeoffset = (row * m_AbsLevelCols) + col;
							curcube = m_Playfield[curcubeoffset];
							nxtcube = (col - 1 >= 0) ? m_Playfield[(row * m_AbsLevelCols) + col - 1] : ' ';
							lftcube = (row - 1 >= 0) ? m_Playfield[((row - 1) * m_AbsLevelCols) + col] : ' ';
							rgtcube = (row + 1 < m_AbsLevelRows) ? m_Playfield[((row + 1) * m_AbsLevelCols) + col] : ' ';
							if (mrow != 0) {
								if (mcol > 0) {
									ldwcube = ((col - 1 >= 0) && (row - 1 >= 0)) ? m_Playfield[((row - 1) * m_AbsLevelCols) + col - 1] : ' ';
								}
								if (mcol < 0) {
									rdwcube = ((col - 1 >= 0) && (row + 1 < m_AbsLevelRows)) ? m_Playfield[((row + 1) * m_AbsLevelCols) + col - 1] : ' ';
								}
							}
						}
						break;
					case m_AbsLevelCols:
						row = playerrow - mrow;
						col = playercol - mcol;
						if ((row >= 0) && (row < m_AbsLevelRows) && (col >= 0) && (col < m_AbsLevelCols)) {
							curcubeoffset = (row * m_AbsLevelCols) + col;
							curcube = m_Playfield[curcubeoffset];
							nxtcube = (row - 1 >= 0) ? m_Playfield[((row - 1) * m_AbsLevelCols) + col] : ' ';
							lftcube = (col + 1 < m_AbsLevelCols) ? m_Playfield[(row * m_AbsLevelCols) + col + 1] : ' ';
							rgtcube = (col - 1 >= 0) ? m_Playfield[(row * m_AbsLevelCols) + col - 1] : ' ';
							if (mrow != 0) {
								if (mcol > 0) {
									ldwcube = ((col + 1 < m_AbsLevelCols) && (row - 1 >= 0)) ? m_Playfield[((row - 1) * m_AbsLevelCols) + col + 1] : ' ';
								}
								if (mcol < 0) {
									rdwcube = ((col - 1 >= 0) && (row - 1 >= 0)) ? m_Playfield[((row - 1) * m_AbsLevelCols) + col - 1] : ' ';
								}
							}
						}
						break;
					default:
						row = 0;
						col = 0;
						break;
				}
				DungeonCube CubeObject;
				// The cube objects are shared single instances, so each branch sets its flags (key
				// grabbed, door open, grid width, and so on) just before that cell is painted.
				// Unlisted chars draw as plain walls. '-', '@' and a blocked ':' set curcube to '
				// ', so only the floor is painted.
				switch (curcube) {
				default:
					CubeObject = m_WallObject;
					break;
				case '!':
					m_KeyObject.SetGrabKey(false);
					CubeObject = m_KeyObject;
					break;
				case '#':
					m_DoorObject.SetDoorOpen(false);
					CubeObject = m_DoorObject;
					break;
				case '%' :
					m_SwitchObject.SetActivated(true);
					CubeObject = m_SwitchObject;
					break;
				case '&' :
					m_SwitchObject.SetActivated(false);
					CubeObject = m_SwitchObject;
					break;
				case '+':
					CubeObject = m_TransportObject;
					break;
				case '-':
				case '@':
					CubeObject = m_WallObject;
					curcube = ' ';
					break;
				case '.':
					m_KeyObject.SetGrabKey(true);
					CubeObject = m_KeyObject;
					break;
				case ':':
					// An open door is drawn only when the cell toward the player is walkable.
					// Otherwise the ':' cell is treated as empty space.
					if (Is_Walkable(nxtcube, false)) {
						m_DoorObject.SetDoorOpen(true);						
						CubeObject = m_DoorObject;
					} else {
						CubeObject = m_WallObject;
						curcube = ' ';
					}
					break;
				case '<':
					CubeObject = m_DungeonArrowLf;
					break;
				case '>':
					CubeObject = m_DungeonArrowRg;
					break;
				case 'B':
					CubeObject = m_DarkObject;
					break;
				case 'D':
					m_DiamondObject.SetCollectedFlag(false);
					CubeObject = m_DiamondObject;
					break;
				case 'T':
					CubeObject = m_PortalObject;
					break;
				case 'd':
					m_DiamondObject.SetCollectedFlag(true);
					CubeObject = m_DiamondObject;
					break;
				case 'f':
					m_GridObject.SetGridWidth(2);
					CubeObject = m_GridObject;
					break;
				case 'g':
					m_GridObject.SetGridWidth(4);
					CubeObject = m_GridObject;
					break;
				case 'h':
					m_GridObject.SetGridWidth(6);
					CubeObject = m_GridObject;
					break;
				case 'k':
					CubeObject = m_LinesObject;
					break;
				case 'l':
					m_HitObject.SetStateBrightness(256);
					CubeObject = m_HitObject;
					// 'm' and 'l' cells change only when rendered here: 'm' becomes 'l' and then '
					// ' over two frames in view.
					m_Playfield[curcubeoffset] = ' ';
					break;
				case 'm':
					m_HitObject.SetStateBrightness(128);
					CubeObject = m_HitObject;
					m_Playfield[curcubeoffset] = 'l';
					break;
				case 'n':
					CubeObject = m_CrystalObject;
					break;
				case 'o':
					m_ShotObject.SetAnimPhase(row + col);
					CubeObject = m_ShotObject;
					break;
				case 'p':
					m_HitObject.SetStateBrightness(64);
					CubeObject = m_HitObject;
					break;
				case 'q':
					m_HitObject.SetStateBrightness(128);
					CubeObject = m_HitObject;
					// Each frame in which a 'q' cell is rendered adds 100 points.
					AddPlayerScore(100);
					break;
				case 'r':
					m_StoneObject.SetInMove(false);
					CubeObject = m_StoneObject;
					break;
				case 's':
				{
					// A moving stone advances only while this loop renders it. A (char)167 target
					// becomes 'p' with the death sound, 'p' becomes 'q', and 'q' becomes 'r' with
					// the source cleared. Any other target becomes 'r' at once with the push
					// sound. The other three moving stones follow the same pattern with their own
					// offset.
					m_StoneObject.SetInMove(true);
					CubeObject = m_StoneObject;
					int itmp = curcubeoffset - m_AbsLevelCols;
					if (m_Playfield[itmp] == (char)167) {
						m_Playfield[itmp] = 'p';
						PlaySfx(SOUND_DEATH);
						break;
					}
					if (m_Playfield[itmp] == 'p') {
						m_Playfield[itmp] = 'q';
						break;
					}
					if (m_Playfield[itmp] == 'q') {
						m_Playfield[itmp] = 'r';
					} else {
						m_Playfield[itmp] = 'r';
						PlaySfx(SOUND_PUSH);
					}
					m_Playfield[curcubeoffset] = ' ';
				} 
				break;
				case 't':
				{
					m_StoneObject.SetInMove(true);
					CubeObject = m_StoneObject;
					int itmp = curcubeoffset + m_AbsLevelCols;
					if (m_Playfield[itmp] == (char)167) {
						m_Playfield[itmp] = 'p';
						PlaySfx(SOUND_DEATH);
						break;
					}
					if (m_Playfield[itmp] == 'p') {
						m_Playfield[itmp] = 'q';
						break;
					}
					if (m_Playfield[itmp] == 'q') {
						m_Playfield[itmp] = 'r';
					} else {
						m_Playfield[itmp] = 'r';
						PlaySfx(SOUND_PUSH);
					}
					m_Playfield[curcubeoffset] = ' ';
				} 
				break;
				case 'u':
				{
					m_StoneObject.SetInMove(true);
					CubeObject = m_StoneObject;
					int itmp = curcubeoffset - 1;
					if (m_Playfield[itmp] == (char)167) {
						m_Playfield[itmp] = 'p';
						PlaySfx(SOUND_DEATH);
						break;
					}
					if (m_Playfield[itmp] == 'p') {
						m_Playfield[itmp] = 'q';
						break;
					}
					if (m_Playfield[itmp] == 'q') {
						m_Playfield[itmp] = 'r';
					} else {
						m_Playfield[itmp] = 'r';
						PlaySfx(SOUND_PUSH);
					}
					m_Playfield[curcubeoffset] = ' ';
				} 
				break;
				case 'v':
				{
					m_StoneObject.SetInMove(true);
					CubeObject = m_StoneObject;
					int itmp = curcubeoffset + 1;
					if (m_Playfield[itmp] == (char)167) {
						m_Playfield[itmp] = 'p';
						PlaySfx(SOUND_DEATH);
						break;
					}
					if (m_Playfield[itmp] == 'p') {
						m_Playfield[itmp] = 'q';
						break;
					}
					if (m_Playfield[itmp] == 'q') {
						m_Playfield[itmp] = 'r';
					} else {
						m_Playfield[itmp] = 'r';
						PlaySfx(SOUND_PUSH);
					}
					m_Playfield[curcubeoffset] = ' ';
				} 
				break;
				case 'w':
					m_TreasureObject.SetCollectedFlag(false);
					CubeObject = m_TreasureObject;
					break;
				case 'x':
					m_TreasureObject.SetCollectedFlag(true);
					CubeObject = m_TreasureObject;
					break;
				case 'y':
					CubeObject = m_StickObject;
					break;
				case 'z':
					CubeObject = m_GateObject;
					break;
				case (char)167:
					CubeObject = m_DungeonFlashObject;
					break;
				}
				if (CubeObject != null) {
					boolean benable = true;
					CubeObject.SetGfx(gfx);
					// The floor for a depth row is painted once, with the first column in that
					// row's order.
					if (oidx == 0) {
						CubeObject.PaintFloor(mrow);
					}
					if (curcube != ' ') {
						CubeObject.SetPosition(mcol, mrow);

						// Side cubes in the player's own row show no front face. A deeper cube's
						// front is also skipped when the cell toward the player is solid, meaning
						// anything other than the open kinds listed. A side (char)167 cell with an
						// empty neighbour skips its front as well.
						if ((mrow == 0) && (mcol != 0)) {
							// side cubes in the player's own row show no front
							;
						} else if ((mrow != 0) && ((nxtcube != ' ') &&
							(nxtcube != '@') &&
							(nxtcube != '+') &&
							(nxtcube != '-') &&
							(nxtcube != ':') &&
							(nxtcube != '#') && 
							(nxtcube != 167) && 
							(nxtcube != 'k') && 
							((nxtcube < 'l') || (nxtcube > 'y')) &&
							((nxtcube < 'f') || (nxtcube > 'h')) )) { 
							// front is hidden by the cube in front of it
							;
						} else if ((curcube == 167) && (mcol != 0) &&
								((lftcube == ' ') || (rgtcube == ' ')))  { 
							;
						} else {
							// The outer side is passed as -1, so PaintFront only considers the
							// neighbour on the side facing the centre. A (char)167 cell whose
							// front was drawn gets no side walls.
							CubeObject.PaintFront((mcol < 0) ? -1 : lftcube, (mcol > 0) ? -1 : rgtcube);
							if (curcube == 167) {
								benable = false;
							}
						}
						if (benable) {
							// A cube left of centre shows its right wall, and one right of centre
							// its left wall, unless the inner neighbour (or, for 'A', the inner
							// diagonal) is one of the listed kinds.
							if (mcol < 0) {
								if ((rgtcube != 'A') && (rdwcube != 'A') && (rgtcube != 'B') && (rgtcube != 'D')  && (rgtcube != 'd')&&
									(rgtcube != '#') && (rgtcube != '!') && (rgtcube != '.') &&
									(rgtcube != '&') && (rgtcube != '%') &&
									(rgtcube != '<') && (rgtcube != '>') &&
									(rgtcube != 'z') && (rgtcube != 'T')) {
									CubeObject.PaintWallRight();
								}
							}
							if (mcol > 0) {
								if ((lftcube != 'A') && (ldwcube != 'A') && (lftcube != 'B') && (lftcube != 'D') && (lftcube != 'd')&&
										(lftcube != '#') && (lftcube != '!') && (lftcube != '.') &&
										(lftcube != '&') && (lftcube != '%') &&
										(lftcube != '<') && (lftcube != '>') &&
										(lftcube != 'z') && (lftcube != 'T')) {
									CubeObject.PaintWallLeft();
								}
							}
						}
					}
				}
			}
		}
		// The level code banner and the crystal bonus are drawn after the whole view, so they sit
		// on top of the cubes. The bonus uses a banner with no text and adds 75 points per frame
		// while it runs.
		if (m_LevelTextFadeIn > 0) {
			DrawBanner(gfx, MadMaze.theApp.getString(R.string.StrEditCodeLabel) + DungeonLevels.GetLevelCode(m_LevelNum));
		}
		if (m_CrystalInfo > 0) {
			m_CrystalInfo--;
			DrawBanner(gfx, null);
			if (m_BonusIconBitmap != null) {
				gfx.drawBitmap(m_BonusIconBitmap,
						(m_PlayfieldWidth >> 1) - (m_BonusIconBitmap.getWidth() >> 1),
						(m_PlayfieldHeight >> 1) - (m_BonusIconBitmap.getHeight() >> 1), m_GamePaint);
			}
			AddPlayerScore(75);
		}
	}

	/**
	 * Paints the hit splash after the player has been hit.
	 *
	 * @param gfx the graphics layer for drawing into
	 * @param EffectIdx the effect phase
	 */
	public final void DrawBangEffect(Canvas gfx, int EffectIdx) {
		// Phases 2 and 1 show one splash text and phase 0 another. Green rises 0x4000 per phase
		// (phase 2 gives 0xFF8000), and the zoom is 128 / (phase + 1): 42, 64, 128. Negative
		// phases -1 to -8 grow the zoom by 16 per step (272 at -1) and raise the last argument the
		// same way.
		if (EffectIdx >= 0) {
			int icolor = 0xFF0000 + EffectIdx * 0x4000;
			int izoom = 128 / (EffectIdx + 1);
			DungeonSplash.PaintHitSplash(gfx, m_GamePaint,
					(EffectIdx == 0) ? MadMaze.theApp.getString(R.string.StrBang)
							: MadMaze.theApp.getString(R.string.StrArrgg), icolor, izoom, 64);
		} else {
			int icolor = 0xFF0000 - EffectIdx * 0x1010;
			int izoom = 256 - (EffectIdx << 4);
			DungeonSplash.PaintHitSplash(gfx, m_GamePaint,
					(EffectIdx == -1) ? MadMaze.theApp.getString(R.string.StrOhhh)
							: MadMaze.theApp.getString(R.string.StrGameOver), 0xFF000000 | icolor, izoom, 64 - (EffectIdx << 4));
		}
	}
	
	/**
	 * Handles the fire button.
	 *
	 * @param playercol the playercol
	 * @param playerrow the playerrow
	 */
	public final void HandleFireAction(int playercol, int playerrow) {
		// The target is the cell one step ahead. Keys, doors, switches, diamonds and treasure
		// react to fire and give points or energy; any other cell fires a shot from the player's
		// position in the view direction.
		int row, col, curcubeoffset;
		switch (m_PlayerViewDirection) {
		case -m_AbsLevelCols:
			row = playerrow - 1;
			col = playercol;
			break;
		case -1:
			row = playerrow;
			col = playercol - 1;
			break;
		case 1:
			row = playerrow;
			col = playercol + 1;
			break;
		case m_AbsLevelCols:
			row = playerrow + 1;
			col = playercol;
			break;
		default:
			row = 0;
			col = 0;
			break;
		}
		curcubeoffset = (row * m_AbsLevelCols) + col;
		switch (m_Playfield[curcubeoffset]) {
		case '!':
			m_DoorObject.IncrementKeys(m_Playfield, curcubeoffset);
			AddPlayerScore(50);
			break;
		case '#':
			// Points are given only when OpenDoor reports the cell as ':', so a door that stays
			// closed, for example without a key, earns nothing.
			if (m_DoorObject.OpenDoor(m_Playfield, curcubeoffset) == ':') {
				AddPlayerScore(100);
			}
			break;
		case '%':
			m_TransportObject.CloseNextGate(m_Playfield, curcubeoffset);
			// m_ClickCount shows the click splash for 5 frames; any later movement input in
			// BuildPlayfield clears it early.
			m_ClickCount = 5;
			break;
		case '&':
			m_TransportObject.OpenNextGate(m_Playfield, curcubeoffset);
			m_ClickCount = 5;
			break;
		case 'D':
			m_DiamondObject.Collect(m_Playfield, curcubeoffset);
			IncreaseLiveEnergy(1);
			AddPlayerScore(25);
			break;
		case 'w':
			m_TreasureObject.Collect(m_Playfield, curcubeoffset);
			AddPlayerScore(500);
			break;
		default:
			m_ShotObject.SetShot(m_PlayerOffset, m_PlayerViewDirection);
			break;
		}
	}

	/**
	 * Adds the player score.
	 *
	 * @param addscore the addscore
	 */
	public final void AddPlayerScore(int addscore) {
		// Every gain goes through SetPlayerScore so the padded score string stays in step with the
		// number.
		SetPlayerScore(m_PlayerScore + addscore);
	}

	/**
	 * Increase live energy.
	 *
	 * @param EnergyPoints the energy points
	 */
	private final void IncreaseLiveEnergy(int EnergyPoints) {
		// Energy runs from 0 to 64. Each point adds 7, or 8 when at 56 so that 56 lands exactly on
		// 64. Anything above 64 is clamped and the loop stops.
		while (EnergyPoints-- > 0) {
			m_EnergyCount += (m_EnergyCount == (m_MaxEnergyCount - 8)) ? 8 : 7;
			if (m_EnergyCount > m_MaxEnergyCount) {
				m_EnergyCount = m_MaxEnergyCount;
				break;
			}
		}
	}
	
	/**
	 * Decrease live energy.
	 *
	 * @param EnergyPoints the energy points
	 */
	private final void DecreaseLiveEnergy(int EnergyPoints) {
		// A hit counts only outside a running hit animation and while energy remains. From full,
		// the first hit takes 8 (64 to 56) and each later one 7, so nine hits empty the bar.
		if ((m_PlayerHitCount == 0) && (m_EnergyCount > 0)) {
			m_PlayerHitCount = 3;
			PlaySfx(SOUND_DEATH);
			while (EnergyPoints-- > 0) {
				m_EnergyCount -= (m_EnergyCount == m_MaxEnergyCount) ? 8 : 7;
				if (m_EnergyCount < 0) {
					m_EnergyCount = 0;
					break;
				}
			}
		}
	}
	
	/**
	 * Animates all playfield objects.
	 */
	private final void AnimateLevel() {
		if (m_PauseFlag == false) {
			m_ShotObject.AnimateObj();

			// The player's cell is read before being overwritten, so standing on 'k' while the
			// lines are visible costs energy.
			int curcube = m_Playfield[m_PlayerOffset];
			if (curcube == 'k') {
				if (m_LinesObject.Is_Visible()) {
					DecreaseLiveEnergy(1);
				}
			}
			// The player's cell is marked '*' while the flash objects move through the grid, then
			// restored. A true result from MoveThroughPlayfield costs energy and closes the map,
			// unless a beam is running.
			m_Playfield[m_PlayerOffset] = '*';
		
			m_TransportObject.AnimateObj();
			m_DungeonArrowLf.AnimateObj();
			m_DungeonArrowRg.AnimateObj();
			m_DungeonFlashObject.AnimateObj();
			m_DarkObject.AnimateObj();
			m_CrystalObject.AnimateObj();
			if (DungeonFlash.MoveThroughPlayfield(m_Playfield, m_PlayerOffset, m_AbsLevelCols, m_AbsLevelRows)) {
				if (m_BeamingCount == 0) {
					if (m_MapFlag) {
						m_MapFlag = false;
						JoyPad.ToogleMapKeyState();
					}
					DecreaseLiveEnergy(1);
				}
			}
			m_Playfield[m_PlayerOffset] = (char)curcube;
		}
	}

	/**
	 * Draw score and energy bar.
	 *
	 * @param gfx the graphics layer for drawing into
	 */
	public final void DrawScoreEnergy(Canvas gfx) {
	    // The score is drawn only when the current clip reaches the top band. It is drawn twice
	    // under two clip bands, orange above and olive below, which gives a two-tone text. The
	    // REPLACE clips ignore earlier clipping, so the original bounds are restored at the end.
	    Rect cliprect = gfx.getClipBounds();
		int oldxc = cliprect.left;
		int oldyc = cliprect.top;
		int newcw = m_EnergySize.x;
		int newch = m_EnergySize.y;
		int FontHeight = (int)(-(m_GameFontMetrics.ascent)) + 2;
		if ((newcw > 0) && (newch > 0)) {
			int fpos = (m_PlayfieldWidth - (m_PlayfieldWidth >> 4));
			int tpos;
			int lpos;
			int oldwc = cliprect.width();
			int oldhc = cliprect.height();
			if (oldyc <=  FontHeight >> 1) {
				m_GamePaint.setTextAlign(Paint.Align.RIGHT);
				m_GamePaint.setColor(0xFFC85F19);
				gfx.clipRect(new Rect(0, 0, fpos, (FontHeight + 1) >> 1), Region.Op.REPLACE);
				gfx.drawText(m_PlayerScoreString, fpos, FontHeight - 4, m_GamePaint);
				m_GamePaint.setColor(0xFF808046);
				gfx.clipRect(new Rect(0, (FontHeight >> 1), fpos, (FontHeight >> 1) + FontHeight + 1), Region.Op.REPLACE);
				gfx.drawText(m_PlayerScoreString, fpos, FontHeight - 4, m_GamePaint);
			}
			// Lost energy is scaled to bar pixels. At 2x, energy 49 gives (64 - 49) * 2 = 30. The
			// first 128 - 30 = 98 pixels then come from the upper bitmap row and the last 30 from
			// the lower row, drawn shifted up by one bar height.
			int enlost = (m_MaxEnergyCount) - m_EnergyCount;
			switch (m_EnergyInfo) {
			case 0:
				break;
			case 1:
				enlost <<= 1;
				break;
			case 2:
				enlost <<= 2;
				break;
			}
			lpos = m_PlayfieldWidth >> 4;
			// The bar is centred vertically in the score line, and tpos is clamped at 0 so it
			// never moves above the screen.
			tpos = FontHeight - ((m_EnergyImageHeight >> 1));
			tpos >>= 1;
			if (tpos < 0) {
				tpos = 0;
			}

			int cx = lpos;
			// The bar's start is clamped into the current clip, and its width and height shrink by
			// the same amount. This keeps it inside the fade-in rectangle.
			if (cx < oldxc) {
				cx = oldxc;
			}
			int cy = tpos;
			if (cy < oldyc) {
				cy = oldyc;
			}
			newcw -= cx - lpos;
			newch -= cy - tpos;
			if (newch > 0) {
				gfx.clipRect(new Rect(cx, cy, cx + (newcw - enlost), cy + newch), Region.Op.REPLACE);
				gfx.drawBitmap(m_EnergyBitmap, lpos, tpos, m_GamePaint);
				if (enlost > 0) {
					gfx.clipRect(new Rect((newcw - enlost) + cx, cy, (newcw - enlost) + cx + enlost, cy + newch), Region.Op.REPLACE);
					gfx.drawBitmap(m_EnergyBitmap, lpos, -m_EnergySize.y + tpos, m_GamePaint);
				}
			}
			gfx.clipRect(new Rect(oldxc, oldyc, oldxc + oldwc, oldyc + oldhc), Region.Op.REPLACE);
		}
	}
	
	/**
	 * Paint the beam effect.
	 *
	 * @param gfx the graphics layer for drawing into
	 */
	public final void DrawBeamEffect(Canvas gfx) {
		// The banner shows while the count is 10 down to 4 before decrementing, which is 7 frames.
		// When the count reaches 5, the player is moved by scanning from the current offset toward
		// lower indices for an '@' cell.
		m_BeamEffect.Paint(gfx);
		if ((m_BeamingCount > 3) && (m_BeamingCount <= 10)) {
			DrawBanner(gfx, MadMaze.theApp.getString(R.string.StrBeaming));
		}
		if (--m_BeamingCount == 5) {
			int OldPlayerOffset = m_PlayerOffset;
			// search backwards for the beam target
			while (m_Playfield[m_PlayerOffset] != '@') {
				if (m_PlayerOffset > 0) {
					m_PlayerOffset--;
				} else {
					m_PlayerOffset = OldPlayerOffset;
					m_Playfield[m_PlayerOffset] = ' ';
				}
			}
		}
	}
	
	/**
	 * Draw the small compass hint.
	 *
	 * @param gfx the graphics layer for drawing into
	 */
	public final void DrawCompass(Canvas gfx) {
		// The compass is a small cross at the bottom centre. The letter for the facing direction
		// sits above it and the letters for the left and right directions at the ends of the bar.
		// 'O' marks the +1 column direction.
		int FontHeight = (int)(-(m_GameFontMetrics.top));
		int width = m_PlayfieldWidthHalf;
		int wd2 = (width >> 5);
		int fth = FontHeight;
		int xpos = (m_PlayfieldWidth >> 2);
		int ypos = m_PlayfieldHeight - (m_PlayfieldHeight >> 4) - 2;
		int hg1 = m_PlayfieldHeight - (fth >> 1) - 1;
		int wd1, mdm;
		mdm = xpos - wd2;
		wd1 = (int)(mdm + width + (width >> 4));
		m_GamePaint.setColor(0xFFFFFFFF);
		gfx.drawLine(width, ypos, width, m_PlayfieldHeight - 1, m_GamePaint);
		gfx.drawLine(mdm, hg1, wd1, hg1, m_GamePaint);
		ypos -= (int)(m_GameFontMetrics.ascent) + fth;
		mdm -= 1;
		wd1 += 1;
		hg1 = m_PlayfieldHeight - fth - 1 - (int)(m_GameFontMetrics.ascent);
		switch (m_PlayerViewDirection) {
		case -(m_AbsLevelCols):
			m_GamePaint.setTextAlign(Paint.Align.CENTER);
			gfx.drawText("N", width, ypos, m_GamePaint);
			m_GamePaint.setTextAlign(Paint.Align.RIGHT);
			gfx.drawText("W", mdm, hg1, m_GamePaint);
			m_GamePaint.setTextAlign(Paint.Align.LEFT);
			gfx.drawText("O", wd1, hg1, m_GamePaint);
			break;
		case -1:
			m_GamePaint.setTextAlign(Paint.Align.CENTER);
			gfx.drawText("W", width, ypos, m_GamePaint);
			m_GamePaint.setTextAlign(Paint.Align.RIGHT);
			gfx.drawText("S", mdm, hg1, m_GamePaint);
			m_GamePaint.setTextAlign(Paint.Align.LEFT);
			gfx.drawText("N", wd1, hg1, m_GamePaint);
			break;
		case 1:
			m_GamePaint.setTextAlign(Paint.Align.CENTER);
			gfx.drawText("O", width, ypos, m_GamePaint);
			m_GamePaint.setTextAlign(Paint.Align.RIGHT);
			gfx.drawText("N", mdm, hg1, m_GamePaint);
			m_GamePaint.setTextAlign(Paint.Align.LEFT);
			gfx.drawText("S", wd1, hg1, m_GamePaint);
			break;
		case m_AbsLevelCols:
			m_GamePaint.setTextAlign(Paint.Align.CENTER);
			gfx.drawText("S", width, ypos, m_GamePaint);
			m_GamePaint.setTextAlign(Paint.Align.RIGHT);
			gfx.drawText("O", mdm, hg1, m_GamePaint);
			m_GamePaint.setTextAlign(Paint.Align.LEFT);
			gfx.drawText("W", wd1, hg1, m_GamePaint);
			break;
		}
	}

	/**
	 * Paints the map while playing.
	 *
	 * @param gfx the graphics layer for drawing into
	 */
	public final void PaintMapInGame(Canvas gfx) {
		// The in-game map reuses the preview renderer with colour 0 at full alpha.
		DungeonPreview.SetBrushColor(0, 255);
		DungeonPreview.Paint(gfx, m_Playfield, m_PlayerOffset, m_PlayerViewDirection);
	}
	
	/**
	 * Paint the banner with gradient and text parts.
	 *
	 * @param gfx the graphics layer to draw into
	 * @param BannerText the banner text
	 */
	public final void DrawBanner(Canvas gfx, String BannerText) {
		// The band is 1/8 of the height, split into two halves. 258 (0x102) lowers green by k and
		// blue by 2k. With height 800: part 100, blks 655, half 50, so the last row uses k = 49 *
		// 655 >> 8 = 125. The top half then fades from white to 0xFFFF8205, and the bottom half
		// brightens from red toward 0xFFFF7DFA.
		int yt, ypos, part, blks, itmp;
		part = m_PlayfieldHeight >> 3;
		blks = (256 * 256) / part;
		itmp = part + 1;
		part = itmp >> 1;
		ypos = (m_PlayfieldHeightHalf - part);
		for (yt = 0; yt < part; yt++) {
			m_GamePaint.setColor(0xFFFFFFFF - (((yt * blks) >> 8) * 258));
			gfx.drawRect(0, ypos + yt, m_PlayfieldWidth, ypos + yt + 1, m_GamePaint); 
		}
		for (yt = 0; yt < part; yt++) {
			m_GamePaint.setColor(0xFFFF0000 + (((yt * blks) >> 8) * 258));
			gfx.drawRect(0, part + ypos + yt, m_PlayfieldWidth, part + ypos + yt + 1, m_GamePaint); 
		}
		m_GamePaint.setColor(0xFF000000);
		gfx.drawRect(0, (part << 1) + ypos, m_PlayfieldWidth, (part << 1) + ypos + 1, m_GamePaint); 
		// A null text draws only the coloured band; the crystal bonus uses this and draws its icon
		// over it. Text gets a black shadow one pixel to the right.
		if (BannerText != null) {
			int FontHeight = (int)(m_GameFontMetrics.ascent + m_GameFontMetrics.descent);
			int tx = m_PlayfieldWidthHalf;
			int ty = ypos + part - (FontHeight >> 1);
			m_GamePaint.setTextAlign(Paint.Align.CENTER);
			m_GamePaint.setColor(0xFF000000);
			gfx.drawText(BannerText, tx + 1, ty, m_GamePaint); 
			m_GamePaint.setColor(0xFFFFFFFF);
			gfx.drawText(BannerText, tx, ty, m_GamePaint); 
		}
	}

	/**
	 * Checks whether player can walk on the given chr.
	 *
	 * @param chr the new walkable
	 * @param forward the forward
	 * @return true, if is walkable
	 */
	public final boolean Is_Walkable(int chr, boolean forward) {
		// Blank, '-', '@', ':', 'k' and 'l' through 'q' can be entered from either side. 'z' and
		// '+' can be entered only on a forward step. Walls, stones and all other chars block.
		return ((chr == ' ') ||
				(chr == '-') ||
				(chr == '@') ||
				(chr == ':') ||
				(chr == 'k') ||
				((chr >= 'l') && (chr <= 'q')) ||
				((((chr == 'z') || (chr == '+')) && forward)));
	}

	/**
	 * Checks if is finally passed.
	 *
	 * @return true, if is finally passed
	 */
	public final boolean Is_FinallyPassed() {
		return m_GameFinallyPassed;
	}
	
	/**
	 * Gets random number.
	 *
	 * @param scale the scale
	 * @return the random number result
	 */
	public final int GetRandomNumber(int scale) {
		// The random int is taken as an unsigned 32-bit value, multiplied by scale and shifted
		// down 32. This maps it into 0..scale-1 for a positive scale. For example, 0x80000000 with
		// scale 480 gives 240.
		return (int)((m_RandomObj.nextInt() & 0xFFFFFFFFL) * scale >> 32);
	}

	/**
	 * Draws the animated stars.
	 *
	 * @param gfx the graphics layer for drawing into
	 */
	private final void DrawStarAnim(Canvas gfx) {
		// Each star's depth rises by 1 per frame. Below 20 it is drawn, and at 20 it respawns at a
		// random point with depth 0. The size is depth * ((width + height) / 2 / 400), so for 480
		// by 800 it is 1, giving sizes 1 to 19 pixels.
		int fctr = (m_PlayfieldWidth + m_PlayfieldHeight) >> 1;
		m_GamePaint.setAntiAlias(true);
		int cnt = m_AnimStarZ.length;
		for (int star = 0; star < cnt; star++) {
			if (++m_AnimStarZ[star] < 20) {
				int rgb;
				// Star colours cycle by index modulo 4. The circle uses the base colour times 4
				// over dark blue.
				switch (star & 3) {
				case 1:
					rgb = 0x142024;
					break;
				case 2:
					rgb = 0x201420;
					break;
				case 3:
					rgb = 0x141420;
					break;
				default:
					rgb = 0x202014;
					break;
				}
				int sx = m_AnimStarX[star];
				int sy = m_AnimStarY[star];
				int size = m_AnimStarZ[star] * (fctr / 400);
				int diameter = size << 1;
				m_GamePaint.setColor(0xFF000020 + (rgb << 2));
				m_GamePaint.setStyle(Paint.Style.STROKE);
				gfx.drawArc(new RectF(sx - size, sy - size, sx - size + diameter, sy - size + diameter), 0, 360, false, m_GamePaint);
				// Rays are drawn from the largest size down to 1, and the factor 7 - ((size % 64)
				// >> 2) brightens the inner rays. For example, size 19 uses 3 times the base
				// colour, and sizes 1 to 3 use 7 times.
				for (; size > 0; size--) {
					m_GamePaint.setColor(0xFF000000 | (7 - ((size % 64) >> 2)) * rgb);
					int ext = size >> 1;
					gfx.drawLine(sx - size, sy - size, sx + size, sy + size, m_GamePaint);
					gfx.drawLine(sx - size, sy + size, sx + size, sy - size, m_GamePaint);
					gfx.drawLine(sx - size - ext, sy, sx + size + ext, sy, m_GamePaint);
					gfx.drawLine(sx, sy - size - ext, sx, sy + size + ext, m_GamePaint);
				}
				m_GamePaint.setStyle(Paint.Style.FILL);
			} else {
				m_AnimStarX[star] = GetRandomNumber(m_PlayfieldWidth);
				m_AnimStarY[star] = GetRandomNumber(m_PlayfieldHeight);
				m_AnimStarZ[star] = 0;
			}
		}
	}

	/**
	 * Loads the graphics and the scroller of the final screen.
	 */
	private final void InitEndsequenceGraphics() {
		if (m_EndsequenceBitmap != null) {
			m_EndsequenceBitmap.recycle();
		}
		m_EndsequenceBitmap = BitmapFromResource.Stretch(m_Context, R.drawable.completed, m_PlayfieldWidth, 0);
		if (m_Scroller == null) {
			m_Scroller = new TextScroller();
		}
		if (m_Scroller != null) {
			// The scroll speed is (width + height + 255) / 256, at least 2. For 480 by 800 that is
			// 1535 >> 8 = 5.
			int val = (m_PlayfieldWidth + m_PlayfieldHeight + 255) >> 8;
			if (val < 2) {
				val = 2;
			}
			m_Scroller.Init(MadMaze.theApp.getString(R.string.StrFinalScroller), m_PlayfieldWidth,
					m_PlayfieldHeight >> 1, val, true, false, false, 0xFF000000);
		}
	}

	/**
	 * Loads all sound effects.
	 */
	private static void InitSfx() {
		// Sounds load only while audio is enabled. An old pool is released first, so calling this
		// again does not leak. The pool plays at most two streams at once, and each sample id is
		// stored at the index of its SOUND_ constant.
		if (m_AudioEnable) {
			if (m_SoundPool != null) {
				try {
					FreeSfx();
				} catch (Exception e) {
				}
			}
			try {
				m_SoundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
				if (m_SoundPool != null) {
					m_SoundPoolMap = new int[SOUND_CNT_MAX];
					if (m_SoundPoolMap != null) {
						m_SoundPoolMap[SOUND_BEAM] = m_SoundPool.load(m_Context, R.raw.beam, 1);
						m_SoundPoolMap[SOUND_DEATH] = m_SoundPool.load(m_Context, R.raw.death, 1);
						m_SoundPoolMap[SOUND_LIVEUP] = m_SoundPool.load(m_Context, R.raw.liveup, 1);
						m_SoundPoolMap[SOUND_PHASER] = m_SoundPool.load(m_Context, R.raw.phaser, 1);
						m_SoundPoolMap[SOUND_PUSH] = m_SoundPool.load(m_Context, R.raw.push, 1);
						m_SoundPoolMap[SOUND_FEEDBACK] = m_SoundPool.load(m_Context, R.raw.feedback, 1);
						m_SoundPoolMap[SOUND_ACTIVATED] = m_SoundPool.load(m_Context, R.raw.activated, 1);
					}
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Plays a sound effect at the current music volume.
	 *
	 * @param soundid the sound id
	 */
	public static void PlaySfx(int soundid) {
		// The volume follows the music stream, as current divided by maximum, so 7 of 15 gives
		// about 0.47. It falls back to 0.75 when the audio service is unavailable. Errors are
		// swallowed, so a missing sample never interrupts a frame.
		if (Is_SfxInit()) {
			float VolumeValue = 0.75f;
			try {
				AudioManager mgr = (AudioManager) m_Context.getSystemService(Context.AUDIO_SERVICE);
				if (mgr != null) {
					float VolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
					float VolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					if (VolumeMax > 0) {
						VolumeValue = VolumeCurrent / VolumeMax;
					}
				}
				m_SoundPool.play(m_SoundPoolMap[soundid], VolumeValue, VolumeValue, 1, 0, 1.0f);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Releases all sound effects.
	 */
	private static void FreeSfx() {
		// The pool is released before both references are dropped, which makes Is_SfxInit report
		// false afterwards.
		try {
			if (m_SoundPool != null) {
				m_SoundPool.release();
				m_SoundPool = null;
			}
			if (m_SoundPoolMap != null) {
				m_SoundPoolMap = null;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Checks if the sound effects are loaded.
	 *
	 * @return true, if loaded
	 */
	public static boolean Is_SfxInit() {
		return (m_SoundPool != null) && (m_SoundPoolMap != null);
	}

	/**
	 * Checks if audio is enabled.
	 *
	 * @return true, if enabled
	 */
	public static boolean Is_Audio() {
		return m_AudioEnable;
	}

	/**
	 * Switches audio on or off.
	 */
	public static void Toggle_Audio() {
		// Disabling releases whatever is loaded. Re-enabling restarts the last requested track,
		// whose id InitMusic recorded even while audio was off, and loads the sounds whatever the
		// current screen.
		if (m_AudioEnable) {
			m_AudioEnable = false;
			if (Is_SfxInit()) {
				FreeSfx();
			}
			if (Is_MusicInit()) {
				FreeMusic();
			}
		} else {
			m_AudioEnable = true;
			InitMusic(m_CurMediaId);
			InitSfx();
		}
	}

	/**
	 * Starts the looping background music.
	 *
	 * @param resid the music resource id
	 */
	private static void InitMusic(int resid) {
		// The id is stored before the enable check, so Toggle_Audio can later resume the music
		// that matches the current screen.
		m_CurMediaId = resid;
		if (m_AudioEnable) {
			if (m_MediaPlayer != null) {
				try {
					FreeMusic();
				} catch (Exception e) {
				}
			}
			try {
				// MediaPlayer.create prepares the track; it is set to loop and started right away,
				// and it keeps playing until FreeMusic stops it.
				m_MediaPlayer = MediaPlayer.create(m_Context, resid);
				if (m_MediaPlayer != null) {
					m_MediaPlayer.setLooping(true);
					m_MediaPlayer.start();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Stops and releases the background music.
	 */
	private static void FreeMusic() {
		// The player is stopped before release, and the field is cleared so that Is_MusicInit and
		// InitMusic see no player afterwards.
		try {
			if (m_MediaPlayer != null) {
				m_MediaPlayer.stop();
				m_MediaPlayer.release();
				m_MediaPlayer = null;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Checks if the background music is loaded.
	 *
	 * @return true, if loaded
	 */
	public static boolean Is_MusicInit() {
		return m_MediaPlayer != null;
	}

	/** The m_ game state. */
	private static int m_CoreState;
	
	/** The m_ game old state. */
	public int m_OldState;

}
