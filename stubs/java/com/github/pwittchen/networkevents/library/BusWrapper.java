// Stand-in for the unserved library pwittchen networkevents: only the members this app calls.
package com.github.pwittchen.networkevents.library;

/** The app's event bus, through which NetworkEvents posts its events. */
public interface BusWrapper {

    void register(Object object);

    void unregister(Object object);

    void post(Object event);
}
