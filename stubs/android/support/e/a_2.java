// MultiDex under its shrunk name: hands on to android.support.multidex.MultiDex.
package android.support.e;

import android.content.Context;

import android.support.multidex.MultiDex;

public class a_2 {
    public static void a(Context context) {
        MultiDex.install(context);
    }
}
