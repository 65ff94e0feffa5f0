/*
 * Dialog activity that asks for a level code and returns it to the caller. OK, Enter or the D-pad
 * centre return the typed text under EXTRA_LEVEL_CODE with RESULT_OK. Cancel or Back return an
 * empty string with RESULT_CANCELED.
 */
package welmenex.madmaze_droid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

public class LevelCode extends Activity {

    public static String EXTRA_LEVEL_CODE = "level_code";

    private EditText m_LevelCodeEditText;
    private Button m_OkButton;
    private Button m_CancelButton;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);

        // The icon feature must be requested before setContentView, and its drawable is set
        // afterwards.
        Window w = getWindow();
        w.requestFeature(Window.FEATURE_LEFT_ICON);

        setContentView(R.layout.levelcode);

        w.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.code);
        
        // The RESULT_CANCELED below overwrites this before onCreate returns, so leaving the
        // activity any other way reports a cancel.
        setResult(Activity.RESULT_OK);
        m_OkButton = (Button)findViewById(R.id.button_ok);
        m_OkButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	EndDialog(true);
            }
        });

        setResult(Activity.RESULT_CANCELED);
        m_CancelButton = (Button)findViewById(R.id.button_cancel);
        m_CancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	EndDialog(false);
            }
        });

        m_LevelCodeEditText = (EditText)findViewById(R.id.edit_levelcode);
        // Enter and D-pad centre submit like OK and are consumed; other keys return false, so the
        // field still receives typing.
        m_LevelCodeEditText.setOnKeyListener(new View.OnKeyListener() {
        	
            public boolean onKey(View v, int keyCode, KeyEvent event) {
            	boolean RetVle = false;
                switch (keyCode) {
                	case KeyEvent.KEYCODE_ENTER:
                	case KeyEvent.KEYCODE_DPAD_CENTER:
                		RetVle = true;
                        EndDialog(true);
                		break;
                }
                return RetVle;
            }
        });
        
	}

	
	protected void EndDialog(boolean bok) {
		
        String name;
		
        if (bok) {
    		// The text is passed on as typed and may be empty; the caller interprets it.
    		name = m_LevelCodeEditText.getEditableText().toString();
            Intent intent = new Intent();
            intent.putExtra(EXTRA_LEVEL_CODE, name);
            setResult(Activity.RESULT_OK, intent);
            finish();
		}
		else {
    		// Cancel still sends an intent, carrying an empty code.
    		name = "";
            Intent intent = new Intent();
            intent.putExtra(EXTRA_LEVEL_CODE, name);
			setResult(Activity.RESULT_CANCELED, intent);
	        finish();
		}
	}


    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {

    	boolean RetVle = false;

        // Back is consumed and ends the dialog as a cancel.
        switch (keycode) {
        	case KeyEvent.KEYCODE_BACK:
        		RetVle = true;
        		EndDialog(false);
        		break;
        }

        return RetVle;
    }

}
