package app.weldenex.injection.modules;

import app.weldenex.api.ApiService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class ApiModule {

    /**
     * One ApiService is built per component. Retrofit rejects a base URL that does not end in a
     * slash, so keep the trailing slash when changing it.
     */
    @Provides
    @Singleton
    public ApiService apiService() {
        return new Retrofit.Builder()
                .baseUrl("https://shop-backend.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
