/*
 * Stand-in for the data binding runtime (androidx.databinding:databinding-runtime), which no
 * registry serves here. Only what the project's binding classes call; written from those callers.
 */
package androidx.databinding;

/** Holds binding adapters supplied at run time; the project supplies none. */
public interface DataBindingComponent {
}
