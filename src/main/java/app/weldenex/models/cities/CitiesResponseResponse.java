package app.weldenex.models.cities;

import io.realm.RealmObject;

/**
 * A city row, stored by Realm; no field is read.
 */
public class CitiesResponseResponse extends RealmObject {
}
