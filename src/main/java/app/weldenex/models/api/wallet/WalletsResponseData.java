/*
 * Holds one wallet row as four plain strings; each getter returns its field unchanged, so amount
 * and created_at are never parsed or reformatted here.
 */
package app.weldenex.models.api.wallet;

/**
 * One wallet transaction; amount is the formatted text to show.
 */
public class WalletsResponseData {

    private String amount;
    private String description;
    private String sub_description;
    private String created_at;

    public String getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getSub_description() {
        return sub_description;
    }

    public String getCreated_at() {
        return created_at;
    }
}
