// Stand-in for the maker's utility library mylibsutil (not served by any registry): debug flag.
package mylibsutil.util;

public class L {
    public static boolean DEBUG;

    public static void setDEBUG(boolean debug) {
        DEBUG = debug;
    }
}
