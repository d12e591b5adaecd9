// Stand-in for the Firebase app (not served here): set up with a context, it hands out its components.
package r2;

import android.content.Context;

import java.util.Map;

import v2.c_2;

public class e_2 {
    private static e_2 instance;
    public final Context context;
    private final Map<Class<?>, Object> components = Map.of(c_2.class, new c_2());

    private e_2(Context context) {
        this.context = context;
    }

    public static void h(Context context) {
        instance = new e_2(context.getApplicationContext());
    }

    public static e_2 d() {
        return instance;
    }

    public <T> T b(Class<T> type) {
        return type.cast(components.get(type));
    }
}
