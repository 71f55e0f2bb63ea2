package app.deps;

import android.content.Context;

import k2.c_2;
import k2.e_2;
import k2.r_2;

/**
 * Factories for dependency components.
 */
public abstract class DependencyFactories {

    /**
     * Creates a component identified by a group/name pair.
     *
     * @param group the group
     * @param name  the name
     */
    public static c_2 createDependencyComponent(String group, String name) {
        // The Dependency is created once, when this method runs, not each time the component is
        // looked up.
        return c_2.l(Dependency.of(group, name), Dependency.class);
    }

    /**
     * Create a component that receives a stringifier and the context,
     * transforms the context to a string and creates a dependency object from it.
     *
     * @param group       the dependency group for the component created.
     * @param stringifier the stringifier to convert context to a string value
     * @return the component created
     */
    public static c_2 createContextComponent(String group, Stringifier stringifier) {
        // The group is captured now, but unlike createDependencyComponent the Dependency is built
        // inside the factory, from the Context the container supplies.
        return c_2.m(Dependency.class).b(r_2.i(Context.class))
                .e(container -> DependencyFactories.resolveDependency(group, stringifier, container)).c();
    }

    /**
     * The name is whatever the stringifier returns for the Context taken from c; the group passes
     * through unchanged.
     */
    private static Dependency resolveDependency(String group, Stringifier stringifier, e_2 c) {
        return Dependency.of(group, stringifier.stringify(c.b(Context.class)));
    }

    /**
     * An interface to stringify objects.
     */
    public interface Stringifier {

        /**
         * Stringify an object.
         *
         * @param from object to be stringified
         * @return stringified object
         */
        String stringify(Object from);
    }
}
