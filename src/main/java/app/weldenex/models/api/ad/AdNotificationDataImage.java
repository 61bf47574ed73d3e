/*
 * Pairs an ad image's file name with a conversions object that holds small, large and medium
 * variants. Both are stored and returned unchanged.
 */
package app.weldenex.models.api.ad;

public class AdNotificationDataImage {

    /**
     * Null until set, so callers must check it before reaching a size.
     */
    private AdNotificationDataImageConversions conversions;
    private String file_name;

    public AdNotificationDataImageConversions getConversions() {
        return conversions;
    }

    public void setConversions(AdNotificationDataImageConversions conversions) {
        this.conversions = conversions;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

}
