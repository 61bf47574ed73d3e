/*
 * Pairs an avatar's file name with its conversions object, which holds small, large and medium
 * variants. Both fields are stored and returned as given.
 */
package app.weldenex.models.api.account;

public class AccountResponseDataAvatar {

    /**
     * Null until set, so callers must check it before reaching into a size.
     */
    private AccountResponseDataAvatarConversions conversions;
    private String file_name;

    public AccountResponseDataAvatarConversions getConversions() {
        return conversions;
    }

    public void setConversions(AccountResponseDataAvatarConversions conversions) {
        this.conversions = conversions;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

}
