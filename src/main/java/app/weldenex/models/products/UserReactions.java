package app.weldenex.models.products;

/**
 * What the current user did with a product.
 */
public class UserReactions {

    private boolean favorite;

    public boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
