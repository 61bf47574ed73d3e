/*
 * Collects several top-level pieces: enums, about-app text, an array of location types,
 * restrictions, and a list of home slides typed with SliderData from another models package. Every
 * field is a plain getter and setter pair with no copying. Callers therefore share the same array
 * and list instances that were set.
 */
package app.weldenex.models.api.basics;

import app.weldenex.models.basics.SliderData;

import java.util.List;

public class BasicsResponse {

    private BasicsResponseEnums enums;
    private BasicsResponseAbout_app about_app;
    /**
     * An array rather than a list, unlike home_slides. The getter hands out the stored array, so a
     * caller that edits it changes this object's contents.
     */
    private BasicsResponseLocation_types[] location_types;
    private BasicsResponseRestrictions restrictions;
    /**
     * Null, not empty, until setHome_slides is called.
     */
    private List<SliderData> home_slides;

    public BasicsResponseEnums getEnums() {
        return enums;
    }

    public void setEnums(BasicsResponseEnums enums) {
        this.enums = enums;
    }

    public BasicsResponseAbout_app getAbout_app() {
        return about_app;
    }

    public void setAbout_app(BasicsResponseAbout_app about_app) {
        this.about_app = about_app;
    }

    public BasicsResponseLocation_types[] getLocation_types() {
        return location_types;
    }

    public void setLocation_types(BasicsResponseLocation_types[] location_types) {
        this.location_types = location_types;
    }

    public BasicsResponseRestrictions getRestrictions() {
        return restrictions;
    }

    public void setRestrictions(BasicsResponseRestrictions restrictions) {
        this.restrictions = restrictions;
    }

    public List<SliderData> getHome_slides() {
        return home_slides;
    }

    public void setHome_slides(List<SliderData> home_slides) {
        this.home_slides = home_slides;
    }

}
