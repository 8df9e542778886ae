// Stand-in for the Bungee transitions library, which no registry here serves: the one call the app
// makes, a fade between activities.
package spencerstudios.com.bungeelib;

import android.app.Activity;
import android.content.Context;

public class Bungee {
    public static void fade(Context context) {
        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
