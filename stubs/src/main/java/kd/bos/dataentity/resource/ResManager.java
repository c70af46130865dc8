/* Stand-in for the platform's resource manager: answers with the text itself, the default language. */
package kd.bos.dataentity.resource;

public class ResManager {
    public static String loadKDString(String text, String key, String project, Object... params) {
        return text;
    }
}
