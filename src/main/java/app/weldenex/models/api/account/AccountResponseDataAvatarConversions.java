/*
 * Holds three avatar size variants, small, large and medium, each in its own type. Each is set and
 * read on its own, so any of them may be null while the others are present.
 */
package app.weldenex.models.api.account;

public class AccountResponseDataAvatarConversions {

    /**
     * Each size has a separate class, so moving a value from one size to another needs a type
     * change and not only a different field.
     */
    private AccountResponseDataAvatarConversionsSmall small;
    private AccountResponseDataAvatarConversionsLarge large;
    private AccountResponseDataAvatarConversionsMedium medium;

    public AccountResponseDataAvatarConversionsSmall getSmall() {
        return small;
    }

    public void setSmall(AccountResponseDataAvatarConversionsSmall small) {
        this.small = small;
    }

    public AccountResponseDataAvatarConversionsLarge getLarge() {
        return large;
    }

    public void setLarge(AccountResponseDataAvatarConversionsLarge large) {
        this.large = large;
    }

    public AccountResponseDataAvatarConversionsMedium getMedium() {
        return medium;
    }

    public void setMedium(AccountResponseDataAvatarConversionsMedium medium) {
        this.medium = medium;
    }


}
