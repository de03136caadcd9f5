// Stand-in for the game's main activity, which the game's runtime supplies.
package air.com.talnenix.gacha;

import android.app.Activity;

public class GameActivity extends Activity {
}
