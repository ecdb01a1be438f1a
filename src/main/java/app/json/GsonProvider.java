/*
 * Builds a Gson with default settings through GsonBuilder; create delegates to createGson, so
 * every call returns a newly built instance.
 */
package app.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Provider;

public abstract class GsonProvider implements Provider {

    public static Gson createGson() {
        return new GsonBuilder().create();
    }

    public static Gson create() {
        return createGson();
    }
}
