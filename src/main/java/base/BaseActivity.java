package base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * The activity the screens extend.
 */
public abstract class BaseActivity extends AppCompatActivity {
    // The support action bar under the name the screens set it by.
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
