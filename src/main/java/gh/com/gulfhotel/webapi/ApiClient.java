package gh.com.gulfhotel.webapi;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients of the three backends: getClient() the content site, getClient_2() the
 * restaurant system, getClient_3() the member system. They share one server address, read from the
 * system property "gulfhotel.server" (default http://127.0.0.1:8080/) on every call, so a test may
 * point it at another server; one Retrofit is kept per base URL. Callbacks run on the main thread.
 */
public class ApiClient {

    public static final String SERVER_PROPERTY = "gulfhotel.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8080/";

    private static final Map<String, Retrofit> retrofits = new HashMap<>();

    public static ApiInterface getClient() {
        return create("content/");
    }

    public static ApiInterface getClient_2() {
        return create("restaurant/");
    }

    public static ApiInterface getClient_3() {
        return create("member/");
    }

    private static synchronized ApiInterface create(String path) {
        String server = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        if (!server.endsWith("/")) {
            server = server + "/";
        }
        String baseUrl = server + path;
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit.create(ApiInterface.class);
    }
}
