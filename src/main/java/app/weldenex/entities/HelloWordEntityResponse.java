/*
 * Wraps a RealmList of HelloWordEntity under the field abuse_types, exposed through a plain getter
 * and setter.
 */
package app.weldenex.entities;

import io.realm.RealmList;

public class HelloWordEntityResponse {
    private RealmList<HelloWordEntity> abuse_types;

    public RealmList<HelloWordEntity> getAbuse_types() {
        return abuse_types;
    }

    public void setAbuse_types(RealmList<HelloWordEntity> abuse_types) {
        this.abuse_types = abuse_types;
    }
}
