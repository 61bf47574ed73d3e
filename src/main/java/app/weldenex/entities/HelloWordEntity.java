/*
 * Realm-persisted record keyed by an int id. It holds a name, a quantity, a price and total as
 * text, an image string and two further name strings. setTotal derives total from the current
 * quantity and price rather than taking a value. A new instance starts with quantity 0 and a null
 * price.
 */
package app.weldenex.entities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class HelloWordEntity extends RealmObject {

    /**
     * Realm stores at most one object per id value.
     */
    @PrimaryKey
    private int id;
    private String name;
    private int quantity;
    private String price;
    private String total;
    private String image;
    private String ar_name;
    private String en_name;

    public HelloWordEntity() {
        this.quantity = 0;

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTotal() {
        return total;
    }

    /**
     * Call only after both quantity and price are set; quantity 3 and price "2.5" give "7.5". A
     * null price throws NullPointerException and non-numeric text throws NumberFormatException.
     */
    public void setTotal() {

        this.total = "" + ((double) this.quantity * Double.valueOf(this.price));
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAr_name() {
        return ar_name;
    }

    public void setAr_name(String ar_name) {
        this.ar_name = ar_name;
    }

    public String getEn_name() {
        return en_name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }
}
