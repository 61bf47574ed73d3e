/*
 * Holds about-app details: one coordinates object, one socials object and a list of contact
 * entries, all starting null and replaced wholesale by their setters.
 */
package app.weldenex.models.basics;

import java.util.List;

public class BasicsResponseAbout_app {

    private BasicsResponseAbout_appCoordinates coordinates;
    private BasicsResponseAbout_appSocials socials;
    private List<BasicsResponseAbout_appContacts> contacts;

    public BasicsResponseAbout_appCoordinates getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(BasicsResponseAbout_appCoordinates coordinates) {
        this.coordinates = coordinates;
    }

    public BasicsResponseAbout_appSocials getSocials() {
        return socials;
    }

    public void setSocials(BasicsResponseAbout_appSocials socials) {
        this.socials = socials;
    }

    public List<BasicsResponseAbout_appContacts> getContacts() {
        return contacts;
    }

    /**
     * The list reference is stored directly, so later changes the caller makes to that list show
     * through getContacts.
     */
    public void setContacts(List<BasicsResponseAbout_appContacts> contacts) {
        this.contacts = contacts;
    }
}
