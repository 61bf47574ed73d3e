/*
 * Holds an integer code and a RealmList of city entries from the Realm library; the list is null
 * until setResponse is called.
 */
package app.weldenex.models.cities;

import io.realm.RealmList;

public class CitiesResponse {

    private int code;
    private RealmList<CitiesResponseResponse> response;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public RealmList<CitiesResponseResponse> getResponse() {
        return response;
    }

    public void setResponse(RealmList<CitiesResponseResponse> response) {
        this.response = response;
    }
}
