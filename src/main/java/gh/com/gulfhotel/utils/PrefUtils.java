/*
 * Static helpers that read and write four values in one private SharedPreferences file, with each
 * getter supplying its own default when the key is absent. Setters use apply, so the in-memory
 * value changes at once while the disk write happens in the background, and a getter called right
 * after sees the new value.
 */
package gh.com.gulfhotel.utils;

import android.content.Context;

public class PrefUtils {

    /**
     * All four keys live in this one file, so clearing it resets login state, user id, language
     * and the first-run flag together.
     */
    public static final String SPEECH_PREF = "speech_pref";

    public static final String SELECTED_LANG = "selected_lang";

    public static final String IS_LOGIN = "is_login";

    public static final String USER_ID = "user_id";

    public static final String IS_FIRST = "is_first";

    /**
     * Returns 2 until setSharedPrefLang has stored a value.
     */
    public static int getSharedPrefLang(Context context) {
        return context.getSharedPreferences(SPEECH_PREF,
                Context.MODE_PRIVATE).getInt(SELECTED_LANG, 2);
    }

    public static void setSharedPrefLang(Context context, int sourceSelectedLang) {
        context.getSharedPreferences(SPEECH_PREF,
                Context.MODE_PRIVATE).edit().putInt(SELECTED_LANG, sourceSelectedLang).apply();
    }

    public static boolean getSharedPrefLogin(Context context) {
        return context.getSharedPreferences(SPEECH_PREF,
                Context.MODE_PRIVATE).getBoolean(IS_LOGIN, false);
    }

    public static void setSharedPrefLogin(Context context, boolean isLogin) {
        context.getSharedPreferences(SPEECH_PREF,
                Context.MODE_PRIVATE).edit().putBoolean(IS_LOGIN, isLogin).apply();
    }

    /**
     * Yields null, not an empty string, when no id has been saved, so callers must null-check.
     */
    public static String getSharedPrefUserId(Context context) {
        return context.getSharedPreferences(SPEECH_PREF,
                Context.MODE_PRIVATE).getString(USER_ID, null);
    }

    public static void setSharedPrefUserId(Context context, String userId) {
        context.getSharedPreferences(SPEECH_PREF,
                Context.MODE_PRIVATE).edit().putString(USER_ID, userId).apply();
    }

    /**
     * False until setSharedPrefFirst stores true, including on a fresh install.
     */
    public static boolean getSharedPrefFirst(Context context) {
        return context.getSharedPreferences(SPEECH_PREF,
                Context.MODE_PRIVATE).getBoolean(IS_FIRST, false);
    }

    public static void setSharedPrefFirst(Context context, boolean isFirst) {
        context.getSharedPreferences(SPEECH_PREF,
                Context.MODE_PRIVATE).edit().putBoolean(IS_FIRST, isFirst).apply();
    }
}
