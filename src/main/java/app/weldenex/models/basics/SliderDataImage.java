/*
 * Describes one slider image by its file name plus a conversions object that holds the small,
 * medium and large variants; both fields start null.
 */
package app.weldenex.models.basics;

public class SliderDataImage {

    private SliderDataImageConversions conversions;
    private String file_name;

    public SliderDataImageConversions getConversions() {
        return conversions;
    }

    public void setConversions(SliderDataImageConversions conversions) {
        this.conversions = conversions;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }
}
