/*
 * Bundles basic app data: about info, gifts, a currency string, home slides and an integer code.
 * Only the code is required at construction; every other field starts null until its setter runs.
 */
package app.weldenex.models.basics;

import java.util.List;

public class BasicsResponse {

    /**
     * With no no-argument constructor, an instance can only be built with a code, set through
     * setCode; new BasicsResponse(5) starts with getCode() returning 5.
     */
    public BasicsResponse(int code) {
        setCode(code);
    }

    private BasicsResponseAbout_app about_app;
    private BasicsResponseGifts gifts;
    private int code;
    private String currency;
    private List<SliderData> home_slides;

    public BasicsResponseAbout_app getAbout_app() {
        return about_app;
    }

    public void setAbout_app(BasicsResponseAbout_app about_app) {
        this.about_app = about_app;
    }

    public BasicsResponseGifts getGifts() {
        return gifts;
    }

    public void setGifts(BasicsResponseGifts gifts) {
        this.gifts = gifts;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public List<SliderData> getHome_slides() {
        return home_slides;
    }

    public void setHome_slides(List<SliderData> home_slides) {
        this.home_slides = home_slides;
    }
}
