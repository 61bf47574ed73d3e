package app.weldenex.models.api.city;

/**
 * A reverse-geocoding reply; myLocation is set by the job when the lookup was for the device's
 * own position.
 */
public class CityCountryRsponse {

    private String display_name;
    private boolean myLocation;

    public String getDisplay_name() {
        return display_name;
    }

    public boolean isMyLocation() {
        return myLocation;
    }

    public void setMyLocation(boolean myLocation) {
        this.myLocation = myLocation;
    }
}
