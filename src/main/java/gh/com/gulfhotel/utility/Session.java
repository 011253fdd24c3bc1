/*
 * Wraps one SharedPreferences file, "GH", holding login data, the token, the language choice,
 * flags and the cart, and each write commits at once. The cart is a JSON array of Result objects
 * under one key: each cart method reads the whole list through getFav, changes it in memory and
 * writes the whole list back, matching entries by id. Language changes go through setLanguage,
 * which stores the value and then has ServerUtility.setLocale apply it.
 */
package gh.com.gulfhotel.utility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import gh.com.gulfhotel.model.model.dishesList.Result;
import gh.com.gulfhotel.model.model.login.LoginResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;

@SuppressWarnings({ "unused", "rawtypes" })
@SuppressLint({ "InflateParams", "CommitPrefEdits" })
public class Session {

	private SharedPreferences pref;
	/**
	 * Declare Objects
	 */

	private SharedPreferences.Editor editor;
	private Context mContext;

	// 0 is the value of Context.MODE_PRIVATE.
	private int PRIVATE_MODE = 0;

	private static final String PREF_NAME = "GH";

	public static final String ISLOGIN = "isLogin";

	private static final String TAG = "SessionManager";

	public static final String TOKEN = "token";
	public static final String SEARCHES = "searches";
	public static final String CART = "cart";
	public static final String MENUCLICK = "menuClick";
	public static final String GIFT = "GIFT";

	// Each instance opens the same file and keeps one editor; the setters commit their own edits.
	@SuppressWarnings({ "unchecked" })
	public Session(Context context) {
		mContext = context;
		pref = mContext.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		editor = pref.edit();
	}

	// Uses the focused view's window token; with no focus it falls back to a new View so the call
	// still has a view to ask.
	public static void hideKeyboard(Activity activity) {
		InputMethodManager inputManager = (InputMethodManager)
				activity.getSystemService(Context.INPUT_METHOD_SERVICE);

		View v = activity.getCurrentFocus();
		if (v == null)
			v = new View(activity);

		inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	// Every link in the profile chain down to the sub details must be non-null or this throws
	// partway, after earlier keys are already committed. The id is stored as text, and ISLOGIN is
	// written last.
	public void setUser(LoginResponse loginResponse) {
		setPrefValue("fname", loginResponse.getProfile().getFirstName());
		setPrefValue("lname", loginResponse.getProfile().getLastName());
		setPrefValue("userId", loginResponse.getProfile().getId() + "");
		setPrefValue("emailId", loginResponse.getProfile().getEmail());
		setPrefValue("isSupplementry", loginResponse.getProfile().getCustomerClubDetails().getSubDetails().getSupplementary());
		setPrefValue(ISLOGIN, true);
	}

	public String getUserId() {
		return this.getPrefValue("userId");
	}


	// Clears every key in the file, not only login data: cart, token and language go too, so
	// getLanguage falls back to "1" afterwards.
	public void logOut() {
		editor.clear().commit();
	}


	public boolean isLogin() {
		return this.getPrefBooleanValue(ISLOGIN);
	}

	public boolean isHasGift() {
		return this.getPrefBooleanValue(GIFT);
	}

	public String getToken(){return this.getPrefValue(TOKEN);}

	public String getPrefValue(String key) {
		return pref.getString(key, "");
	}

	public void setPrefValue(String key, String vlaue) {
		editor.putString(key, vlaue).commit();
	}

	public void setPrefValue(String key, Boolean vlaue) {
		editor.putBoolean(key, vlaue).commit();
	}


	// Missing keys read as false, so isLogin, isHasGift and menuClick stay false until set.
	public boolean getPrefBooleanValue(String key) {
		return pref.getBoolean(key, false);
	}


	// Defaults to "1", the value setLocale treats as English.
	public String getLanguage(){
		return pref.getString("language","1");
	}

	// The value must be committed before setLocale runs, because setLocale reads it back through a
	// new Session.
	public void setLanguage(String language){
		setPrefValue("language",language);
		ServerUtility.setLocale(mContext);
	}

	public boolean menuClick(){
		return this.getPrefBooleanValue(MENUCLICK);
	}

	// Toggles between "1" and "2"; any other stored value becomes "1".
	public void changeLanguage(){
		if(getLanguage().equals("1"))
			setLanguage("2");
		else
			setLanguage("1");
	}

	public boolean isEnglish(){
		if(getLanguage().equals("1"))
			return true;
		else
			return false;
	}

	// Merges by id: when the cart holds the same id, its qty is added into item.qty and the old
	// entry is removed, so a stored qty of 2 plus an added qty of 3 leaves one entry with qty 5,
	// now at the end of the list. The item itself is appended in every case, and the list is then
	// saved.
	public void addToCart(Result item) {
		ArrayList<Result> favs = getFav();
		Boolean isPresent = false;
		for (Result fav : favs) {
			if (fav.getId().equals(item.getId())) {
				item.qty = item.qty+fav.qty;
				Log.e("QTY",item.qty+" "+ fav.qty);
				// The break right after remove stops the for-each before its iterator moves on
				// over the changed list.
				favs.remove(fav);
				break;
			}
		}
		if (!isPresent) {
			favs.add(item);
		}
		Log.e("Fav Count:", "" + favs.size());
		editor.putString(CART, new Gson().toJson(favs)).commit();
	}

	// Sets the first id match to item.qty without adding to it; an id not in the cart leaves the
	// list unchanged, though it is still rewritten.
	public void updateCart(Result item) {
		ArrayList<Result> favs = getFav();
		for (int i=0;i<favs.size(); i++) {
			if (favs.get(i).getId().equals(item.getId())) {
				favs.get(i).qty = item.qty;
				break;
			}
		}
		Log.e("Fav Count:", "" + favs.size());
		editor.putString(CART, new Gson().toJson(favs)).commit();
	}

	// Removes only the first entry with the same id; the break again follows the remove.
	public void removeFromCart(Result item) {
		ArrayList<Result> favs = getFav();
		for (Result fav : favs) {
			if (fav.getId().equals(item.getId())) {
				favs.remove(fav);
				break;
			}
		}
		Log.e("Fav Count:", "" + favs.size());
		editor.putString(CART, new Gson().toJson(favs)).commit();
	}

	// Writes an empty JSON array rather than removing the key, so getFav then returns an empty
	// list.
	public void removeCartAll() {
		ArrayList<Result> favs = getFav();
		favs.clear();
		Log.e("Fav Count:", "" + favs.size());
		editor.putString(CART, new Gson().toJson(favs)).commit();
	}

	// Returns a new list on each call, so changes to it are lost unless written back; when nothing
	// is stored Gson gives null and an empty list is returned.
	public ArrayList<Result> getFav() {
		ArrayList<Result> favList;
		Gson gson = new Gson();
		String jsonText = pref.getString(CART, "");
		Type type = new TypeToken<ArrayList<Result>>() {
		}.getType();
		ArrayList<Result> fav = gson.fromJson(jsonText, type);
		if (fav == null) {
			favList = new ArrayList<Result>();
		} else {
			favList = new ArrayList<Result>();
			favList.addAll(fav);
		}
		return favList;
	}

	// Matches by id only, so quantities do not affect the result.
	public Boolean isInCart(Result item) {
		ArrayList<Result> favs = getFav();
		Boolean isPresent = false;
		for (Result fav : favs) {
			if (fav.getId().equals(item.getId())) {
				isPresent = true;
				break;
			}
		}

		return isPresent;
	}

}
