package base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Common base of the app's screens; sets a toolbar as the support action bar.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * From here on this toolbar is the support action bar, and it takes the title and menu.
     */
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
