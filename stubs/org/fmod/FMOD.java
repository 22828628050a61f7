/* Stand-in for the FMOD audio engine (org.fmod), which is not here: it only keeps whether it is initialised. */
package org.fmod;

import android.content.Context;

public class FMOD {
    private static boolean initialised;

    public static boolean init(Context context) {
        initialised = true;
        return true;
    }

    public static void close() {
        initialised = false;
    }
}
