// Stand-in for androidx.appcompat's AppCompatActivity (its AARs can't be linked here): a plain Activity.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * A plain Activity, unlike AndroidX's FragmentActivity subclass.
 */
public class AppCompatActivity extends Activity {
}
