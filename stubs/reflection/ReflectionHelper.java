// Stands in for a library internal merged into the app (Gson ReflectionHelper); reached by no job.
package reflection;

import base.RecordSupport;

import java.lang.reflect.Constructor;

public class ReflectionHelper {
    public static RecordSupport recordSupport;

    public static String describe(Constructor constructor) {
        return null;
    }
}
