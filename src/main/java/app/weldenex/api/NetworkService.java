/*
 * Builds one shared Retrofit ApiService whose OkHttp client adds a JSON Accept header, an
 * Accept-Language header and, once a token is stored, a bearer token read from AppRecord.
 * getInstance creates the singleton on first use, and reset drops it so the next getInstance
 * builds a new client. The headers are read from AppRecord on every request, so a changed token or
 * language takes effect without a reset.
 */
package app.weldenex.api;

import app.weldenex.config.AppConfig;
import app.weldenex.config.AppFactory;
import app.weldenex.config.AppLanguage;
import app.weldenex.config.AppRecord;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkService {

    private ApiService networkAPI;
    /**
     * Read and written by getInstance and cleared by reset.
     */
    public static NetworkService instance;

    public static NetworkService getInstance(){
        if (instance == null){
            instance = new NetworkService();
        }
        return  instance;
    }

    /**
     * Stetho is a network interceptor, so it runs after the application interceptor and sees the
     * added headers.
     */
    private NetworkService(){
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new StethoInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        // The token is read with default "non" and compared with "non", so a
                        // missing token leaves out the Authorization header.
                        Request request = null;

                        // The bearer token is only sent once one has been stored
                        if (AppRecord.get("token", "non").equals("non")){
                            request = chain.request().newBuilder()
                                    .addHeader("Accept", "application/json")
                                    .addHeader("Accept-Language", AppRecord.get("language", "en"))
                                    .build();
                        }else {
                            request = chain.request().newBuilder()
                                    .addHeader("Authorization", "Bearer " + AppRecord.get("token", "non"))
                                    .addHeader("Accept", "application/json")
                                    .addHeader("Accept-Language", AppRecord.get("language", "en"))
                                    .build();
                        }
                        // The rebuilt request, not the original one, is passed down the chain, so
                        // every header above reaches the server.
                        return chain.proceed(request);
                    }
                })
                .build();

        // All three branches build the same Retrofit with SERVER_URL and Gson; networkAPI is
        // assigned only inside these callbacks.
        AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onArabic() {
                final Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(AppConfig.SERVER_URL)
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

                networkAPI = retrofit.create(ApiService.class);
            }

            @Override
            public void onEnglish() {
                final Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(AppConfig.SERVER_URL)
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

                networkAPI = retrofit.create(ApiService.class);
            }

            @Override
            public void onKurdish() {
                final Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(AppConfig.SERVER_URL)
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

                networkAPI = retrofit.create(ApiService.class);
            }
        });
    }

    /**
     * Callers that still hold the old ApiService keep using the old client; only later getInstance
     * calls get a new one.
     */
    public void reset(){
        networkAPI = null;
        instance = null;
    }

    public ApiService getAPI(){
        return networkAPI;
    }

}
