package de.milelia.eclipse.searcheclipse.util;

/**
 * Checks of arguments.
 */
public class Ensure {
    private Ensure() {
    }

    /**
     * @param argument the argument to check
     * @throws IllegalArgumentException if the argument is null
     */
    public static void ensureArgumentNotNull(Object argument) {
        // Fails at once, rather than letting a null fail later somewhere else.
        if (argument == null) {
            throw new IllegalArgumentException("Argument must not be null"); //$NON-NLS-1$
        }
    }
}
