package app.weldenex.models.favorites;

/**
 * favorite is set by the job after the server saved the device.
 */
public class FavoriteItem {

    private boolean favorite;

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
