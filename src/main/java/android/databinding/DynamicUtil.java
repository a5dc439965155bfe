package android.databinding;

/**
 * Helpers the binding classes call on values of nullable boxed types.
 */
public class DynamicUtil {

    /** A null Integer binds as 0. */
    public static int safeUnbox(java.lang.Integer boxed) {
        return boxed == null ? 0 : (int) boxed;
    }
}
