/*
 * Shows the ten-entry high-score table, which is kept as one fixed-width string in shared
 * preferences, and inserts the current player's score when it places. onCreate reads and lists the
 * table, then starts a Timer whose task posts m_UpdateResults to a Handler every 125 ms. On its
 * second tick that runnable compares the static score set by SetPlayerScore against the table and,
 * if it places, opens the PlayerName activity. The returned name is spliced into the string, then
 * saved and listed again. Close runs exit animations over a few ticks before finishing, and
 * Set_NotifyClose can close the activity from outside.
 */
package welmenex.madmaze_droid;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.util.Timer;
import java.util.TimerTask;

public class Hiscore extends Activity {

	/**
	 * Static, so other code can request a close through Set_NotifyClose; the next timer tick then
	 * finishes the activity.
	 */
	private static boolean m_NotifyCloseFlag;
	/**
	 * Static score handed in by SetPlayerScore; it must be set before the rank check on the second
	 * timer tick.
	 */
	private static int m_PlayerScore;
	public static final int REQUEST_PLAYER_NAME	= 3;

	/**
	 * Width of one table row: a 3-char rank, a space, 5 score digits, a space, 10 name chars and a
	 * newline. Row k starts at (k-1)*21, with its score at offset 4 and its name at offset 10.
	 */
	private final int m_EntryLen						= 21;
	/**
	 * Default table and also the length template: ReadHiscore discards a stored table of any
	 * length other than these 210 characters.
	 */
	private final String m_EmptyRankString	= " 1. 00000 ..........\n"
											+				  " 2. 00000 ..........\n"
											+				  " 3. 00000 ..........\n"
											+				  " 4. 00000 ..........\n"
											+				  " 5. 00000 ..........\n"
											+				  " 6. 00000 ..........\n"
											+				  " 7. 00000 ..........\n"
											+				  " 8. 00000 ..........\n"
											+				  " 9. 00000 ..........\n"
											+				  "10. 00000 ..........\n";

	private final static String HISCORE_NAME = "MADMAZE_HISCORE";

	private ArrayAdapter<String> m_PlayerNameArrayAdapter;

	private Activity m_Activity;
	private int m_FadingTrigger;
	private String m_HiscoreString;
	private Button m_CancelButton;
	private String m_PlayerName;
	/**
	 * 1-based rank found by CheckForHiscore, or 0 if the score doesn't place; SetRankItem writes
	 * the new row at this rank.
	 */
	private int m_PlayerRank;
	private int m_HiscoreNameCount;
	
	/**
	 * Tick counter that starts at 1. The check runs when it reaches 3, and it then stays 0, so the
	 * check happens once.
	 */
	private int m_CheckForHiscore;
	private boolean m_TimerFlag;
	
	private Timer m_UpdateTimer;
	private Handler m_UpdateHandler;

	/**
	 * Set while m_UpdateResults runs so that ticks don't post overlapping runs; it is left set
	 * after a close, so later ticks do nothing.
	 */
	private boolean m_PendingStillWorking;

	/**
	 * Runs on the handler's thread for each posted tick and drives the delayed rank check, the
	 * close fade and the finish.
	 */
	final Runnable m_UpdateResults = new Runnable() {
		public void run() {
			if (!m_PendingStillWorking) {
				m_PendingStillWorking = true;

				if (m_CheckForHiscore>=1) {
					++m_CheckForHiscore;
					if (m_CheckForHiscore==3) {
						m_CheckForHiscore = 0;
						
						m_PlayerRank = CheckForHiscore(m_PlayerScore);
						if (m_PlayerRank>0)
							EnterPlayerName();
					}
				}
				
				if (m_NotifyCloseFlag) {
					setResult(RESULT_CANCELED, null);
					m_NotifyCloseFlag = false;
					finish();
				}
				else {
					// Close fade: the click sets 1, the first tick (2) starts the exit animations,
					// and at 5 the close flag is raised. Finish therefore comes on the fourth tick
					// after the animations start, about 500 ms.
					if (m_FadingTrigger>=1) {
						++m_FadingTrigger;
						if (m_FadingTrigger==2) {
							ListView HiscoreListView = (ListView)m_Activity.findViewById(R.id.ranks);
							if (HiscoreListView!=null) {
					    		Animation animation = AnimationUtils.loadAnimation(m_Activity, R.anim.zoom_exit);
					    	    HiscoreListView.startAnimation(animation);
							}

							Button CloseButton = (Button)m_Activity.findViewById(R.id.button_close);
							if (CloseButton!=null) {
					    		Animation animation = AnimationUtils.loadAnimation(m_Activity, R.anim.fade_out);
					    		CloseButton.startAnimation(animation);
							}
						}
						if (m_FadingTrigger==5)
							m_NotifyCloseFlag = true;
					}
					m_PendingStillWorking = false;
				}
			}
		}
	}; 
	

    protected void onCreate(Bundle savedInstanceState) {

        m_Activity = this;
        m_FadingTrigger = 0;
        m_PlayerRank = 0;
        m_NotifyCloseFlag = false;
        m_CheckForHiscore = 1;
        
        super.onCreate(savedInstanceState);

        // The left-icon feature must be requested before setContentView, and its drawable is set
        // after it.
        Window w = getWindow();
        if (w!=null)
        	w.requestFeature(Window.FEATURE_LEFT_ICON);

        setContentView(R.layout.hiscore);

        ListView HiscoreListView = (ListView)findViewById(R.id.ranks);

        if (w!=null)
        	w.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.user);
        // No path in this class sets any other result.
        setResult(Activity.RESULT_CANCELED);

        m_CancelButton = (Button)findViewById(R.id.button_close);
        m_CancelButton.setText(R.string.StrClose);
        m_CancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// Only arms the fade; the timer runnable does the animation and the closing.
            	m_FadingTrigger = 1;
            }
        });

        m_PlayerNameArrayAdapter = new ArrayAdapter<String>(this, R.layout.nameitem);
        
        if (HiscoreListView!=null) {
            HiscoreListView.setAdapter(m_PlayerNameArrayAdapter);
            HiscoreListView.setVisibility(View.VISIBLE);
        }

        // ReadHiscore must run first, because FillListView splits m_HiscoreString and sets
        // m_HiscoreNameCount, which the rank code relies on.
        ReadHiscore();
        FillListView();
        
        if (HiscoreListView!=null) {
	        HiscoreListView.setClickable(false);
	        HiscoreListView.setFocusable(false);
	        HiscoreListView.setFocusableInTouchMode(false);
			HiscoreListView.setSelectionFromTop(0, 0);
        }
        
        if (HiscoreListView!=null) {
        	Animation animation = AnimationUtils.loadAnimation(this, R.anim.zoom_enter);
        	HiscoreListView.startAnimation(animation);
        }

        Button CloseButton = (Button)m_Activity.findViewById(R.id.button_close);
        if (CloseButton!=null) {
	    	Animation animation = AnimationUtils.loadAnimation(m_Activity, R.anim.fade_in);
	    	CloseButton.startAnimation(animation);
        }

        m_UpdateHandler = new Handler();
        if (m_UpdateHandler!=null) {
        	m_UpdateTimer = new Timer();
        	if (m_UpdateTimer!=null) {
        		// First tick after 250 ms, then every 125 ms. The Timer thread only posts, so the
        		// view work runs on the thread that created the Handler.
        		m_UpdateTimer.schedule(new UpdateTimeTask(), 250, 125);
        		m_TimerFlag = true;
        	}
        }
    }
    

	class UpdateTimeTask extends TimerTask {
		public void run() {
			if (!m_PendingStillWorking)
				m_UpdateHandler.post(m_UpdateResults);
		}
	}

	/**
	 * Cancels the timer if EndDialog hasn't already; m_TimerFlag records whether it is still
	 * running.
	 */
	public void onDestroy() {
		if (m_TimerFlag) {
			m_TimerFlag = false;
			m_UpdateTimer.cancel();
		}
		super.onDestroy();
	}


	/**
	 * Splits the table on newlines into list rows and counts them. A default table gives 10 rows,
	 * followed by a "* * *" marker row that isn't counted.
	 */
	private void FillListView() {

		m_HiscoreNameCount = 0;

		String TempString = m_HiscoreString;
		int StringBegin = 0;

		m_PlayerNameArrayAdapter.clear();
		while (TempString.length()>0) {
			int Delimiter = TempString.indexOf("\n",StringBegin);
			// indexOf gives -1 once no newline is left, which ends the loop; the length test above
			// never changes.
			if (Delimiter<=0)
				break;
			++m_HiscoreNameCount;
			m_PlayerNameArrayAdapter.add(TempString.substring(StringBegin, Delimiter));
			StringBegin = Delimiter + 1;
		}
		m_PlayerNameArrayAdapter.add("* * *");
	}
	
	
	public static void Set_NotifyClose() {
		m_NotifyCloseFlag = true;
	}


	private void ReadHiscore() {
		
		boolean ReadFlag = false;
		
		SharedPreferences PrefsObj = getSharedPreferences(HISCORE_NAME, 0);
		if (PrefsObj!=null) {
			// A missing key yields the empty table; mode 0 is private.
			m_HiscoreString = PrefsObj.getString("Ranks", m_EmptyRankString);
			if (m_HiscoreString!=null) {
				// The rank code indexes the table by fixed offsets, so any stored table whose
				// length differs from the template is replaced by the empty one.
				if (m_HiscoreString.length()==m_EmptyRankString.length())
					ReadFlag = true;
			}
		}
		if (m_HiscoreString==null || !ReadFlag)
			m_HiscoreString = m_EmptyRankString;
	}


	private void SaveHiscore() {

		boolean SavedFlag = false;

		SharedPreferences PrefsObj = getSharedPreferences(HISCORE_NAME, 0);
		if (PrefsObj!=null) {
			SharedPreferences.Editor PrefsEditor = PrefsObj.edit();
			if (PrefsEditor!=null) {
				PrefsEditor.putString("Ranks", m_HiscoreString);
				// commit writes synchronously and returns false on failure, which triggers the
				// warning alert.
				SavedFlag = PrefsEditor.commit();
			}
		}

		if (!SavedFlag)
			MadMaze.ShowAlert(R.string.StrCantSaveHiscore, R.drawable.warning);
	}


	// Returns the 1-based rank the score would reach, or 0 if none
	private int CheckForHiscore(int PlayerScore) {

		int n,i1,slen;
		Integer Score;
		
		if (m_HiscoreString!=null) {
			n = 0;
			slen = m_HiscoreString.length();
			// Walks the rows top-down. The first row whose score is strictly below the player's
			// gives the rank, so a tie doesn't displace an existing entry. Example: with scores
			// 500 and 300, a player score of 350 gives rank 2.
			for (i1=0; i1 < m_HiscoreNameCount; i1++) {
    			// Integer.valueOf throws NumberFormatException if those five characters aren't
    			// digits.
    			Score = Integer.valueOf(m_HiscoreString.substring(n+4, n+9));
    			if (Score.intValue()<PlayerScore)
    				return (i1+1);
    
    			// Moves n to the start of the next row; the length test returns 0 when no full row
    			// follows.
    			n = m_HiscoreString.indexOf('\n', n);
    			if (n<0)
    				return 0;
    			else
    				n++;
    			if ((n+m_EntryLen-5)>=slen)
    				return 0;
			}
		}

		return 0;
	}


	private void EnterPlayerName() {
		Intent serverIntentName = new Intent(this, PlayerName.class);
        startActivityForResult(serverIntentName, REQUEST_PLAYER_NAME);
	}

	
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        case REQUEST_PLAYER_NAME:
            if (resultCode == Activity.RESULT_OK) {
                // Only a non-empty name from a RESULT_OK reply changes the table, and the table is
                // saved and listed again only when the splice ran.
                m_PlayerName = data.getExtras().getString(PlayerName.EXTRA_PLAYER_NAME);
                if (m_PlayerName.length()>0) {
                	if (SetRankItem()) {
                		SaveHiscore();
                		FillListView();
                	}
                }
            }
            break;
        }
    }


	private boolean SetRankItem() {

		int n,i,m,n2;
		
		String ScoreString;
		String TempString;
		String NameString;

		boolean RetVle = false;
		
		if (m_PlayerRank>0 && m_HiscoreString.length()>0) {

			ScoreString = "";
			// Left-pads the score with zeros to five digits, e.g. 350 becomes "00350".
			TempString = Integer.toString(m_PlayerScore);
			n = TempString.length();
			while (n++<5)
				ScoreString += '0';
			ScoreString += TempString;
			
			// Right-pads the name with dots to ten characters, e.g. "Bob" becomes "Bob.......".
			NameString = m_PlayerName;
			n = NameString.length();
			while (n++<10)
				NameString += '.';
			
			// n2 is the target row's start, m is the last row's start, and i is the number of rows
			// below the rank that must shift.
			n2 = m_PlayerRank-1;
			n2 *= m_EntryLen;
			i = m_HiscoreNameCount-m_PlayerRank;
			m = m_HiscoreNameCount-1;
			m *= m_EntryLen;
			// Shift the lower entries down by one rank, keeping their rank numbers
			while (i>0) {
				// Each step keeps row m's rank prefix, copies the previous row's 17 characters of
				// score, name and newline into it, and drops row m's old text. Working bottom-up
				// reads each row before it is overwritten. For rank 2 of 10, i is 8, rows 9 to 2
				// move into rows 10 to 3, and the old row 10 is lost.
				m_HiscoreString = m_HiscoreString.substring(0,m+4) + m_HiscoreString.substring(m-m_EntryLen+4,m) + m_HiscoreString.substring(m+m_EntryLen);
				m -= m_EntryLen;
				--i;
			}
   			// Replaces offsets 4 to 19 of the target row with score, space and name. The rank
   			// prefix and the newline at offset 20 are kept, so the table stays 210 characters
   			// while both fields fit their widths.
   			m_HiscoreString = m_HiscoreString.substring(0,n2+4) + ScoreString + " " + NameString + m_HiscoreString.substring(n2+m_EntryLen-1);
   			
    		RetVle = true;
		}

		return RetVle;
	}


	public static void SetPlayerScore(int Score) {
		m_PlayerScore = Score;
	}


    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {

    	boolean RetVle = false;

        // Back is consumed and closes without the fade; other keys return false, reporting them as
        // unhandled.
        switch (keycode) {
        	case KeyEvent.KEYCODE_BACK:
        		RetVle = true;
        		EndDialog();
        		break;
        }

        return RetVle;
    }


    /**
     * Cancels the timer before finishing so no new ticks are scheduled; the result stays as set in
     * onCreate.
     */
    protected void EndDialog() {
		if (m_TimerFlag) {
			m_TimerFlag = false;
			m_UpdateTimer.cancel();
		}
        finish();
    }

}
