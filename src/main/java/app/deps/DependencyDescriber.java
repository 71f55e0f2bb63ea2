package app.deps;

import java.util.Iterator;
import java.util.Set;

import k2.c_2;
import k2.e_2;
import k2.r_2;

/**
 * Implements the {@link Describer} interface based on {@link Dependency}.
 *
 * Joins the registered dependencies and the ones held by the {@link DependencyStore}
 * into a single space separated "group/name" string.
 */
public class DependencyDescriber implements Describer {

    /**
     * Computed once in the constructor, so later changes to the registered set never show up here.
     */
    private final String          description;
    /**
     * Read on every describe call, so its contents may differ from one call to the next.
     */
    private final DependencyStore store;

    /**
     * Create a new instance for the given dependencies.
     *
     * @param dependencies the set of dependencies to describe
     * @param store        the store supplying further dependencies
     */
    DependencyDescriber(Set<Dependency> dependencies, DependencyStore store) {
        this.description = joinDependencies(dependencies);
        this.store = store;
    }

    /**
     * Creates the component.
     */
    public static c_2 component() {
        // The factory defers to createDescriber, which pairs the container's set of Dependency
        // values with the store.
        return c_2.c(Describer.class).b(r_2.m(Dependency.class)).e(container -> createDescriber(container)).c();
    }

    private static Describer createDescriber(e_2 container) {
        return new DependencyDescriber(container.f(Dependency.class), DependencyStore.getInstance());
    }

    /**
     * Joins entries as group/name, separated by single spaces, in the set's iteration order. For
     * example, {a/b, c/d} gives "a/b c/d", and an empty set gives an empty string.
     */
    private static String joinDependencies(Set<Dependency> dependencies) {
        StringBuilder builder = new StringBuilder();
        for (Iterator<Dependency> it = dependencies.iterator(); it.hasNext(); ) {
            Dependency dependency = it.next();
            builder.append(dependency.group());
            builder.append('/');
            builder.append(dependency.name());
            // Checking hasNext keeps a space from trailing after the last entry.
            if (it.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String describe() {
        // Skipping an empty store avoids a trailing space. If description is empty and the store
        // is not, the result begins with a space.
        if (store.dependencies().isEmpty()) {
            return description;
        }
        return description + " " + joinDependencies(store.dependencies());
    }
}
