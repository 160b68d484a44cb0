// Stand-in for the Facebook SDK: an app event with its name. The stand-in logs no app events.
package com.facebook.appevents;

public class AppEvent {

    private final String name;

    public AppEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
