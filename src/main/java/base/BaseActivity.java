package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The activity the screens extend.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
