/* Stand-in for a SUD MGP SDK internal (sud.core.util.text, SDK not served): only the members this app calls. */
package sud.core.util.text;

public final class StringUtils {
    private StringUtils() {
    }

    /** True when s is null or only whitespace. */
    public static boolean isSpace(String s) {
        if (s == null) return true;
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) return false;
        }
        return true;
    }
}
