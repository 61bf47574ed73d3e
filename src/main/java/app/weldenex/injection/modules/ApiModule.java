/*
 * Builds the Retrofit client for the API. Requests go to AppConfig.SERVER_URL and JSON bodies are
 * converted with Gson. The Singleton scope keeps one ApiService per component instead of building
 * a new one at each injection.
 */
package app.weldenex.injection.modules;

import app.weldenex.api.ApiService;
import app.weldenex.config.AppConfig;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class ApiModule {

    @Provides
    @Singleton
    public ApiService apiService() {
        return new Retrofit.Builder()
                .baseUrl(AppConfig.SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
