/*
 * Keeps the current account as one JSON string in preferences. saveAppAccountData serialises
 * AccountData with Moshi under APP_ACCOUNT, and getAppAccountData parses it back. deleteAccount
 * and clearAccount overwrite stored entries with null. One eagerly created instance serves every
 * caller.
 */
package app.weldenex.config;

import app.weldenex.models.account.AccountData;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public class DataStorage{

    /**
     * Created when the class loads; the private constructor below blocks other instances.
     */
    private static DataStorage ourInstance = new DataStorage();
    public static DataStorage getInstance() {
        return ourInstance;
    }

    private DataStorage() {
    }
    public void deleteAccount(){
        AppRecord.put(AppRecord.APP_ACCOUNT, null);
    }
    /**
     * Builds a fresh Moshi and adapter on every call and caches nothing; with no stored account it
     * parses the "" default.
     */
    public AccountData getAppAccountData() {
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<AccountData> jsonAdapter = moshi.adapter(AccountData.class);
        AccountData data = null;
        try {
            data = jsonAdapter.fromJson(AppRecord.get(AppRecord.APP_ACCOUNT, ""));
        } catch (IOException e) {
            // missing or unreadable stored account yields null
        }
        return data;
    }

    public void saveAppAccountData(AccountData accountData) {
        // create an adapter for your type
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<AccountData> jsonAdapter = moshi.adapter(AccountData.class);
        String data = jsonAdapter.toJson(accountData);
        AppRecord.put(AppRecord.APP_ACCOUNT, data);
    }
    /**
     * Unlike deleteAccount, which drops only the account JSON, this also nulls the stored name,
     * email and token.
     */
    public void clearAccount() {
        AppRecord.put(AppRecord.NAME, null);
        AppRecord.put(AppRecord.EMAIL, null);
        AppRecord.put(AppRecord.TOKEN, null);
        AppRecord.put(AppRecord.APP_ACCOUNT, null);
    }
}
