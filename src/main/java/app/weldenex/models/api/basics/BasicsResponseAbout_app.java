/*
 * Stores six about-app strings: an enquiry email, phone and whats value, about-us text, terms and
 * help text. Each is a plain field with a getter and setter. The email and phone are neither
 * formatted nor checked here.
 */
package app.weldenex.models.api.basics;

public class BasicsResponseAbout_app {

    /**
     * All six default to null, so a screen that reads them must handle an unset value.
     */
    private String enquiry_email;
    private String about_us;
    private String terms;
    private String enquiry_phone;
    private String help_text;
    /**
     * Kept as a String, like the phone, so a leading plus sign or leading zeros are not lost.
     */
    private String enquiry_whats;

    public String getEnquiry_email() {
        return enquiry_email;
    }

    public void setEnquiry_email(String enquiry_email) {
        this.enquiry_email = enquiry_email;
    }

    public String getAbout_us() {
        return about_us;
    }

    public void setAbout_us(String about_us) {
        this.about_us = about_us;
    }

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public String getEnquiry_phone() {
        return enquiry_phone;
    }

    public void setEnquiry_phone(String enquiry_phone) {
        this.enquiry_phone = enquiry_phone;
    }

    public String getHelp_text() {
        return help_text;
    }

    public void setHelp_text(String help_text) {
        this.help_text = help_text;
    }

    public String getEnquiry_whats() {
        return enquiry_whats;
    }

    public void setEnquiry_whats(String enquiry_whats) {
        this.enquiry_whats = enquiry_whats;
    }

}
