/* Stand-in for the Flutter host activity: holds the method channel's handler that the Dart side calls. No rendering. */
package unnamed;

import android.app.Activity;

public class BaseActivity extends Activity {
    public MethodCallHandler methodCallHandler;
}
