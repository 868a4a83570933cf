package app.ui.listener;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's base activity, which its screens and dialogs take as their host.
 */
public class BaseActivity extends AppCompatActivity {
}
