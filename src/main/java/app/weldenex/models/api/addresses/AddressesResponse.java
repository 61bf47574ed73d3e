package app.weldenex.models.api.addresses;

import java.util.List;

/**
 * The saved locations, with the HTTP code and the fromHome flag that the job sets.
 */
public class AddressesResponse {

    private int code;
    private boolean fromHome;
    private List<Location> data;

    public AddressesResponse(int code) {
        this.code = code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isFromHome() {
        return fromHome;
    }

    public void setFromHome(boolean fromHome) {
        this.fromHome = fromHome;
    }

    public List<Location> getData() {
        return data;
    }
}
