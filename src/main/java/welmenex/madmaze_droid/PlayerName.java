/*
 * Shows a name-entry screen with a left title icon and returns the typed name to the calling
 * activity as an Intent extra. OK, Enter and the D-pad centre key all call EndDialog(true), which
 * sends the text with RESULT_OK. Cancel and Back call EndDialog(false), which sends an empty name
 * with RESULT_CANCELED.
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

public class PlayerName extends Activity
{
    private EditText m_PlayerNameEditText;
    private Button   m_OkButton;
    private Button   m_CancelButton;
    
    /**
     * Key under which EndDialog stores the name in the result Intent; the caller reads the extra
     * by this key.
     */
    public static String EXTRA_PLAYER_NAME = "player_name";
    
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        Window win = getWindow();
        // Window features must be requested before setContentView, so this call comes first; the
        // icon drawable can only be set after the content is in place.
        win.requestFeature(Window.FEATURE_LEFT_ICON);
        
        setContentView(R.layout.playername);

        win.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
                R.drawable.user);
        
        setResult(RESULT_OK);
        
        // OK button
        m_OkButton = (Button)findViewById(R.id.button_ok);
        m_OkButton.setOnClickListener(new Button.OnClickListener()
        {
            public void onClick(View v)
            {
                EndDialog(true);
            }
        });
        // This replaces the RESULT_OK set above, so finishing without EndDialog reports a cancel
        // to the caller.
        setResult(RESULT_CANCELED);
        
        // Cancel button
        m_CancelButton = (Button)findViewById(R.id.button_cancel);
        m_CancelButton.setOnClickListener(new Button.OnClickListener()
        {
            public void onClick(View v)
            {
                EndDialog(false);
            }
        });
        
        // EditText
        m_PlayerNameEditText = (EditText)findViewById(R.id.edit_playername);
        m_PlayerNameEditText.setOnKeyListener(new EditText.OnKeyListener()
        {
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                boolean key_handled = false;
                
                // If enter button has been pressed, quit from the dialog
                if ((keyCode == KeyEvent.KEYCODE_ENTER) ||
                    (keyCode == KeyEvent.KEYCODE_DPAD_CENTER))
                {
                    EndDialog(true);
                    key_handled = true;
                }
                // Returning false for every other key lets the EditText handle ordinary typing.
                return key_handled;
            }
        });
    }
    
    protected void EndDialog(boolean bok)
    {
        if (bok)
        {
            String name = m_PlayerNameEditText.getEditableText().toString();

            Intent i = new Intent();
            i.putExtra(EXTRA_PLAYER_NAME, name);
            
            setResult(RESULT_OK, i);
            finish(); // Return from Activity
        }
        else
        {
            // A cancel still attaches the extra, holding an empty string, so the caller can read
            // the key on either path.
            String name = "";

            Intent i = new Intent();
            i.putExtra(EXTRA_PLAYER_NAME, name);

            setResult(RESULT_CANCELED, i);
            finish(); // Return from Activity
        }
    }
    
    @Override
    public boolean onKeyDown(int keycode, KeyEvent e)
    {
        boolean key_handled = false;
        
        // Only Back is consumed and turned into a cancel; other keys return false here without
        // reaching the superclass handler.
        if (keycode == KeyEvent.KEYCODE_BACK)
        {
            EndDialog(false);
            key_handled = true;
        }
        
        return key_handled;
    }
}
